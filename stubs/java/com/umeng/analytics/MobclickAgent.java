package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for: Umeng analytics SDK (com.umeng.analytics.MobclickAgent). Sends nothing; keeps
 * every event it is given, as "eventId|label", in {@link #events}.
 */
public class MobclickAgent {
	public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

	public static void onEvent(Context context, String eventId, String label) {
		events.add(eventId + "|" + label);
	}

	public static void onEvent(Context context, String eventId) {
		events.add(eventId + "|");
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
