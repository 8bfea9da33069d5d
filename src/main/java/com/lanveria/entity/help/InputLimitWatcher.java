/*
 * Watches the feedback input length, using SupportActivity.inputOverflowed as a one-shot flag. A
 * length of exactly 200 sets the flag. The first change that leaves more than 200 characters shows
 * the over-limit banner and clears the flag.
 */
package com.lanveria.entity.help;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;

/**
 * @Description 输入提示
 */
class InputLimitWatcher implements TextWatcher {
	final SupportActivity supportActivity;

	InputLimitWatcher(SupportActivity owner) {
		supportActivity = owner;
	}

	private CharSequence lastText;

	@Override
	public void afterTextChanged(Editable arg0) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
		lastText = s;
	}

	@Override
	public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
		/**
		 * 达到最大数200
		 */
		if (s.length() == 200) {
			supportActivity.inputOverflowed = true;
			AppLog.logInfoMessage(this, "输入字数为：200" + " fla:"
					+ supportActivity.inputOverflowed);
			/**
			 * 超出最大200
			 */
		} else if (s.length() > 200 && supportActivity.inputOverflowed) {
			// Example: typing from 199 to 200 sets the flag, and 201 shows the banner once; 202
			// shows nothing more. Pasting from 150 straight to 250 never sets the flag, so no
			// banner appears.
			LanveriaApp.getInstance().showBanner(supportActivity.getString(R.string.help_input_move));
			supportActivity.inputOverflowed = false;
			AppLog.logInfoMessage(this, "输入字数为：200" + " fla:"
					+ supportActivity.inputOverflowed);
		}
	}
}
