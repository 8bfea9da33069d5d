/*
 * Handles clicks on the game-result popup by reading and changing that popup's package-visible
 * fields directly. The checkbox and its label both toggle the no-remind flag and store its inverse
 * under gameresulttip. The share button captures the popup view as a bitmap and opens a share
 * popup. The close button closes the popup at once.
 */
package com.solratro;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.GameConfig;
import com.lanveria.common.utils.Prefs;
import com.lanveria.common.utils.ScreenUtils;
import com.lanveria.share.ShareManager;
import com.umeng.analytics.MobclickAgent;

class GameResultClickListener implements View.OnClickListener {
	final GameResultPopup resultPopup;

	GameResultClickListener(GameResultPopup resultPopup) {
		this.resultPopup = resultPopup;
	}

	@Override
	public void onClick(View v) {
		if(v == resultPopup.checkbox || v == resultPopup.checkboxText){
			// The flag is flipped before the branch, so a newly checked box stores false.
			resultPopup.noRemindChecked = !resultPopup.noRemindChecked;
			if(resultPopup.noRemindChecked){
				MobclickAgent.onEvent(resultPopup.activity, "button-选中不在提示", "选中不在提示");
				resultPopup.checkbox.setBackgroundResource(R.drawable.checkbox_yes);
				Prefs.putBoolean("gameresulttip", false);
				LanveriaApp.getInstance().showPopupMessage(resultPopup.activity.getString(R.string.game_result_toast_text));
			}else{
				MobclickAgent.onEvent(resultPopup.activity, "button-取消选中不在提示", "取消选中不在提示");
				resultPopup.checkbox.setBackgroundResource(R.drawable.checkbox_no);
				Prefs.putBoolean("gameresulttip", true);
			}
		}else if (v == resultPopup.shareButton){
			//分享
			
			resultPopup.vPopupWindow.setBackgroundColor(Color.parseColor("#00000000"));
			
			Bitmap bitmap = ScreenUtils.captureView(resultPopup.vPopupWindow );
			// The title embeds nowMoney minus preMoney, formatted by formatWithCommas, plus the
			// share app name. For example, 1000 before and 3500 after puts 2500 in the text.
			String title = String.format(resultPopup.activity.getString(R.string.game_result_share), GameConfig.formatWithCommas(resultPopup.nowMoney - resultPopup.preMoney), ShareManager.getShareAppName());
			
			ShareManager.showSharePopup(resultPopup.activity, title, bitmap, title, false, 1);//分享
			// The popup is not closed here but through a posted message with argument 300, whose
			// onMsg only calls close.
			AppMessage msg = new GameResultCloseMessage(this,6898,null);
			msg.post(300);
		}else if(v.equals(resultPopup.close))
		{
			resultPopup.close();

		}

	}
}
