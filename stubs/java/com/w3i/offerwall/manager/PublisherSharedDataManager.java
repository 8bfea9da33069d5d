package com.w3i.offerwall.manager;

import android.content.Context;

/**
 * Stand-in for the W3i publisher SDK's shared data (not bundled): it holds no context, so callers
 * keep their own.
 */
public class PublisherSharedDataManager {
	public static Context getContext() {
		return null;
	}
}
