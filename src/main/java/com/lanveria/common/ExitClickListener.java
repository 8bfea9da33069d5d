/*
 * On click, finishes the given activity and then kills the whole app process, so none of the app
 * keeps running.
 */
package com.lanveria.common;

import android.os.Process;
import android.view.View;

class ExitClickListener implements View.OnClickListener {
	final ForcePushActivity activity;

	ExitClickListener(ForcePushActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		Process.killProcess(Process.myPid());
	}
}
