/*
 * Shows a reward popup after a payment completes, in one of two modes chosen by coinAmount. A
 * positive coinAmount shows that coin count with a fixed coin image. Otherwise prizeInfo[0] is the
 * prize text and prizeInfo[1] its image address. The reward button and the exit icon do the same
 * thing: they apply the reward and then close the popup.
 */
package com.solratro;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.BitmapLoadListener;
import com.lanveria.common.utils.Prefs;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.entity.pushpay.PushPayData;
import com.lanveria.message.MessageManager;

public class PayCompletePopup extends BasePopupWindow<LanveriaActivity> {
	
	private Button rewardButton;
	private ImageView exitIcon, rewardImage;
	private TextView contentText;
	private TouchFeedback touchListener = TouchFeedback.getInstance();

	private LanveriaActivity activity;
	private long coinAmount;
	private PushPayData payEntry;
	private String imageUrl = "http://cdn.example/images/phone_goods/chips6.png";
	private String[] prizeInfo;
	
	/**
	 * When coinAmount is zero or less, prizeInfo must hold at least two entries, because both
	 * buildPopupWindow and onClick index into it.
	 */
	public PayCompletePopup(LanveriaActivity context, long coinAmount, String[] prizeInfo) {
		super(context, null);
		this.activity = context;
		this.coinAmount = coinAmount;
		this.prizeInfo = prizeInfo;
	}
	
	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow w) {
		w = buildPopupWindow(w);
		return w;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow w) {
		return w;
	}

	public PopupWindow buildPopupWindow(PopupWindow w) {
		LayoutInflater mLayoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mLayoutInflater.inflate(R.layout.pushpaycomplete, (ViewGroup)null, false);
		ImageView imageView = (ImageView) view.findViewById(R.id.ppok_bg);
		int w1 = imageView.getLayoutParams().width;
		int h = imageView.getLayoutParams().height;
		// The window size comes from the ppok_bg image's layout params.
		w = new PopupWindow(view, w1, h, false);
		rewardButton = (Button) view.findViewById(R.id.ppok_getreward);
		exitIcon = (ImageView) view.findViewById(R.id.ppok_exit);
		contentText = (TextView) view.findViewById(R.id.ppok_content);
		rewardImage = (ImageView) view.findViewById(R.id.ppok_img);
		Bitmap map = null;
		if(this.coinAmount > 0){
			contentText.setText(coinAmount + activity.getString(R.string.youxibi));
			// No listener is passed, so the image is used only if the loader returns it at once;
			// otherwise small_coin stays shown.
			map = Prefs.loadBitmapAsync(imageUrl, (BitmapLoadListener) null);
		}else{
			contentText.setText(prizeInfo[0]);
			map = Prefs.loadBitmapAsync(prizeInfo[1], (BitmapLoadListener) null);
		}
		if(map != null){
			rewardImage.setImageBitmap(map);
		}else{
			rewardImage.setImageResource(R.drawable.small_coin);
		}
		
		rewardButton.setOnClickListener(this);
		rewardButton.setOnTouchListener(touchListener);
		exitIcon.setOnClickListener(this);
		exitIcon.setOnTouchListener(touchListener);
		return w;
	}
	
	@Override
	public void onClick(View v) {
		if(!BusyChecker.isRapidClick()) {
			switch (v.getId()) {
				case R.id.ppok_getreward:
				case R.id.ppok_exit:
					// Coins are added straight to MessageManager's money, for example 1000 plus
					// 500 gives 1500, and the hall's display is refreshed only when the host is a
					// HallActivity.
					if(this.coinAmount > 0){
						MessageManager.getInstance().setMmoney(MessageManager.getInstance().getMmoney() + coinAmount);
						if (activity instanceof HallActivity)
							((HallActivity)activity).refreshMoney();
						LanveriaApp.getInstance().showRewardToast(coinAmount + activity.getString(R.string.tool_pay_yxb));
					}else{
						// A prize with an empty name closes the popup without any message.
						if(!prizeInfo[0].equals("")){
							LanveriaApp.getInstance().showPopupMessage(activity.getString(R.string.got_prize) + prizeInfo[0]);
						}
					}
					close();
		
					break;
				default:
					break;
			}
		}
	}
	
}
