/*
 * Draws one small item: in large mode a light rounded card, then the bitmap and an orange button
 * below it with the item title centred on the button. Two sets of unscaled sizes, chosen by the
 * large flag, are multiplied by the constructor's scale.
 */
package com.appflood.panel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;

import com.appflood.util.SizeF;

public final class SmallItemView extends BaseItemView {
	private int topOffset = 15;
	private int gapOffset = 15;
	private int sideOffset = 15;
	private float scale = 1f;
	private SizeF imageSize = new SizeF(182, 89);
	private SizeF buttonSize = new SizeF(182, 32);
	private int textSize = 20;
	private int margin = 5;
	private boolean large;
	private Paint paint;

	public SmallItemView(Context context, float scale, boolean large) {
		super(context);
		this.scale = scale;
		this.large = large;

		// Large mode uses 15-pixel offsets and a 182 by 89 image with a 182 by 32 button; small
		// mode uses 11, 8 and 8 with a 155 by 76 image and a 155 by 25 button.
		if (this.large) {
			topOffset = (int) (15.0f * this.scale);
			gapOffset = topOffset;
			sideOffset = (int) (15.0f * this.scale);
			imageSize.scale(scale);
			buttonSize.scale(scale);
			// The int field truncates, so margin 5 at scale 1.5 becomes 7.
			margin *= scale;
			textSize *= scale;
		} else {
			topOffset = (int) (11.0f * this.scale);
			gapOffset = (int) (8.0f * this.scale);
			sideOffset = (int) (8.0f * this.scale);
			imageSize = new SizeF(155, 76);
			imageSize.scale(scale);
			buttonSize = new SizeF(155, 25);
			buttonSize.scale(scale);
			margin *= scale;
			textSize = (int) (15 * scale);
		}

		paint = new Paint();
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		try {
			// Only large mode draws the card background; the small mode draws the image and button
			// straight onto the parent.
			if (large) {
				paint.setColor(0xFFF7F8FD);
				paint.clearShadowLayer();
				paint.setStyle(Paint.Style.FILL);
				canvas.drawRoundRect(new RectF(new Rect(margin + 1, margin + 1,
						getWidth() - 2 - margin, getHeight() - 2 - margin)),
						3, 3, paint);
			}

			// At scale 1 in large mode the image spans 20, 20 to 202, 109.
			RectF imageRect = new RectF(sideOffset + margin, topOffset + margin,
					sideOffset + (int) imageSize.width + margin, topOffset
					+ (int) imageSize.height + margin);

			if (image != null) {
				canvas.drawBitmap(image, null, imageRect, null);
			}

			GradientDrawable drawable = new GradientDrawable(
					GradientDrawable.Orientation.BOTTOM_TOP, new int[] { 0xFFD45000, 0xFFF27D00 });
			drawable.setCornerRadius(3);
			// The button sits gapOffset below the image; at scale 1 in large mode it spans 20, 124
			// to 202, 156.
			Rect bounds = new Rect(sideOffset + margin, topOffset + gapOffset
					+ (int) imageSize.height + margin, sideOffset + margin + (int) buttonSize.width,
					topOffset + gapOffset + (int) imageSize.height + margin + (int) buttonSize.height);
			drawable.setBounds(bounds);
			drawable.draw(canvas);

			if ((title != null)) {
				paint.setColor(0xFFEFF1F4);
				paint.setAntiAlias(true);
				paint.setTypeface(Typeface.DEFAULT_BOLD);
				paint.setTextAlign(Paint.Align.CENTER);
				paint.setShadowLayer(2, 0, -1, 0xFFA55E00);
				paint.setTextSize(textSize);
				Paint.FontMetrics fontMetrics = paint.getFontMetrics();
				// Half the font height minus the descent is the offset from the vertical centre to
				// the baseline, which centres the title on the button.
				float baseline = (fontMetrics.bottom - fontMetrics.top) / 2F
						- fontMetrics.bottom;
				canvas.drawText(title, drawable.getBounds().centerX(), drawable
						.getBounds().centerY()
						+ baseline, paint);
			}
		} catch (Throwable e) {
		}
	}
}
