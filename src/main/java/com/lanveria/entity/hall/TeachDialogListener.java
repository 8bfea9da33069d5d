/*
 * Handles the two buttons of the tutorial prompt. Button 0 starts the tutorial and sets
 * autoEnterTeachRoom, while button 1 marks the tutorial skipped and goes straight to a room. Both
 * end a timed stat, send an analytics event, report has_pass (0 or 1) for session 100007 and set
 * the guide step to 1. Other button values and the id argument are ignored.
 */
package com.lanveria.entity.hall;

import com.lanveria.common.ClickCallback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.message.MessageManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 教学对话框的回调
 * 
 */
class TeachDialogListener implements ClickCallback {
	final HallActivity activity;
	
	TeachDialogListener(HallActivity hallActivity) {
		activity = hallActivity;
	}
	
	@Override
	public void onClick(int id, int which)
	{
		switch (which)
		{
		case 0: // 开始教学			
			StatUploader.endTimedRecord(10014, false);
			MobclickAgent.onEvent(activity, "btn_start_teach", "开始教学");
			MessageManager.getInstance().autoEnterTeachRoom = true;	//准备自动进入教学房
			UploadReporter.sessionFor(100007).recordParam(100007, "has_pass", Integer.valueOf(0), false, new int[0]);
			activity.openTutorial();  //开始教学
			MessageManager.getInstance().setGuideStep(1);
			break;
		case 1:  // 我已了解玩法
			StatUploader.endTimedRecord(10013, false);
			MobclickAgent.onEvent(activity, "btn_I_know", "我了解玩法");
			MessageManager.getInstance().autoEnterTeachRoom = false;
			MessageManager.getInstance().setTeachSkipped(true); //不提示新手教学
			UploadReporter.sessionFor(100007).recordParam(100007, "has_pass", Integer.valueOf(1), false, new int[0]);
			activity.toRoom();
			MessageManager.getInstance().setGuideStep(1);
			break;
		default:
			break;
		}
	}
}
