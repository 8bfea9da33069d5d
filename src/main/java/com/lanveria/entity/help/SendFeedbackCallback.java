package com.lanveria.entity.help;

import android.widget.Toast;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.upload.UploadReporter;

/**
 * @Description 发送反馈回调
 */
public class SendFeedbackCallback implements TaskCallback {
	final HelpActivityBase owner;

	public SendFeedbackCallback(HelpActivityBase owner) {
		this.owner = owner;
	}

	/**
	 * This path reports failure code 1 with the last flag false, re-enables sending and shows the
	 * send-failed message.
	 */
	@Override
	public void onUserDefineError(int errorCode, String errorMsg) {
		// 上报反馈失败
		owner.sendButton.setEnabled(true);
		UploadReporter.sessionFor(100008).recordParam(100008,
				"ret_code", 1, false);
		owner.showToast(LanveriaApp.getInstance().getString(R.string.help_send_defeat),
				Toast.LENGTH_LONG);
	}

	/**
	 * Each failure path re-enables sending, reports code 1 with the flag true, and then switches
	 * to mode 2 with argument 0.
	 */
	@Override
	public void onJsonError(String jsonException) {
		// 上报反馈失败
		owner.sendButton.setEnabled(true);
		UploadReporter.sessionFor(100008).recordParam(100008,
				"ret_code", 1, true);
		owner.showToast(LanveriaApp.getInstance().getString(R.string.help_send_defeat),
				Toast.LENGTH_LONG);
		owner.handleAction(2, 0);
	}

	@Override
	public void onNetWorkError(String exception) {
		// 上报反馈失败
		owner.sendButton.setEnabled(true);
		UploadReporter.sessionFor(100008).recordParam(100008,
				"ret_code", 1, true);
		owner.showToast(LanveriaApp.getInstance().getString(R.string.help_send_defeat),
				Toast.LENGTH_LONG);
		owner.handleAction(2, 0);
	}

	@Override
	public void onFailed() {
		// 上报反馈失败
		UploadReporter.sessionFor(100008).recordParam(100008,
				"ret_code", 1, true);
		owner.sendButton.setEnabled(true);
		owner.showToast(LanveriaApp.getInstance().getString(R.string.help_send_defeat),
				Toast.LENGTH_LONG);
		owner.handleAction(2, 0);
	}

	@Override
	public void onAbort(String msg) {
		owner.sendButton.setEnabled(true);
	}

	/**
	 * Success is decided by the fid the send wrote just before: only a positive fid counts as
	 * sent; any other shows the send-failed message.
	 */
	@Override
	public void onSucceed() {
		// 上报反馈状态
		UploadReporter.sessionFor(100008).recordParam(100008,
				"ret_code", 0, true);
		owner.sendButton.setEnabled(true);
		if (owner.helper.getFeedbackId() > 0) {
			owner.inputEdit.setText("");
			owner.inputEdit.setHint(R.string.help_feedbackhint);
			// The success text is read through mActivity here, while the failure text comes from
			// the application object.
			LanveriaApp.getInstance().showBanner(
					owner.mActivity.getString(R.string.help_send_succeed));
			// 跳转到历史信息
			owner.handleAction(2, 1);
		} else {
			owner.showToast(LanveriaApp.getInstance().getString(R.string.help_send_defeat),
					Toast.LENGTH_LONG);
		}
		// pickState returns to 0 on success whether or not a fid came back.
		owner.pickState = 0;
	}
}
