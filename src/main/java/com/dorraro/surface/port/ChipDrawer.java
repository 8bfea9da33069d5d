package com.dorraro.surface.port;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lanveria.common.utils.BitmapLoader;
import com.dorraro.config.ChipSplitter;
import com.dorraro.config.SeatConfig;
import com.dorraro.config.port.ChipAreaLayout;
import com.dorraro.config.port.PortConfig;
import com.dorraro.message.SeatInfo;

/**
 * Draws the three quick-bet chips of the portrait action area, each with its amount; a chip the
 * player cannot cover is drawn grey.
 */
class ChipDrawer {

	private final ChipInPainter owner;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint grayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	ChipDrawer(ChipInPainter owner) {
		this.owner = owner;
		grayPaint.setAlpha(96);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(0xffffffff);
	}

	void draw(Canvas canvas) {
		SeatInfo self = SeatInfo.getSelf();
		long chips = 0;
		if (self != null) {
			synchronized (self) {
				chips = self.getChips();
			}
		}
		ChipAreaLayout area = PortConfig.getChipAreaLayout();
		paint.setTextSize(area.chipHeight / 3f);
		for (int option = 0; option < 3; option++) {
			long amount = SeatConfig.betAmount(option);
			Bitmap chip = BitmapLoader.getInstance().getScaledBitmap(ChipSplitter.getInstance().chipForAmount(amount),
					area.chipWidth, area.chipHeight);
			int x = area.getSlotX(option) + (area.slotWidth - area.chipWidth) / 2;
			int y = area.getEndX();
			if (chip != null && !chip.isRecycled()) {
				canvas.drawBitmap(chip, x, y, SeatConfig.canBetOption(option, chips) ? grayPaint : null);
			}
			canvas.drawText(SeatConfig.formatBet(option), x + area.chipWidth / 2f, y + area.chipHeight + area.chipGapY / 2f,
					paint);
		}
	}
}
