/*
 * Task callback whose setters write daily-task visibility, notice text and pending count into
 * activity fields. On success, if the task is marked visible, it posts a message to show the
 * daily-task icon. Its failure callbacks are empty, so earlier values stay in place.
 */
package com.dorraro;

import com.lanveria.TaskCallback;

public class TipVisibilityCallback implements TaskCallback {
	final RoomActivity activity;

	public TipVisibilityCallback(RoomActivity activity) {
		this.activity = activity;
	}

	public void setTipShown(boolean shown) {
		activity.dailyTaskVisible = shown;
	}

	public void setNotice(String notice) {
		activity.dailyTaskText = notice;
	}

	public void setPendingCount(int count) {
		activity.dailyTaskCount = count;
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
		if (activity.dailyTaskVisible) {
			new ShowViewMessage(this, 31322, null).post();
		}
	}

	@Override
	public void onUserDefineError(int code, String msg) {

	}
}
