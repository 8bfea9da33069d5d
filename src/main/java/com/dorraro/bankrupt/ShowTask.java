/*
 * Fetches what the bankruptcy screen should show. The room blind is sent only when positive. The
 * reply's status goes to the BankruptCallback and its data array becomes the manager's items, and
 * then the callback is notified unless the activity is finishing.
 */
package com.dorraro.bankrupt;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;
import com.dorraro.message.RoomState;

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求展示数据
 */
class ShowTask extends BackgroundTask{
    final BankruptManager manager;
	private final BankruptCallback callback;
	PhpResult phpResult=new PhpResult();
	PhpRequest post=new PhpRequest();
	ShowTask(BankruptManager manager, BankruptCallback callback){
        this.manager=manager;
        this.callback=callback;
    }
	@Override
	public void onAfterUIRun() {
		if(!manager.mActivity.isFinishing()){
			 phpResult.notifyCallback(callback);
		}
	}
	@Override
	public void onThreadRun() {
		  TreeMap<String, Object> data=new TreeMap<String, Object>();
		  int blind=RoomState.getInstance().getBlind();
		  if(blind>0){
			  data.put("blind", blind);
		  }
		  post.setMode(0);
		  post.execute(phpResult, "Bankrupt.show", data,10000);
	      if(phpResult.resultCode==0){
	    	  JSONObject object=phpResult.json;
	    	  object=JsonUtil.getJSONObject(object, "ret");
	    	  // Status must be set here, before notifyCallback, because BankruptCallback.onSucceed
	    	  // switches on it to pick the popup.
	    	  callback.setStatus(object.optInt("status"));
	    	  JSONArray items=JsonUtil.getJSONArray(object, "data");
	    	  manager.parseItems(items);
	      }else {
			// Every failed request is reported as -3.
			phpResult.resultCode=-3;
		}
	}
	@Override
	public void onUIBackPressed() {
		
	}

}
