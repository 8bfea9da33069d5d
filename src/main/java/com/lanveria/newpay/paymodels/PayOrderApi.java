/*
 * Builds and sends an order-creation request. It includes only the optional parts the caller
 * supplies, calls Payment.andrCreateOrder with a 15000 ms timeout, and returns the reply's "ret"
 * object, or null on any failure. It also records start time, end time, URL, order id and result
 * code in the UploadReporter session 100014. The shorter overloads pass -1 or null for the parts
 * they leave out.
 */
package com.lanveria.newpay.paymodels;

import com.lanveria.common.AppInitializer;
import com.lanveria.common.utils.Prefs;
import com.lanveria.common.upload.UploadConfig;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

public class PayOrderApi {

	/**
	 * 创建订单
	 * @param mlistId 小于0时不上传mlist
	 * @param customerData 作为pcenterData上传
	 * @param statData 统计数据
	 * @return 返回结果中的ret，失败时为null
	 */
	public static JSONObject createOrder(int mlistId, int blindMode, int positionId, String pointId,
			String amount, String pType, String requestTo, TreeMap<String, Object> customerData, TreeMap<String, Object> statData) {
        UploadReporter.sessionFor(100014).recordParam(100014, "platform_uid", MessageManager.getInstance().getSitemid(),false, new int[0]);
        UploadReporter.sessionFor(100014).recordParam(100014, "start_time", System.currentTimeMillis()/1000,false,new int[0]);

		PhpResult result = new PhpResult();
		
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		// A null string or a negative number means "omit": those keys are simply not added to
		// params.
		if (pointId != null) {
			params.put("id", pointId);
		}
		if (pType != null) {
			params.put("ptype", pType);
		}
		if(amount!=null &&!amount.equals("")){
			params.put("pamount", amount);
		}
		if (mlistId >= 0) {
			// An mlistId of 3 with pointId "12" gives mlist {"3": "12"}.
			params.put("mlist", buildMlist(mlistId, pointId));
		}
		if (blindMode >= 0) {
			params.put("blind", blindMode);
		}
		if (positionId >= 0) {
			params.put("position", positionId);
		}
		// pcenterData is always added, even when customerData is null.
		params.put("pcenterData", customerData);
		TreeMap<String, Object>	stat = new TreeMap<String, Object>();
		if (statData != null) {
			copyMap(stat, statData);
		}
		// The pending tag is sent once as a stat key with value "1" and then cleared, so the next
		// order does not repeat it.
		if (!"".equals(UploadConfig.tag)) {
			stat.put(UploadConfig.tag,"1");
			UploadConfig.tag = "";
			
		}
		
		params.put("statData", stat);
		if(requestTo != null){
			params.put("requestTo", requestTo);
			UploadReporter.sessionFor(100014).recordParam(100014, "url", requestTo, false,new int[0]);		
		}else{
			UploadReporter.sessionFor(100014).recordParam(100014, "url", "http://pay.gameplatform.example/pay_order.php", false,new int[0]);

		}
		params.put("payScene",Prefs.payScene);
		// payTypes is split on "-", so "a-b" is sent as ["a", "b"].
		params.put("payPayty",Prefs.payTypes.split("-"));
		PhpRequest request = new PhpRequest();
		request.setMode(0);
		
		try {
			request.request(result, "Payment.andrCreateOrder", params, 15000, true, false,100014);
			UploadReporter.sessionFor(100014).recordParam(100014, "end_time", System.currentTimeMillis()/1000,false,new int[0]);
			// Runs only after request returns without throwing, after payScene and payTypes have
			// already been copied into params.
			Prefs.resetPayInfo();
			
			
			// A resultCode of 0 with no "ret" object still returns null, and records an error
			// message and ret_code 1.
			if (result.resultCode == 0) {
				JSONObject ret = JsonUtil.getJSONObject(result.response, "ret");
				if (ret == null) {
					result.setErrorMessage(AppInitializer.getCallerLocation() + " null ret");
					UploadReporter.sessionFor(100014).recordParam(100014, "order_id", "", false,new int[0]);
					UploadReporter.sessionFor(100014).recordParam(100014, "ret_code", 1, true,new int[0]);
					return null;
				}
				// If "ret" has no data object, getJSONObject throws. The catch below handles it
				// and the method returns null, even though the request itself succeeded.
				UploadReporter.sessionFor(100014).recordParam(100014, "order_id", ret.getJSONObject("data").optString("ORDER", ""), false,new int[0]);
				UploadReporter.sessionFor(100014).recordParam(100014, "ret_code", 0, true,new int[0]);
				return ret;
			} else {
				UploadReporter.sessionFor(100014).recordParam(100014, "order_id", "", false,new int[0]);
				UploadReporter.sessionFor(100014).recordParam(100014, "ret_msg", result.message, false,1);
				UploadReporter.sessionFor(100014).recordParam(100014, "ret_code", 1, true,new int[0]);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			UploadReporter.sessionFor(100014).recordParam(100014, "ret_msg", e.toString(), false,1);
			UploadReporter.sessionFor(100014).recordParam(100014, "order_id", "", false,new int[0]);
			UploadReporter.sessionFor(100014).recordParam(100014, "ret_code", 1, true,new int[0]);
		}

		return null;
	}
	
	public static JSONObject createOrder(int blindMode, int positionId, String pointId,
		String requestTo, TreeMap<String, Object> customerData, TreeMap<String, Object> statData) {
		
		return createOrder(-1, blindMode, positionId, pointId, null, null, requestTo, customerData, statData);
	}
	
	public static JSONObject createOrder(int mlistId, String pointId, String amount, String pType, String requestTo, TreeMap<String, Object> customerData) {
		return createOrder(mlistId, -1, -1, pointId, amount, pType, requestTo, customerData, null);
	}
	
	public static JSONObject createOrder(int positionId, String pointId, TreeMap<String, Object> customerData) {
		return createOrder(-1, -1, positionId, pointId, null, null, null, customerData, null);
	}
	
	public static JSONObject createOrder(String id,String requestTo, TreeMap<String, Object> customerData) {
		return createOrder(-1, -1, -1, id, null, null, requestTo, customerData, null);
	}
	
	public static JSONObject createOrder(String id, TreeMap<String, Object> customerData) {
		return createOrder(-1, -1, -1, id, null, null, null, customerData, null);
	}

	/**
	 * Copies entries one level deep; the values themselves are shared with statData.
	 */
	private static void copyMap(TreeMap<String, Object> bMap, TreeMap<String, Object> aMap) {
		for (Object key : aMap.keySet()) {
			String k = key.toString();
			bMap.put(k, aMap.get(k));
		}
	}
	
	private static TreeMap<String, Object> buildMlist(int mlistId, String pointId) {
		// mlist => array('附加项目ID' => '指定支持方式列表ID')
		TreeMap<String, Object> mlist = new TreeMap<String, Object>();
		mlist.put(mlistId + "", pointId);
		return mlist;
	}
	
	

}
