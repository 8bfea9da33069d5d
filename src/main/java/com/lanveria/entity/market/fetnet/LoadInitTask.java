/*
 * Requests System.loadInit on a worker thread and, when the call ends with result code 0, lets the
 * provider update the user's info from the reply; pressing back aborts both requests.
 */
package com.lanveria.entity.market.fetnet;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class LoadInitTask extends BackgroundTask {

	final ChipDataProvider provider;
	PhpResult phpResult = new PhpResult();
	PhpRequest post=new PhpRequest();
	PhpRequest secondPost=new PhpRequest();
	
	 LoadInitTask(ChipDataProvider provider) {
        this.provider = provider;
    }

	@Override
	public void onAfterUIRun() {

	}

	@Override
	public void onThreadRun() {
		 TreeMap<String, Object> paramMap = new TreeMap<String, Object>();
		 post .setMode(0);
		 post.request(phpResult, "System.loadInit", paramMap, 20000);
		 
	        // Any non-zero code leaves phpResult as the request set it, without parsing.
	        if (phpResult.resultCode == 0) {
	            provider.parseInit(phpResult);
	        }
	}

	@Override
	public void onUIBackPressed() {
		if (post != null) {
			post.abort();
        }
		if(secondPost!=null){
			secondPost.abort();
		}
	}

}
