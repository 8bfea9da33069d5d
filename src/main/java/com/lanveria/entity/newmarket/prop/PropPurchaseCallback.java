/*
 * Handles the result of the server task that a confirmed prop purchase starts, and acts only on
 * success. On success it redraws the coin balance into money_lay of the adapter's activity. For
 * purchase id 172 it also empties cache entry 4 and the manager's catalog, then calls
 * loadProducts. Every abort and error callback is empty, so a failed purchase leaves the screen
 * unchanged.
 */
package com.lanveria.entity.newmarket.prop;

import android.util.Log;
import android.widget.LinearLayout;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.PriceUtil;
import com.lanveria.message.MessageManager;
import com.lanveria.newpay.data.ProductCatalog;

class PropPurchaseCallback implements TaskCallback {

    final PropPurchaseClickListener clickListener;
    private final int purchaseId;

    PropPurchaseCallback(PropPurchaseClickListener clickListener, int purchaseId) {
        this.clickListener = clickListener;
        this.purchaseId = purchaseId;
    }

    @Override
    public void onAbort(String errorInfo) {
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onJsonError(String errorInfo) {
    }

    @Override
    public void onNetWorkError(String errorInfo) {
    }

    @Override
    public void onSucceed() {
        Log.i("PHP", "Purchase success");
        // The coin value is read from MessageManager when the callback runs, so the redraw shows
        // whatever value is held there once the task has finished.
        PriceUtil.showBalance(MessageManager.getInstance().getCoin(),
                clickListener.viewContext.adapter.activity,
                (LinearLayout) clickListener.viewContext.adapter.activity
                        .findViewById(R.id.money_lay));
        // Cache entry 4 and the catalog are both cleared before loadProducts is called, not after.
        if (purchaseId == 172) {
            // 清除缓存并重新加载商品
            clickListener.viewContext.adapter.payManager.removeCache(4);
            clickListener.viewContext.adapter.payManager.setCatalog((ProductCatalog) null);
            clickListener.viewContext.adapter.activity.loadProducts();
        }
    }

    @Override
    public void onUserDefineError(int errorCode, String errorInfo) {
    }

}
