/*
 * Handles the hall exit dialog: the confirm button records a stat, may save the user ids, stops
 * the message service and closes every activity, while any other button does nothing.
 */
package com.lanveria.entity.hall;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.Prefs;
import com.lanveria.login.LoginMethod;
import com.lanveria.message.MessageManager;

class ExitDialogListener implements ClickCallback {
	final HallActivity activity;

	ExitDialogListener(HallActivity owner) {
		activity = owner;
	}

	public void onClick(int popId, int buttonId) {
		// Button 0 is the confirm button; all other ids are ignored.
		if (buttonId == 0) {
			StatUploader.addTimedRecord(13061, false, "点击物理返回建退出后—点击确认=1");
			// Only for the SINA login method, the ids are stored as "sitemid&mid" and pending
			// stats are flushed before shutting down.
			if (LoginMethod.SINA == LanveriaApp.getLoginMethod()) {
				Prefs.putString(
						"log_userid",
						MessageManager.getInstance().getSitemid() + "&"
								+ MessageManager.getInstance().getMid());
				StatUploader.flushPending();
			}
			// Skipped when no service intent was kept, since there is then nothing to stop.
			if (activity.msgServiceIntent != null) {
				activity.stopService(activity.msgServiceIntent);
			}
			activity.finish();
			activity.finishAllActivitys();
		}
	}
}
