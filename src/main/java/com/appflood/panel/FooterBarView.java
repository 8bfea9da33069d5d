/*
 * Draws a full-width bar with a blue vertical gradient and PanelConfig.footerText centred on it in
 * bold, shadowed text scaled by the constructor's factor.
 */
package com.appflood.panel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.appflood.core.PanelConfig;

public final class FooterBarView extends View {

	private Paint textPaint;

	private float baseline;
	private int textSize = 25;
	private GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
			new int[] { 0xFF173D6A, 0xFF4098D8 });
	private Paint topPaint;
	private Paint bgPaint;

	public FooterBarView(Context context, float scale) {
		super(context);
		textSize *= scale;

		textPaint = new Paint();
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(textSize);
		textPaint.setAntiAlias(true);
		Typeface boldTypeface = Typeface.DEFAULT_BOLD;
		textPaint.setTypeface(boldTypeface);
		textPaint.setColor(0xFFEFF1F4);
		textPaint.setShadowLayer(2, 0, -1, 0xFF405D84);
		Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
		// Half the font height minus the descent is the distance from the vertical centre to the
		// baseline, so adding it to half the view height centres the text.
		baseline = (fontMetrics.bottom - fontMetrics.top) / 2F
				- fontMetrics.bottom;

		topPaint = new Paint();
		topPaint.setColor(0xFF002454);
		bgPaint = new Paint();
		bgPaint.setColor(0xFF061130);
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		try {
			// Layers are painted in order, so each later fill covers the earlier ones where they
			// overlap and the gradient ends on top under the text.
			canvas.drawRect(0, 0, getWidth(), getHeight(), bgPaint);
			canvas.drawRect(0, 0, getWidth(), getHeight() + 1, topPaint);
			gradient.setBounds(0, 0, getWidth(), getHeight());
			gradient.draw(canvas);
			canvas.drawText(PanelConfig.footerText, getWidth() / 2, getHeight()
					/ 2 + baseline, textPaint);
		} catch (Throwable e) {
		}
	}
}
