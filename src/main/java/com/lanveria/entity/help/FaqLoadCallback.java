/*
 * Handles the FAQ fetch started from SupportActivity. Every path except a user-defined error turns
 * faqButton back on so the user can retry. Failures show get-data-failed, an abort also goes back,
 * and success makes faqList visible and passes the helper's list to the adapter.
 */
package com.lanveria.entity.help;

import android.view.View;
import android.widget.Toast;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;

import java.util.List;

/**
 * @Description 获取FAQ数据回调
 */
public class FaqLoadCallback implements TaskCallback {
	final SupportActivity supportActivity;

	public FaqLoadCallback(SupportActivity owner) {
		supportActivity = owner;
	}

	@Override
	public void onUserDefineError(int errorCode, String errorMsg) {
	}

	@Override
	public void onJsonError(String jsonException) {
		supportActivity.faqButton.setEnabled(true);
		supportActivity.showToast(
				LanveriaApp.getInstance().getString(R.string.get_data_failed),
				Toast.LENGTH_LONG);
	}

	@Override
	public void onNetWorkError(String exception) {
		supportActivity.faqButton.setEnabled(true);
		supportActivity.showToast(
				LanveriaApp.getInstance().getString(R.string.get_data_failed),
				Toast.LENGTH_LONG);
	}

	@Override
	public void onFailed() {
		supportActivity.faqButton.setEnabled(true);
		supportActivity.showToast(
				LanveriaApp.getInstance().getString(R.string.get_data_failed),
				Toast.LENGTH_LONG);
	}

	@Override
	public void onAbort(String msg) {
		supportActivity.faqButton.setEnabled(true);
		supportActivity.back();
	}

	@Override
	public void onSucceed() {
		// The list is made visible before the emptiness check, so an empty result shows the empty
		// list together with the empty-data message.
		supportActivity.faqList.setVisibility(View.VISIBLE);
		List<String> list = supportActivity.helper.list;
		// The adapter receives helper.list itself rather than a copy, as the other list callbacks
		// make, so the adapter and helper share one list object.
		if (list.size() == 0) {
			supportActivity.showToast(
					LanveriaApp.getInstance().getString(R.string.emp_data),
					Toast.LENGTH_LONG);
		} else {
			// 界面更新
			supportActivity.faqAdapter.list = list;
			supportActivity.faqAdapter.notifyDataSetChanged();
		}
	}
}
