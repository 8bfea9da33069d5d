/*
 * Handles the result of the FAQ fetch that FaqPage starts. Network, JSON and generic failures all
 * show the same get-data-failed message, a user-defined error does nothing, and an abort sends the
 * owning activity back. On success the repository's list is copied into the page's adapter.
 */
package com.lanveria.entity.help;

import android.widget.Toast;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 获取Faq列表回调
 */
public class FaqListCallback implements TaskCallback {
	final FaqPage owner;

	public FaqListCallback(FaqPage owner) {
		this.owner = owner;
	}

	@Override
	public void onUserDefineError(int errorCode, String errorMsg) {
	}

	@Override
	public void onJsonError(String jsonException) {
		// FaqPage.showToast ignores the duration and shows a banner only while the activity
		// reports its UI as available.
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

	@Override
	public void onAbort(String msg) {
		owner.mActivity.back();
	}

	@Override
	public void onSucceed() {
		// The repository list is read as it stands when the callback runs; an empty list leaves
		// the adapter's old rows in place and only shows the empty-data message.
		List<String> list = owner.faqData.list;
		if (list.size() == 0) {
			owner.showToast(LanveriaApp.getInstance().getString(R.string.emp_data),
					Toast.LENGTH_LONG);
		} else {
			// 界面更新
			owner.faqAdapter.list = new ArrayList<String>(list);
			owner.faqAdapter.notifyDataSetChanged();
		}
	}
}
