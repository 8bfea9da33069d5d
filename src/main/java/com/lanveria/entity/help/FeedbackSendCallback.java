package com.lanveria.entity.help;

import android.widget.Toast;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.upload.UploadReporter;

/**
 * @Description 发送回调
 */
public class FeedbackSendCallback implements TaskCallback {
	final SupportActivity supportActivity;

	public FeedbackSendCallback(SupportActivity owner) {
		supportActivity = owner;
	}

	/**
	 * Reports failure code 1 with the flag false and re-enables the send button.
	 */
	@Override
	public void onUserDefineError(int errorCode, String errorMsg) {
		// 上报反馈失败
		supportActivity.sendButton.setEnabled(true);
		UploadReporter.sessionFor(100008).recordParam(100008,
				"ret_code", 1, false);
		supportActivity.showToast(LanveriaApp.getInstance().getString(
				R.string.help_send_defeat), Toast.LENGTH_LONG);
	}

	/**
	 * Every failure re-enables send, reports code 1 with the flag true, and switches to mode 2
	 * with argument 0.
	 */
	@Override
	public void onJsonError(String jsonException) {
		// 上报反馈失败
		supportActivity.sendButton.setEnabled(true);
		UploadReporter.sessionFor(100008).recordParam(100008,
				"ret_code", 1, true);
		supportActivity.showToast(LanveriaApp.getInstance().getString(
				R.string.help_send_defeat), Toast.LENGTH_LONG);
		supportActivity.handleAction(2, 0);
	}

	@Override
	public void onNetWorkError(String exception) {
		// 上报反馈失败
		supportActivity.sendButton.setEnabled(true);
		UploadReporter.sessionFor(100008).recordParam(100008,
				"ret_code", 1, true);
		supportActivity.showToast(LanveriaApp.getInstance().getString(
				R.string.help_send_defeat), Toast.LENGTH_LONG);
		supportActivity.handleAction(2, 0);
	}

	@Override
	public void onFailed() {
		// 上报反馈失败
		UploadReporter.sessionFor(100008).recordParam(100008,
				"ret_code", 1, true);
		supportActivity.sendButton.setEnabled(true);
		supportActivity.showToast(LanveriaApp.getInstance().getString(
				R.string.help_send_defeat), Toast.LENGTH_LONG);
		supportActivity.handleAction(2, 0);
	}

	@Override
	public void onAbort(String msg) {
		supportActivity.sendButton.setEnabled(true);
	}

	/**
	 * Success is reported as code 0 before the fid is checked, even when the fid later shows
	 * failure.
	 */
	@Override
	public void onSucceed() {
		// 上报反馈状态
		UploadReporter.sessionFor(100008).recordParam(100008,
				"ret_code", 0, true);
		supportActivity.sendButton.setEnabled(true);
		// Only a positive fid (the one the send wrote just before) clears the input, restores the
		// default hint and opens the history with argument 1.
		if (supportActivity.helper.getFeedbackId() > 0) {
			supportActivity.inputEdit.setText("");
			supportActivity.inputEdit.setHint(R.string.help_feedbackhint);
			LanveriaApp.getInstance().showBanner(
					supportActivity.getString(R.string.help_send_succeed));
			// 跳转到历史信息
			supportActivity.handleAction(2, 1);
		} else {
			supportActivity.showToast(LanveriaApp.getInstance().getString(
					R.string.help_send_defeat), Toast.LENGTH_LONG);
		}
		// pickState is reset on success only; the failure paths leave it unchanged.
		supportActivity.pickState = 0;
	}
}
