/*
 * Sends a single request to the given URL on a worker thread and ignores the result, with no UI
 * callback and no back-press handling.
 */
package com.lanveria.php;

import com.lanveria.common.BackgroundTask;

class UrlTask extends BackgroundTask {
	private final String url;
	
	UrlTask( String url ) {
		this.url = url;
	}
	
	@Override
	public void onThreadRun() {
		PhpRequest php = new PhpRequest();
		PhpResult res = new PhpResult();
		php.setUrl( url );
		php.send( res, url, 10000, false );
	}
	
	@Override
	public void onUIBackPressed() {
		
	}
	
	@Override
	public void onAfterUIRun() {
		
	}
}
