package com.lanveria.newpay.manager;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

/**
 * Loads the pay type list (ret.plist and the image CDN ret.cdnImg) into PayManager, then hands the
 * result to every callback.
 */
class GoodsListTask extends BackgroundTask {
    PhpResult phpResult = new PhpResult();
    PhpRequest post = new PhpRequest();
    final PayCatalogManager catalogManager;
    private final TaskCallback[] callbacks;

    GoodsListTask(PayCatalogManager catalogManager, TaskCallback... callbacks) {
        super();
        this.catalogManager = catalogManager;
        this.callbacks = callbacks;
    }

    @Override
    public void onAfterUIRun() {
        if (callbacks != null) {
            for (TaskCallback callback : callbacks) {
                phpResult.notifyCallback(callback);
            }
        }
    }

    @Override
    public void onThreadRun() {
        post.setMode(0);
        post.send(phpResult, PHPCMDConstants.Payment_pushPay, new TreeMap<String, Object>(),
                PHPCMDConstants.LONG_TIMEOUT);
        if (phpResult.resultCode == 0 && !catalogManager.parsePayTypes(phpResult)) {
            phpResult.resultCode = -2;
        }
    }

    @Override
    public void onUIBackPressed() {
        post.abort();
    }
}
