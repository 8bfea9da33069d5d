/*
 * Shows a rotating wait tip that fades in, holds, scrolls when wider than its path, then fades out
 * before a different random tip replaces it. The constructor loads the tips and fixes the path;
 * draw, called each frame, times the cycle from lastChangeTime and, when it ends, goes through
 * pickTip and setText, which measure the text and set the scroll start.
 */
package com.dorraro.surface.land;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.db.GameDataStore;
import com.dorraro.config.land.ButtonLayout;
import com.dorraro.config.land.LandConfig;

import java.util.Random;

class LandPopupController {
	private Paint mPaint;
	private String mText;
	private int scrollOffset;
	private long lastChangeTime;
	private String[] tips;
	private int lastIndex;
	private int textWidth;
	private int pathWidth;
	private int textX;
	private int textY;
	private Path textPath;
	private final float scrollSpeed;
	private Random random;
	final LandTableDrawer owner;

	LandPopupController(LandTableDrawer owner) {
		this.owner = owner;
		scrollSpeed = -2.0f;
		random = new Random();
		if (owner.displayMode == 0) {
			tips = new GameDataStore().getWaitingTips();
		} else {
			tips = owner.activity.getResources().getStringArray(R.array.wait_tips);
		}
		// The path starts 40 dp left of getRoomHeightF() and is widened by the same 40 dp, so
		// textX + pathWidth stays at getRoomHeightF() plus roomSpanH.
		textX = ButtonLayout.getRoomHeightF() - NumberUtil.dipToPx(40);
		textY = ButtonLayout.getRoomHeightG();
		pathWidth = ButtonLayout.roomSpanH + NumberUtil.dipToPx(40);
		// Assigned directly, so textWidth and lastChangeTime stay 0; the first draw therefore sees
		// a huge elapsed time and goes through setText.
		mText = pickTip();
		textPath = new Path();
		textPath.moveTo(textX, textY);
		textPath.lineTo(textX + pathWidth, textY);
		mPaint = new Paint();
		mPaint.setColor(-1);
		mPaint.setAntiAlias(true);
		mPaint.setTextSize(LandConfig.landInsetCc);
	}

	/**
	 * Never returns the same index twice in a row unless there is only one tip. Returns an empty
	 * string when tips is null.
	 */
	private String pickTip() {
		String tip = "";
		if (tips != null) {
			int index;
			do {
				index = random.nextInt(tips.length);
			} while (index == lastIndex && tips.length > 1);
			lastIndex = index;
			tip = tips[index];
		}
		return tip;
	}

	private void setText(String text) {
		if (!text.equals(mText)) {
			mText = text;
			textWidth = ((int) mPaint.measureText(mText)) + 1;
			switch (LanveriaApp.getLoginMethod()) {
			case FB_AR:
				// For FB_AR the offset starts at the overflow, e.g. 600 px text on a 400 px path
				// gives 200, and draw passes its negation.
				scrollOffset = textWidth - pathWidth;
				break;
			default:
				scrollOffset = 0;
				break;
			}
			lastChangeTime = System.currentTimeMillis();
		}
	}

	void draw(Canvas canvas) {
		int alpha;
		long elapsedTime = System.currentTimeMillis() - lastChangeTime;
		if (elapsedTime >= 4500) {
			setText(pickTip());
			elapsedTime = 0L;
		}
		// Per tip: 0–500 ms fade in (alpha elapsed/2, up to 249), 500–1000 ms hold, 1000–4000 ms
		// scroll by scrollSpeed per frame, 4000–4500 ms fade out; e.g. 4200 ms gives alpha 150.
		if (elapsedTime < 500L) {
			alpha = (int) elapsedTime / 2;
		} else if (elapsedTime > 4000L) {
			alpha = (int) (4500L - elapsedTime) / 2;
		} else if (elapsedTime < 1000L) {
			alpha = 255;
		} else {
			scrollOffset = (int) (scrollOffset + scrollSpeed);
			alpha = 255;
		}
		mPaint.setAlpha(alpha);
		mPaint.setSubpixelText(true);
		if (textWidth <= pathWidth) {
			canvas.drawText(mText, textX, textY, mPaint);
		} else {
			switch (LanveriaApp.getLoginMethod()) {
			case FB_AR:
				canvas.drawTextOnPath(mText, textPath, -scrollOffset, 0.0f, mPaint);
				break;
			default:
				canvas.drawTextOnPath(mText, textPath, scrollOffset, 0.0f, mPaint);
				break;
			}
			// While the text still runs past the path end in the last 500 ms before fade out,
			// moving lastChangeTime forward rewinds elapsed time by 1000 ms, so scrolling
			// continues until the end comes into view.
			if (textWidth + scrollOffset > pathWidth && elapsedTime > 3500L && elapsedTime <= 4000L) {
				lastChangeTime += 1000L;
			}
		}
	}
}
