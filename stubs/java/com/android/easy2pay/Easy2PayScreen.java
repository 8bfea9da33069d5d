package com.android.easy2pay;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the Easy2Pay SDK's full-screen price chooser: shows title, description and one button
 * per price, and hands the chosen price to the listener set before the screen starts.
 */
public class Easy2PayScreen extends Activity {

	private static Easy2PayDialogListener dialogListener;
	private boolean chosen;

	void setEasy2PayDialogListener(Easy2PayDialogListener listener) {
		dialogListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String ptxId = getIntent().getStringExtra("ptxid");
		final String userId = getIntent().getStringExtra("userid");
		final String[] pids = getIntent().getStringArrayExtra("pids");
		String[] pdescs = getIntent().getStringArrayExtra("pdescs");
		final String[] scodes = getIntent().getStringArrayExtra("scodes");
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setText(getIntent().getStringExtra("title"));
		root.addView(title);
		TextView desc = new TextView(this);
		desc.setText(getIntent().getStringExtra("desc"));
		root.addView(desc);
		for (int i = 0; pids != null && i < pids.length; i++) {
			final int index = i;
			Button button = new Button(this);
			button.setText(pdescs[i]);
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					chosen = true;
					dialogListener.onPriceSelected(ptxId, userId, pids[index], scodes[index]);
					finish();
				}
			});
			root.addView(button);
		}
		setContentView(root);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (!chosen && isFinishing() && dialogListener != null) {
			dialogListener.onSelectCancelled(getIntent().getStringExtra("ptxid"), getIntent().getStringExtra("userid"));
		}
	}
}
