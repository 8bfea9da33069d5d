/*
 * Loads System.loadInit data with no parameters. A successful reply is handed to the adapter's
 * handleUserResponse on the background thread, and then the callback is notified if one was given.
 */
package com.dorraro.bankrupt;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

/**
 * 请求数据
 */
class LoadInitTask extends BackgroundTask{
    final BankruptRewardAdapter adapter;
	private final TaskCallback callback;
	PhpResult phpResult=new PhpResult();
	PhpRequest post=new PhpRequest();
	PhpRequest secondPost=new PhpRequest();
	LoadInitTask(BankruptRewardAdapter adapter, TaskCallback callback){
        this.adapter=adapter;
        this.callback=callback;
    }
	@Override
	public void onAfterUIRun() {
		if(callback!=null){
			phpResult.notifyCallback(callback);
		}
	}
	@Override
	public void onThreadRun() {
		  TreeMap<String, Object> data=new TreeMap<String, Object>();
		  post.setMode(0);
		  post.execute(phpResult, "System.loadInit", data,20000);
	      // Unlike the bankruptcy tasks, a failed code is passed on unchanged.
	      if(phpResult.resultCode==0){
	    	  adapter.handleUserResponse(phpResult);
	      }
	}
	@Override
	public void onUIBackPressed() {
		if(post!=null){
			post.abort();
		}
		if(secondPost!=null){
			secondPost.abort();
		}
		if(callback!=null){
			callback.onAbort("");
		}
	}

}
