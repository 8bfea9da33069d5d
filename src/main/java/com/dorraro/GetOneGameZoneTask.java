/*
 * Background task that asks the server, through Tables.getOneGameZone, for a table zone and
 * applies the reply. onThreadRun copies the caller's parameters, adds a ttype band chosen from the
 * player's money, sends the request with no retries and reports failures. onAfterUIRun then hands
 * phpResult to the callback. A back press aborts the request and calls onAbort.
 */
package com.dorraro;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.GameConfig;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;
import com.dorraro.message.RoomState;

import java.util.TreeMap;

import org.json.JSONObject;

class GetOneGameZoneTask extends BackgroundTask {

	final ShopManager owner;

	private final TreeMap requestParams;
	private final TaskCallback callback;
	PhpResult phpResult = new PhpResult();
	PhpRequest post = new PhpRequest();

	GetOneGameZoneTask(ShopManager owner, TreeMap requestParams,
			TaskCallback callback) {
		this.owner = owner;
		this.requestParams = requestParams;
		this.callback = callback;
	}
	
	@Override
	public void onAfterUIRun() {
		phpResult.dispatch(callback);
	}

	@Override
	public void onThreadRun() {
		// Works on a copy, so adding ttype leaves the caller's map unchanged.
		TreeMap requestParams = new TreeMap();
		requestParams.putAll(this.requestParams);
		
		long mmoney = MessageManager.getInstance().getMmoney();
		// Below ZONE_MIN_MONEY no ttype is sent. Otherwise the band is 0, 1, 2 or 3, split by the
		// LOW, MIDDLE and HIGH limits, and band 0 also sets lowZoneFlag to 1.
		if(mmoney >= GameConfig.ZONE_MIN_MONEY){
			if(mmoney < GameConfig.ZONE_LOW_LIMIT){
				RoomState.getInstance().lowZoneFlag = 1;
				requestParams.put("ttype", 0);
			}else if(mmoney < GameConfig.ZONE_MIDDLE_LIMIT){
				requestParams.put("ttype", 1);
			}else if(mmoney < GameConfig.ZONE_HIGH_LIMIT){
				requestParams.put("ttype", 2);
			} else{
				requestParams.put("ttype", 3);
			}
		}
		
		post.setRetryCount(0);
		post.request(phpResult,
				"Tables.getOneGameZone",
				requestParams,
				PHPCMDConstants.Tables_getOneGameZone_TIMEOUT,
				100005);
		
		final JSONObject barr = new JSONObject();
		JsonUtil.put(barr, "m", "1");
		// A successful reply that applyTableInfo rejects becomes resultCode -2, so the callback
		// sees a failure. That case and a failed request are both reported under 100005 with m=1,
		// plus r and h fields or an f field.
		if(phpResult.resultCode == 0){
			if (!PhpHelper.applyTableInfo(phpResult)) {
				// 值错误
				phpResult.resultCode=-2;
				JsonUtil.put(barr, "r", "-7");
				JsonUtil.put(barr, "h", MessageManager.getInstance().getCurrentHost());
				UploadReporter.getInstance(100005).report(100005, "ret_msg", barr, true, new int[0]);

			} 
		}else{
			//网络异常
			JsonUtil.put(barr, "f", "1");
			UploadReporter.getInstance(100005).report(100005, "ret_msg", barr, true, new int[0]);
		}
		
	}

	@Override
	public void onUIBackPressed() {
		if(post!=null){
			post.abort();
		}
		callback.onAbort("");
	}
}
