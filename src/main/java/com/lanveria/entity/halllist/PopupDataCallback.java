/*
 * Holds a label, type id and level id that are set before a task runs, and when the task succeeds
 * opens a LevelPopup built from them on the hall activity; all other outcomes do nothing.
 */
package com.lanveria.entity.halllist;

import com.lanveria.TaskCallback;
import com.solratro.LevelPopup;

/**
 * 弹窗数据回调类
 */
public class PopupDataCallback implements TaskCallback {
		final HallListActivity hallActivity;
		
		private String label;
		private int typeId;
		private int levelId;
		public PopupDataCallback(HallListActivity hall) {
			hallActivity = hall;
			// Until the setters are called, the popup gets an empty label and -1 for both ids.
			label="";
			typeId=-1;
			levelId=-1;
		}
		public void setLabel(String label) {
			this.label = label;
		}
		public void setTypeId(int typeId) {
			this.typeId = typeId;
		}
		public void setLevelId(int levelId) {
			this.levelId = levelId;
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
			hallActivity.openPopupWindow(1122869, new LevelPopup(hallActivity, null, typeId, levelId, label));
		}
		@Override
		public void onUserDefineError(int taskId, String msg) {
		}
	}
