package com.lanveria.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;

/**
 * The wait dialog: a spinner and a text. It can be cancelled only once a cancel listener is set.
 */
public class LanveriaProgressDialog extends Dialog {

	private TextView textView;

	public LanveriaProgressDialog(Activity activity) {
		super(activity);
	}

	/**
	 * Shows a new dialog over the activity with the text.
	 */
	public static LanveriaProgressDialog create(Activity activity, String text) {
		LanveriaProgressDialog dialog = new LanveriaProgressDialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = (LinearLayout) LayoutInflater.from(activity).inflate(
				R.layout.dialog_progress, null);
		layout.setGravity(Gravity.CENTER);
		layout.addView(new ProgressBar(activity));
		dialog.textView = new TextView(activity);
		dialog.textView.setText(text);
		layout.addView(dialog.textView);
		dialog.setContentView(layout);
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}

	public void setMessage(String text) {
		textView.setText(text);
	}

	public void setCancelListener(final ProgressCancelListener listener) {
		setCancelable(true);
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				listener.onCancel();
			}
		});
	}
}
