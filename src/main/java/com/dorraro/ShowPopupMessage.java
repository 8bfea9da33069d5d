/*
 * Posted message that opens popup 228 with the loaded bitmap, goods item and recharge callback,
 * then uploads a count statistic. If that popup is already showing it returns early, so repeated
 * image loads neither stack popups nor count twice.
 */
package com.dorraro;

import android.graphics.Bitmap;

import com.lanveria.common.AppMessage;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.message.MessageManager;
import com.solratro.ShopItemPopupWindow;

class ShowPopupMessage extends AppMessage {
	final PopupImageCallback parent;
	private final Bitmap bitmap;

	ShowPopupMessage(PopupImageCallback parent, int type, Object object, Bitmap bit) {
		super(type, object);
		this.parent = parent;
		this.bitmap = bit;
	}

	@Override
	public void onMsg(int type, Object object) {
		ShopItemPopupWindow mSIPW = (ShopItemPopupWindow) parent.activity
				.getPopupWindow(228);
		if (mSIPW != null && mSIPW.isPopupWindowShow()) {
			return;
		}
		parent.activity.openPopupWindow(
				228,
				new ShopItemPopupWindow(parent.activity, null,
						parent.payItem, parent.roomInfo, bitmap));
		StatUploader
				.upload(
						18079,
						false,
						MessageManager.getInstance().getStatTag()
								+ "-弹框出现次数 ="
								+ 1);
	}
}
