/*
 * Handles the history fetch from SupportActivity. Every path except a user-defined error turns
 * historyButton back on. Failures show get-data-failed, and an abort runs handleAction(0, 0).
 * Success shows historyList and copies the helper's feedbackTitles into the history adapter.
 */
package com.lanveria.entity.help;

import android.view.View;
import android.widget.Toast;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 获取历史信息回调
 */
public class HistoryLoadCallback implements TaskCallback {
	final SupportActivity supportActivity;

	public HistoryLoadCallback(SupportActivity owner) {
		supportActivity = owner;
	}

	@Override
	public void onUserDefineError(int errorCode, String errorMsg) {
	}

	@Override
	public void onJsonError(String jsonException) {
		supportActivity.historyButton.setEnabled(true);
		supportActivity.showToast(
				LanveriaApp.getInstance().getString(R.string.get_data_failed),
				Toast.LENGTH_LONG);
	}

	@Override
	public void onNetWorkError(String exception) {
		supportActivity.historyButton.setEnabled(true);
		supportActivity.showToast(
				LanveriaApp.getInstance().getString(R.string.get_data_failed),
				Toast.LENGTH_LONG);
	}

	@Override
	public void onFailed() {
		supportActivity.historyButton.setEnabled(true);
		supportActivity.showToast(
				LanveriaApp.getInstance().getString(R.string.get_data_failed),
				Toast.LENGTH_LONG);
	}

	@Override
	public void onAbort(String msg) {
		supportActivity.historyButton.setEnabled(true);
		supportActivity.handleAction(0, 0);
	}

	@Override
	public void onSucceed() {
		// historyList becomes visible before the emptiness check, so an empty result leaves a
		// visible, unchanged list beside the empty-data message.
		supportActivity.historyList.setVisibility(View.VISIBLE);
		List<String> items = supportActivity.helper.feedbackTitles;
		// The adapter gets a copy, so later changes to helper.feedbackTitles do not reach it until
		// the next successful load.
		if (items.size() == 0) {
			supportActivity.showToast(
					LanveriaApp.getInstance().getString(R.string.emp_data),
					Toast.LENGTH_LONG);
		} else {
			// 界面更新
			supportActivity.historyAdapter.list = new ArrayList<String>(items);
			supportActivity.historyAdapter.notifyDataSetChanged();
		}
	}
}
