/*
 * Keeps a list of row maps to show and, once the task succeeds, opens a DataListPopup over it on
 * the hall activity; abort, failure and error callbacks do nothing.
 */
package com.lanveria.entity.halllist;

import com.lanveria.TaskCallback;
import com.solratro.DataListPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 列表弹窗数据回调类
 */
public class PopupListCallback implements TaskCallback{
		final HallListActivity hallActivity;
		List<Map<String, Object>> data;
		public PopupListCallback(HallListActivity hall){
			hallActivity=hall;
			data = new ArrayList<Map<String, Object>>();
		}
		public void setData(List<Map<String, Object>> list){
			// The list is kept by reference, so rows changed in it before the task succeeds are
			// what the popup receives.
			data=list;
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
			hallActivity.openPopupWindow(1122867, new DataListPopup(hallActivity, null, 3,data));
		}
		@Override
		public void onUserDefineError(int taskId, String msg) {
		}
	}
