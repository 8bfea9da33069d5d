/*
 * Handles the two buttons of the tutorial exit popup. Button 0 records exit analytics and report
 * fields for session 100007, then leaves through TutorialActivity.back(); any other button only
 * logs a cancel event.
 */
package com.lanveria.tutorial;

import com.lanveria.common.ClickCallback;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.message.MessageManager;
import com.lanveria.tutorial.entity.TutorialData;
import com.umeng.analytics.MobclickAgent;

class ExitPopupListener implements ClickCallback {
	final TutorialActivity tutorialActivity;

	ExitPopupListener(TutorialActivity activity){
		this.tutorialActivity = activity;
	}
	
	@Override
	public void onClick(int window, int dialog) {
		// An analytics event is logged only when progress is exactly 32, 66 or 100; other
		// percentages log none.
		if(dialog == 0){
			//上传应用内点击次数 点击33%退出
			if (TutorialData.getInstance().progressPercent == 32) {
				MobclickAgent.onEvent(this.tutorialActivity, "btn_33exit_sure", "新手教程33%退出点击确认");
			}
			else if (TutorialData.getInstance().progressPercent == 66) {
				MobclickAgent.onEvent(this.tutorialActivity, "btn_66exit_sure", "新手教程66%退出点击确认");
			}
			else if (TutorialData.getInstance().progressPercent == 100) {
				// has_finished is recorded as 0 at 100 percent and as 1 for any value other than
				// 32, 66 or 100. At 32 or 66 it is not recorded.
				MobclickAgent.onEvent(this.tutorialActivity, "btn_100exit_sure", "新手教程100%退出点击确认");
				//上传应用内点击次数 有无完成新手教学
				UploadReporter.sessionFor(100007).recordParam(100007, "has_finished", 0, false, new int[0]);
			} else
				//上传应用内点击次数 有无完成新手教学
				UploadReporter.sessionFor(100007).recordParam(100007, "has_finished", 1, false, new int[0]);
			
			// has_pass is recorded here as the string "0", while enterFastGame records it as the
			// integer 0.
			UploadReporter.sessionFor(100007).recordParam(100007, "has_pass", "0", false, new int[0]);
			
			//上传应用内点击次数 退出新手教程时的完成百分比
			String uneStr = "完成百分比：" + TutorialData.getInstance().progressPercent + "%";
			// The percent text is built from progressPercent, so 66 gives a string ending in
			// "66%".
			UploadReporter.sessionFor(100007).recordParam(100007, "setup_num", uneStr, false, new int[0]);
			//上传应用内点击次数 退出新手教程时的检测用户
			UploadReporter.sessionFor(100007).recordParam(100007, "platform_uid", MessageManager.getInstance().getSitemid(), false, new int[0]);
			//上传应用内点击次数 关闭新手教程时间
			UploadReporter.sessionFor(100007).recordParam(100007, "close_ts", System.currentTimeMillis() / 1000L, true, new int[0]);
			// back() runs only after every field is recorded. The close_ts call just before it is
			// the only one here that passes true.
			tutorialActivity.back();
		} else{
			//上传应用内点击次数 点击33%取消
			if (TutorialData.getInstance().progressPercent == 32) {
				MobclickAgent.onEvent(this.tutorialActivity, "btn_33exit_cancel", "新手教程33%退出点击取消");
			}
			else if (TutorialData.getInstance().progressPercent == 66) {
				MobclickAgent.onEvent(this.tutorialActivity, "btn_66exit_cancel", "新手教程66%退出点击取消");
			}
			else if (TutorialData.getInstance().progressPercent == 100) {
				MobclickAgent.onEvent(this.tutorialActivity, "btn_100exit_cancel", "新手教程100%退出点击取消");
			}

		}
	}

}
