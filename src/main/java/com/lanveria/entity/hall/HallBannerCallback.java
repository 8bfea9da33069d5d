/*
 * Reacts to a successful hall network request by reading netController's extra parameters and
 * showing banner bubbles from them. Keys "1" and "3" hold image URLs for bubbleOne and
 * bubbleThree, while key "2" only needs to be present to show bubbleTwo. Every error callback is a
 * no-op, so a failed request leaves the bubbles untouched.
 */
package com.lanveria.entity.hall;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

import com.lanveria.TaskCallback;
import com.lanveria.common.utils.Prefs;

import java.util.HashMap;

/**
 * 轮播图回调
 * 
 */
class HallBannerCallback implements TaskCallback {
	final HallActivity activity;
	
	HallBannerCallback(HallActivity hallActivity) {
		activity = hallActivity;
	}
	
	@Override
	public void onSucceed() {
		HashMap<String, String> bannerMap = activity.netController.getExtraParams();
		if (bannerMap != null) {
			if (bannerMap.containsKey("1")) { //$NON-NLS-1$
				String url = bannerMap.get("1"); //$NON-NLS-1$
				if (!TextUtils.isEmpty(url)) {
					// A non-null return is applied at once; on null the view is left as it is
					// here, and the loader holds the HallBackgroundCallback built with the same
					// view.
					Bitmap bitmap = Prefs.loadBitmapAsync(url, new HallBackgroundCallback(activity, activity.bubbleOne));
					if (bitmap != null) {
						activity.bubbleOne.setVisibility(View.VISIBLE);
						activity.bubbleOne.setBackgroundDrawable(new BitmapDrawable(bitmap));
					}
				}
			}
			if (bannerMap.containsKey("3")) { //$NON-NLS-1$
				String url = bannerMap.get("3"); //$NON-NLS-1$
				if (!TextUtils.isEmpty(url)) {
					Bitmap bitmap = Prefs.loadBitmapAsync(url, new HallBackgroundCallback(activity, activity.bubbleThree));
					if (bitmap != null) {
						activity.bubbleThree.setVisibility(View.VISIBLE);
						activity.bubbleThree.setBackgroundDrawable(new BitmapDrawable(bitmap));
					}
				}
			}
			if (bannerMap.containsKey("2")) { //$NON-NLS-1$
				// Only the key's presence counts: the first success that finds it sets
				// gameData.bannerTwoShown, and later successes skip while that flag stays set.
				if (activity.gameData.bannerTwoShown == false) {
					activity.gameData.bannerTwoShown = true;
					activity.bubbleTwo.setVisibility(View.VISIBLE);
				}
			} 
		}
	}
	
	@Override
	public void onJsonError(String message) {
		;
	}
	
	@Override
	public void onNetWorkError(String message) {
		;
	}
	
	@Override
	public void onAbort(String message) {
		;
	}
	
	@Override
	public void onFailed() {
		;
	}
	
	@Override
	public void onUserDefineError(int status, String res) {
		;
	}
}
