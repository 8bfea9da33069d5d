/*
 * Small in-room menu with two game icons, one opening TigerPopup and one opening
 * GuessHandCardPopup. onCreatePopupWindow builds a fixed-size focusable window and routes both
 * icons to this popup's onClick. The hide button uses RoomGamesCloseListener instead. Each click
 * that passes the rapid-click check may open a game popup through the room activity, and then
 * always closes this menu.
 */
package com.solratro;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.Prefs;
import com.dorraro.RoomActivity;
import com.dorraro.message.RoomState;
import com.umeng.analytics.MobclickAgent;

public class RoomGamesPopup extends BasePopupWindow<LanveriaActivity> {
	private RoomActivity roomActivity;
	private ImageView hideButton;
	private ImageView tigerMachineIcon;
	private ImageView guessHandIcon;

	public RoomGamesPopup(RoomActivity roomActivity) {
		super(roomActivity, null);
		this.roomActivity = roomActivity;
	}

	/**
	 * This constructor passes the ClickCallback to the base class, while the other passes null.
	 */
	public RoomGamesPopup(RoomActivity roomActivity, ClickCallback callback) {
		super(roomActivity, callback);
		this.roomActivity = roomActivity;
	}

	private void bindIconListeners() {
		tigerMachineIcon.setOnClickListener(RoomGamesPopup.this);
		tigerMachineIcon.setOnTouchListener(TouchFeedback.getInstance());

		guessHandIcon.setOnClickListener(RoomGamesPopup.this);
		guessHandIcon.setOnTouchListener(TouchFeedback.getInstance());
	}

	/**
	 * isRetrt is passed to TigerPopup unchanged. The popup opens under id 6648, offset by
	 * scaleX(6) and scaleY(213) in landscape, or by scaleY(95) and scaleX(185) in portrait.
	 */
	private void openTigerMachinePopup(boolean isRetrt) {
		if (LanveriaApp.isLandscape(roomActivity))
			roomActivity.openPopupWindow(6648,
					new TigerPopup(this.roomActivity, isRetrt), 0,
					NumberUtil.scaleX(6), NumberUtil.scaleY(213), false);
		else
			roomActivity.openPopupWindow(6648,
					new TigerPopup(this.roomActivity, isRetrt), 0,
					NumberUtil.scaleY(95), NumberUtil.scaleX(185), false);
	}

	@Override
	public void onClick(View v) {
		if (BusyChecker.isRapidClick()) {
			return;
		}

		if (v.equals(guessHandIcon)) {
			StatUploader.addTimedRecord(11210,
					false, "房间内猜手牌图标点击次数=1");
			MobclickAgent.onEvent(roomActivity, "handcard_btn",
					"\u70B9\u51FB\u731C\u624B\u724C\u56FE\u6807");
			// When RoomState is not enabled, only a message is shown and no popup opens.
			if (!RoomState.getInstance().isEnabled()) {
				LanveriaApp.getInstance().showPopupMessage(
						LanveriaApp.getInstance().getString(
								R.string.hand_card_notify1));
			} else {
				roomActivity.openPopupWindow(65231,
						new GuessHandCardPopup(roomActivity));
			}
		} else if (v.equals(tigerMachineIcon)) {

			// 6648 is the same id that openTigerMachinePopup uses. A new tiger popup opens only
			// when none is registered or the existing one is not showing.
			BasePopupWindow ppw = roomActivity
					.getPopupWindow(6648);
			if (ppw == null || ppw != null && !ppw.isPopupWindowShow()) {
				StatUploader.endTimedRecord(11052, false);
				// When betConfirmed is set, the seat popup is marked dismissed if present, and the
				// tiger popup opens with isRetrt true.
				if (TigerPopup.betConfirmed) {
					if (roomActivity.seatPopup != null) {
						roomActivity.seatPopup.setDismissed(true);
					}
					this.openTigerMachinePopup(true);
				} else
					this.openTigerMachinePopup(false);

			}
		}
		// This runs even when no game popup was opened.
		this.close();
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow pow) {
		LayoutInflater inflater = (LayoutInflater) this.getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.games_in_room, null, false);
		tigerMachineIcon = (ImageView) view
				.findViewById(R.id.tigermachine_icon);
		if (!Prefs.musicEnabled) {
			tigerMachineIcon.setVisibility(View.GONE);
		}
		guessHandIcon = (ImageView) view.findViewById(R.id.guesshand_icon);

		hideButton = (ImageView) view.findViewById(R.id.hide);
		hideButton.setOnClickListener(new RoomGamesCloseListener(this));

		bindIconListeners();

		PopupWindow pop = new PopupWindow(view, NumberUtil.scaleWidth(142),
				NumberUtil.scaleHeight(52), false);

		pop.setBackgroundDrawable(new BitmapDrawable());
		// Made focusable after construction, although the constructor was given false, so the menu
		// takes focus when shown.
		pop.setFocusable(true);
		return pop;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow pow) {
		return pow;
	}
}
