/*
 * Click handler that only finishes the update screen, closing it without opening the download.
 */
package com.lanveria.common;

import android.view.View;

class UpdateCloseListener implements View.OnClickListener {
	final UpdateActivity activity;

	UpdateCloseListener(UpdateActivity updateActivity) {
		this.activity = updateActivity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
