/*
 * Draws the main item for the large panel: a rounded card, the item bitmap, the title and
 * description beside a green Download button under the image. Sizes come from unscaled constants
 * multiplied by the constructor's scale, while the card follows the view's actual width and height
 * less the scaled margin on each side.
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

public final class DownloadItemView extends BaseItemView {
	private SizeF imageSize = new SizeF(421F, 206F);
	private SizeF buttonSize = new SizeF(130F, 43F);
	private int padding = 13;
	private int titleSize = 22;
	private int descSize = 16;
	private int buttonTextSize = 25;
	private Paint paint = new Paint();
	private RectF backgroundRect;
	private RectF imageRect;
	private Rect buttonRect;
	private int offset;
	
	public DownloadItemView(Context context, float scale, int margin) {
		super(context);
		
		imageSize.scale(scale);
		buttonSize.scale(scale);
		// Int fields truncate when multiplied by scale, so padding 13 at scale 1.5 becomes 19.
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
			int top = offset;
			// Since left and top both equal offset, right works out to width minus offset and
			// bottom to height minus offset.
			int right = top + getWidth() - 2 * offset;
			int bottom = left + getHeight() - 2 * offset;

			backgroundRect = new RectF(left, top, right, bottom);
			imageRect = new RectF(left + padding, top + padding, left + padding
					+ (int) imageSize.width, top + (int) imageSize.height);
			
			// The button sits right-aligned under the image, centred in the space left below it.
			int buttonLeft = (int) (imageRect.right - (int) buttonSize.width);
			// At scale 1 with margin 0 and height 295, the image bottom is 206 and the button is
			// 43 high, so buttonTop is 206 + (295 - 206 - 43) / 2 = 229 and buttonBottom is 272.
			int buttonTop = (int) (imageRect.bottom + (bottom - imageRect.bottom 
					- (int) buttonSize.height) / 2.0f);
			int buttonRight = (int) imageRect.right;
			int buttonBottom = (int) buttonSize.height + buttonTop;
			buttonRect = new Rect(buttonLeft, buttonTop, buttonRight, buttonBottom);

			paint.setColor(0xFFF7F8FD);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRoundRect(backgroundRect, 3, 3, paint);

			if (image != null) {
				canvas.drawBitmap(image, null, imageRect, null);
			}

			paint.setColor(0xFF555F74);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setTextSize(titleSize);
			
			paint.setTextAlign(Paint.Align.LEFT);
			if (title != null) {
				Rect bounds = new Rect();
				paint.getTextBounds(title, 0, title.length(), bounds);

				// The title's baseline sits one text height below the button top, so its top lines
				// up with the button's top edge on the left side.
				canvas.drawText(title, imageRect.left, buttonRect.top
						+ bounds.height(), paint);
			}

			if (description != null) {
				paint.setTypeface(Typeface.DEFAULT);
				paint.setTextSize(descSize);
				// The description's baseline is the button's bottom edge, pairing the two text
				// lines with the button's height.
				canvas.drawText(description, imageRect.left, buttonRect.bottom,
						paint);
			}

			GradientDrawable gradientDrawable = new GradientDrawable(
					GradientDrawable.Orientation.BOTTOM_TOP, new int[] { 0xFF628B00, 0xFFAED428 });
			gradientDrawable.setCornerRadius(3);
			gradientDrawable.setBounds(buttonRect);
			gradientDrawable.draw(canvas);

			paint.setColor(0xFFEFF1F4);
			paint.setAntiAlias(true);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setShadowLayer(2, 0, -1, 0xFF457100);
			paint.setTextSize(buttonTextSize);
			Paint.FontMetrics fontMetrics = paint.getFontMetrics();
			// Half of top plus bottom measured from the baseline is the text's vertical middle, so
			// adding this offset to the button's centre Y centres the label vertically.
			float baseline = -(fontMetrics.bottom + fontMetrics.top) / 2.0f;
			canvas.drawText("Download", buttonRect.centerX(), buttonRect
					.centerY() + baseline, paint);
			paint.clearShadowLayer();
			
		} catch (Throwable e) {
		}
	}
}
