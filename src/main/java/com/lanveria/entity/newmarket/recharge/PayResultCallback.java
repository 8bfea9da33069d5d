/*
 * Handles the product catalog request for the activity. onPrepare adds the category and cached
 * version to the outgoing command map, onSucceed stores the catalog and refreshes the goods, and
 * onFailed closes the store-load report. The report for session 100024 is written only while
 * MessageManager's trackStoreLoad flag is set. Both end paths clear that flag, so the report is
 * written at most once until the flag is set again.
 */
package com.lanveria.entity.newmarket.recharge;

import com.lanveria.common.upload.UploadReporter;
import com.lanveria.common.utils.CacheInfo;
import com.lanveria.common.utils.EmptyChecks;
import com.lanveria.message.MessageManager;
import com.lanveria.newpay.callback.PayDataCallback;
import com.lanveria.newpay.data.ProductCatalog;

import java.util.TreeMap;

class PayResultCallback implements PayDataCallback {
    private final NewMarketActivityFb activity;

    PayResultCallback(NewMarketActivityFb activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(ProductCatalog productCatalog, CacheInfo cacheInfo) {
        try {
            cacheInfo.svVersion = productCatalog.version;
            activity.payData = productCatalog;
            String strNotice = productCatalog.notice;
            // A null or empty notice leaves the previous notice text unchanged.
            if (!EmptyChecks.isNullOrEmpty(strNotice)) {
                activity.noticeText.setText(strNotice);
            }
            activity.refreshGoods();

            if (MessageManager.getInstance().trackStoreLoad) {
                UploadReporter.sessionFor(100024).recordParam(100024, "end_time", System.currentTimeMillis() / 1000, false);
                UploadReporter.sessionFor(100024).recordParam(100024, "ret_code", 0, true);
                MessageManager.getInstance().trackStoreLoad = false;
            }
        } catch (Exception e) {
            if (MessageManager.getInstance().trackStoreLoad) {
                UploadReporter.sessionFor(100024).recordParam(100024, "ret_msg", e.toString(), false);
            }
            e.printStackTrace();
            this.onFailed();
        }
    }

    @Override
    public void onPrepare(TreeMap<String, Object> commandMap, ProductCatalog cacheCatalog) {
        String cacheVersion = "";
        // The cached version is copied only when it is not null or empty; otherwise "" is
        // sent.
        if (cacheCatalog != null && !EmptyChecks.isNullOrEmpty(cacheCatalog.version)) {
            cacheVersion = cacheCatalog.version;
        }
        // The category is always 4 for this request.
        commandMap.put("cat", 4);
        activity.payManager.putVersion(commandMap, cacheVersion);
    }

    @Override
    public void onFailed() {
        if (MessageManager.getInstance().trackStoreLoad) {
            UploadReporter.sessionFor(100024).recordParam(100024, "end_time", System.currentTimeMillis() / 1000, false);
            UploadReporter.sessionFor(100024).recordParam(100024, "ret_code", 1, true);
            MessageManager.getInstance().trackStoreLoad = false;
        }
    }
}
