/*
 * Builds the room password popup for a RoomActivity. onCreatePopupWindow inflates the layout,
 * sizes the window from a placeholder view and shows either the password entry area or the
 * wrong-password area, depending on flag. All three buttons share one PasswordClickListener, which
 * reads pswEdit, roomId and roomActivity from this object to submit the password, go back or
 * close. Tapping the text field goes to PasswordEditClickListener, which toggles the soft
 * keyboard.
 */
package com.solratro;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.TouchFeedback;
import com.dorraro.RoomActivity;

public class ExchangePopupWindow extends BasePopupWindow<LanveriaActivity> {
	public static int PASSWORD_POPUP_ID = 0x112236;
	private Button closeButton;
	private Button okButton;
	private Button sendButton;
	private RelativeLayout pswEditLayout;
	private RelativeLayout wrongPswLayout;
	EditText pswEdit;
	/**
	 * flag 1 shows the entry layout and 2 the wrong-password layout; any other value leaves both
	 * as the layout file defines them.
	 */
	int flag;
	int roomId;
	RoomActivity roomActivity;

	public ExchangePopupWindow(LanveriaActivity baseActivity, ClickCallback clickCallback, int roomId, int flag) {
		super(baseActivity, clickCallback);
		this.flag = flag;
		this.roomId = roomId;
		// The cast throws ClassCastException unless the activity passed in is a RoomActivity.
		roomActivity = (RoomActivity) baseActivity;
	}

	/**
	 * One listener instance serves all three buttons and tells them apart by view ID.
	 */
	private View.OnClickListener clickListener = new PasswordClickListener(this);

	/**
	 * Must run after onCreatePopupWindow has looked up the buttons; the close button gets only the
	 * click listener, without touch feedback.
	 */
	private void addEvent() {
		TouchFeedback feedback = TouchFeedback.getInstance();

		sendButton.setOnTouchListener(feedback);
		sendButton.setOnClickListener(clickListener);

		okButton.setOnTouchListener(feedback);
		okButton.setOnClickListener(clickListener);
		closeButton.setOnClickListener(clickListener);
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow popupWindow) {
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
				Activity.LAYOUT_INFLATER_SERVICE);
		View pwView = inflater.inflate(R.layout.privateroom_psw_pop, null, false);
		pwView.setFocusableInTouchMode(true);

		View dimenView = pwView.findViewById(R.id.privateroom_psw_dimen);
		// The popup takes the width and height declared on the placeholder view's layout params,
		// so its size is set in the layout file.
		int h = dimenView.getLayoutParams().height;
		int w = dimenView.getLayoutParams().width;
		popupWindow = new PopupWindow(pwView, w, h, false);

		pswEditLayout = (RelativeLayout) pwView.findViewById(R.id.psw_edit_show);
		wrongPswLayout = (RelativeLayout) pwView.findViewById(R.id.wrong_psw_show);
		closeButton = (Button) pwView.findViewById(R.id.close_button);
		sendButton = (Button) pwView.findViewById(R.id.send_psw_button);
		okButton = (Button) pwView.findViewById(R.id.ok_button);

		pswEdit = (EditText) pwView.findViewById(R.id.psw_edit);
		pswEdit.setOnClickListener(new PasswordEditClickListener(this));

		if (flag == 1) {
			pswEditLayout.setVisibility(View.VISIBLE);
			wrongPswLayout.setVisibility(View.GONE);
		} else if (flag == 2) {
			pswEditLayout.setVisibility(View.GONE);
			wrongPswLayout.setVisibility(View.VISIBLE);
		}

		addEvent();

		return popupWindow;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow paramPopupWindow) {
		return paramPopupWindow;
	}
}
