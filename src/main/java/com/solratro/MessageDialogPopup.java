/*
 * Shows a full-screen hall dialog in one of three modes chosen by the constructor. Mode 1 only
 * bolds the texts, mode 2 sets the title from Params1, and mode 3 bolds the texts and sets the
 * title and message from Params1 and Params4. onCreatePopupWindow builds the window first, since
 * setValues and setListens use the views that buildWindow finds. It then fills them by mode and
 * wires the two action buttons to the base class click handling with indexes 0 and 1.
 */
package com.solratro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.TextStyler;
import com.lanveria.common.TouchFeedback;
import com.lanveria.entity.hall.HallActivity;

public class MessageDialogPopup extends BasePopupWindow<HallActivity> {

	private Button App_exit2;
	private TextView Params2, Params3;
	private Button secondButton;
	/**
	 * 1, 2 or 3, set only by the constructors; setValues does nothing for any other value.
	 */
	private int mode;
	private String Params1; 
	private String Params4;

	public MessageDialogPopup(HallActivity context, ClickCallback callback) {
		super(context, callback);
		mode = 1;
	}


	public MessageDialogPopup(HallActivity context, String Params1,
			ClickCallback callback) {
		super(context, callback);
		this.Params1 = Params1;
		mode = 2;
	} 


	public MessageDialogPopup(HallActivity context, String Params1, String Params4,
			ClickCallback callback) {
		super(context, callback);
		this.Params1 = Params1;
		this.Params4 = Params4;
		mode = 3;
	}



	public void resetViews() {//初始化弹窗样式
		TextStyler.setBold(this.Params2);
		TextStyler.setBold(this.Params3);
		TextStyler.setBold(this.App_exit2);
	}

	/**
	 * Sets the title text without bolding, unlike the other two modes.
	 */
	public void showTitleOnly() {
		this.Params2.setText(this.Params1);
	}

	public void showTitleAndMessage() {//初始化弹窗样式
		TextStyler.setBold(this.Params2);
		TextStyler.setBold(this.Params3);
		TextStyler.setBold(this.App_exit2);
		this.Params2.setText(this.Params1);
		this.Params3.setText(this.Params4);
	}

	/**
	 * Inflates the dialog layout into a window that matches its parent and keeps the text and
	 * button views in fields. The close button is wired here to DialogCloseListener rather than
	 * through the base class.
	 */
	public PopupWindow buildWindow(PopupWindow popup) {
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		final View popWindowView = inflater.inflate(
				R.layout.newdialog, null, false);
		PopupWindow popupWindow = new PopupWindow(popWindowView, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Button close_btn		 = (Button) popWindowView.findViewById(R.id.close_btn_right);
		close_btn.setOnTouchListener(  TouchFeedback.getInstance());
		close_btn.setOnClickListener(  new DialogCloseListener(this)  );
		popWindowView.setFocusableInTouchMode(true);
		App_exit2		 = (Button) popWindowView.findViewById(R.id.BtnOK);
		this.Params2		 = (TextView) popWindowView.findViewById(R.id.textTest);
		this.Params3		 = (TextView) popWindowView.findViewById(R.id.textTest2);
		this.secondButton		 = (Button) popWindowView.findViewById(R.id.textTest3);


		return popupWindow;
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow popup) {
		PopupWindow popupWindow = buildWindow(popup);
		this.setValues();
		this.setListens();
		return popupWindow;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow popup) {
		return popup; 
	}

	/**
	 * Passes true and an index to the base class for each action button: 0 for the OK button and 1
	 * for the second.
	 */
	public void setListens() {

		TouchFeedback bt = TouchFeedback.getInstance();
		App_exit2.setOnTouchListener(bt);
		this.secondButton.setOnTouchListener(bt);
		super.addClickListener(App_exit2, true,0);
		super.addClickListener(this.secondButton, true,1);

	}

	public void setValues() {
		switch (mode) {
		case 1:
			resetViews();
			break;
		case 2:
			showTitleOnly();
			break;
		case 3:
			showTitleAndMessage();
			break;
		default:
			break;
		}
	}

}
