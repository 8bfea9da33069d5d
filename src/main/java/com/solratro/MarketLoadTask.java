/*
 * Receives the market goods list for the room's recharge popup and reports load timing. fillParams
 * sends the cached version with cat=1. onSuccess stores the server version, shows any notice and
 * fills the list from the first goods group. onFailed, which is also reached when onSuccess
 * throws, reports failure. Each end report runs only while trackMarketLoad is set and clears it,
 * so at most one report is made until the flag is set again.
 */
package com.solratro;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.common.utils.CacheInfo;
import com.lanveria.common.utils.ModelCallback;
import com.lanveria.common.utils.EmptyChecks;
import com.lanveria.entity.market.prop.MarketRechargeAdapter;
import com.lanveria.message.MessageManager;
import com.lanveria.php.pojo.GoodsItem;
import com.lanveria.php.pojo.GoodsListResponse;

import java.util.List;
import java.util.TreeMap;

class MarketLoadTask extends ModelCallback<GoodsListResponse> {
    final MarketRechargePopupWindow popup;

    public MarketLoadTask(MarketRechargePopupWindow popup) {
        // The loading text shown during the request comes from resources.
        super(popup.roomActivity, popup.roomActivity.getString(R.string.php_loading_market), false, false);
        this.popup = popup;
    }

    @Override
    public void onSuccess(GoodsListResponse rsp, CacheInfo opt) {
        try {
            // The server version is copied into the cache info passed with the reply.
            opt.svVersion = rsp.version;
            StatUploader.addTimedRecord(18067, false, "房间内商城游戏币页卡=1");
            // A null or empty notice leaves the existing notice text in place.
            if (!EmptyChecks.isNullOrEmpty(rsp.notice)) {
                this.popup.noticeView.setText(rsp.notice);
            }
            StatUploader.endTimedRecord(18023, false);
            // Only the first goods group is shown. get(0) on an empty list throws, and the catch
            // below turns that into onFailed.
            List<GoodsItem> items = rsp.goodsGroups.get(0);
            this.popup.listView.setAdapter(new MarketRechargeAdapter(this.popup.roomActivity, this.popup.roomActivity.checkoutUtil, items));
            if (MessageManager.getInstance().trackMarketLoad) {
                // end_time is in whole seconds; for example, 12,345 ms gives 12.
                UploadReporter.get(100026).addField(100026, "end_time", Long.valueOf(System.currentTimeMillis() / 1000), false, new int[0]);
                UploadReporter.get(100026).addField(100026, "ret_code", Integer.valueOf(0), true, new int[0]);
                // Clearing the flag stops further end reports until something sets it again.
                MessageManager.getInstance().trackMarketLoad = false;
            }
        } catch (Exception e) {
            if (MessageManager.getInstance().trackMarketLoad) {
                UploadReporter.get(100026).addField(100026, "ret_msg", e.toString(), false, new int[0]);
            }
            e.printStackTrace();
            onFailed();
        }
    }

    @Override
    public void fillParams(TreeMap<String, Object> params, GoodsListResponse rsp) {
        String str = "";
        String version = "version";
        // A null response or an empty version sends an empty string; a cached version "7" sends
        // version=7.
        if (rsp != null && !EmptyChecks.isNullOrEmpty(rsp.version)) {
            str = rsp.version;
        }
        params.put(version, str);
        params.put("cat", Integer.valueOf(1));
    }

    @Override
    public void onFailed() {
        // ret_code 1 marks failure, against 0 in onSuccess.
        if (MessageManager.getInstance().trackMarketLoad) {
            UploadReporter.get(100026).addField(100026, "end_time", Long.valueOf(System.currentTimeMillis() / 1000), false, new int[0]);
            UploadReporter.get(100026).addField(100026, "ret_code", Integer.valueOf(1), true, new int[0]);
            MessageManager.getInstance().trackMarketLoad = false;
        }
        // The base class's failure handling still runs after the report.
        super.onFailed();
    }
}
