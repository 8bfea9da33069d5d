/*
 * Handles a question-list fetch for HelpActivityBase. Network, JSON and generic failures show
 * get-data-failed, while user-defined errors and aborts do nothing. Success copies the helper's
 * feedbackTitles into historyAdapter, or reports empty data.
 */
package com.lanveria.entity.help;

import android.widget.Toast;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 获取问题列表回调
 */
public class QuestionListCallback implements TaskCallback {
	final HelpActivityBase owner;

	public QuestionListCallback(HelpActivityBase owner) {
		this.owner = owner;
	}

	@Override
	public void onUserDefineError(int errorCode, String errorMsg) {
	}

	@Override
	public void onJsonError(String jsonException) {
		owner.showToast(LanveriaApp.getInstance().getString(R.string.get_data_failed),
				Toast.LENGTH_LONG);
	}

	@Override
	public void onNetWorkError(String exception) {
		owner.showToast(LanveriaApp.getInstance().getString(R.string.get_data_failed),
				Toast.LENGTH_LONG);
	}

	@Override
	public void onFailed() {
		owner.showToast(LanveriaApp.getInstance().getString(R.string.get_data_failed),
				Toast.LENGTH_LONG);
	}

	/**
	 * Unlike the SupportActivity list callbacks, an abort here changes nothing: no button is
	 * turned back on and there is no navigation.
	 */
	@Override
	public void onAbort(String msg) {

	}

	@Override
	public void onSucceed() {
		List<String> items = owner.helper.feedbackTitles;
		// An empty list leaves the adapter's previous rows in place and only shows the message.
		if (items.size() == 0) {
			owner.showToast(LanveriaApp.getInstance().getString(R.string.emp_data),
					Toast.LENGTH_LONG);
		} else {
			// 界面更新 (a copy: the next fetch refills the helper's list on its own thread)
			owner.historyAdapter.list = new ArrayList<String>(items);
			owner.historyAdapter.notifyDataSetChanged();
		}
	}
}
