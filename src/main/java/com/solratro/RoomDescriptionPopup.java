/*
 * Shows the room description. onCreatePopupWindow inflates the layout and sizes the window from a
 * placeholder view's layout params. It then fills the text from a string resource, with the
 * caller's range text put in. The OK and close buttons both close the popup, through
 * DescriptionOkListener and DescriptionCloseListener.
 */
package com.solratro;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.TouchFeedback;

public class RoomDescriptionPopup extends BasePopupWindow<LanveriaActivity> {
	public static final int DESCRIPTION_POPUP_ID = 0x112234;
	private LanveriaActivity activity;
	private Button okButton;
	private Button closeButton;
	private TextView descText;
	private String rangeText;

	public RoomDescriptionPopup(LanveriaActivity activity, String rangeText) {
		// No click callback is passed to the base class; the buttons use this class's own
		// listeners.
		super(activity, null);
		this.activity = activity;
		this.rangeText = rangeText;
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow popupWindow) {
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
				Activity.LAYOUT_INFLATER_SERVICE);
		View pwView = inflater.inflate(R.layout.privateroom_description_pop, null, false);
		pwView.setFocusableInTouchMode(true);

		View dimenView = pwView.findViewById(R.id.privateroom_description_dimen);
		int h = dimenView.getLayoutParams().height;
		int w = dimenView.getLayoutParams().width;
		popupWindow = new PopupWindow(pwView, w, h, false);

		this.descText = (TextView) pwView.findViewById(R.id.desc);
		String str = this.activity.getString(R.string.privateroom_description_contents);
		// Every "##" in the resource string is replaced. For example, with rangeText "10-200", as
		// SettingClickListener builds it, each "##" becomes "10-200".
		str = str.replace("##", rangeText);
		this.descText.setText(str);

		okButton = (Button) pwView.findViewById(R.id.ok_button);
		okButton.setOnTouchListener(TouchFeedback.getInstance());
		okButton.setOnClickListener(new DescriptionOkListener(this));

		closeButton = (Button) pwView.findViewById(R.id.privateroom_description_close);
		// Unlike OK, the close button gets no touch feedback.
		closeButton.setOnClickListener(new DescriptionCloseListener(this));

		return popupWindow;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow paramPopupWindow) {
		return paramPopupWindow;
	}
}
