/*
 * Shows a vertical bet slider for chipping in. The constructors read the local player's chips and
 * the bet limits, onCreatePopupWindow builds the view, places the knob and attaches key and touch
 * listeners, and onDrag turns knob height into currentBet. Bets run from minBet at the bottom of
 * the track (landSizeCv) to maxBet at the top (landSizeCt). When the bet exceeds the player's
 * chips, the label shows only the excess. currentBet, dragging and minTotal are package-visible
 * because the touch listener and the player visitor read or write them.
 */
package com.solratro;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.TextStyler;
import com.dorraro.RoomActivity;
import com.dorraro.config.land.LandConfig;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;

public class ChipInPopup extends BasePopupWindow<RoomActivity> {
	private View mView;
	private TextView betText;
	private TextView anchorView;
	private ImageView sliderKnob;
	/**
	 * Starts at minBet and is read by the touch listener when the chip-in request is sent.
	 */
	long currentBet;
	/**
	 * Chip count of the local player's seat, left at 0 when that seat is not found.
	 */
	private long ownChips;
	private long minBet;
	private long maxBet;
	/**
	 * Bet applied after the window is built; the shorter constructor leaves it 0, which
	 * setBetAndPosition ignores.
	 */
	private long initialBet=0;
	public boolean dragging = false;
	/**
	 * Multiplied by the room id to size the lower slider band in onDrag.
	 */
	private final int chipUnit = 62;
	/**
	 * Written by ChipInMinListener; 0 means no player has been seen yet.
	 */
	long minTotal;

	public ChipInPopup(RoomActivity roomActivity, long minimumBet,
			long maximumBet) {
		super(roomActivity, null);
		SeatInfo seat = SeatManager.getInstance().getPlayer(
				RoomState.getInstance().getUserId());
		if (seat != null) {
			synchronized (seat) {
				ownChips = seat.getChips();
			}
		}
		this.minBet = minimumBet;
		this.maxBet = maximumBet;
		currentBet = minimumBet;

	}

	public ChipInPopup(RoomActivity roomActivity, long minimumBet,
			long maximumBet, long defaultBet) {
		super(roomActivity, null);

		SeatInfo seat = SeatManager.getInstance().getPlayer(
				RoomState.getInstance().getUserId());
		if (seat != null) {
			synchronized (seat) {
				ownChips = seat.getChips();
			}
		}
		this.minBet = minimumBet;
		this.maxBet = maximumBet;
		currentBet = minimumBet;
		this.initialBet=defaultBet;
	}

	/**
	 * Picks the label by comparing currentBet with ownChips. With 100 chips, a bet of 80 shows
	 * $80, a bet of 150 below maxBet shows only the excess $50, and a bet equal to maxBet shows
	 * ALL IN.
	 */
	private void updateText() {

		if (currentBet - ownChips > 0) {
			// With no range to choose from, the bet is forced to maxBet after the player visitor
			// refreshes minTotal.
			if (minBet >= maxBet) {
				SeatManager.getInstance().forEachPlayer(new ChipInMinListener(this));
				currentBet = maxBet;
				betText.setText("ALL IN");
			} else if (currentBet == maxBet)
			{
				betText.setText("ALL IN");
			} else {
				betText.setText("$"+ (currentBet - ownChips));
			}
		} else {
			betText.setText("$" + currentBet);
		}
	}

	/**
	 * 更新底注和内部值
	 * 
	 * @param bet
	 */
	private void setBetAndPosition(long bet) {
		// Zero or negative bets, including the default initialBet, leave the knob where setValues
		// put it.
		if (bet <= 0) {
			return;
		}
		currentBet = bet;
		LinearLayout.LayoutParams abslp = (LinearLayout.LayoutParams) sliderKnob
				.getLayoutParams();
		if (bet < minBet) {
			currentBet = minBet;
			abslp.setMargins(LandConfig.landSizeCw, LandConfig.landSizeCv
					- LandConfig.landSizeCo, 0, 0);
		} else if (bet > maxBet) {
			currentBet = maxBet;
			abslp.setMargins(LandConfig.landSizeCw, LandConfig.landGapWH, 0, 0);
		} else {
			int marginTop = 0;
			if (maxBet != minBet) {
				// Maps the bet linearly onto the track in long arithmetic: with landSizeCv 300,
				// landSizeCt 100, minBet 10, maxBet 110 and bet 60, marginTop is 300 - 50*200/100
				// = 200. The equal-limits guard avoids dividing by zero.
				marginTop = (int) (LandConfig.landSizeCv - (
						(bet - minBet) * (LandConfig.landSizeCv - LandConfig.landSizeCt)
						/ (maxBet - minBet)));
			}
			// Subtracting landSizeCo, the knob height set in buildWindow, puts the knob's bottom
			// edge at the mapped height.
			abslp.setMargins(LandConfig.landSizeCw, 
					marginTop - LandConfig.landSizeCo, 0, 0);
		}
		betText.setText("$" + (currentBet - ownChips > 0 ? 
					currentBet - ownChips : currentBet));
	}

	public PopupWindow buildWindow(PopupWindow window) {
		LayoutInflater mLayoutInflater = getActivity().getLayoutInflater();
		mView = mLayoutInflater.inflate(R.layout.chipinpopup, null);
		anchorView = (TextView) mView.findViewById(R.id.bg);
		mView.setFocusableInTouchMode(true);
		// The window is sized from the declared layout width and height of the bg view.
		PopupWindow popupWindow = new PopupWindow(
				mView, 
				anchorView.getLayoutParams().width, 
				anchorView.getLayoutParams().height, false);
		betText = (TextView) mView.findViewById(R.id.tv);
		sliderKnob = (ImageView) mView.findViewById(R.id.acb);
		LinearLayout.LayoutParams abslp = new LinearLayout.LayoutParams(
				LandConfig.landSizeCn, LandConfig.landSizeCo);
		sliderKnob.setLayoutParams(abslp);
		return popupWindow;
	}

	/**
	 * 滑块拖拽,更新内部值
	 * 
	 * @param x
	 * @param y
	 */
	public void onDrag(float x, float y) {
		LinearLayout.LayoutParams abslp = (LinearLayout.LayoutParams) sliderKnob.getLayoutParams();
		// Drags are ignored when the limits leave no range.
		if (this.maxBet > this.minBet) {
			abslp.setMargins((int) x, (int) y, 0, 0);
			if (y < LandConfig.landSizeCt) {
				abslp.setMargins(LandConfig.landSizeCw, LandConfig.landGapWH, 0, 0);
				currentBet = maxBet;
				updateText();
			} else if (y >= LandConfig.landSizeCt && y < LandConfig.landSizeCu) {
				long diff = maxBet - minBet
						- RoomState.getInstance().getRoomId() * chipUnit;
				// The knob follows the finger, with its bottom edge at y.
				abslp.setMargins(LandConfig.landSizeCw, (int) y - LandConfig.landSizeCo, 0, 0);
				if (diff > 0) {
					float _minBet = minBet
							+ RoomState.getInstance().getRoomId()
							* chipUnit;
					// The result is truncated through an int.
					currentBet = (int) ((float) diff
							* (LandConfig.landSizeCu - y)
							/ (LandConfig.landSizeCu - LandConfig.landSizeCt) + _minBet);
				} else {
					// When that floor reaches maxBet, the whole track from landSizeCv to
					// landSizeCt is mapped linearly instead.
					currentBet = (int) ((float) minBet +
							(float) (LandConfig.landSizeCv - y)
									* (float) (maxBet - minBet)/ (LandConfig.landSizeCv - LandConfig.landSizeCt)
							);
				}
				this.updateText();
			} else if (y <= LandConfig.landSizeCv && y >= LandConfig.landSizeCu) {
				long _diff = maxBet - minBet
						- RoomState.getInstance().getRoomId()
						* chipUnit;
				abslp.setMargins(LandConfig.landSizeCw, (int) y - LandConfig.landSizeCo, 0, 0);
				if (_diff > 0) {
					currentBet = (int) (minBet + (LandConfig.landSizeCv - y)
							* (RoomState.getInstance().getRoomId() * chipUnit)
							/ (LandConfig.landSizeCv - LandConfig.landSizeCu));
				} else {
					currentBet = (int) ((float) minBet +
							(float) (LandConfig.landSizeCv - y)
									* (float) (maxBet - minBet)/ (LandConfig.landSizeCv - LandConfig.landSizeCt)
							);
				}

				updateText();
			} else if (y > LandConfig.landSizeCv) {
				abslp.setMargins(LandConfig.landSizeCw, LandConfig.landSizeCv
						- LandConfig.landSizeCo, 0, 0);
				currentBet = minBet;
				updateText();
			}
			// Writes the params back so the new margins take effect.
			sliderKnob.setLayoutParams(abslp);
		}
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow parent) {
		// Order matters: the views exist only after buildWindow, and setBetAndPosition runs last
		// so a positive initialBet overrides the knob position that setValues chose.
		PopupWindow o = buildWindow(parent);
		setValues();
		setListens();
		setBetAndPosition(initialBet);
		return o;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow o) {
		return o;
	}

	public void setListens() {
		mView.setOnKeyListener(new ChipInKeyListener(this));
		mView.setOnTouchListener(new ChipInTouchListener(this));
	}

	public void setValues() {
		LinearLayout.LayoutParams abslp = new LinearLayout.LayoutParams(
				LandConfig.landSizeCn, LandConfig.landSizeCo);
		// With equal limits the knob starts at the top; otherwise it starts at the bottom,
		// matching currentBet = minBet.
		if (minBet >= maxBet) {
			abslp.setMargins(LandConfig.landSizeCw, LandConfig.landGapWH, 0, 0);
		} else {
			abslp.setMargins(LandConfig.landSizeCw, LandConfig.landSizeCv
					- LandConfig.landSizeCo, 0, 0);
		}
		updateText();
		TextStyler.setBold(betText);
		sliderKnob.setLayoutParams(abslp);
	}
}
