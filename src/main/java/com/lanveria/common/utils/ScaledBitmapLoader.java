package com.lanveria.common.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

class ScaledBitmapLoader implements ValueFactory<Bitmap> {

	final BitmapLoader cache;

	private final int tag;

	private final int res;

	private final int lengthRatio;

	private final Matrix mx;

	ScaledBitmapLoader(BitmapLoader cache, int tag, int res, int lengthRatio, Matrix mx) {
		this.cache = cache;
		this.tag = tag;
		this.res = res;
		this.lengthRatio = lengthRatio;
		this.mx = mx;
	}

	/**
	 * lengthRatio goes into the same loadBitmap slot that MatrixBitmapLoader fills with
	 * needRecycle.
	 */
	public Bitmap load() {
		return BitmapUtils.loadBitmap(tag, res, lengthRatio, mx);
	}

	@Override
	public Bitmap create() {
		return load();
	}

}
