/*
 * Reacts to a quick-pay goods load by offering the first loaded item in shop popup 228 and
 * reporting which payment type appeared. If the item's image is not ready yet, the loading bar is
 * shown and PopupImageCallback is handed the item and a QuickPayPopupCallback. A failed load
 * re-enables the first-pay button.
 */
package com.dorraro;

import android.graphics.Bitmap;
import android.view.View;

import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.Prefs;
import com.lanveria.message.MessageManager;
import com.lanveria.quickpay.GoodsItem;
import com.lanveria.quickpay.GoodsLoadCallback;
import com.solratro.ShopItemPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * e2p相关点击监听
 */
class QuickPayCallback implements GoodsLoadCallback
{
	final RoomActivity activity;
	
	QuickPayCallback(RoomActivity activity)
	{
		this.activity = activity;
	}
	
	public void onGoodsLoaded(ArrayList<GoodsItem> list, HashMap<String, String> prices)
	{
		this.activity.firstPayBar.setVisibility(View.GONE);
		// A null or empty list ends the call here, with the bar already hidden.
		if (list == null || list.size() < 1)
			return;
		GoodsItem item = list.get(0);
		if(item.payTypes.length > 0) {
			int payType = item.payTypes[0];
			if(payType == 99) {
				StatUploader.reportEvent(18080, false, "E2P商品出现次数=1");
			}
			else if(payType == 2) {
				StatUploader.reportEvent(18080, false, "checkout商品出现次数=1");
			}
		}

		activity.removePopupId(228);
		QuickPayPopupCallback cb = new QuickPayPopupCallback(this);
		PopupImageCallback imgCb = new PopupImageCallback(activity, item, cb);
		Bitmap bmp = Prefs.loadBitmapAsync(item.image, imgCb);
		// A non-null bitmap means the image was available at once, so the popup opens now unless
		// one with id 228 is already showing.
		if (bmp != null)
		{
			ShopItemPopupWindow popupWindow = (ShopItemPopupWindow)activity.getPopupWindow(228);
			if (popupWindow != null && popupWindow.isPopupWindowShow())
			    return;
			activity.openPopupWindow(228, new ShopItemPopupWindow(activity, null, item, cb, bmp));
			StatUploader.reportEvent(18079, false, MessageManager
					.getInstance().getQuickPayTag()
					+ "-弹框出现次数 =1");
		}
		else
		{
			// Without the image, the bar stays visible while imgCb waits for the asynchronous
			// load.
			this.activity.firstPayBar.setVisibility(View.VISIBLE);
		}
			
	}
	
	public void onFailed()
	{
		// On failure the first-pay button is turned back on so it can be pressed again.
		this.activity.firstPayButton.setEnabled(true);
		this.activity.firstPayBar.setVisibility(View.GONE);
	}
}
