/*
 * Finishes a profile save sent by UserInfoClickListener through dataManager.updateProfile. Every
 * outcome, abort included, refreshes the shown user info and clears activity.pendingSave; every
 * outcome other than success shows the fail_modify_message banner. On success it flags the avatar
 * as default when it matches either stock avatar URL, stores the selected sex, shows a success
 * banner and resets ExpressionResources.cachedLanguages to null.
 */
package com.lanveria.entity.userinfo;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.dorraro.config.ExpressionResources;

class SaveUserInfoCallback implements TaskCallback {
	
	final UserInfoActivity activity;
	
	SaveUserInfoCallback(UserInfoActivity a) {
		activity = a;
	}
	
	@Override
	public void onUserDefineError(int errorCode, String msg) {
		LanveriaApp.getInstance().showBanner(activity.getString(R.string.fail_modify_message));
		activity.refreshUserInfo();
		activity.pendingSave = false;
	}
	
	@Override
	public void onSucceed() {
		// getAvatarUrl() is called on directly, so it must not be null here; an avatar matching
		// neither femaleAvatarUrl nor maleAvatarUrl leaves the default flag untouched instead of
		// setting it false.
		if (activity.userInfoManager.getAvatarUrl().equals(activity.femaleAvatarUrl)
				|| activity.userInfoManager.getAvatarUrl().equals(activity.maleAvatarUrl)) {
			activity.userInfoManager.setDefaultAvatar(true);
		}
		
		activity.userInfoManager.setSex(activity.selectedSex);
		activity.refreshUserInfo();
		LanveriaApp.getInstance().showBanner(activity.getString(R.string.modify_message_success));
		activity.pendingSave = false;
		ExpressionResources.cachedLanguages = null;
	}
	
	@Override
	public void onNetWorkError(String errorMsg) {
		LanveriaApp.getInstance().showBanner(activity.getString(R.string.fail_modify_message));
		activity.refreshUserInfo();
		activity.pendingSave = false;
	}
	
	@Override
	public void onJsonError(String errorMsg) {
		LanveriaApp.getInstance().showBanner(activity.getString(R.string.fail_modify_message));
		activity.refreshUserInfo();
		activity.pendingSave = false;
	}
	
	@Override
	public void onFailed() {
		LanveriaApp.getInstance().showBanner(activity.getString(R.string.fail_modify_message));
		activity.refreshUserInfo();
		activity.pendingSave = false;
	}

	@Override
	public void onAbort(String msg) {
		LanveriaApp.getInstance().showBanner(activity.getString(R.string.fail_modify_message));
		activity.refreshUserInfo();
		activity.pendingSave = false;
	}
}
