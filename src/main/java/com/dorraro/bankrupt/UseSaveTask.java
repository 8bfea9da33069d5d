/*
 * Uses a relief card on a background thread. The card id goes to Bankrupt.useSave, and the reply
 * is parsed strictly into the manager's result, including any granted tool. The callback is then
 * notified on the UI side unless the activity is finishing.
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
 * 使用救济卡
 */
class UseSaveTask extends BackgroundTask{
    final BankruptManager manager;
	private final TaskCallback callback;
	PhpResult phpResult=new PhpResult();
	PhpRequest post=new PhpRequest();
	private final int cardId;
	UseSaveTask(BankruptManager manager, int cardId, TaskCallback callback){
        this.manager=manager;
        this.cardId=cardId;
        this.callback=callback;
    }
	@Override
	public void onAfterUIRun() {
		// Skipping the callback while finishing avoids showing results on a closing screen.
		if(!manager.mActivity.isFinishing()){
			phpResult.notifyCallback(callback);
		}
		
	}
	@Override
	public void onThreadRun() {
		  TreeMap<String, Object> data=new TreeMap<String, Object>();
		  data.put("cardid", cardId);
		  post.setMode(0);
		  post.execute(phpResult, "Bankrupt.useSave", data,15000);
	      if(phpResult.resultCode==0){
	    	  try {
				// On a JSON error it is logged and the result code is set to a failure,
				// so the callback does not report success.
				JSONObject o=phpResult.json;
				  JSONObject obj=o.getJSONObject("ret");
				  manager.parseUseResult(obj);
				 
			} catch (JSONException e) {
				AppLog.logErrorException(this, e);
				phpResult.resultCode=-3;
			}
	    	  
	      }else {
			// A failed request is reported as -3, the same code used for a JSON error.
			phpResult.resultCode=-3;
		}
		
		
	}
	@Override
	public void onUIBackPressed() {
		
	}

}
