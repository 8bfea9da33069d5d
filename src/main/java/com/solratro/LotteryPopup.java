/*
 * Shows a full-screen lottery wheel popup. onCreatePopupWindow runs initView, setValues and
 * setListens in that order, because the last two use the view fields that initView assigns. Prize
 * and spin-permission state live in the MessageManager singleton; the constructor and setValues
 * reset them for each new popup. The wheel runs on its own thread, and close stops it by clearing
 * its flag.
 */
package com.solratro;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.TaskCallback;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.entity.huodong.ZhuanPanView;
import com.lanveria.message.MessageManager;
import com.dorraro.RoomActivity;

public class LotteryPopup extends BasePopupWindow<LanveriaActivity> {
	public final static int POPUP_ID = 54545;
	LanveriaActivity activity;

	ZhuanPanView zhuanPanView;
	ImageView choujiang_anniu;
	int pos = -1;
	int status;
	String desc;
	private ImageView popupview;
	private ProgressBar zhuanpan_loading;
	private Thread spinThread;
	private String zhuanpanImg;
    
    public LotteryPopup(LanveriaActivity activity, String img) {
		super(activity, null);
		this.activity = activity;
		this.zhuanpanImg = img;
		// Clearing it here keeps a prize left by an earlier popup from being read as this popup's
		// result.
		MessageManager.getInstance().lotteryPrizeId=null;
	}

	/**
	 * Hands the award request to TipsTaskLauncher as a LotteryAwardTask that carries this popup
	 * and the caller's taskCallback.
	 */
	final void runAward(final TaskCallback taskCallback) {
		TipsTaskLauncher.executeWithTips(activity, null, false, new LotteryAwardTask(this, taskCallback));
	}

	/**
	 * The pop argument is ignored. A new PopupWindow that matches the parent in both dimensions is
	 * returned, and the view fields are assigned as a side effect.
	 */
	private PopupWindow initView(PopupWindow pop) {
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View parent = inflater.inflate(R.layout.choujiang_popupwindow, null, false);
		// Focusable in touch mode so LotteryPopupBackKeyListener receives the Back key.
		parent.setFocusableInTouchMode(true);
		popupview = (ImageView) parent.findViewById(R.id.choujiang_popup);
		pop = new PopupWindow(parent, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		choujiang_anniu = (ImageView) parent.findViewById(R.id.choujiang_anniu);
		zhuanPanView = (ZhuanPanView) parent.findViewById(R.id.choujiang_zhuan);
		zhuanpan_loading=(ProgressBar)parent.findViewById(R.id.zhuanpan_loading);
		parent.setOnKeyListener(new LotteryPopupBackKeyListener(this));
		return pop;
	}

	private void setListens() {
		choujiang_anniu.setOnClickListener(new LotteryStartListener(this));
	}

	private void setValues() {
		// canLottery must be set true before the button reads it, so each new popup allows one
		// spin.
		MessageManager.getInstance().canLottery=true;
		choujiang_anniu.setEnabled(MessageManager.getInstance().canLottery);
    	zhuanPanView.setContext(activity,zhuanpanImg,zhuanpan_loading,choujiang_anniu,popupview,new LotteryEndCallback(this));
    	// ZhuanPanView runs as a Runnable on a new thread. Only the thread reference is kept.
    	spinThread = new Thread(zhuanPanView);
    	spinThread.start();
	}

	@Override
	public void close() {
		// The null check covers a close after the view was already dropped, for example a second
		// close. Nulling it afterwards makes any later close skip the flag.
		if (zhuanPanView != null) {
			zhuanPanView.flag=false;
		}
		zhuanPanView = null;
		super.close();
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow popup) {
		popup = initView(popup);
		setValues();
		setListens();
		return popup;
	}
	
	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow popup) {
		return popup;
	}

	/**
	 * Resets the retry count, opens RoomActivity and finishes the host activity, so the host does
	 * not stay on the back stack.
	 */
	final void toRoom() {
		LanveriaApp.retryCount = 0;
		Intent intent = new Intent(activity, RoomActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
