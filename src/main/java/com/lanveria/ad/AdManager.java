package com.lanveria.ad;

import android.app.Activity;

/**
 * Ad display state of the splash screen: shown only while enabled and between onCreate and
 * onDestroy of its activity.
 */
public class AdManager {
	private boolean enabled;
	private Activity activity;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void onCreate(Activity activity) {
		if (enabled) {
			this.activity = activity;
		}
	}

	public void onResume(Activity activity) {
		if (enabled) {
			this.activity = activity;
		}
	}

	public void onDestroy() {
		activity = null;
	}

	/** the activity showing ads, or null */
	public Activity getActivity() {
		return activity;
	}
}
