package com.lanveria.share.post;

import android.util.Log;

/**
 * Default share-outcome callbacks that log only in test mode; ResultHandler calls them, and
 * subclasses override them.
 */
public class ShareListener {
	public static final int SUCCESS = 1;
	public static final int ERROR = 2;

	protected void onSuccess() {
		if (ShareBase.DEBUG)
			Log.d(ShareBase.TAG, "Facebook分享成功");
	}

	protected void onError() {
		if (ShareBase.DEBUG)
			Log.d(ShareBase.TAG, "Facebook分享失败");
	}
}
