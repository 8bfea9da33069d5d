package com.dorraro.animation.land;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.DrawUtils;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.message.MessageManager;
import com.dorraro.animation.SitGuideAnimation;
import com.dorraro.animation.RoomAnimation;
import com.dorraro.config.ChipFormatter;
import com.dorraro.config.land.CardLayout;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;

import java.util.ArrayList;

/**
 * Slides each occupied seat from its convertSeatAlt position to its resolveSeat position over 440
 * ms, then shows the seats in place.
 */
public class SitDownAnimation extends RoomAnimation {
	private boolean pendingNotice;
	private int index= 0;
	private boolean started;
	private long startTime;
	private long elapsed;
	private long duration = 440L;
	private float deltaX;
	private float deltaY;
	private int seatCount =0;
	private ArrayList<Float> deltaXs = new ArrayList<Float>();
	private ArrayList<Float> deltaYs = new ArrayList<Float>();

	public SitDownAnimation() {
		started = true;
		pendingNotice = true;
		seatCount = RoomState.getInstance().getOffset();
		// Offsets for seats 1..9 are fixed here, stored at index i-1. A seat mapping change during
		// the slide is not picked up.
		for (int i = 1; i < 10; i ++) {
			deltaX = CardLayout.getStageXPrimary(RoomState.getInstance()
					.resolveSeat(i))
					- CardLayout.getStageXPrimary(RoomState.getInstance()
							.convertSeatAlt(i));
			deltaY = CardLayout.getStageXSecondary(RoomState.getInstance()
					.resolveSeat(i))
					- CardLayout.getStageXSecondary(RoomState.getInstance()
							.convertSeatAlt(i));
			deltaXs.add(deltaX);
			deltaYs.add(deltaY);
		}
		priority = 1;
	}

	private void drawPlayer(Canvas canvas, float x, float y, SeatInfo seat) {
		int state;
		String name, coin;
		if(seat == null){
			return ;
		}
		// Takes state, name and coin under the seat's lock, so one frame never mixes values from
		// two updates.
		synchronized (seat) {
			SeatInfo.isCurrent(seat);
			state = seat.getState();
			name = new String(seat.getName());
			coin = new String(seat.getCoinText());
		}
		Bitmap normal = BitmapLoader.getInstance().getScaledBitmap(
				R.drawable.userseat, CardLayout.getDialogPadding(),
				CardLayout.getDialogRadius());
		canvas.drawBitmap(normal, x, y, null);
		int maxTextWidth = normal.getWidth();
		// name or action
		if (state == 22) {
			drawEllipsizedText(canvas, name, x, y
					+ CardLayout.getScoreX(), maxTextWidth);
		} else {
			drawEllipsizedText(canvas,
					ChipFormatter.getActionName(state), x,
					y + CardLayout.getScoreX(), maxTextWidth);
		}
		// avatar
		drawScaledBitmap(canvas, seat.getAvatarBitmap(), x
				+ CardLayout.getBorderWidth(), y
				+ CardLayout.getShadowOffset());
		// coin
		drawEllipsizedText(canvas, coin, x, y
				+ CardLayout.getPanelSpacing(), maxTextWidth);
	}

	private void drawScaledBitmap(Canvas canvas, Bitmap bitmap, float x, float y) {
		int nameX = (int) x + CardLayout.getPanelWidth();
		int nameY = (int) y + CardLayout.getPanelHeight();
		canvas.drawBitmap(bitmap, null, new Rect((int) x, (int) y, nameX,
				nameY), null);
	}

	/**
	 * Draws inside maxWidth with a 5 px inset on each side. For example, maxWidth 110 gives a 100
	 * px area. A 130 px text is cut to what fits in 95 px and followed by "..". A 60 px text is
	 * centred at x+25.
	 */
	private void drawEllipsizedText(Canvas canvas, String text, float x,
			float y, int maxWidth) {
		Paint paint = DrawUtils.getPaint();
		ChipFormatter.setNormalTextPaint(paint);
		float textX = x + 5;
		int textWidth = maxWidth - 10;
		int w1 = (int) paint.measureText(text);
		int count;
		if (w1 > textWidth) {
			int w2 = textWidth - 5;
			count = paint.breakText(text, true, w2, null);
			canvas.drawText(text.substring(0, count) + "..", textX, y, paint);
		} else {
			canvas.drawText(text, textX + (textWidth - w1) / 2, y, paint);
		}
	}

	@Override
	public void release() {
	}

	@Override
	public void render(Canvas canvas) {
		// Timing starts at the first rendered frame, not at construction.
		if (started) {
			startTime = System.currentTimeMillis();
			started = false;
		}
		elapsed = System.currentTimeMillis() - startTime;
		if (elapsed >= duration) {
			for (int i = 1; i < 10; i ++) {
				SeatInfo seat = SeatManager.getInstance().getPlayer(i);
				if (seat != null) {
					drawPlayer(
							canvas,
							CardLayout.getStageXPrimary(RoomState
									.getInstance().resolveSeat(i)),
							CardLayout.getStageXSecondary(RoomState
									.getInstance().resolveSeat(i)), seat);
				}
			}
			// The pointer arrow is queued at most once, only when the room is enabled and no
			// messages are pending. This frame also marks the animation finished.
			if (RoomState.getInstance().isEnabled() && pendingNotice
					&& MessageManager.getInstance().getPendingCount() == 0) {
				RoomState.getInstance().extraFlag = true;
				SeatManager.getInstance().addAnimation(
						new SitGuideAnimation());
				pendingNotice = false;
			}
			RoomState.getInstance().setVisible(true);
			finished = true;
		} else {
			for (int i = 1; i < 10; i ++) {
				SeatInfo seat = SeatManager.getInstance().getPlayer(i);
				if (seat != null) {
					// Linear interpolation. For example, a delta of 220 at 220 ms of 440 puts the
					// seat 110 px along.
					float x = CardLayout.getStageXPrimary(RoomState.getInstance()
							.convertSeatAlt(i))
							+ (deltaXs.get(i-1)) * elapsed
							/ duration;
					float y = CardLayout.getStageXSecondary(RoomState
							.getInstance().convertSeatAlt(i))
							+ (deltaYs.get(i-1)) * elapsed
							/ duration;
					drawPlayer(canvas, x, y, seat);
				}
			}
		}
	}

	@Override
	public void stopAnimation() {
		super.stopAnimation();
		// Visibility is restored here too, so a stopped slide does not leave the room hidden.
		RoomState.getInstance().setVisible(true);
	}
}
