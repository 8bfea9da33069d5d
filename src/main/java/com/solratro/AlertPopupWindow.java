/*
 * Shows a fixed-size warning popup with two buttons and two text lines. The layout is inflated
 * once, when the object is built, and the constructor looks up the buttons and texts in it.
 * Callers can therefore set the texts through the two getters before or after the popup is shown.
 * When the base class asks for the window, onCreatePopupWindow sizes it from the background view's
 * declared size and registers the OK button as 0 and the Cancel button as 1.
 */
package com.solratro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.ClickCallback;

/**
 * "警告信息"弹窗，带确定和取消按钮。
 * 
 */
public class AlertPopupWindow extends BasePopupWindow<LanveriaActivity> {
	private Button okButton ;
	private Button cancelButton;
	private TextView warnText;
	private TextView tipsText;
	/**
	 * Java runs this initializer after the super(activty, callback) call and before the
	 * constructor body, so the findViewById lookups in the constructor find an already inflated
	 * view.
	 */
	private View vPopupWindow = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
	.inflate(R.layout.alertphoto, null, false);


	public AlertPopupWindow(LanveriaActivity activty,ClickCallback callback) {
		super(activty, callback);
		okButton = (Button) vPopupWindow.findViewById(R.id.BtnOK);
		cancelButton = (Button) vPopupWindow.findViewById(R.id.BtnCancel);
		warnText = (TextView) vPopupWindow.findViewById(R.id.textwarn);
		tipsText= (TextView) vPopupWindow.findViewById(R.id.texttips);
		
	}
	
	public TextView getWarnText(){
		return warnText;
	}
	public TextView getTipsText(){
		return tipsText;
	}



	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow popupWindow) {
		vPopupWindow.setFocusableInTouchMode(true);
		View alert_bg = vPopupWindow.findViewById(R.id.alert_bg);
		// The window size is read from the width and height declared on alert_bg in the layout,
		// not measured at runtime.
		int h = alert_bg.getLayoutParams().height;
		int w = alert_bg.getLayoutParams().width;
		PopupWindow mPopupWindow = new PopupWindow(vPopupWindow, w, h, false);
		mPopupWindow.update();
		// The base class gets both buttons with the distinct numbers 0 and 1; swapping them swaps
		// which button the base class sees as which.
		super.addClickListener(okButton, true, 0);
		super.addClickListener(cancelButton, true, 1);
		return mPopupWindow;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow popupWindow) {
		// Nothing is refreshed on update; the window built in onCreatePopupWindow is returned as
		// it is.
		return popupWindow;
	}
	

}
