/*
 * Task callback that, on success only, makes the hall activity refresh the field one above its
 * current fieldIndex; aborts, failures and errors are ignored.
 */
package com.lanveria.entity.halllist;

import com.lanveria.TaskCallback;

/**
 * 刷新回调
 */
class HallRefreshCallback implements TaskCallback {
	final HallListActivity hallActivity;
	
	private HallRefreshCallback(HallListActivity hallList){
		hallActivity=hallList;
	}
	
	@Override
	public void onAbort(String msg) {
		
	}

	@Override
	public void onFailed() {}

	@Override
	public void onJsonError(String msg) {}

	@Override
	public void onNetWorkError(String msg) {}

	@Override
	public void onSucceed() {
		hallActivity.refreshField(hallActivity.fieldIndex + 1);
	}

	@Override
	public void onUserDefineError(int taskId, String msg) {
	}
}
