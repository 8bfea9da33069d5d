/*
 * Handles a tap on a panel item: requests the first URL if it is non-empty, records a tracking
 * event of type 21, then opens the second URL in a view intent through the panel's context.
 */
package com.appflood.panel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.appflood.net.HttpRequest;
import com.appflood.core.EventTracker;
import com.appflood.util.JsonUtils;

final class ItemClickListener implements View.OnClickListener {

	private AdPanelLayout panel;
	private String clickUrl;
	private String backUrl;

	ItemClickListener(AdPanelLayout panel, String clickUrl, String backUrl) {
		this.panel = panel;
		this.clickUrl = clickUrl;
		this.backUrl = backUrl;
	}

	@Override
	public final void onClick(View v) {
		try {
			if (!JsonUtils.isEmpty(clickUrl)) {
				new HttpRequest(clickUrl, null).send();
			}

			// Tracking has its own catch, so a tracking failure is reported and the URL is still
			// opened.
			try {
				EventTracker.getInstance().track(true, JsonUtils.createJson("type", Integer.valueOf(21)));
			} catch (Throwable e) {
				JsonUtils.reportError(e, "error in fireEventDelegate");
			}
			// Any failure in parsing or starting the activity falls to the outer catch, and the
			// tap then does nothing further.
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(backUrl));
			panel.context.startActivity(intent);
		} catch (Throwable e2) {
		}
	}
}
