/*
 * Full-screen landscape screen shown while the downloaded sound pack is extracted. onCreate builds
 * a spinner and hint text in code and starts an UnzipTask with "1". From onResume until onStop it
 * listens for ACTION_UNZIP_TIMEOUT through UnzipTimeoutReceiver. Every key except HOME is
 * consumed, so BACK cannot close the screen during extraction.
 */
package com.lanveria.entity.sound;

import android.app.Activity;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;

public class UnzipActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must be called before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Keeps the display awake so the device does not sleep during a long extraction.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);
		ProgressBar progressBar = new ProgressBar(this, null,
				android.R.attr.progressBarStyleLarge);
		TextView textView = new TextView(this);
		textView.setTextSize(12);
		textView.setTextColor(Color.WHITE);
		textView.setGravity(Gravity.LEFT);
		textView.setText(getResources().getString(R.string.unziptip));

		layout.addView(progressBar);
		layout.addView(textView);
		setContentView(layout);

		unzipTask = new UnzipTask(UnzipActivity.this);
		unzipTask.execute("1");
	}

	UnzipTask unzipTask;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// HOME gets the default handling; returning true below consumes all other keys, including
		// BACK.
		if (keyCode == KeyEvent.KEYCODE_HOME) {

			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	Handler mHandler = new UnzipHandler(this);
	
	private UnzipTimeoutReceiver timeoutReceiver;

	public final String TAG = getClass().getSimpleName();

	@Override
	protected void onResume() {
		super.onResume();
		// The receiver is reused while the activity is visible; onStop resets it to null, so a
		// fresh one is built after each stop.
		if (timeoutReceiver == null) {
			timeoutReceiver = new UnzipTimeoutReceiver(this);
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(DownloadConfig.ACTION_UNZIP_TIMEOUT);
		registerReceiver(timeoutReceiver, filter);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (timeoutReceiver != null) {
			// Unregisters the receiver added in onResume; resetting it to null stops a second
			// onStop from unregistering it again.
			unregisterReceiver(timeoutReceiver);
			timeoutReceiver = null;
		}
	}

}
