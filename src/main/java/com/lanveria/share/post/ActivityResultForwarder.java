/*
 * Passes activity results from the hosting activity to a Facebook UiLifecycleHelper, so the SDK
 * can finish a publish-permission request that FacebookPoster started through that activity.
 */
package com.lanveria.share.post;

import android.content.Intent;

import com.lanveria.common.OnActivityResultListener;
import com.facebook.UiLifecycleHelper;

class ActivityResultForwarder implements OnActivityResultListener {
	final FacebookPoster owner;
	private final UiLifecycleHelper helper;
	
	ActivityResultForwarder(FacebookPoster outer, UiLifecycleHelper helper) {
		owner = outer;
		this.helper = helper;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		helper.onActivityResult(requestCode, resultCode, data);
	}
	
}
