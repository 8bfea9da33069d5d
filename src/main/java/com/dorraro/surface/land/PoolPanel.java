/*
 * Paints the five board cards and then a pot panel for each entry that SeatManager supplies. A
 * board card value of -1 leaves its slot empty. While the room is paused with a shared seat
 * selected, cards held by that seat are raised 5 px and the others are tinted. Otherwise cards in
 * PokerHands.candidateCards get a tip overlay when openCardEnabled is set. Each pot shows a
 * background, a stack of chip icons and a centred or truncated label.
 */
package com.dorraro.surface.land;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.DrawUtils;
import com.lanveria.common.PokerHands;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.common.utils.NumberUtil;
import com.dorraro.animation.AnimationState;
import com.dorraro.config.CardResourceConfig;
import com.dorraro.config.ChipFormatter;
import com.dorraro.config.ChipSplitter;
import com.dorraro.config.land.LandConfig;
import com.dorraro.config.land.LandLayout;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;

public class PoolPanel {
	/**
	 * Reused buffers. Each frame, fillAmounts writes up to 8 values and names into them, which
	 * avoids allocating during drawing.
	 */
	private long[] playerIds = new long[8];

	private String[] playerNames = new String[8];

	/**
	 * Chip drawable ids from splitChips. chipCount says how many of these are valid for the
	 * current pot.
	 */
	private int[] chipIcons = new int[5];

	private int chipCount;

	private int textSize = NumberUtil.scaleSize(14);

	private Bitmap tipBitmap;

	public PoolPanel() {
		tipBitmap = BitmapLoader.getInstance().getSizedResourceBitmap(R.drawable.maxcard_tip,
				LandConfig.landOffsetXt, LandConfig.landOffsetXu);
	}

	/**
	 * index selects the board slot position. cardValue -1 marks an empty slot, and a card whose
	 * bitmap fails to load is also skipped.
	 */
	private void drawCard(Canvas canvas, int index, int cardValue) {

		if (-1 != cardValue) {
			Bitmap res = BitmapLoader.getInstance().getSizedResourceBitmap(
					CardResourceConfig.cardDrawable(cardValue),
					LandConfig.landOffsetXt, LandConfig.landOffsetXu);
			if (res != null) {
				// Highlight mode applies only when both the shared flag and the paused state hold.
				if (AnimationState.isSharedFlag() && RoomState.getInstance().isPaused()) {
					Paint paint = DrawUtils.getPaint();
					ChipFormatter.applyColorFilter(paint);
					SeatInfo card = SeatManager.getInstance().getPlayer(AnimationState.getSharedIndex()); 
					if (null != card) {
						boolean isCardHasBack = false;
						// The seat is locked while its cards are read, so the read does not mix
						// with other updates to the same object.
						synchronized (card) {
							isCardHasBack = card
									.containsPosition(cardValue);
						}
						if (isCardHasBack) {
							// The seat's own cards are drawn 5 px higher than normal and without
							// the tint paint.
							canvas.drawBitmap(res,
									LandLayout.seatXAt(index),
									LandLayout.seatWidthAt(index) - 5, null);
							if (LandOverlayPainter.openCardEnabled) {
								// The cached tip bitmap is reloaded if it was never obtained or
								// has since been recycled.
								if (tipBitmap == null
										|| tipBitmap.isRecycled()) {
									tipBitmap = BitmapLoader.getInstance().getSizedResourceBitmap(
											R.drawable.maxcard_tip,
											LandConfig.landOffsetXt,
											LandConfig.landOffsetXu);
								}
								canvas.drawBitmap(tipBitmap,
										LandLayout.seatXAt(index),
										LandLayout.seatWidthAt(index) - 5,
										null);
							}
						} else {
							// Cards outside the seat are drawn through the colour-filtered paint
							// at normal height.
							canvas.drawBitmap(res,
									LandLayout.seatXAt(index),
									LandLayout.seatWidthAt(index), paint);
						}
					}else{
						canvas.drawBitmap(res,
								LandLayout.seatXAt(index),
								LandLayout.seatWidthAt(index), null);
					}
				} else {
				canvas.drawBitmap(res, LandLayout.seatXAt(index),
						LandLayout.seatWidthAt(index), null);
				// Outside highlight mode, cards found in the candidate set get the tip drawn at
				// the same position.
				if (LandOverlayPainter.openCardEnabled) {
					if (PokerHands.candidateCards != null
							&& PokerHands.candidateCards.contains(cardValue)) {
						if (tipBitmap == null || tipBitmap.isRecycled()) {
							tipBitmap = BitmapLoader.getInstance()
									.getSizedResourceBitmap(R.drawable.maxcard_tip,
											LandConfig.landOffsetXt,
											LandConfig.landOffsetXu);
						}
						canvas.drawBitmap(tipBitmap,
								LandLayout.seatXAt(index),
								LandLayout.seatWidthAt(index), null);
					}
				}

				}
			}
		}
	}

	/**
	 * Draws the panel background, then the chip stack for the value, then the "$" label, so the
	 * label sits above the chips.
	 */
	private void drawPlayer(Canvas canvas, int position, long amount, String nick) {
		Paint paint = DrawUtils.getPaint();

		setPaint(paint);
		canvas.drawBitmap(BitmapLoader.getInstance().getSizedResourceBitmap(R.drawable.poolbackground,
				LandConfig.landPosDf, LandConfig.landPosDb), LandLayout
				.seatYAt(position)
				+ LandLayout.getTableInsetC(), LandLayout.seatHeightAt(position)
				+ LandLayout.getTableInsetD(), null);

		// splitChips fills at most 5 icon ids and returns how many it used. Each icon is drawn 3
		// px higher than the last: icon 0 at y, icon 2 at y-6.
		chipCount = ChipSplitter.getInstance().splitChips(amount, true, chipIcons,
				5);
		for (int j = 0; j < chipCount; j++) {
			Bitmap res = BitmapLoader.getInstance().getSizedResourceBitmap(chipIcons[j],
					LandConfig.landSizeCl, LandConfig.landSizeCm);
			if (res != null)
				canvas.drawBitmap(res, LandLayout.seatYAt(position),
						LandLayout.seatHeightAt(position) - j * 3, null);
		}
		drawFittedText(canvas, "$" + nick, LandLayout.seatYAt(position)
				+ LandLayout.getTableInsetE(), LandLayout
				.seatHeightAt(position)
				+ LandLayout.getTableInsetF(), LandLayout.getTableInsetG(),
				paint);
	}

	/**
	 * bottomY serves as the maximum width. Text that is too wide is cut to the characters
	 * breakText says fit, then ".." is added. Otherwise the text is centred: width 60 and text 40
	 * start it at x+10.
	 */
	private void drawFittedText(Canvas canvas, String text, int x, int y,
			int bottomY, Paint paint) {
		int w = (int) paint.measureText(text);
		if (w > bottomY) {
			int n = paint.breakText(text, true, bottomY, null);
			canvas
					.drawText(new StringBuilder(String.valueOf(text.substring(0,
							n))).append("..").toString(), x, y, paint);
		} else {
			canvas.drawText(text, (bottomY - w) / 2 + x, y, paint);
		}
	}

	private void setPaint(Paint paint) {
		// Sets the colour, bold style and scaled size on the shared paint before any label is
		// measured or drawn.
		paint.setColor(Color.parseColor("#dceafe"));
		paint.setAntiAlias(true);
		paint.setFakeBoldText(true);
		paint.setTextSize(textSize);
	}

	public void draw(Canvas canvas) {
		// Board slots 0 to 4 take the five board cards in order.
		drawCard(canvas, 0, SeatManager.getInstance().boardCard1.get());
		drawCard(canvas, 1, SeatManager.getInstance().boardCard2.get());
		drawCard(canvas, 2, SeatManager.getInstance().boardCard3.get());
		drawCard(canvas, 3, SeatManager.getInstance().boardCard4.get());
		drawCard(canvas, 4, SeatManager.getInstance().boardCard5.get());
		RoomState.getInstance().checkState();
		// Only the first n entries returned are drawn, with position i placing pot i.
		int n = SeatManager.getInstance().fillAmounts(
				playerIds, playerNames, 8);
		for (int i = 0; i < n; i++) {
			drawPlayer(canvas, i, playerIds[i], playerNames[i]);
		}
	}
}
