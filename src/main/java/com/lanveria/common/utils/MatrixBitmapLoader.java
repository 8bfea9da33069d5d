package com.lanveria.common.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Defers the decode until the cache calls create(), and every call decodes again through
 * BitmapUtils.loadBitmap.
 */
class MatrixBitmapLoader implements ValueFactory<Bitmap> {

	final BitmapLoader cache;

	private final int tag;

	private final int resId;

	private final int needRecycle;

	private final Matrix m;

	MatrixBitmapLoader(BitmapLoader cache, int tag, int resId,
			int needRecycle, Matrix m) {
		this.cache = cache;
		this.tag = tag;
		this.resId = resId;
		this.needRecycle = needRecycle;
		this.m = m;
	}

	public Bitmap load() {
		return BitmapUtils.loadBitmap(tag, resId, needRecycle, m);
	}

	@Override
	public Bitmap create() {
		return load();
	}

}
