/*
 * Holds the state for one tutorial result submission: an activity, two index values, a result
 * code, a string list and the TutorialView to update. sendResult wraps itself and the callback in
 * a PlayTaskRequest and runs it through TipsTaskLauncher with the php_sendresult string as the tip
 * text. That request later writes the server's values back into the view.
 */
package com.lanveria.tutorial.manager;

import android.app.Activity;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.tutorial.TutorialView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackSender {

	private Activity activity;
	private int index = 0;
	private int activeIndex = -1;
	private List<String> list = new ArrayList<String>();
	/**
	 * Package-visible so PlayTaskRequest can push results into the view.
	 */
	TutorialView view; // 当前VIEW
	/**
	 * Starts at -1, as does activeIndex, until a setter is called.
	 */
	private int resultCode = -1;

	public FeedbackSender(TutorialView view) {
		this.view = view;
	}

	public Activity getActivity() {
		return this.activity;
	}

	public int getActiveIndex() {
		return this.activeIndex;
	}

	public void setList(List<String> list) {
		this.list = list;
	}

	public int getIndex() {
		return this.index;
	}

	// 设置各种状态
	public void setResultCode(int code) {
		this.resultCode = code;
	}

	public void setActiveIndex(int index) {
		this.activeIndex = index;
	}

	public void setContext(Activity activity) {
		this.activity = activity;
	}

	public void setIndex(int i) {
		this.index = i;
	}

	public int getResultCode() {
		return this.resultCode;
	}

	public List<String> getStringList() {
		return this.list;
	}

	// 实例化网络加载相关
	public void sendResult(TaskCallback callback) {
		final LanveriaApp app = LanveriaApp.getInstance();
		final int giftsTaskString = R.string.php_sendresult;
		final PlayTaskRequest task = new PlayTaskRequest(this,
				callback);
		// The activity passed is whatever setContext stored, or null if it was never called.
		TipsTaskLauncher.executeWithTips(this.activity,
				app.getString(giftsTaskString), false, task);
	}
}
