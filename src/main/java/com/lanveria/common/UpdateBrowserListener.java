/*
 * Click handler that opens the update download address in a browser and then closes the update
 * screen.
 */
package com.lanveria.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class UpdateBrowserListener implements View.OnClickListener {
	final UpdateActivity activity;

	UpdateBrowserListener(UpdateActivity updateActivity) {
		this.activity = updateActivity;
	}

	public void onClick(View v) {
		// With a null or empty address, the handler only closes the screen.
		if (activity.downloadUrl != null && !"".equals(activity.downloadUrl)) {
			Uri uri = Uri.parse(activity.downloadUrl);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// The stock browser is tried first. If it is not found, the component is cleared so
			// any app that handles ACTION_VIEW can open the address, and a second failure is
			// ignored.
			intent.setClassName("com.android.browser",
					"com.android.browser.BrowserActivity");
			try {
				activity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				intent.setComponent(null);
				try {
					activity.startActivity(intent);
				} catch (ActivityNotFoundException ignored) {
				}
			}
		}
		// finish runs in every case, whether or not a browser opened.
		activity.finish();
	}
}
