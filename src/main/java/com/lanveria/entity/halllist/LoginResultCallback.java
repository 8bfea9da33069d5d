/*
 * Handles the result of a login task for the hall activity. Failure, bad JSON and network errors
 * each show the same login-failed popup unless the activity is finishing. On success it logs the
 * chosen field level when monitoring is on, settles the commonTable flag, updates the quick button
 * from it and refreshes the field one above fieldIndex.
 */
package com.lanveria.entity.halllist;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.TaskCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.BitmapCache;

/**
 * 登陆接口回调类
 */
class LoginResultCallback implements TaskCallback {
	final HallListActivity hallActivity;
	
	LoginResultCallback(HallListActivity hallList){
		hallActivity=hallList;
	}
	@Override
	public void onAbort(String msg) {
		if(hallActivity.isActivityFinishing()){
			return;
		}
	}

	@Override
	public void onFailed() {
		if(!hallActivity.isActivityFinishing()){
			hallActivity.showPopup(LanveriaApp.getInstance().getString(R.string.login_fail));
		}
	}

	@Override
	public void onJsonError(String msg) {
		if(!hallActivity.isActivityFinishing()){
			hallActivity.showPopup(LanveriaApp.getInstance().getString(R.string.login_fail));
		}
	}

	@Override
	public void onNetWorkError(String msg) {
		if(!hallActivity.isActivityFinishing()){
			hallActivity.showPopup(LanveriaApp.getInstance().getString(R.string.login_fail));
		}
	}

	@Override
	public void onSucceed() {
		if(hallActivity.isActivityFinishing()){
			return;
		}
		// Levels 0 to 3 each log their own event name; any other index logs nothing.
		switch (hallActivity.fieldIndex) {
		case 0:
			if(LanveriaApp.getInstance().isMonitorEnabled()){
			LanveriaApp.getInstance().logClassEvent(hallActivity, "新手场");
			}
			// Level 0 always forces commonTable on, and because of the check below it is never
			// stored for that level.
			hallActivity.commonTable = true;
			break;
		case 1:
			if(LanveriaApp.getInstance().isMonitorEnabled()){
			LanveriaApp.getInstance().logClassEvent(hallActivity, "初级场");
			}
			break;
		case 2:
			if(LanveriaApp.getInstance().isMonitorEnabled()){
			LanveriaApp.getInstance().logClassEvent(hallActivity, "中级场");
			}
			break;
		case 3:
			if(LanveriaApp.getInstance().isMonitorEnabled()){
			LanveriaApp.getInstance().logClassEvent(hallActivity, "高级场");
			}
			break;
		default:
			break;
		}
		// For other levels the flag is written under the common_table key, and the value
		// putUserBoolean returns becomes the new flag.
		if (hallActivity.fieldIndex != 0) {
			hallActivity.commonTable = BitmapCache.putUserBoolean(
					"common_table", Boolean.valueOf(hallActivity.commonTable));
		}
		hallActivity.updateQuickButton(hallActivity.commonTable);
		// Field numbers are one-based, so level 0 shows field 1.
		hallActivity.refreshField(hallActivity.fieldIndex + 1);
	}

	@Override
	public void onUserDefineError(int taskId, String msg) {

	}
}
