/*
 * Stand-in for: the ZXing Barcode Scanner screen (com.google.zxing.client.android.CaptureActivity),
 * which is an app, not a published library. There is no camera here: the frame to scan is the
 * bitmap in "frame" (set by a test or a harness), decoded by zxing core's QR reader. A QR code
 * found is returned in the form the game's callers read (HallActivity, LanveriaActivity): result
 * code 1 (RESULT_FIRST_USER) with the text in "CODE"; no frame or no code gives RESULT_CANCELED.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class CaptureActivity extends Activity {

	/** what the camera would see */
	public static Bitmap frame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String text = decode(frame);
		if (text != null) {
			setResult(RESULT_FIRST_USER, new Intent().putExtra("CODE", text));
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	static String decode(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		try {
			Result result = new QRCodeReader().decode(
					new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
			return result.getText();
		} catch (Exception e) {
			return null;
		}
	}
}
