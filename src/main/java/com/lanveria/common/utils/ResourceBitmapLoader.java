package com.lanveria.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.lanveria.common.LanveriaApp;

class ResourceBitmapLoader implements ValueFactory<Bitmap> {

	final BitmapLoader cache;

	private final int res;

	private final int w;

	private final int h;

	ResourceBitmapLoader(BitmapLoader cache, int res, int w, int h) {
		this.cache = cache;
		this.res = res;
		this.w = w;
		this.h = h;
	}

	public Bitmap load() {
		Drawable drawable = LanveriaApp.getInstance().getResources()
				.getDrawable(res);
		Bitmap tmp = null;
		if (drawable != null) {
			// The drawable is stretched to exactly w by h, ignoring its aspect ratio. ARGB_4444
			// uses two bytes per pixel. A zero w or h makes createBitmap throw.
			tmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
			Canvas canvas = new Canvas(tmp);
			drawable.setBounds(0, 0, w, h);
			drawable.draw(canvas);
		}
		return tmp;
	}

	@Override
	public Bitmap create() {
		return load();
	}

}
