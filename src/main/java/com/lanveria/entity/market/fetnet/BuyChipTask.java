/*
 * Creates a purchase order on a worker thread, then on the UI thread opens either the pay popup
 * for that order or an error popup. onThreadRun fills orderInfo and msg, and onAfterUIRun reads
 * them afterwards. The order id sits in orderInfo[0] and a status value in orderInfo[1]. A goodId
 * of 0 skips the request and leaves orderInfo null, so the error popup shows.
 */
package com.lanveria.entity.market.fetnet;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.entity.market.prop.MarketActivityFb;
import com.lanveria.message.MessageManager;
import com.lanveria.php.PhpHelper;
import com.solratro.PopupMessage;
import com.solratro.YuanchuanPayPopupWindow;
import com.dorraro.RoomActivity;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

class BuyChipTask extends BackgroundTask {
    final ChipDataProvider provider;
    private final int goodId;
    private final String amount;
    private final String extra;
    private final String price;
    /**
     * Stays null when no request is made or the order status is non-zero; it becomes a two-slot
     * array once a response arrives.
     */
    String[] orderInfo = null;
    int result = 0;
    String msg;

    BuyChipTask(ChipDataProvider provider, int goodId, String amount, String extra, String price) {
        this.provider = provider;
        this.goodId = goodId;
        this.amount = amount;
        this.extra = extra;
        this.price = price;
        // Default error text, replaced only when the server answers with result -10 and an error
        // message.
        this.msg = this.provider.mActivity.getString(R.string.market_buy_failed);
    }

    @Override
    public void onAfterUIRun() {
        // A finishing activity gets no popup at all; otherwise a missing order or order id leads
        // to the error popup with msg.
        if (this.provider.mActivity.isFinishing() || this.orderInfo == null || this.orderInfo[0] == null) {
            if (!this.provider.mActivity.isFinishing()) {
                this.provider.mActivity.openPopupWindow(390, new PopupMessage(this.provider.mActivity, this.msg, new BuyErrorCallback(this)));
            }
        } else {
            // Records a timed stat only when the hosting market or room activity has exitMode 2,
            // then opens the pay popup either way.
            if(provider.mActivity instanceof MarketActivityFb && ((MarketActivityFb)provider.mActivity).exitMode == 2){
        	    StatUploader.addTimedRecord(23004, false, "");
            } else if(provider.mActivity instanceof RoomActivity && ((RoomActivity)provider.mActivity).exitMode == 2){
                StatUploader.addTimedRecord(23009, false, "");
            }
            this.provider.mActivity.openPopupWindow(669, new YuanchuanPayPopupWindow(
                    this.provider.mActivity, this.orderInfo[0], this.price, new BuyResultCallback(this)));
        }
    }

    @Override
    public void onThreadRun() {
        if (goodId != 0) {
            TreeMap<String, ? extends Object> paramMap = new TreeMap<String, Object>();
            ((TreeMap<String, Object>) paramMap).put("sitemid", MessageManager.getInstance().getSitemid());
            ((TreeMap<String, Object>) paramMap).put("", Integer.valueOf(goodId));
           JSONObject response = PhpHelper.createPropertyOrderFull(56, new StringBuilder().append(goodId).toString(), amount, "", (TreeMap<String, Object>) paramMap, null, extra);
            if (response != null) {
                this.result = response.optInt("result", 0);
                if (this.result == -10) {
                    this.msg = response.optString("error", this.provider.mActivity.getString(R.string.market_buy_failed));
                }
                orderInfo = new String[2];
                try {
                    JSONObject data = response.getJSONObject("data");
                    if (data != null) {
                        orderInfo[0] = data.optString("");
                        orderInfo[1] = data.optString("");
                        AppLog.logDebugTag("MarketManagerFb", "order[1] RET:" + orderInfo[1]);
                        // A status that parses to anything but 0 discards the order; for example
                        // "1" makes onAfterUIRun show the error popup.
                        if (NumberUtil.getInt(orderInfo[1]) != 0) {
                            orderInfo = null;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onUIBackPressed() {
    }
}
