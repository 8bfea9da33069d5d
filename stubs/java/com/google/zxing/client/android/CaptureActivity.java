/*
 * Stand-in for: the ZXing Barcode Scanner screen (com.google.zxing.client.android.CaptureActivity),
 * which is an app, not a published library. There is no camera here: it returns at once with
 * RESULT_CANCELED and no "SCAN_RESULT".
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
