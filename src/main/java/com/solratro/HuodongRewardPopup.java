/*
 * Shows an event reward message with an OK button that closes the popup through
 * RewardCloseListener. onCreatePopupWindow inflates the layout and sizes the window from its
 * background image. It then fills the text with content and wires the button; those later steps
 * use views found during inflation, so the order matters. The click callback is handed to
 * BasePopupWindow.
 */
package com.solratro;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.ClickCallback;
import com.lanveria.entity.huodong.ManyGameHuoDongActivity;

public class HuodongRewardPopup extends BasePopupWindow<LanveriaActivity>{
	
	private ManyGameHuoDongActivity huodongActivity;
	
	/**
	 * Read only to decide whether the window gets a background drawable.
	 */
	private String idSerialNumber;
	private String content;
	
	private TextView rewardText;
	private Button okButton;

	public HuodongRewardPopup(ManyGameHuoDongActivity activity, String content,
			String idSerialNumber, ClickCallback callback) {
		super(activity, callback);
		
		this.content = content;
		this.idSerialNumber = idSerialNumber;
		this.huodongActivity = activity;
		
	}

	public PopupWindow inflateView(PopupWindow window) {
		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.huodongreward_popuwindow, null,
				false);
		ImageView bg = (ImageView) v.findViewById(R.id.huodongreward_bg);
		int width = bg.getLayoutParams().width;
		int height = bg.getLayoutParams().height;
		PopupWindow mWindow = new PopupWindow(v, width, height, false);
		// The background drawable is set only when idSerialNumber is non-null and non-empty;
		// otherwise the window gets none.
		if (idSerialNumber != null && !idSerialNumber.equals("")) {
			mWindow.setBackgroundDrawable(new BitmapDrawable());
		}
		okButton = (Button)v.findViewById(R.id.BtnOK);
		rewardText = (TextView)v.findViewById(R.id.textTest);
		return mWindow;
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow window) {
		PopupWindow win = inflateView(window);
		setValues();
		setListens();
		return win;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow window) {
		return window;
	}

	public void setListens(){
		okButton.setOnClickListener(new RewardCloseListener(this));
	}
	
	public void setValues() {
		rewardText.setText(content);
	}
}
