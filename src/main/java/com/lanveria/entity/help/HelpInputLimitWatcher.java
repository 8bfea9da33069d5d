/*
 * Warns once when the feedback text grows past 200 characters, using the owner's inputOverflowed
 * flag as the arming switch. Reaching exactly 200 re-arms the warning. The first change that
 * leaves more than 200 characters shows a banner and disarms it.
 */
package com.lanveria.entity.help;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;

/**
 * 文本改变监听
 *
 */
class HelpInputLimitWatcher implements TextWatcher {
    private CharSequence lastText;
    final HelpActivityBase owner;

    HelpInputLimitWatcher(HelpActivityBase helpActivityBase) {
        owner = helpActivityBase;
    }
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 200) {
            owner.inputOverflowed = true;
            AppLog.logInfoMessage(this, "输入字数为：" + 200 + " fla:"
                    + owner.inputOverflowed);
        } else if (s.length() > 200) {
            // Example: typing the 201st character shows the banner and the 202nd does not.
            // Deleting back to 200 and typing again shows it once more.
            if (owner.inputOverflowed) {
                LanveriaApp.getInstance().showBanner(
                        owner.mActivity.getString(R.string.help_input_move));
                owner.inputOverflowed = false;
                AppLog.logInfoMessage(this, "输入字数为：" + 200 + " fla:"
                        + owner.inputOverflowed);
            }
        }
    }
}
