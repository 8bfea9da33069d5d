package com.dorraro.animation.port;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.DrawUtils;
import com.lanveria.common.utils.BitmapLoader;
import com.dorraro.animation.RoomAnimation;
import com.dorraro.config.ChipFormatter;
import com.dorraro.config.port.PortConfig;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;
import com.dorraro.message.RoomState;

import java.util.ArrayList;

/**
 * Animates every occupied seat sliding around the nine-seat board, one seat per step, until it has
 * moved by the room's seat offset. Positions come from PortConfig's board layout for seats 1 to 9.
 */
public class SitDownAnimation extends RoomAnimation {

	private int index = 0;
	private int playerCount = 0;
	private ArrayList<Float> deltaXs = new ArrayList<Float>();
	private ArrayList<Float> deltaYs = new ArrayList<Float>();
	private long elapsedTime;
	private long startTime;
	/**
	 * Length in milliseconds of a single one-seat step; render starts a new step once this is
	 * exceeded.
	 */
	private long durationMs = 440;
	private float deltaX;
	private float deltaY;
	private boolean firstFrame = true;

	/**
	 * Builds nine distances (absolute x and y) so that entry k-1 belongs to seat k. A positive
	 * offset stores the gap from seat k to seat k+1, and any other offset stores the gap from seat
	 * k to seat k-1. Because the values are absolute, render chooses the sign for each seat.
	 */
	public SitDownAnimation() {
		super();
		priority = 1;
		// The sign of the offset sets the direction of travel; zero is handled as the backward
		// case.
		playerCount = RoomState.getInstance().getOffset();
		if (playerCount > 0) {
			for (int i = 1; i < 10; i++) {
				if (i == 9) {
					// Seat 9 wraps forward to seat 1, so the table still holds nine entries.
					deltaX = Math.abs(PortConfig.getBoardLayout().getSeatX(1)
							- PortConfig.getBoardLayout().getSeatX(i));
					deltaY = Math.abs(PortConfig.getBoardLayout().getSeatY(1)
							- PortConfig.getBoardLayout().getSeatY(i));
					deltaXs.add(deltaX);
					deltaYs.add(deltaY);
				} else {
					deltaX = Math.abs(PortConfig.getBoardLayout().getSeatX(i + 1)
							- PortConfig.getBoardLayout().getSeatX(i));
					deltaY = Math.abs(PortConfig.getBoardLayout().getSeatY(i + 1)
							- PortConfig.getBoardLayout().getSeatY(i));
					deltaXs.add(deltaX);
					deltaYs.add(deltaY);
				}
			}
		} else {
			for (int i = 1; i < 10; i++) {
				if (i == 1) {
					// Seat 1 wraps backward to seat 9.
					deltaX = Math.abs(PortConfig.getBoardLayout().getSeatX(9)
							- PortConfig.getBoardLayout().getSeatX(i));
					deltaY = Math.abs(PortConfig.getBoardLayout().getSeatY(9)
							- PortConfig.getBoardLayout().getSeatY(i));
					deltaXs.add(deltaX);
					deltaYs.add(deltaY);
				} else {
					deltaX = Math.abs(PortConfig.getBoardLayout().getSeatX(i - 1)
							- PortConfig.getBoardLayout().getSeatX(i));
					deltaY = Math.abs(PortConfig.getBoardLayout().getSeatY(i - 1)
							- PortConfig.getBoardLayout().getSeatY(i));
					deltaXs.add(deltaX);
					deltaYs.add(deltaY);
				}
			}
		}
	}

	/**
	 * Draws one seat frame at the given top-left corner. A null seat draws nothing.
	 */
	private void drawPlayerSeat(Canvas canvas, float offsetX, float offsetY,
			SeatInfo seat) {
		if (seat == null) {
			return;
		}
		int state;
		String actionName;
		String userName;
		// Reads state, name and coin text while holding the seat's lock, then draws after
		// releasing it, so drawing never holds the lock.
		synchronized (seat) {
			SeatInfo.isCurrent(seat);
			state = seat.getState();
			userName = new String(seat.getName());
			actionName = new String(seat.getCoinText());
		}
		Bitmap seatBmp = BitmapLoader.getInstance().getScaledBitmap(
				R.drawable.userseat, PortConfig.getBoardLayout().seatWidth,
				PortConfig.getBoardLayout().seatHeight);
		canvas.drawBitmap(seatBmp, offsetX, offsetY, null);
		int seatWidth = seatBmp.getWidth();
		// State 22 shows the player's name; every other state shows ChipFormatter's action name
		// for that state.
		if (state == 22) {
			drawNameText(canvas, userName, offsetX, offsetY
					+ PortConfig.getBoardLayout().getNameTextOffsetY(), seatWidth);
		} else {
			drawNameText(canvas, ChipFormatter.getActionName(state),
					offsetX, offsetY + PortConfig.getBoardLayout().getNameTextOffsetY(),
					seatWidth);
		}
		Bitmap avatarBmp;
		avatarBmp = seat.getAvatarBitmap();
		drawBitmapAt(canvas, avatarBmp, offsetX
				+ PortConfig.getBoardLayout().avatarOffsetX, offsetY
				+ PortConfig.getBoardLayout().avatarOffsetY);
		drawNameText(canvas, actionName, offsetX,
				offsetY + PortConfig.getBoardLayout().coinTextOffsetY, seatWidth);
	}

	/**
	 * Scales the whole bitmap into an avatarWidth by avatarHeight rectangle with its top-left
	 * corner at the truncated (ax, ay).
	 */
	private void drawBitmapAt(Canvas canvas, Bitmap bmp, float ax, float ay) {
		int aw = PortConfig.getBoardLayout().avatarWidth;
		int ah = PortConfig.getBoardLayout().avatarHeight;
		int left = (int) ax;
		int top = (int) ay;
		int right = left + aw;
		int bottom = top + ah;
		canvas.drawBitmap(bmp, null, new Rect(left, top, right, bottom), null);
	}

	/**
	 * Draws one line of text inside the seat with a 5px margin on each side. Text that fits is
	 * centred; text that is too wide is cut and ends with "..".
	 */
	private void drawNameText(Canvas canvas, String text, float ax, float ay,
			int seatWidth) {
		Paint nameTextPaint = DrawUtils.getPaint();
		ChipFormatter.setNormalTextPaint(nameTextPaint);
		float startX = 5.0F + ax;
		int width = seatWidth - 10;
		int strWidth = (int) nameTextPaint.measureText(text);
		if (strWidth > width) {
			// Takes another 5px so that the ".." suffix also fits.
			width -= 5;
			int breakCount = nameTextPaint.breakText(text, true, width, null);
			canvas.drawText(text.substring(0, breakCount) + "..", startX, ay,
					nameTextPaint);
		} else {
			// Integer centring, for example seatWidth 120 gives width 110, and 60px of text then
			// starts at ax + 5 + 25.
			float drawStartX = startX + (width - strWidth) / 2;
			canvas.drawText(text, drawStartX, ay, nameTextPaint);
		}
	}

	/**
	 * Every frame draws each seat between its current board seat and the next one. The fraction of
	 * the step that has passed is elapsedTime / durationMs.
	 */
	@Override
	public void render(Canvas canvas) {
		if (firstFrame) {
			startTime = System.currentTimeMillis();
			firstFrame = false;
		}
		elapsedTime = System.currentTimeMillis() - startTime;
		// Restarting the clock here makes elapsedTime about 0, so after index advances the seats
		// are drawn at their new base seat.
		if (elapsedTime > durationMs) {
			startTime = System.currentTimeMillis();
			elapsedTime = System.currentTimeMillis() - startTime;
			index++;
		}
		if (playerCount > 0) {
			// After playerCount steps, seats are drawn at their resolved final positions, the
			// seats are made visible again and the animation ends.
			if (index == playerCount) {
				for (int i = 1; i < 10; i++) {
					SeatInfo seat = SeatManager.getInstance().getPlayer(i);
					if (seat != null) {
						drawPlayerSeat(
								canvas,
								PortConfig.getBoardLayout().getSeatX(
										RoomState.getInstance().resolveSeat(i)),
								PortConfig.getBoardLayout().getSeatY(
										RoomState.getInstance().resolveSeat(i)),
								seat);
					}
				}
				RoomState.getInstance().setVisible(true);
				finished = true;
				return;
			}

			for (int i = 1; i < 10; i++) {
				SeatInfo seat = SeatManager.getInstance().getPlayer(i);
				if (seat == null) {
					continue;
				}
				// The deltas are absolute, so each +/- pair sets the direction of travel for that
				// part of the board. The computation is in float, for example a 90px gap at 220 of
				// 440 ms moves 45px.
				if (index + i <= 6 && index + i >= 3) {
					if (index + i < 6) {
						float deltaX = PortConfig.getBoardLayout().getSeatX(index + i)
								- deltaXs.get(index + i - 1)
										* elapsedTime
										/ durationMs;
						float deltaY = PortConfig.getBoardLayout().getSeatY(index + i)
								+ deltaYs.get(index + i - 1)
										* elapsedTime
										/ durationMs;
						drawPlayerSeat(canvas, deltaX, deltaY, seat);
					} else {
						float deltaX = PortConfig.getBoardLayout().getSeatX(index + i)
								- deltaXs.get(index + i - 1)
										* elapsedTime
										/ durationMs;
						float deltaY = PortConfig.getBoardLayout().getSeatY(index + i)
								- deltaYs.get(index + i - 1)
										* elapsedTime
										/ durationMs;
						drawPlayerSeat(canvas, deltaX, deltaY, seat);
					}
				} else if (index + i < 3) {
					float deltaX = PortConfig.getBoardLayout().getSeatX(index + i)
							+ deltaXs.get(index + i - 1) * elapsedTime
							/ durationMs;
					float deltaY = PortConfig.getBoardLayout().getSeatY(index + i)
							+ deltaYs.get(index + i - 1) * elapsedTime
							/ durationMs;
					drawPlayerSeat(canvas, deltaX, deltaY, seat);
				} else if (index + i <= 9) {
					float deltaX = PortConfig.getBoardLayout().getSeatX(index + i)
							+ deltaXs.get(index + i - 1) * elapsedTime
							/ durationMs;
					float deltaY = PortConfig.getBoardLayout().getSeatY(index + i)
							- deltaYs.get(index + i - 1) * elapsedTime
							/ durationMs;
					drawPlayerSeat(canvas, deltaX, deltaY, seat);
				} else if (index + i == 12) {
					float deltaX = PortConfig.getBoardLayout().getSeatX(index + i - 9)
							- deltaXs.get(index + i - 9 - 1) * elapsedTime
							/ durationMs;
					float deltaY = PortConfig.getBoardLayout().getSeatY(index + i - 9)
							+ deltaYs.get(index + i - 9 - 1) * elapsedTime
							/ durationMs;
					drawPlayerSeat(canvas, deltaX, deltaY, seat);
				} else {
					float deltaX = PortConfig.getBoardLayout().getSeatX(index + i - 9)
							+ deltaXs.get(index + i - 9 - 1) * elapsedTime
							/ durationMs;
					float deltaY = PortConfig.getBoardLayout().getSeatY(index + i - 9)
							+ deltaYs.get(index + i - 9 - 1) * elapsedTime
							/ durationMs;
					drawPlayerSeat(canvas, deltaX, deltaY, seat);
				}

			}
		} else {
			// With an offset of zero this holds on the very first frame, so the animation finishes
			// at once.
			if (playerCount + index == 0) {
				for (int i = 1; i < 10; i++) {
					SeatInfo seat = SeatManager.getInstance().getPlayer(i);
					if (seat != null) {
						drawPlayerSeat(
								canvas,
								PortConfig.getBoardLayout().getSeatX(
										RoomState.getInstance().resolveSeat(i)),
								PortConfig.getBoardLayout().getSeatY(
										RoomState.getInstance().resolveSeat(i)),
								seat);
					}
				}
				RoomState.getInstance().setVisible(true);
				finished = true;
				return;
			}
			for (int i = 1; i < 10; i++) {
				SeatInfo seat = SeatManager.getInstance().getPlayer(i);
				if (seat == null) {
					continue;
				}
				// When moving backward, seat i is drawn from board seat i - index. Results of zero
				// or below wrap around by adding 9.
				if (i - index <= 7 && i - index >= 3) {
					if (i - index == 3) {
						float deltaX = PortConfig.getBoardLayout().getSeatX(i - index)
								- deltaXs.get(i - index - 1) * elapsedTime
								/ durationMs;
						float deltaY = PortConfig.getBoardLayout().getSeatY(i - index)
								- deltaYs.get(i - index - 1) * elapsedTime
								/ durationMs;
						drawPlayerSeat(canvas, deltaX, deltaY, seat);
					} else if (i - index == 4) {
						float deltaX = PortConfig.getBoardLayout().getSeatX(i - index)
								+ deltaXs.get(i - index - 1) * elapsedTime
								/ durationMs;
						float deltaY = PortConfig.getBoardLayout().getSeatY(i - index)
								- deltaYs.get(i - index - 1) * elapsedTime
								/ durationMs;
						drawPlayerSeat(canvas, deltaX, deltaY, seat);
					} else {
						float deltaX = PortConfig.getBoardLayout().getSeatX(i - index)
								+ deltaXs.get(i - index - 1) * elapsedTime
								/ durationMs;
						float deltaY = PortConfig.getBoardLayout().getSeatY(i - index)
								+ deltaYs.get(i - index - 1) * elapsedTime
								/ durationMs;
						drawPlayerSeat(canvas, deltaX, deltaY, seat);
					}
				} else if (i - index < 3 && i - index > 0) {
					float deltaX = PortConfig.getBoardLayout().getSeatX(i - index)
							- deltaXs.get(i - index - 1) * elapsedTime
							/ durationMs;
					float deltaY = PortConfig.getBoardLayout().getSeatY(i - index)
							- deltaYs.get(i - index - 1) * elapsedTime
							/ durationMs;
					drawPlayerSeat(canvas, deltaX, deltaY, seat);
				} else if (i - index <= 9 && i - index > 0) {
					float deltaX = PortConfig.getBoardLayout().getSeatX(i - index)
							- deltaXs.get(i - index - 1) * elapsedTime
							/ durationMs;
					float deltaY = PortConfig.getBoardLayout().getSeatY(i - index)
							+ deltaYs.get(i - index - 1) * elapsedTime
							/ durationMs;
					drawPlayerSeat(canvas, deltaX, deltaY, seat);
				} else if (i - index == -2) {
					float deltaX = PortConfig.getBoardLayout().getSeatX(i - index + 9)
							+ deltaXs.get(i - index + 9 - 1) * elapsedTime
							/ durationMs;
					float deltaY = PortConfig.getBoardLayout().getSeatY(i - index + 9)
							+ deltaYs.get(i - index + 9 - 1) * elapsedTime
							/ durationMs;
					drawPlayerSeat(canvas, deltaX, deltaY, seat);
				} else {
					float deltaX = PortConfig.getBoardLayout().getSeatX(i - index + 9)
							- deltaXs.get(i - index + 9 - 1) * elapsedTime
							/ durationMs;
					float deltaY = PortConfig.getBoardLayout().getSeatY(i - index + 9)
							+ deltaYs.get(i - index + 9 - 1) * elapsedTime
							/ durationMs;
					drawPlayerSeat(canvas, deltaX, deltaY, seat);
				}

			}
		}

	}

	@Override
	public void release() {

	}

	/**
	 * Makes the seats visible again even when the animation is cut short before its final frame.
	 */
	@Override
	public void stopAnimation() {
		super.stopAnimation();
		RoomState.getInstance().setVisible(true);
	}

}
