/*
 * Shows a fixed-size alert popup with a message and an icon for the payment type.
 * onCreatePopupWindow runs findViews, setValues and setListens in that order. findViews builds the
 * window and fills the okLayout and messageText fields, which the later two steps read. The close
 * button dismisses the popup through PayAlertCloseListener. The OK area is registered with the
 * base class's addClickListener, and the base class was given the callback passed to the
 * constructor.
 */
package com.solratro;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.utils.NumberUtil;

public class PayAlertPopup extends BasePopupWindow<LanveriaActivity> {

	private RelativeLayout okLayout;
	private TextView messageText;
	private String message;
	private int textSize = 0;
	private int payType;

	public PayAlertPopup(LanveriaActivity activity, String content, int paymentType,
			ClickCallback callback) {
		super(activity, callback);
		message = content;
		payType  = paymentType;
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow window) {
		// The incoming window is ignored and replaced. setValues and setListens would hit null
		// fields if they ran before findViews.
		window = findViews();
		setValues();
		setListens();
		return window;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow window) {
		return window;
	}

	/**
	 * find views from xml here
	 * 
	 * @return the created window
	 */
	public PopupWindow findViews() {
		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View layout = inflater
				.inflate(R.layout.payalertwindow, null, false);
		ImageView bg = (ImageView) layout.findViewById(R.id.alert_bg);
		// The 475 by 335 size is passed through NumberUtil scaling. The last argument makes the
		// window non-focusable.
		PopupWindow popupWindow = new PopupWindow(layout, NumberUtil
				.scaleWidth(475), NumberUtil.scaleHeight(335), false);
		okLayout = (RelativeLayout) layout.findViewById(R.id.BtnOK_rel);
		messageText = (TextView) layout.findViewById(R.id.textTest);
		// When the message is exactly the handcard_help_title string, the alert switches to white
		// text, the handcard background image and a different backdrop color.
		if (message.equals(LanveriaApp.getInstance().getString(
				R.string.handcard_help_title))) {
			messageText.setTextColor(Color.parseColor("#FFFFFF"));
			bg.setBackgroundResource(R.drawable.handcard_bg);
			layout.findViewById(R.id.alert_lay).setBackgroundColor(
					Color.parseColor("#90000000"));
		}
		
		// Only pay types 2, 38 and 47 set an icon. Any other type leaves type_img as the layout
		// defines it.
		switch (payType) {
		case 2:
			((ImageView) layout.findViewById(R.id.type_img))
					.setBackgroundResource(R.drawable.third_payment_0checkout);
			break;
		case 38:
			((ImageView) layout.findViewById(R.id.type_img))
					.setBackgroundResource(R.drawable.alvavia);
			break;
		case 47:
			((ImageView) layout.findViewById(R.id.type_img))
					.setBackgroundResource(R.drawable.third_payment_2_12call);
			break;
		default:
			break;
		}

		layout.findViewById(R.id.but_close).setOnClickListener(
				new PayAlertCloseListener(this));
		return popupWindow;
	}
	public void setListens() {
		addClickListener(okLayout, true, 0);
	}

	public void setValues() {
		messageText.setText(message);
		// A size is applied only when textSize is positive. At its initial value of 0, the
		// layout's own text size stays.
		if (textSize > 0)
			messageText.getPaint().setTextSize(textSize);
	}
}
