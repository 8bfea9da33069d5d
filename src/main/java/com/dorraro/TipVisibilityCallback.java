package com.dorraro;

import com.lanveria.TaskCallback;

public class TipVisibilityCallback implements TaskCallback {
	final RoomActivity activity;

	public TipVisibilityCallback(RoomActivity activity) {
		this.activity = activity;
	}

	public void setTipShown(boolean paramBoolean) {
		activity.dailyTaskVisible = paramBoolean;
	}

	public void setNotice(String paramString) {
		activity.dailyTaskText = paramString;
	}

	public void setPendingCount(int paramInt) {
		activity.dailyTaskCount = paramInt;
	}

	@Override
	public void onAbort(String paramString) {

	}

	@Override
	public void onFailed() {

	}

	@Override
	public void onJsonError(String paramString) {

	}

	@Override
	public void onNetWorkError(String paramString) {

	}

	@Override
	public void onSucceed() {
		if (activity.dailyTaskVisible) {
			new ShowViewMessage(this, 31322, null).post();
		}
	}

	@Override
	public void onUserDefineError(int paramInt, String paramString) {

	}
}
