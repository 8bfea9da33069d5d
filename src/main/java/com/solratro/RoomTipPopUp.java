/*
 * Small tappable banner that runs an automatic play loop while a bet is confirmed. Creation shows
 * an animated gif in the banner and, unless built with autoConfirm, schedules the first round.
 * Each round is a delayed BackgrounderRefreshTask, and BackgrounderSpinCallback schedules the next
 * one. Every schedule first checks money; a shortfall stops the loop, closes the banner and opens
 * a recharge popup. Tapping the banner marks it dismissed, opens TigerPopup and closes the banner.
 */
package com.solratro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.view.SimilarGifView;
import com.lanveria.entity.tigermachine.TigerMachineData;
import com.lanveria.message.MessageManager;
import com.dorraro.RoomActivity;
import com.dorraro.message.RoomState;

public class RoomTipPopUp extends BasePopupWindow<LanveriaActivity> {
	public static final int POPUP_ID = 9438;
	private static final int REFRESH_INTERVAL_MS = 8000;
	
	private ViewGroup backgroundLayout;
	RoomActivity roomActivity;
	/**
	 * Time of the last refresh-task delivery; scheduleRefresh subtracts it to shorten the next
	 * wait.
	 */
	long lastRefreshTime = System.currentTimeMillis();
	TigerMachineData machineData ;
    int betAmount;
	private long minMoney;
    /**
     * Set once the banner is tapped or money runs out; a pending refresh task then skips playing.
     */
    boolean dismissed;
    /**
     * True when created with autoConfirm, so setValues doesn't schedule the first round itself.
     */
    private boolean skipFirstRefresh;
	public RoomTipPopUp(RoomActivity activity,boolean autoConfirm) {
		super(activity, null);
		minMoney = 0;
		dismissed = false;
		roomActivity = activity;
		machineData = activity.getTigerMachine();
		// The bet and minimum money are read once here, so later changes to the shared values
		// don't affect this banner.
		betAmount = MessageManager.getInstance().tigerBet;
		minMoney = MessageManager.getInstance().tigerMinMoney;		
		skipFirstRefresh = autoConfirm;

	}
	private boolean checkMoneyEnough() {
		boolean flag = true;
		long currentMoney;
		if (RoomState.getInstance().isEnabled())
			currentMoney = MessageManager.getInstance().getRoomMoney();
		else
            currentMoney = MessageManager.getInstance().getMmoney();
        // Too little money or a machine result of -3 stops the loop; the -3 is overwritten with
        // 404 before stopping.
        if (currentMoney < minMoney || machineData.result == -3) {
        	
        	if (machineData.result == -3)
        	  machineData.result = 404;
        	// Clearing the shared confirmed flag makes any pending task or callback stop
        	// scheduling rounds.
        	TigerPopup.betConfirmed = false;
            dismissed = true;
            roomActivity.closePopupWindow(POPUP_ID);
            StatUploader.endTimedRecord(11082, false);
            StatUploader.endTimedRecord(18072, false);
            // Each '#' in the recharge text becomes the minimum money amount.
            String tips = roomActivity.getString(R.string.recharge_tips)
                    .replace("#", minMoney + "");
            TigerRechargePopup rechargePopup = new TigerRechargePopup(
                    roomActivity,
                    tips, betAmount, 0, 1);
            roomActivity.openPopupWindow(
                    36285, rechargePopup);
            flag = false;
        }
		return flag;
	}
	
	private void setValues() {
        roomActivity
        .showGifView(
                SimilarGifView.CODE_FIRST,
                new SimilarGifView(roomActivity, R.drawable.tigermachine_backgrounder_ani, NumberUtil.scaleByWidth(312),
		      NumberUtil.scaleByHeight(46), 6, 17, false),
                backgroundLayout, 0, 0);

        if (!skipFirstRefresh){
        	scheduleRefresh(true);
        }
    }

	private void bindListeners() {
		backgroundLayout.setOnTouchListener(TouchFeedback.getInstance());
		backgroundLayout.setOnClickListener(this);
	}
	
	public PopupWindow buildPopupWindow(PopupWindow popupWindow) {
		LayoutInflater layoutInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(
				R.layout.tigermachine_backgrounder_popupwindow, null, false);
		backgroundLayout = (ViewGroup) layout.findViewById(R.id.backgrounder_lay);
		ImageView bgImage = (ImageView) layout.findViewById(R.id.bg);
		int popupWidth = bgImage.getLayoutParams().width;
		int popupHeight = bgImage.getLayoutParams().height;
		popupWindow = new PopupWindow(layout, popupWidth, popupHeight, false);
		// On dismiss, the gif started in setValues is told to stop on its next step.
		popupWindow.setOnDismissListener(new BackgrounderDismissListener(this));
		return popupWindow;
	}
	
	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow layout) {
		PopupWindow popupWindow = buildPopupWindow(layout);
		setValues();
		bindListeners();
		return popupWindow;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow layout) {
		return layout;
	}
	public void setDismissed(boolean flag) {
		  dismissed = flag;
	  }
	  
	  public void scheduleRefresh(boolean flag) {
	      if(checkMoneyEnough()) {
	          long delayMs = 0;
	          if(flag) {
	              // Example: if the last refresh was 3000 ms ago, the delay is 5000; if it was
	              // more than 8000 ms ago, the clamp gives 0 and the round posts at once. With
	              // flag false the delay is always 0.
	              long diff = System.currentTimeMillis() - lastRefreshTime;
	              if(diff > 8000) {
	                  diff = 8000;
	              }
	              delayMs = 8000 - diff;
	          }
	          // Each call posts a new task, so two calls before delivery queue two rounds.
	          new BackgrounderRefreshTask(this, 9054, null).post((int)delayMs);
	      }
	  }
	
	@Override
	public void onClick(View v) {
        // Rapid repeat taps are ignored entirely, including the close.
        if (!BusyChecker.isRapidClick()) {
            if(v.equals(backgroundLayout)) {
              // Marking the banner dismissed first keeps a pending refresh task from playing after
              // the full popup opens.
              this.dismissed = true;
              if(LanveriaApp.isLandscape(roomActivity)) {
                  roomActivity.openPopupWindow(6648, 
                          new TigerPopup(roomActivity,true),
                          0,
                          NumberUtil.scaleByWidth(6),
                          NumberUtil.scaleByHeight(77+136),
                          false);
              } else {
                  roomActivity.openPopupWindow(6648, 
                          new TigerPopup(roomActivity,true),
                          0,
                          NumberUtil.scaleByHeight(95),
                          NumberUtil.scaleByWidth(5+180),
                          false);
              }
            }
            close();
        }
	}
}
