/*
 * Pay listener that shows the recommended-goods popup it is given as popup 338 in the market
 * activity, and logs a timed stat record each time.
 */
package com.lanveria.entity.market.prop;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.entity.pushpay.PayListener;
import com.solratro.ShopRecommendPopUp;

class RecommendPopupCallback implements PayListener {
    final MarketActivityFb activity;

    RecommendPopupCallback(MarketActivityFb activity) {
        this.activity = activity;
    }

    @Override
    public void showRecom(ShopRecommendPopUp popup) {
        activity.openPopupWindow(338, popup, 17, 0, 0,
                R.style.RoomSetPopAni);
        // The stat is logged after the popup is opened, once per call.
        StatUploader.addTimedRecord(18085, false, "支付成功后商品推荐弹层出现次数=1");

    }
}
