/*
 * Handles every click on the feedback form owned by a HelpActivityBase. Rapid repeat clicks are
 * dropped; any other click is matched against the owner's view fields. Send disables the button
 * and asks the owner to send. Each category label sets the owner's questionType and input hint and
 * shows only its own dot. The screenshot area opens a chooser dialog handled by
 * HelpChoiceListener.
 */
package com.lanveria.entity.help;

import android.app.AlertDialog;
import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;

/***
 * 按钮点击监听 .
 *
 */
class HelpDialogHolder implements View.OnClickListener {
    final HelpActivityBase owner;

    HelpDialogHolder(HelpActivityBase helpActivityBase) {
        owner = helpActivityBase;
    }

    @Override
    public void onClick(View v) {
        // A click that BusyChecker treats as too rapid does nothing at all, whichever view it hit.
        if (!BusyChecker.isRapidClick()) {
            if (v.equals(owner.sendButton)) {
                com.umeng.analytics.b.n(owner.mActivity, "btn_sendinfo", "反馈发送");
                /** 先把按钮设置为灰色不可用 */
                owner.sendButton.setEnabled(false);
                // handleAction(3, 0) turns the button back on only when the text is blank.
                owner.handleAction(3, 0);

            } else if (v.equals(owner.paymentQuestion)) {
                com.umeng.analytics.b.n(owner.mActivity, "button-支付问题", "支付问题");
                // questionType holds a string-resource label that is sent with the feedback, so
                // its text follows the app's current language.
                owner.questionType = owner.mActivity
                        .getString(R.string.payment_question1);// 改模式到支付问题
                owner.inputEdit.setHint(owner.mActivity
                        .getString(R.string.payment_question));
                /** 将四个界面左边的点点状态改变 */
                owner.paymentPoint.setVisibility(View.VISIBLE);
                // Exactly one of the four dots stays visible, which is why each branch sets all
                // four.
                owner.accountPoint.setVisibility(View.GONE);
                owner.playPoint.setVisibility(View.GONE);
                owner.advicePoint.setVisibility(View.GONE);

            } else if (v.equals(owner.accountQuestion)) {

                com.umeng.analytics.b.n(owner.mActivity, "button-账户问题", "账户问题");
                owner.questionType = owner.mActivity
                        .getString(R.string.account_question2);// 改模式到账户问题
                owner.inputEdit.setHint(owner.mActivity
                        .getString(R.string.account_question));
                /** 将四个界面左边的点点状态改变 */
                owner.paymentPoint.setVisibility(View.GONE);
                owner.accountPoint.setVisibility(View.VISIBLE);
                owner.playPoint.setVisibility(View.GONE);
                owner.advicePoint.setVisibility(View.GONE);

            } else if (v.equals(owner.playQuestion)) {
                com.umeng.analytics.b.n(owner.mActivity, "button-游戏BUG", "游戏bug");
                owner.questionType = owner.mActivity
                        .getString(R.string.play_question3);// 改模式到玩法活动问题
                owner.inputEdit.setHint(owner.mActivity
                        .getString(R.string.play_question));
                /** 将四个界面左边的点点状态改变 */
                owner.paymentPoint.setVisibility(View.GONE);
                owner.accountPoint.setVisibility(View.GONE);
                owner.playPoint.setVisibility(View.VISIBLE);
                owner.advicePoint.setVisibility(View.GONE);

            } else if (v.equals(owner.adviceQuestion)) {
                // The advice category takes its hint from R.string.advice, while its questionType
                // comes from advice_question4.
                com.umeng.analytics.b.n(owner.mActivity, "button-反馈建议", "反馈建议");
                owner.questionType = owner.mActivity
                        .getString(R.string.advice_question4);// 改模式到反馈建议
                owner.inputEdit.setHint(owner.mActivity
                        .getString(R.string.advice));
                /** 将四个界面左边的点点状态改变 */
                owner.paymentPoint.setVisibility(View.GONE);
                owner.accountPoint.setVisibility(View.GONE);
                owner.playPoint.setVisibility(View.GONE);
                owner.advicePoint.setVisibility(View.VISIBLE);

            } else if (v.equals(owner.uploadScreen)) {
                // The chooser lists camera, photo library and cancel in that order, and the item
                // listener receives the index that was picked.
                final CharSequence[] items = {
                        owner.mActivity.getString(R.string.photo_camera),
                        owner.mActivity.getString(R.string.photo_photos),
                        owner.mActivity.getString(R.string.photo_cancel)};
                com.umeng.analytics.b.n(owner.mActivity, "button-上传截图", "上传截图");
                // The holder passes itself, so the choice handler can reach the form through
                // owner.
                new AlertDialog.Builder(owner.mActivity)
                        .setTitle(
                                owner.mActivity.getString(R.string.photo_choose))
                        .setItems(items, new HelpChoiceListener(this)).create()
                        .show();

            }
        }
    }
}
