/*
 * Receives a shop recommendation popup, opens it centered with no offset and the RoomSetPopAni
 * animation under id 198, then records a stat.
 */
package com.lanveria.entity.hall;

import android.view.Gravity;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.entity.pushpay.PayListener;
import com.solratro.ShopRecommendPopUp;

/**
 * 支付监听
 * 
 */
class PayPopupListener implements PayListener {
	final HallActivity activity;
	
	PayPopupListener(HallActivity hallActivity) {
		activity = hallActivity;
	}
	
	@Override
	public void showRecom(ShopRecommendPopUp popup) {
		activity.openPopupWindow(
				198, popup,
				Gravity.CENTER, 0, 0, R.style.RoomSetPopAni);
			
		// 统计支付成功后商品推荐弹层出现次数
		StatUploader.addTimedRecord(18085,
				false, "支付成功后商品推荐弹层出现次数=1");
	}
}
