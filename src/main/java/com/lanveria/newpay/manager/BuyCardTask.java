package com.lanveria.newpay.manager;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

/**
 * Buys num of one card (ddcard) with the in-game coin (moneytype 1) for oneself (tomid 0); the
 * server's flag says whether it was bought.
 */
class BuyCardTask extends BackgroundTask {
    private final int ddCard;
    private final int num;
    private final TaskCallback listener;
    final PayCatalogManager manager;
    PhpResult phpResult = new PhpResult();
    PhpRequest post = new PhpRequest();

    BuyCardTask(PayCatalogManager manager, int ddCard, int num, TaskCallback listener) {
        this.manager = manager;
        this.ddCard = ddCard;
        this.num = num;
        this.listener = listener;
    }

    @Override
    public void onAfterUIRun() {
        if (manager.activity.isUiAvailable()) {
            phpResult.notifyCallback(listener);
        }
    }

    @Override
    public void onThreadRun() {
        TreeMap<String, Object> param = new TreeMap<String, Object>();
        param.put("ddcard", ddCard);
        param.put("tomid", 0);
        param.put("moneytype", 1);
        param.put("num", num);
        post.setRetryCount(0);
        post.send(phpResult, "Gifts.buyCard", param, 10000);
        if (phpResult.resultCode == 0 && !manager.parseFlags(phpResult)) {
            phpResult.resultCode = -2;
        }
    }

    @Override
    public void onUIBackPressed() {
        post.abort();
        listener.onAbort("");
    }
}
