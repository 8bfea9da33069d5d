package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for: the Umeng analytics SDK's obfuscated event entry (com.umeng.analytics.b.n), the
 * same call as MobclickAgent.onEvent; the event is kept in MobclickAgent.events.
 */
public class b {
	public static void n(Context context, String eventId, String label) {
		MobclickAgent.onEvent(context, eventId, label);
	}
}
