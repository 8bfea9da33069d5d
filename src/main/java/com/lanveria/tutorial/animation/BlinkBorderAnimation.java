/*
 * Draws a rounded outline over one seat button that switches between white and yellow every seven
 * draw calls, so the border appears to blink.
 */
package com.lanveria.tutorial.animation;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;

import com.lanveria.common.DrawUtils;
import com.dorraro.config.land.ButtonLayout;
import com.dorraro.config.land.LandConfig;

public class BlinkBorderAnimation extends TutorialAnimation {

	private float left;
	private float top;
	private float right;
	private float bottom;
	
	private int index = 0;
	
	/**
	 * Steps 38 and 41 put the box at seat offset 1 and every other step at offset 0. The width and
	 * height come from the two LandConfig values.
	 */
	public BlinkBorderAnimation(int step) {
		if ((step == 38) || (step == 41)) {
			left = ButtonLayout.seatXOffset(1);
		} else {
			left = ButtonLayout.seatXOffset(0);
		}
		top = ButtonLayout.getSeatYBase();
		right = left + LandConfig.landOffsetBV;
		bottom = top + LandConfig.landOffsetBW;
	}

	@Override
	public void draw(Canvas canvas) {
		// The counter is bumped before the colour test, so calls 1–6 are white, 7–13 yellow and
		// 14–20 white again.
		index++;
		Paint paint = DrawUtils.getPaint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(2);
		paint.setColor(Color.WHITE);
		paint.setStyle(Style.STROKE);
		//每7帧在白色和黄色之间切换
		if ((index / 7) % 2 == 0) {
			paint.setColor(Color.WHITE);
			canvas.drawRoundRect(new RectF(left, top, right, bottom), 10, 10, paint);
		} else {
			paint.setColor(Color.YELLOW);
			canvas.drawRoundRect(new RectF(left, top, right, bottom), 10, 10, paint);
		}
	}
}
