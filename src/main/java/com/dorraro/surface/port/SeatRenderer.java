/*
 * drawSeats is the entry point: it draws the five board cards through drawAvatar, then asks
 * SeatManager to fill up to eight pot amounts and labels and draws each filled pot through
 * drawSeat. drawSeat paints the pot background, stacks the chip icons ChipSplitter picks for the
 * amount, and fits the label beside them with drawFittedText. Cards may be lifted or dimmed while
 * a paused animation highlights one player's hand.
 */
package com.dorraro.surface.port;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.DrawUtils;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.common.utils.NumberUtil;
import com.dorraro.animation.AnimationState;
import com.dorraro.config.CardResourceConfig;
import com.dorraro.config.ChipFormatter;
import com.dorraro.config.ChipSplitter;
import com.dorraro.config.port.PortConfig;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;

/**
 * 绘制五个位置上的牌，以及各个底池的背景、筹码图标和金额
 */
public class SeatRenderer {
	/**
	 * Pot amounts filled by SeatManager.fillAmounts, paired index by index with names.
	 */
	private long[] timestamps;
	private String[] names;
	/**
	 * Up to five chip drawable ids chosen by ChipSplitter; iconCount tells how many are valid.
	 */
	private int[] iconIds;
	private int iconCount;
	private int textSize;

	public SeatRenderer() {
		timestamps = new long[8];
		names = new String[8];
		iconIds = new int[5];
		textSize = NumberUtil.dipToPx(16);
	}

	/**
	 * 绘制 index 位置上的牌；高亮时玩家包含的牌上移 5 像素，其余的牌加滤镜
	 */
	private void drawAvatar(Canvas canvas, int index, int id) {
		// An id of -1 leaves the position empty.
		if (-1 != id) {
			Bitmap avatar = BitmapLoader.getInstance().getScaledBitmap(CardResourceConfig.cardDrawable(id),
					PortConfig.getTableLayout().cardWidth, PortConfig.getTableLayout().cardHeight);
			// The y coordinate comes from getSeatWidth(index); a null bitmap draws nothing.
			if (avatar != null)
				if (AnimationState.isSharedFlag() && RoomState.getInstance().isPaused()) {
					Paint paint = DrawUtils.getPaint();
					ChipFormatter.applyColorFilter(paint);
					SeatInfo player = SeatManager.getInstance().getPlayer(
							AnimationState.getSharedIndex());
					if (player != null) {
						boolean contains;
						// The card check runs while holding the player's monitor.
						synchronized (player) {
							contains = player.containsPosition(id);
						}
						if (contains) {
							canvas.drawBitmap(avatar, PortConfig.getSeatLayout().getXPosition(index), PortConfig
									.getSeatLayout().getSeatWidth(index) - 5, null);
						} else {
							canvas.drawBitmap(avatar, PortConfig.getSeatLayout().getXPosition(index), PortConfig
									.getSeatLayout().getSeatWidth(index), paint);
						}
					} else {
						canvas.drawBitmap(avatar, PortConfig.getSeatLayout().getXPosition(index), PortConfig
								.getSeatLayout().getSeatWidth(index), null);
					}
				} else {
					canvas.drawBitmap(avatar, PortConfig.getSeatLayout().getXPosition(index), PortConfig
							.getSeatLayout().getSeatWidth(index), null);
				}
		}
	}

	private void drawSeat(Canvas canvas, int index, long chips, String name) {
		int poolWidth;
		Paint paint = DrawUtils.getPaint();
		// Clears any color filter left on the paint and resets color, bold and size before drawing
		// text.
		setPaint(paint);
		switch (LanveriaApp.getLoginMethod()) {
		case FB_ID:
			poolWidth = NumberUtil.scaleToWidth(160);
			break;
		case FB_VN:
			poolWidth = NumberUtil.scaleToWidth(160);
			break;
		default:
			poolWidth = PortConfig.getTableLayout().toolbarWidth;
			break;
		}
		int poolHeight = PortConfig.getTableLayout().toolbarHeight;
		int seatX = PortConfig.getSeatLayout().getRowOffset(index);
		int seatY = PortConfig.getSeatLayout().getRowHeight(index);
		Bitmap tableBg = BitmapLoader.getInstance().getScaledBitmap(
				R.drawable.poolbackground, poolWidth, poolHeight);
		int margin = NumberUtil.scaleToWidth(5);
		canvas.drawBitmap(tableBg, seatX, seatY, null);
		iconCount = ChipSplitter.getInstance().splitChips(chips, true, iconIds, iconIds.length);
		int iconWidth = PortConfig.getTableLayout().potWidth;
		int iconHeight = PortConfig.getTableLayout().potHeight;
		int nameX = seatX + margin;
		int iconX;
		// The baseline roughly centers the text: with poolHeight 40 and text size 16 it sits 28 px
		// below the pot's top.
		int nameY = seatY + ((int) paint.getTextSize() + poolHeight) / 2;
		// Space left for the label after one icon column and three margins.
		int textWidth = poolWidth - iconWidth - margin * 3;
		// Even pots put icons at the left margin and the label after them; odd pots put icons at
		// the right margin and keep the label at the left margin.
		if (index % 2 == 0) {
			iconX = nameX;
			nameX = iconX + iconWidth;
		} else {
			iconX = seatX + poolWidth - iconWidth - margin;
		}
		int iconY = seatY + (poolHeight - iconHeight) / 2;
		int iconYOffset = PortConfig.getTableLayout().chipGap;
		for (int i = 0; i < iconCount; i++) {
			Bitmap iconBitmap = BitmapLoader.getInstance().getScaledBitmap(
					iconIds[i], iconWidth, iconHeight);
			if (iconBitmap != null) {
				// Each further icon is raised by chipGap, stacking chips upward from iconY.
				canvas.drawBitmap(iconBitmap, iconX, iconY - (i * iconYOffset), null);
			}
		}
		drawFittedText(canvas, "$" + name, nameX, nameY, textWidth, paint);
	}

	private void drawFittedText(Canvas canvas, String text, int textX, int textY, int maxWidth, Paint paint) {
		int textWidth = (int) paint.measureText(text);
		// Overlong text is cut to what breakText fits in maxWidth and marked with two dots;
		// shorter text is centered, e.g. width 60 in 100 starts 20 px right of textX.
		if (textWidth > maxWidth) {
			int charCount = paint.breakText(text, true, maxWidth, null);
			canvas.drawText(text.substring(0, charCount) + "..", textX, textY, paint);
		} else {
			canvas.drawText(text, ((maxWidth - textWidth) / 2) + textX, textY, paint);
		}
	}

	private void setPaint(Paint paint) {
		paint.setColor(-1);
		paint.setAntiAlias(true);
		paint.setFakeBoldText(true);
		paint.setTextSize(textSize);
		paint.setColorFilter(null);
	}

	/**
	 * 绘制五个位置上的牌和所有底池
	 */
	public void drawSeats(Canvas canvas) {
		drawAvatar(canvas, 0, SeatManager.getInstance().boardCard1.get());
		drawAvatar(canvas, 1, SeatManager.getInstance().boardCard2.get());
		drawAvatar(canvas, 2, SeatManager.getInstance().boardCard3.get());
		drawAvatar(canvas, 3, SeatManager.getInstance().boardCard4.get());
		drawAvatar(canvas, 4, SeatManager.getInstance().boardCard5.get());
		RoomState.getInstance().getStateC();
		// Returns how many of the eight slots were filled; only those are drawn, each at position
		// i.
		int fillCount = SeatManager.getInstance().fillAmounts(timestamps, names, timestamps.length);
		for (int i = 0; i < fillCount; i++) {
			drawSeat(canvas, i, timestamps[i], names[i]);
		}
	}
}
