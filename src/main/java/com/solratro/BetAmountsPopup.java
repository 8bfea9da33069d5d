/*
 * Popup listing selectable bet amounts. Creation builds the window sized from the background
 * image's layout params, attaches the adapter, then the click listener. A tap stores the
 * selection, and a delayed task calls close, which reports the selected amount to the listener
 * before closing the window.
 */
package com.solratro;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;

import java.util.List;

public class BetAmountsPopup extends BasePopupWindow<LanveriaActivity> {
	LanveriaActivity activity;
	List<Integer> amounts;
	/**
	 * Holds the amount reported on close; it starts as the value passed to the constructor.
	 */
	int selectedAmount = 0;
	BetAmountsAdapter adapter;
	private AmountSelectListener listener;
	private ListView listView;

	public BetAmountsPopup(final LanveriaActivity activity,List<Integer> amounts,int selectedAmount,final AmountSelectListener listener) {
		super(activity, null);
		this.activity = activity;
		this.amounts = amounts;
		this.selectedAmount = selectedAmount;
		this.listener = listener;
	}

	private void bindListeners() {
		listView.setOnItemClickListener(new BetAmountItemClickListener(this));
	}

	private void setValues() {
		adapter = new BetAmountsAdapter(this);
		listView.setAdapter(adapter);
	}

	public PopupWindow buildPopupWindow(PopupWindow popupWindow) {
		View layout = LayoutInflater.from(activity).inflate(
				R.layout.tigermachine_bet_amounts_popupwindow, null);
		layout.setFocusableInTouchMode(true);	
		listView = (ListView) layout.findViewById(R.id.listview);
		final ImageView bgImage = (ImageView) layout.findViewById(R.id.popup_bg);
		int popupWidth = bgImage.getLayoutParams().width;
		int popupHeight = bgImage.getLayoutParams().height;
		popupWindow = new PopupWindow(layout, popupWidth, popupHeight, false);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		return popupWindow;
	}

	@Override
	public void close() {
		// Every close reports the current amount, including a close with no new tap, so the
		// listener may receive an unchanged value.
		if (listener!=null)
		listener.onAmountSelected(selectedAmount);
		super.close();
	}
	
	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow popupWindow) {
		popupWindow = buildPopupWindow(popupWindow);
		// setValues must run after buildPopupWindow, since it uses the listView assigned there.
		setValues();
		bindListeners();		
		return popupWindow;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow popupWindow) {		
		return popupWindow;
	}
}
