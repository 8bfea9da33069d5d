/*
 * Requests relief for a card id on a background thread and stores the parsed reply as the shared
 * BankruptManager result. It then reports to the callback on the UI side unless the activity is
 * finishing.
 */
package com.dorraro.bankrupt;

import com.lanveria.TaskCallback;
import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求救济
 */
class DoleTask extends BackgroundTask{
    final BankruptManager manager;
	private final TaskCallback callback;
	private final int cardId;
	PhpResult phpResult=new PhpResult();
	PhpRequest post=new PhpRequest();
	DoleTask(BankruptManager manager, int cardId, TaskCallback callback){
        this.manager=manager;
        this.cardId=cardId;
        this.callback=callback;
    }
	@Override
	public void onAfterUIRun() {
		// A finishing activity gets no callback, so no popup or tip is shown over a closing
		// screen.
		if(!manager.mActivity.isFinishing()){
			 phpResult.notifyCallback(callback);
		}
	}
	@Override
	public void onThreadRun() {
		  TreeMap<String, Object> data=new TreeMap<String, Object>();
		  // The card id is the only parameter sent to Bankrupt.dole.
		  data.put("cardid", cardId);
		  post.setMode(0);
		  post.execute(phpResult, "Bankrupt.dole", data,15000);
	      if(phpResult.resultCode==0){
	    	  try {
				// A missing "ret" is logged and the result code is set to a failure, so the
				// callback does not report success on the manager's earlier result.
				JSONObject o=phpResult.json;
				  JSONObject obj=o.getJSONObject("ret");
				  manager.parseDoleResult(obj);
			} catch (JSONException e) {
				AppLog.logErrorException(this, e);
				phpResult.resultCode=-3;
			}
	    	  
	      }else {
			// Any non-zero request code becomes -3, so the code handed to notifyCallback is the
			// same for every request failure.
			phpResult.resultCode=-3;
		}
		
		
	}
	@Override
	public void onUIBackPressed() {
		
	}

}
