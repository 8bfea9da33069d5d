/*
 * Data model used by the exchange screen. It launches the gift-exchange and image-download tasks
 * through TipsTaskLauncher on its activity and passes their results to the given callbacks.
 */
package com.lanveria.entity.match;

import com.lanveria.TaskCallback;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.TipsTaskLauncher;

public class GiftManager extends MatchInfoLoader {

	LanveriaActivity mActivity;

	public GiftManager(LanveriaActivity activity) {
		super(activity);
		mActivity = activity;
	}

	public void exchangeGift(final TaskCallback callback, int type,
			int goodsId, String phone, String emailName, String membershipCode) {
		TipsTaskLauncher.executeWithTips(mActivity, null, false,
				new ExchangeGiftTask(this, goodsId, type, phone, emailName, membershipCode, callback));
	}

	public void loadImage(TaskCallback callback, String url) {
		// The downloaded bitmap is written to Prefs, not handed over, so the callback must read it
		// back from disk.
		TipsTaskLauncher.executeWithTips(mActivity, "", false,
				new BitmapDownloadTask(this, url, callback));
	}

}
