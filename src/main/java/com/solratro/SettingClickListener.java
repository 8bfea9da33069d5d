/*
 * Handles clicks in the room settings popup owned by DataListPopup, reading and writing its state.
 * The quick and normal options switch isFast and reload the blinds. The create button checks the
 * password, then either sends a room request or opens a LevelPopup. Help opens a
 * RoomDescriptionPopup showing the blind range, close closes, and any other view hides the
 * keyboard.
 */
package com.solratro;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;
import com.lanveria.entity.halllist.HallListActivity;
import com.lanveria.message.MessageManager;

import java.util.Map;
import java.util.TreeMap;

class SettingClickListener implements View.OnClickListener {

	final DataListPopup owner;

	SettingClickListener(DataListPopup privateRoomSetting) {
		super();
		owner = privateRoomSetting;
	}

	public void onClick(View view) {
		// Rapid clicks are dropped before any branch runs, including the keyboard hide.
		if (BusyChecker.isRapidClick()) {
			return;
		}
		switch (view.getId()) {
		case R.id.quick_layout:
			owner.quickSelected.setImageResource(R.drawable.room_checkpoint);
			owner.normalSelected.setImageResource(R.drawable.room_uncheck_point);
			owner.isFast = 1;
			// refreshBlinds runs after isFast is set, so it sees the new mode.
			owner.refreshBlinds();
			break;
		case R.id.normal_layout:
			owner.isFast = 0;
			owner.normalSelected.setImageResource(R.drawable.room_checkpoint);
			owner.quickSelected.setImageResource(R.drawable.room_uncheck_point);
			owner.refreshBlinds();
			break;
		case R.id.room_create_btn:
			com.umeng.analytics.b.n(owner.context, "私人房买入弹框关闭按钮", "私人房买入弹框关闭按钮");
			owner.password = owner.pswEdit.getText().toString();
			// A password is accepted when it is empty or 1–6 letters or digits. For example,
			// "ab12" passes, while "abc1234" (seven characters) or "ab-1" go to the else branch.
			if (owner.password.length() == 0
					|| (owner.password.length() <= 6 && owner.password.matches("[0-9a-zA-Z]+"))) {
				TreeMap<String, Object> extra = new TreeMap<String, Object>();
				extra.put("ttype", owner.ttype);
				extra.put("smallBlind", owner.smallBlind);
				extra.put("isfast", owner.isFast);
				extra.put("psword", owner.password);
				// The request is sent only when the popup's context is a HallListActivity;
				// otherwise nothing is sent, but the popup still closes.
				if (owner.context instanceof HallListActivity) {
					((HallListActivity) owner.context).requestRooms(extra);
				}
			} else {
				// A rejected password is passed to a LevelPopup instead of being sent.
				owner.context.openPopupWindow(1122869,
						new LevelPopup(owner.context, null, MessageManager.getInstance().getTid(),
								3, owner.password));
			}

			// Both password branches reach this, so the settings popup closes whether the password
			// was accepted or not.
			owner.close();
			break;
		case R.id.privateroom_setting_help:
			// The range is the first blind label, a dash and the last; "10" and "200" give
			// "10-200". textViews must be non-empty.
			CharSequence seq1 = owner.textViews.get(0).getText();
			CharSequence seq2 = owner.textViews.get(owner.textViews.size() - 1).getText();
			String rangeText = seq1 + "-" + seq2;
			owner.context.openPopupWindow(1122868,
					new RoomDescriptionPopup(owner.context, rangeText));
			break;
		case R.id.privateroom_setting_close:
			com.umeng.analytics.b.n(owner.context, "私人房买入弹框创建按钮", "私人房买入弹框创建按钮");
			owner.close();
			break;
		default:
			InputMethodManager imm = ((InputMethodManager) owner.context
					.getSystemService(Context.INPUT_METHOD_SERVICE));
			// The window token is null while the field is not attached, and then the hide call is
			// skipped.
			if (owner.pswEdit.getWindowToken() != null) {
				imm.hideSoftInputFromWindow(owner.pswEdit.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			break;
		}
		for (int i = 0; i < owner.data.size(); i++) {
			Map<String, Object> data = owner.data.get(i);
			if ((Integer) data.get("isfast") == owner.isFast) {
				break;
			}
		}
	}
}
