/*
 * Handles the buttons of ExchangePopupWindow by view ID. OK just closes. Close hides the keyboard,
 * calls back() on the RoomActivity and closes. Send passes a non-empty password for the popup's
 * room to onRoomMessage.
 */
package com.solratro;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;

import java.util.TreeMap;

class PasswordClickListener implements View.OnClickListener {

	final ExchangePopupWindow owner;

	PasswordClickListener(ExchangePopupWindow exchangeWindow) {
		super();
		owner = exchangeWindow;
	}

	public void onClick(View view) {
		switch (view.getId()) {

		default:
			break;
		case R.id.ok_button:
			owner.close();
			break;

		case R.id.close_button:// 收起键盘，关闭当前界面
			InputMethodManager imm2 = (InputMethodManager) owner.getActivity().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm2.hideSoftInputFromWindow(owner.pswEdit.getWindowToken(), 0);
			owner.roomActivity.back();
			owner.close();
			break;
		case R.id.send_psw_button:
			// 提交房间密码
			if (!owner.pswEdit.getText().toString().equals("")) {
				TreeMap<String, Object> extra = new TreeMap<String, Object>();
				extra.put("tid", owner.roomId);
				owner.roomActivity.onRoomMessage(owner.roomId, owner.pswEdit.getText().toString());
			} else {
				owner.pswEdit.setHint(LanveriaApp.getInstance().getString(R.string.no_psw));
				break;
			}
			owner.close();
			break;
		}
	}
}
