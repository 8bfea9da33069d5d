package com.appflood.core;

import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the AppFlood SDK's event tracker: events are only logged.
 */
public class EventTracker {
	private static final EventTracker INSTANCE = new EventTracker();

	public static EventTracker getInstance() {
		return INSTANCE;
	}

	public void track(boolean now, JSONObject event) {
		Log.i("AppFlood", "event " + event);
	}
}
