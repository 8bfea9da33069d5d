/*
 * Handles every button on the support screen. Each accepted click first passes the activity, an
 * event key and a label to b.n. Send disables sendButton and runs action 3, FAQ runs action 0, and
 * history runs action 2. The four category buttons set questionType and the input hint and leave
 * only their own marker visible. The upload button opens a three-item dialog answered by
 * PhotoChoiceListener.
 */
package com.lanveria.entity.help;

import android.app.AlertDialog;
import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;
import com.umeng.analytics.b;

/**
 * @Description 点选事件
 */
class SupportClickListener implements View.OnClickListener {
	final SupportActivity supportActivity;

	SupportClickListener(SupportActivity owner) {
		supportActivity = owner;
	}

	@Override
	public void onClick(View v) {
		// Clicks that BusyChecker reports as rapid are dropped before any work, so they change no
		// state.
		if (!BusyChecker.isRapidClick()) {
			// 发送按钮
			if (v.equals(supportActivity.sendButton)) {
				b.n(supportActivity, "btn_sendinfo", "反馈发送");
				// sendButton stays disabled here; FeedbackSendCallback turns it back on in each of
				// its outcomes, which prevents a second send while one is pending.
				supportActivity.sendButton.setEnabled(false);
				supportActivity.handleAction(3, 0);
				// 常见问题按钮
			} else if (v.equals(supportActivity.faqButton)) {
				b.n(supportActivity, "ac_faq", "进去FAQ");
				supportActivity.handleAction(0, 0);
				// 历史按钮
			} else if (v.equals(supportActivity.historyButton)) {
				b.n(supportActivity, "ac_history", "进入历史提问");
				supportActivity.handleAction(2, 0);
			} else if (v.equals(supportActivity.paymentQuestion)) {
				// 支付问题
				b.n(supportActivity, "button-支付问题", "支付问题");
				// questionType holds the chosen category's text and is separate from the input
				// hint. Each category branch sets both and leaves exactly one of the four point
				// markers visible.
				supportActivity.questionType = supportActivity
						.getString(R.string.payment_question1);
				supportActivity.inputEdit.setHint(supportActivity
						.getString(R.string.payment_question));
				supportActivity.paymentPoint.setVisibility(View.VISIBLE);
				supportActivity.accountPoint.setVisibility(View.GONE);
				supportActivity.playPoint.setVisibility(View.GONE);
				supportActivity.advicePoint.setVisibility(View.GONE);
			} else if (v.equals(supportActivity.accountQuestion)) {
				// 账户问题
				b.n(supportActivity, "button-账户问题", "账户问题");
				supportActivity.questionType = supportActivity
						.getString(R.string.account_question2);
				supportActivity.inputEdit.setHint(supportActivity
						.getString(R.string.account_question));
				supportActivity.paymentPoint.setVisibility(View.GONE);
				supportActivity.accountPoint.setVisibility(View.VISIBLE);
				supportActivity.playPoint.setVisibility(View.GONE);
				supportActivity.advicePoint.setVisibility(View.GONE);
			} else if (v.equals(supportActivity.playQuestion)) {
				// 游戏BUG
				b.n(supportActivity, "button-游戏BUG", "游戏bug");
				supportActivity.questionType = supportActivity
						.getString(R.string.play_question3);
				supportActivity.inputEdit.setHint(supportActivity
						.getString(R.string.play_question));
				supportActivity.paymentPoint.setVisibility(View.GONE);
				supportActivity.accountPoint.setVisibility(View.GONE);
				supportActivity.playPoint.setVisibility(View.VISIBLE);
				supportActivity.advicePoint.setVisibility(View.GONE);
			} else if (v.equals(supportActivity.adviceQuestion)) {
				// 反馈建议
				b.n(supportActivity, "button-反馈建议", "反馈建议");
				supportActivity.questionType = supportActivity
						.getString(R.string.advice_question4);
				supportActivity.inputEdit.setHint(supportActivity
						.getString(R.string.advice));
				supportActivity.paymentPoint.setVisibility(View.GONE);
				supportActivity.accountPoint.setVisibility(View.GONE);
				supportActivity.playPoint.setVisibility(View.GONE);
				supportActivity.advicePoint.setVisibility(View.VISIBLE);
			} else if (v.equals(supportActivity.uploadScreen)) {
				// 截取对话框
				CharSequence[] texts = new CharSequence[] {
						supportActivity.getString(R.string.photo_camera),
						supportActivity.getString(R.string.photo_photos),
						supportActivity.getString(R.string.photo_cancel) };
				b.n(supportActivity, "button-上传截图", "上传截图");
				// Item order matters. PhotoChoiceListener maps index 0 (camera) to startRequest(1)
				// and index 1 (photos) to startRequest(0), and the cancel item at index 2 falls
				// through with no action.
				new AlertDialog.Builder(supportActivity)
						.setTitle(
								supportActivity.getString(R.string.photo_choose))
						.setItems(texts, new PhotoChoiceListener(this))
						.create().show();
			}
		}
	}
}
