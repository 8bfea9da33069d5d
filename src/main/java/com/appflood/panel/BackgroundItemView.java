/*
 * Draws the main item for the non-large panel as a light rounded card with the item bitmap inset
 * by padding; sizes are fixed in unscaled units and multiplied by the scale given to the
 * constructor.
 */
package com.appflood.panel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.appflood.util.SizeF;

public final class BackgroundItemView extends BaseItemView {
	private SizeF imageSize = new SizeF(454F, 222F);
	private SizeF buttonSize = new SizeF(486F, 251F);
	private int padding = 16;
	private int titleSize = 22;
	private int descSize = 16;
	private int buttonTextSize = 25;
	private Paint paint = new Paint();
	private RectF backgroundRect;
	private RectF imageRect;
	private int offset;

	public BackgroundItemView(Context context, float scale, int margin) {

		super(context);

		imageSize.scale(scale);
		buttonSize.scale(scale);
		// Compound assignment to an int truncates, so padding 16 at scale 1.5 becomes 24 and at
		// scale 1.3 becomes 20.
		padding *= scale;
		titleSize *= scale;
		descSize *= scale;
		buttonTextSize *= scale;
		offset = (int) (margin * scale);
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		try {
			int left = offset;
			int top = 0;
			// The card is buttonSize wide and tall, shifted right by the scaled margin and
			// starting at the top edge.
			int right = left + (int) buttonSize.width;
			int bottom = top + (int) buttonSize.height;

			backgroundRect = new RectF(left, top, right, bottom);
			// The image bottom adds the image height to the top but not the padding, so at scale 1
			// with margin 0 the image spans 16, 16 to 470, 222.
			imageRect = new RectF(left + padding, top + padding, left + padding
					+ (int) imageSize.width, top + (int) imageSize.height);

			paint.setColor(0xFFF7F8FD);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRoundRect(backgroundRect, 3, 3, paint);

			if (image != null) {
				canvas.drawBitmap(image, null, imageRect, null);
			}
		} catch (Throwable e) {
		}
	}
}
