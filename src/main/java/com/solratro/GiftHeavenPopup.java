/*
 * Full-screen gift popup run as a chain of animation listeners that all share this object's
 * fields. Creation inflates the views and starts the falling animation; GiftFallingAnimListener
 * then starts pulsing the box. Tapping the rotating background runs GiftAwardTask, which fills
 * status, desc and imageUrl. On success playDismissAnimation hands off to GiftBoxAnimListener and
 * then GiftTextAnimListener, which reveal the reward text and the quick start button; that button
 * opens RoomActivity.
 */
package com.solratro;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.upload.StatUploader;
import com.dorraro.RoomActivity;

public class GiftHeavenPopup extends BasePopupWindow<LanveriaActivity> {
	public final static int POPUP_ID = 88352;
	LanveriaActivity activity;
	/**
	 * Text set from the constructor; it replaces the layout's top text only when it is not empty.
	 */
	private String descText;			// 顶部描述文字
	/**
	 * Written by GiftAwardTask; a value above 0 means the award succeeded.
	 */
	int status;
	String desc, imageUrl;
	TextView rewardTipsView;			// 领奖成功提示文字
	ImageView rotateBg, giftBox;
	TextView descView;
	Button quickStartButton;

	public GiftHeavenPopup(LanveriaActivity activity, String topText) {
		super(activity, null);
		this.activity = activity;
		this.descText = topText;
	}

	/**
	 * Must run after initView, because the views it binds are null until the layout is inflated.
	 */
	private void bindListeners() {
		rotateBg.setOnClickListener(this);
		quickStartButton.setOnTouchListener(TouchFeedback.getInstance());
		quickStartButton.setOnClickListener(this);
	}

	private void showOpeningDialog() {
		TipsTaskLauncher.executeWithTips(activity, activity.getString(R.string.gift_box_opening), true, new GiftAwardTask(this));
	}
	
	/**
	 * Called by GiftAwardTask on success; GiftBoxAnimListener swaps in the opened box when this
	 * animation ends.
	 */
	final void playDismissAnimation() {
		Animation animation = AnimationUtils.loadAnimation(activity, R.anim.gift_from_heaven_dismiss);
		animation.setAnimationListener(new GiftBoxAnimListener(this));
		giftBox.startAnimation(animation);
	}

	/**
	 * Assigns every view field, so later steps such as setValues and bindListeners depend on this
	 * running first.
	 */
	private PopupWindow initView(PopupWindow pop) {
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View parent = inflater.inflate(R.layout.gift_from_heaven_popwindow, null, false);
		rotateBg = (ImageView) parent.findViewById(R.id.rotate_bg);
		giftBox = (ImageView) parent.findViewById(R.id.box);
		descView = (TextView) parent.findViewById(R.id.desc);
		rewardTipsView = (TextView) parent.findViewById(R.id.reward_tips);
		quickStartButton = (Button) parent.findViewById(R.id.quick_start);

		parent.setFocusableInTouchMode(true);
		return pop = new PopupWindow(parent, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}
	
	private void setValues() {
		if(!TextUtils.isEmpty(descText)) {
			descView.setText(descText);
		}
		Animation animation = AnimationUtils.loadAnimation(activity, R.anim.gift_from_heaven_falling);
		animation.setAnimationListener(new GiftFallingAnimListener(this));
		giftBox.startAnimation(animation);
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow popup) {
		popup = initView(popup);
		setValues();
		bindListeners();
		return popup;
	}
	
	private void toRoom() {
		// retryCount is reset before moving to the room; finishing the current activity takes it
		// off the back stack.
		LanveriaApp.retryCount = 0;
		Intent intent = new Intent(activity, RoomActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow popup) {
		return popup;
	}
	
	@Override
	public void onClick(View v) {
		// All taps inside the rapid-click window are ignored, so a double tap cannot start two
		// award tasks.
		if(!BusyChecker.isRapidClick()) {
			if(v.equals(rotateBg)) {
				// Stops the endless pulse and disables the background until the task ends, or
				// until backing out re-enables it.
				giftBox.clearAnimation();
				rotateBg.setEnabled(false);
				showOpeningDialog();
			} else if(v.equals(quickStartButton)) {
				StatUploader.addTimedRecord(88808, false, "天降好礼点击开始游戏次数=1");
				toRoom();
			}
		}
	}
}
