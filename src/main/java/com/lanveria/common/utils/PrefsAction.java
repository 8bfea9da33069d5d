package com.lanveria.common.utils;

import android.content.SharedPreferences;

/**
 * PrefAction in the untyped form some actions are written in: apply is what perform runs.
 */
@SuppressWarnings("rawtypes")
public interface PrefsAction extends PrefAction {

	Object apply(SharedPreferences pref);

	default Object perform(SharedPreferences pref) {
		return apply(pref);
	}
}
