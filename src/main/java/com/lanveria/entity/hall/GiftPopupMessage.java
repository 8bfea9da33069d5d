/*
 * Message posted once a gift bitmap has loaded. When handled, it opens either the first-pay gift
 * popup (popupType 0, window id 194) or the shop item popup (any other type, id 196), built from
 * the owner's GoodsItem and the bitmap. A new popup opens only if none is registered under that id
 * or the registered one is not showing, so repeated loads don't stack windows. Each popup it opens
 * records one appearance stat, chosen by the first pay type.
 */
package com.lanveria.entity.hall;

import android.graphics.Bitmap;

import com.lanveria.common.AppMessage;
import com.lanveria.common.upload.StatUploader;
import com.solratro.FirstPayGiftPopupWindow;
import com.solratro.ShopItemPopupWindow;

class GiftPopupMessage extends AppMessage {
	final QuickPayBitmapCallback owner;
	private final Bitmap bitmap;
	
	GiftPopupMessage(QuickPayBitmapCallback owner, int cmd, Object data,
			Bitmap bitmap) {
		super(cmd, data);
		this.owner = owner;
		this.bitmap = bitmap;
	}

	@Override
	public void onMsg(int cmd, Object data) {
		// popupType is read when the message is handled, not when it is posted, so the owner's
		// current value decides which window opens.
		if (owner.popupType == 0) {
			FirstPayGiftPopupWindow firstPayPopupWindow = (FirstPayGiftPopupWindow)owner.hallActivity.
					getPopupWindow(194);
			if (firstPayPopupWindow == null || !firstPayPopupWindow.isPopupWindowShow()) {
				FirstPayGiftPopupWindow new_window = new FirstPayGiftPopupWindow(owner.hallActivity, null, owner.quickPayInfo, bitmap);
				owner.hallActivity.openPopupWindow(194, new_window);
				// Only the first pay type picks the stat label; an empty payTypes records nothing, as
				// other types do.
				int payType = owner.quickPayInfo.payTypes.length > 0 ? owner.quickPayInfo.payTypes[0] : 0;
				if (payType == 99) {
					StatUploader.addTimedRecord(18079, false, "大厅-首付礼包出现次数=1");
				} else if (payType == 46) {
					StatUploader.addTimedRecord(18079, false, "大厅-大R礼包出现次数=1");
				} else if (payType == 106) {
					StatUploader.addTimedRecord(18079, false, "大厅-再次付费礼包出现次数=1");
				}
			}
		} else {
			ShopItemPopupWindow shopItemPopupWindow = (ShopItemPopupWindow)owner.hallActivity.
					getPopupWindow(196);
			if (shopItemPopupWindow == null || !shopItemPopupWindow.isPopupWindowShow()) {
				ShopItemPopupWindow new_window = new ShopItemPopupWindow(owner.hallActivity, null, owner.quickPayInfo, bitmap);
				owner.hallActivity.openPopupWindow(196, new_window);
				// Uses the same mapping as the first-pay branch: 99, 46 and 106 each pick a label,
				// and any other type records nothing.
				int payType = owner.quickPayInfo.payTypes.length > 0 ? owner.quickPayInfo.payTypes[0] : 0;
				if (payType == 99) {
					StatUploader.addTimedRecord(18079, false, "大厅-首付礼包出现次数=1");
				} else if (payType == 46) {
					StatUploader.addTimedRecord(18079, false, "大厅-大R礼包出现次数=1");
				} else if (payType == 106) {
					StatUploader.addTimedRecord(18079, false, "大厅-再次付费礼包出现次数=1");
				}
			}
		}
	}
}
