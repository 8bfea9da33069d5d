/*
 * Runs a UserFieldFetchTask through TipsTaskLauncher for the given field mask. The default variant
 * always passes 4.
 */
package com.lanveria.common.utils;

import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.TipsTaskLauncher;

public class UserInfoUpdater {

	public static void refreshUserFields(final LanveriaActivity activity, final int fields) {
		TipsTaskLauncher.executeWithTips(activity, null, false, new UserFieldFetchTask(fields, activity));
	}

	public static void refreshUserFieldsDefault(final LanveriaActivity activity) {
		refreshUserFields(activity, 4);
	}
}
