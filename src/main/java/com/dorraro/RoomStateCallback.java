/*
 * Task callback for the room info load. Its setters write the refresh interval, notice text and
 * counts straight into activity fields. On success it posts a message to show the red daily-task
 * icon, but only if the pending count is positive. The failure callbacks are empty, so a failed
 * load leaves the earlier activity values in place.
 */
package com.dorraro;

import com.lanveria.TaskCallback;

public class RoomStateCallback implements TaskCallback {
	final RoomActivity activity;

	public RoomStateCallback(RoomActivity activity) {
		this.activity = activity;
	}

	public void setRefreshInterval(long seconds) {
		activity.refreshInterval = seconds;
	}

	public void setNotice(String notice) {
		activity.dailyTaskText = notice;
	}

	public void setPendingCount(int count) {
		activity.dailyTaskCount = count;
	}

	public void setSeatIndex(int index) {
		activity.dailyTaskTipCount = index;
	}

	@Override
	public void onAbort(String msg) {

	}

	@Override
	public void onFailed() {

	}

	@Override
	public void onJsonError(String msg) {

	}

	@Override
	public void onNetWorkError(String msg) {

	}

	@Override
	public void onSucceed() {
		if (activity.dailyTaskCount > 0) {
			new ShowTipMessage(this, 12124, null).post();
		}
	}

	@Override
	public void onUserDefineError(int code, String msg) {

	}
}
