/*
 * Runs the activity's start URL search off the UI thread; onCreate starts it.
 */
package com.lanveria.entity.op;

class UrlResolveThread extends Thread {
	
	final OpeningShowActivity activity;
	
	UrlResolveThread(OpeningShowActivity aThis) {
		activity = aThis;
	}

	@Override
	public void run() {
		activity.resolveStartUrls();
	}

}
