package com.lanveria.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

class FileBitmapLoader implements ValueFactory<Bitmap> {

	final BitmapLoader cache;

	private final String filePath;

	FileBitmapLoader(BitmapLoader cache, String filePath) {
		this.cache = cache;
		this.filePath = filePath;
	}

	public Bitmap decodeFile() {
		Bitmap ret = null;
		InputStream inputStream = null;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Uses integer division. An 800x480 screen gives (1+1)/2 = 1 and decodes at full size. A
		// 480x800 screen gives (0+1)/2 = 0, so the file is decoded at half size.
		int ratio = (ScreenMetrics.getScreenWidth() / 800 + ScreenMetrics.getScreenHeight() / 480) / 2;
		if (ratio < 1)
			ratio = 2;
		else
			ratio = 1;
		opts.inSampleSize = ratio;
		// Open and decode failures are swallowed and return null; the stream is closed either way.
		try {
			inputStream = new FileInputStream(filePath);
			ret = BitmapFactory.decodeStream(inputStream, null, opts);
		} catch (Exception e) {
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
		}
		return ret;
	}

	@Override
	public Bitmap create() {
		return decodeFile();
	}

}
