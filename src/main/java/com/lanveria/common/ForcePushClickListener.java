/*
 * Confirm handler for ForcePushActivity: records a stat, marks the screen as shown, opens the next
 * activity and closes this one.
 */
package com.lanveria.common;

import android.content.Intent;
import android.view.View;

import com.lanveria.common.upload.StatUploader;
import com.lanveria.entity.op.OpeningShowActivity;

class ForcePushClickListener implements View.OnClickListener {
	final ForcePushActivity activity;

	ForcePushClickListener(ForcePushActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Shares BusyChecker's single timestamp, so a tap within 500 ms of any other check is
		// ignored.
		boolean isClick = BusyChecker.isRapidClick();
		if (!isClick) {			
			StatUploader.addTimedRecord(21037, false,
					"\u5f3a\u5236\u63a8\u9001\u5f39\u6846\u70b9\u51fb\u786e\u8ba4\u6b21\u6570=1");
			ForcePushActivity.isShowing = true;

			Intent intent = new Intent(activity,
					OpeningShowActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
