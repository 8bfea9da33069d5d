/*
 * Draws a white rounded outline six pixels thick around the view's edges, used as a border frame.
 */
package com.appflood.panel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

public final class LoadingBorderView extends View {
	private RectF borderRect = new RectF();
	private int borderColor = 0xFFFFFFFF;
	private int borderWidth = 6;
	private int cornerRadius = 20;
	private Paint borderPaint = new Paint();

	public LoadingBorderView(Context context) {
		super(context);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(borderColor);
		borderPaint.setStrokeWidth(borderWidth);
		Typeface boldTypeface = Typeface.DEFAULT_BOLD;
		borderPaint.setTypeface(boldTypeface);
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		try {
			// Strokes are centred on the path, so insetting the rectangle by the stroke width
			// keeps the whole outline inside the view.
			borderRect.set(borderWidth, borderWidth, getWidth() - borderWidth,
					getHeight() - borderWidth);
			canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius,
					borderPaint);
		} catch (Throwable e) {
		}
	}
}
