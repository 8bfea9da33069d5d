package com.solratro;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.ClickCallback;

public class MatchHelpPopupWindow extends BasePopupWindow<LanveriaActivity>{
	
	private TextView titleView;
	private Button okButton;
	private Button cancelButton;

	
	public MatchHelpPopupWindow(LanveriaActivity context,ClickCallback dialogCallback){
		
		super(context, dialogCallback);
	}
	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow window) {
		final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.match_notice, null, false);
		layout.setFocusableInTouchMode(true);
		View alertBg = layout.findViewById(R.id.alert_bg);
		// The window takes alert_bg's declared width and height instead of filling the screen.
		int h = alertBg.getLayoutParams().height;
		int w = alertBg.getLayoutParams().width;
		window = new PopupWindow(layout, w, h, false);
		// A non-null background lets the window respond to outside touches and the back key on
		// older platform versions.
		window.setBackgroundDrawable(new BitmapDrawable());
		// Applies the background and size settings to the window.
		window.update();
		return window;
	}
	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow window) {
		
		return window;
	}

	
}
