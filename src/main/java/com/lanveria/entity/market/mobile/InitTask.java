/*
 * Runs the System.loadInit request in onThreadRun and, only when the result code is 0, lets
 * UserInfoLoader parse the user data; the after-run step does nothing.
 */
package com.lanveria.entity.market.mobile;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class InitTask extends BackgroundTask {
    final UserInfoLoader owner;
    PhpResult phpResult = new PhpResult();
    PhpRequest post = new PhpRequest();
    PhpRequest secondaryPost = new PhpRequest();

    @Override
    public void onAfterUIRun() {
    }

    @Override
    public void onThreadRun() {
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        post.setRequestMode(0);
        post.request(phpResult, "System.loadInit", map,
                20000);
        // A non-zero code skips parsing and leaves the result as the request set it.
        if (phpResult.resultCode == 0) {
            owner.parseUserResult(phpResult);
        }
    }

    @Override
    public void onUIBackPressed() {
        if (post != null) {
            post.abort();
        }
        if (secondaryPost != null) {
            secondaryPost.abort();
        }
    }

    InitTask(final UserInfoLoader owner) {
        super();
        this.owner = owner;
    }
}
