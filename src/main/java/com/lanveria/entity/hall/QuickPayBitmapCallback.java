/*
 * Receives the loaded gift bitmap and passes it, with the GoodsItem and popup type set earlier, to
 * a GiftPopupMessage posted with command 12124; a failed load shows nothing.
 */
package com.lanveria.entity.hall;

import android.graphics.Bitmap;

import com.lanveria.common.utils.BitmapLoadListener;
import com.lanveria.quickpay.GoodsItem;

/**
 * 大厅快速充值回调类
 */
public class QuickPayBitmapCallback implements BitmapLoadListener {
	final HallActivity hallActivity;
	GoodsItem quickPayInfo;
	int popupType;
	
	public QuickPayBitmapCallback(HallActivity activity) {
		hallActivity = activity;
	}
	
	public void setQuickPayInfo(GoodsItem item) {
		quickPayInfo = item;
	}
	
	public void setPopupType(int type) {
		popupType = type;
	}

	public void onSuccess(Bitmap bitmap) {
		new GiftPopupMessage(this, 12124, null, bitmap).post();
	}

	public void onFailed() {

	}
}
