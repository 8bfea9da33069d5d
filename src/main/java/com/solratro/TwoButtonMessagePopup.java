/*
 * Shows a message popup with a confirm and a cancel button. addClickListener reports clicks to the
 * constructor's ClickCallback with ids 0 and 1. The popup takes its size from the layout's
 * background image, and the button labels fall back to string resources when no text is given.
 */
package com.solratro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickCallback;

public class TwoButtonMessagePopup extends BasePopupWindow<LanveriaActivity>{

	private TextView messageText;
	private Button confirmButton;
	private Button cancelButton;
	private String msg;
	private String confirmText;
	private String cancelText;

	/**
	 * In this short form both button texts stay null, so the default labels are used.
	 */
	public TwoButtonMessagePopup(LanveriaActivity lanveriaActivity,String msg, ClickCallback callback) {
		super(lanveriaActivity,callback);
		this.msg = msg;
	}

	public TwoButtonMessagePopup(LanveriaActivity lanveriaActivity,String msg,String confirmText,String cancelText, ClickCallback callback) {
		super(lanveriaActivity,callback);
		this.msg = msg;
		this.confirmText = confirmText;
		this.cancelText = cancelText;
	}
		
	public PopupWindow buildWindow(PopupWindow window){
		LayoutInflater mInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View root = mInflater.inflate(
				R.layout.room_popupwindow, null, false);
	
		ImageView backImag=(ImageView) root.findViewById(R.id.messagebg);
		// The window size comes from the background image's layout params as set in the layout,
		// not from a measured size.
		int Width=backImag.getLayoutParams().width;
		int Height=backImag.getLayoutParams().height;
		PopupWindow newWindow = new PopupWindow(root,  Width,Height , false);   

		confirmButton = (Button) root.findViewById(R.id.BtnOK);
		cancelButton = (Button) root.findViewById(R.id.BtnCancel);

		this.addClickListener(confirmButton, true, 0);
		this.addClickListener(cancelButton, true, 1);
		messageText = (TextView) root.findViewById(R.id.textTest);
		messageText.setText(msg);
		// A null or empty text keeps the default label for that button.
		if (confirmText != null && !"".equals(confirmText)){
			confirmButton.setText(confirmText);
		}else{
			confirmButton.setText(LanveriaApp.getInstance().getString(R.string.continue_watch));
		}
		if(cancelText != null && !"".equals(cancelText)){
			cancelButton.setText(cancelText);
		}else{
			cancelButton.setText(LanveriaApp.getInstance().getString(R.string.back_to_halllist));
		}
		
		return newWindow;
	}
	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow popup) {
		// All views and texts are set here, once per window creation; onUpdatePopupWindow changes
		// nothing.
		return buildWindow(popup);
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow popup) {
		return popup;
	}

}
