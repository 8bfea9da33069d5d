/*
 * Opens the given recommendation popup as popup 338, centered with no offset and the room set
 * animation style. It records one statistic each time the popup is shown.
 */
package com.lanveria.entity.newmarket.recharge;

import android.view.Gravity;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.upload.StatUploader;
import com.solratro.ShopRecommendPopUp;

class RecommendPopupListener implements com.lanveria.entity.pushpay.PayListener {
    private final NewMarketActivityFb activity;

    RecommendPopupListener(NewMarketActivityFb activity) {
        this.activity = activity;
    }

    @Override
    public void showRecom(ShopRecommendPopUp mRecommendPopUp) {
        activity.openPopupWindow(338, mRecommendPopUp, Gravity.CENTER, 0, 0, R.style.RoomSetPopAni);
        StatUploader.addTimedRecord(18085, false, "支付成功后商品推荐弹层出现次数=1");
    }
}
