/*
 * Shows a full-screen prompt that sends the user to a purchase screen, with one exit button and
 * one buy button that both report to this class's onClick. onCreatePopupWindow inflates the
 * layout, wires both buttons and returns the window, while onUpdatePopupWindow changes nothing.
 * Pressing buy records whether the host is a RoomActivity, passes the isF2F flag that the
 * constructor stored on to NewPropActivityFb, and finishes the host activity.
 */
package com.solratro;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.Prefs;
import com.lanveria.entity.newmarket.prop.NewPropActivityFb;
import com.lanveria.message.MessageManager;
import com.dorraro.RoomActivity;

/**
 * 引导购买
 */
public class BuyGuidePopupWindow<T extends LanveriaActivity> extends
		BasePopupWindow<LanveriaActivity> {
	public static final String BUY_GUIDE_TAG = "xlbgobuy";
	private Button marketBuyButton;
	private T mActivity;
	private Button exitButton;
	private TouchFeedback touchListener = TouchFeedback.getInstance();
	/**
	 * Set once by the constructor and forwarded as the "isF2F" intent extra when the buy button is
	 * pressed.
	 */
	private boolean isF2F = false;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ts_imageexit:
			close();
			break;
		case R.id.Btn_marketbuy:
			// The first boolean passed to Prefs.updateRoomTitle is true only when the host
			// activity is a RoomActivity, and false for any other host.
			if(mActivity instanceof RoomActivity){
				Prefs.updateRoomTitle("房间内小喇叭购买引导", true, false);
			}else{
				Prefs.updateRoomTitle("大厅小喇叭购买引导", false, false);
			}
			
			// The horn-buy flag is set before the new activity starts, and the current activity is
			// then finished, so pressing back does not return to it.
			Intent i = new Intent(mActivity, NewPropActivityFb.class);
			i.putExtra("isF2F", isF2F);
			// 标记从小喇叭购买入口进入市场
			MessageManager.getInstance().setFromHornBuy(true);
			
			mActivity.startActivity(i);
			mActivity.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * isF2F is a Boolean that is unboxed into the primitive field, so passing null throws a
	 * NullPointerException here.
	 */
	public BuyGuidePopupWindow(T mActivity, Boolean isF2F,
			ClickCallback ClickCallback) {
		super(mActivity, ClickCallback);
		this.mActivity = mActivity;
		this.isF2F = isF2F;
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow mPopupWindow) {
		LayoutInflater mLayoutInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View loginView = mLayoutInflater.inflate(R.layout.xlb_tishi, null,
				false);

		loginView.setFocusableInTouchMode(true);
		// Each -1 is MATCH_PARENT, so the window fills the screen in both directions, and the
		// window is not focusable.
		mPopupWindow = new PopupWindow(loginView, -1, -1, false);
		mPopupWindow.setAnimationStyle(R.style.AnimationPreview);

		marketBuyButton = (Button) loginView.findViewById(R.id.Btn_marketbuy);
		marketBuyButton.setOnClickListener(this);
		marketBuyButton.setOnTouchListener(touchListener);
		exitButton = (Button) loginView.findViewById(R.id.ts_imageexit);
		exitButton.setOnClickListener(this);
		exitButton.setOnTouchListener(touchListener);
		return mPopupWindow;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow mPopupWindow) {
		return mPopupWindow;
	}

}
