package com.lanveria.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import com.lanveria.androidmarkettaiyuroyal.R;

public class NumberImageRenderer {
	private static NumberImageRenderer instance;
	/**
	 * Index equals the digit drawn and index 10 is the comma. The last entry is always loaded at
	 * half size.
	 */
	private Bitmap[] digitBitmaps;

	// 0-9 num_comma
	private int[] digitResIds = { R.drawable.num0, R.drawable.num1,
			R.drawable.num2, R.drawable.num3, R.drawable.num4, R.drawable.num5,
			R.drawable.num6, R.drawable.num7, R.drawable.num8, R.drawable.num9,
			R.drawable.num_comma };

	private int width;
	private int height;

	/**
	 * Builds the image from the lowest digit up, placing each new glyph on the left. A comma goes
	 * before the 4th, 7th and later digits, so 1234567 gives 1,234,567. Zero and negative numbers
	 * render a single 0.
	 */
	private Bitmap renderDigits(long number) {
		Bitmap digits = null;
		int designated = 0;
		if (number > 0) {
			while (number > 0) {
				if (designated % 3 == 0 && designated != 0) {
					digits = joinBitmaps(digits, digitBitmaps[10], true);
				}
				designated++;
				int digit = (int) (number % 10);
				digits = joinBitmaps(digits, digitBitmaps[digit], false);
				number = number / 10;
			}
		} else {
			digits = digitBitmaps[0];
		}

		return digits;
	}

	/**
	 * Puts joined at x=0 and result to its right. The canvas takes result's height, so a taller
	 * joined image is clipped.
	 */
	private Bitmap joinBitmaps(Bitmap result, Bitmap joined, boolean bottom) {
		if (result == null && joined == null) {
			return new BitmapDrawable().getBitmap();
		}

		if (result == null) {
			return joined;
		}

		if (joined == null) {
			return result;
		}

		int resultWidth = result.getWidth();
		int resultHeight = result.getHeight();

		int joinedWidth = joined.getWidth();
		int joinedHeight = joined.getHeight();

		Bitmap analogous = Bitmap.createBitmap(resultWidth + joinedWidth,
				resultHeight, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(analogous);

		canvas.drawBitmap(result, joinedWidth, 0, null);
		if (bottom) {
			// With 40-pixel digits and a 20-pixel comma, the comma starts at y=20.
			canvas.drawBitmap(joined, 0, resultHeight - joinedHeight, null);// comma
																			// aligns
																			// bottom
		} else {
			canvas.drawBitmap(joined, 0, 0, null);
		}

		return analogous;
	}

	private void configure(int[] res, int width, int height) {

		this.width = width;
		this.height = height;
		// Arrays shorter than 11 fall back to the defaults, because index 10 must exist for the
		// comma.
		if (res == null || res.length < 11) {// default
			digitBitmaps = loadBitmaps(digitResIds);
		} else {
			digitBitmaps = loadBitmaps(res);
		}

	}

	private Bitmap loadScaledBitmap(int id, boolean isComma) {
		// The comma is half size in both directions, so a 40x60 request gives 20x30.
		if (isComma) {
			return BitmapUtils.loadScaledResource(id,
					(int) (this.width * 0.5),
					(int) (this.height * 0.5));
		}
		return BitmapUtils.loadScaledResource(id, this.width, this.height);
	}

	private Bitmap[] loadBitmaps(final int[] resIds) {
		if (resIds == null) {
			return null;
		}
		int size = resIds.length;
		Bitmap[] bitmaps = new Bitmap[size];
		for (int i = 0; i < size; i++) {
			// The last entry always gets comma sizing, whatever its place in a longer array.
			if (i == size - 1) {
				bitmaps[i] = loadScaledBitmap(resIds[i], true);
			} else {
				bitmaps[i] = loadScaledBitmap(resIds[i], false);
			}
		}

		return bitmaps;
	}

	/**
	 * Created lazily on the first call.
	 */
	public static NumberImageRenderer getInstance() {
		if (instance != null) {
			return instance;
		}

		instance = new NumberImageRenderer();
		return instance;
	}

	public NumberImageRenderer() {

	}

	public Bitmap renderNumber(long number, int width, int height) {
		// Reloads all glyphs at the new size on every call.
		configure(null, width, height);
		return renderDigits(number);
	}

}
