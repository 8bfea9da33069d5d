package com.lanveria.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.lanveria.common.LanveriaApp;

class DrawableBitmapLoader implements ValueFactory<Bitmap> {

	final BitmapLoader cache;

	private final int drawableId;

	private final int res;

	private final int height;

	DrawableBitmapLoader(BitmapLoader cache, int drawableId, int res, int height) {
		this.cache = cache;
		this.drawableId = drawableId;
		this.res = res;
		this.height = height;
	}

	public Bitmap load() {
		Drawable drawable = LanveriaApp.getInstance().getResources()
				.getDrawable(drawableId);
		Bitmap tmp = null;
		if (drawable != null) {
			// The third constructor argument sets the width, and the drawable is stretched to that
			// width and height. A null from getDrawable returns null.
			tmp = Bitmap.createBitmap(res, height, Bitmap.Config.ARGB_4444);
			Canvas canvas = new Canvas(tmp);
			drawable.setBounds(0, 0, res, height);
			drawable.draw(canvas);
		}
		return tmp;
	}

	@Override
	public Bitmap create() {
		return load();
	}

}
