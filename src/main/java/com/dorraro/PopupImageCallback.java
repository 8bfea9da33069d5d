/*
 * Bitmap load callback for a goods popup. Either outcome hides the activity's loading bar. On
 * success it posts a message that opens the popup with the loaded image, the stored goods item and
 * the recharge callback.
 */
package com.dorraro;

import android.graphics.Bitmap;
import android.view.View;

import com.lanveria.common.utils.BitmapCallback;
import com.lanveria.quickpay.GoodsItem;

public class PopupImageCallback implements BitmapCallback {
	final RoomActivity activity;
	RechargeCallback roomInfo;
	GoodsItem payItem;

	public PopupImageCallback(RoomActivity activity, GoodsItem item,
			RechargeCallback info) {
		this.payItem = item;
		this.activity = activity;
		this.roomInfo = info;
	}

	@Override
	public void onFailed() {
		// 隐藏Loading
		activity.firstPayBar.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(Bitmap bitmap) {
		// 隐藏Loading
		activity.firstPayBar.setVisibility(View.GONE);

		new ShowPopupMessage(this, 121245, null, bitmap)
				.post(100);
	}

}
