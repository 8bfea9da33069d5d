/*
 * Handles a tap on a room row: it hides the soft keyboard, then, while entering is false, records
 * analytics about the room and hands the row view to onRoomItemClick.
 */
package com.lanveria.entity.halllist;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.upload.UploadConfig;

import java.util.Map;

class RoomItemClickListener implements AdapterView.OnItemClickListener {
	final HallListActivity activity;

	RoomItemClickListener(HallListActivity owner) {
		activity = owner;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService("input_method");
		if ((activity.getCurrentFocus() != null)
				&& (activity.getCurrentFocus().getWindowToken() != null)) {
			// Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS; a focused window token is needed to
			// hide the keyboard.
			imm.hideSoftInputFromWindow(activity
					.getCurrentFocus().getWindowToken(), 2);
		}
		// entering is set before any work, so repeated taps are ignored; nothing here clears it.
		if (!activity.entering) {
			activity.entering = true;
			StatUploader.addTimedRecord(88803, false, "点击房间进入=1");
			// The funnel step is logged once, while the shared UploadConfig flag stays unset.
			if (!UploadConfig.roomClickFunnelDone) {
				StatUploader.addTimedRecord(16270, false, "玩牌漏斗=点击某一房间");
				UploadConfig.roomClickFunnelDone = true;
			}
			// position - 1 skips the search header at position 0. text4 holds values like "3/6",
			// and the part after the slash is the player count reported.
			String[] partArray = (""
					+ ((Map<?, ?>) activity.roomData.get(position - 1))
							.get("text4")).split("/");

			// Text without a slash, including a missing value turned into "null", gives one part
			// and skips this stat.
			if (partArray.length > 1) {
				StatUploader.addTimedRecord(77013, false, partArray[1] + "人场点击数=1");
			}

			if (activity.commonTable) {
				StatUploader.addTimedRecord(77019, false, "普通场点击次数=1");
			} else {
				StatUploader.addTimedRecord(77019, false, "快速场点击次数=1");
			}

			activity.onRoomItemClick(view);
		}
	}
}
