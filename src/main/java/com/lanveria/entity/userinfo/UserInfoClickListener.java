/*
 * One click handler shared by the profile screen's views: it ignores rapid clicks, then matches
 * the clicked view by equality against the activity's fields and runs that branch. The save button
 * validates the nickname and sends it with selectedSex to dataManager.updateProfile, whose result
 * goes to SaveUserInfoCallback; other views open the photo chooser, switch between states 1 and 2,
 * go back, enter edit mode or drive the sex picker. Edit mode and the picker only change views and
 * activity.selectedSex, and nothing is sent until save passes validation.
 */
package com.lanveria.entity.userinfo;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.upload.StatUploader;
import com.umeng.analytics.b;

class UserInfoClickListener implements View.OnClickListener {
	
	final UserInfoActivity activity;
	
	UserInfoClickListener(UserInfoActivity a) {
		activity = a;
	}
	
	public void onClick(View v) {
		if (!BusyChecker.isRapidClick()) {
			if (v.equals(activity.okButton)) {
				// 点击完成按钮
				// 友盟“按钮-保存”事件
				b.n(activity, "btn_save", "保存信息");
				
				final String nicknameString = activity.nicknameEdit.getText().toString();
				
				// Checks run in order on the trimmed name: empty, longer than 20 characters, then
				// isInvalidText; for example "   " trims to empty and stops at the first check.
				// The untrimmed text is what gets sent.
				if (nicknameString.trim().equals("")) {
					LanveriaApp.getInstance().showBanner(activity.getString(R.string.namenotnull));
					return;
				}
				
				if (nicknameString.trim().length() > 20) {
					LanveriaApp.getInstance().showBanner(activity.getString(R.string.namelength));
					return;
				}
				
				// 判断昵称
				if (activity.isInvalidText(nicknameString.trim())) {
					LanveriaApp.getInstance().showBanner(activity.getString(R.string.nickname_no_char));
					return;
				}
				
				activity.dataManager.updateProfile(nicknameString, activity.selectedSex, new SaveUserInfoCallback(activity));
			} else if (v.equals(activity.uploadPhotoButton)) {
				// 修改头像
				// 友盟“按钮-修改头像”事件
				b.n(activity, "btn_userPhoto", "修改头像");
				StatUploader.endTimedRecord(13075, false);
				activity.resultHandler.showPhotoChooser();
			} else if (v.equals(activity.userPhoto)) {
				// 修改头像
				// 友盟“按钮-修改头像”事件
				b.n(activity, "btn_userPhoto", "修改头像");
				StatUploader.endTimedRecord(13075, false);
				activity.resultHandler.showPhotoChooser();
			} else if (v.equals(activity.userGoodButton)) {
				// 物品
				// 友盟“按钮-我的物品”事件
				b.n(activity, "btn_mygoods", "我的物品");
				
				activity.setVisibleState(2);
			} else if (v.equals(activity.messagesButton)) {
				// 基本信息
				// 友盟“按钮-基本信息”事件
				b.n(activity, "btn_userInfo", "基本信息");
				
				activity.setVisibleState(1);
			} else if (v.equals(activity.closeButton)) {
				activity.back();
			} else if (v.equals(activity.editUserInfoButton)) {
				// 设置可点击编辑区域
				activity.sexImage.setVisibility(View.INVISIBLE);
				activity.nicknameText.setVisibility(View.INVISIBLE);
				activity.nicknameEditLayout.setVisibility(View.VISIBLE);
				activity.okButton.setVisibility(View.VISIBLE);
				activity.editUserInfoButton.setVisibility(View.INVISIBLE);
			} else if (v.equals(activity.editSexBackground)) {
				// 性别选择浮层
				if (activity.selectedSex.equals("1")) {
					activity.chooseSexImage.setBackgroundResource(R.drawable.sex_man);
				} else {
					activity.chooseSexImage.setBackgroundResource(R.drawable.sex_women);
				}
				
				// Only GONE and VISIBLE are toggled; an INVISIBLE picker stays as it is.
				if (activity.chooseSexLayout.getVisibility() == View.GONE) {
					activity.chooseSexLayout.setVisibility(View.VISIBLE);
				} else if (activity.chooseSexLayout.getVisibility() == View.VISIBLE) {
					activity.chooseSexLayout.setVisibility(View.GONE);
				}
			} else if (v.equals(activity.chooseSexLayout)) {
				// Tapping the open picker flips selectedSex between "1" and "0" and hides it
				// again; any value other than "1" becomes "1".
				if (activity.selectedSex.equals("1")) {
					activity.editSexImage.setBackgroundResource(R.drawable.sex_man);
					activity.selectedSex = "0";
					activity.chooseSexLayout.setVisibility(View.GONE);
				} else {
					activity.editSexImage.setBackgroundResource(R.drawable.sex_women);
					activity.selectedSex = "1";
					activity.chooseSexLayout.setVisibility(View.GONE);
				}
			}
		}
	}
}
