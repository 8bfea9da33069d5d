/*
 * Runs PhpHelper.loadInit and, when it returns 0, calls UserInfoManager.fetchUserField on the same
 * thread, so the field request waits until loadInit has finished. Nothing is reported back, and
 * resultCode is kept only on the task.
 */
package com.lanveria.entity.userinfo;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpHelper;
import com.lanveria.php.PhpRequest;

class RefreshUserInfoTask extends BackgroundTask {

	int resultCode = 0;
	PhpRequest post = new PhpRequest(); 
	final UserInfoManager owner;
	
	RefreshUserInfoTask(UserInfoManager owner){
		this.owner = owner;
	}
	
	@Override
	public void onAfterUIRun() {
	}

	@Override
	public void onThreadRun() {
		resultCode = PhpHelper.loadInit(post, true);
		if(resultCode == 0){
			owner.fetchUserField();
		}
	}

	@Override
	public void onUIBackPressed() {
		if(post != null) {
			post.abort();
		}
	}
}
