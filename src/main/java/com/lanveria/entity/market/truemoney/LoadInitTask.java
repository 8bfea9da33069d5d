/*
 * Background task that sends a "System.loadInit" request with an empty parameter map and a 20000
 * timeout, then hands a successful result to its TrueMoneyInitializer to store the returned user
 * data. Pressing back aborts both request objects. Nothing happens on the UI thread afterwards.
 */
package com.lanveria.entity.market.truemoney;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class LoadInitTask extends BackgroundTask {
    final TrueMoneyInitializer outer;
    PhpResult phpResult = new PhpResult();
    PhpRequest post = new PhpRequest();
    PhpRequest pendingPost = new PhpRequest();

    LoadInitTask(TrueMoneyInitializer initializer) {
        this.outer = initializer;
    }

    @Override // com.lanveria.common.BackgroundTask
    public void onUIBackPressed() {
        if (this.post != null) {
            this.post.abort();
        }
        if (this.pendingPost != null) {
            this.pendingPost.abort();
        }
    }

    @Override // com.lanveria.common.BackgroundTask
    public void onThreadRun() {
        TreeMap<String, Object> serverData = new TreeMap<>();
        this.post.setRequestMode(0);
        this.post.send(this.phpResult, "System.loadInit", serverData, 20000);
        // Only a zero result code is parsed. saveUserData may still downgrade it to -2 when the
        // expected JSON objects are missing.
        if (this.phpResult.resultCode == 0) {
            this.outer.saveUserData(this.phpResult);
        }
    }

    @Override // com.lanveria.common.BackgroundTask
    public void onAfterUIRun() {
    }
}
