/*
 * Runs the slots play request that backs the tiger machine recharge. onThreadRun posts the popup's
 * bet to "Slots.playSlots". If the call succeeds and the returned "ret" object has result -3, its
 * "iMoney" value is kept. onAfterUIRun then loads goods for that shortfall, and PayItemsCallback
 * fills the popup. Any other outcome loads nothing.
 */
package com.solratro;

import java.util.TreeMap;

import org.json.JSONObject;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;
import com.lanveria.quickpay.QuickPayUtils;

class PlaySlotsTask extends BackgroundTask {

	/**
	 * "" marks "no shortfall". An "iMoney" that comes back empty also stays "", so no goods are
	 * loaded.
	 */
	String insufficientMoney = "";
	PhpResult phpResult = new PhpResult();
	PhpRequest post = new PhpRequest();
	final TigerRechargePopup outerPopup;
	
	PlaySlotsTask(TigerRechargePopup outerPopup){
		this.outerPopup = outerPopup;
	}
	
	public void onAfterUIRun() {
		if (!"".equals(insufficientMoney)) {
			// Type 1 has the same value as TigerRechargePopup.TYPE_TIGER_MACHINE.
			TreeMap<String, Object> post = new TreeMap<String, Object>();
			post.put("type", 1);
			post.put("iMoney", insufficientMoney);
			QuickPayUtils.loadGoods(outerPopup.activity, post, new PayItemsCallback(outerPopup), true);
		}
	}

	public void onThreadRun() {
		// This local map hides the PhpRequest field of the same name, so the request object is
		// reached as this.post.
		TreeMap<String, Object> post = new TreeMap<String, Object>();
		this.post.setMode(0);
		post.put("bet", outerPopup.bet);
		this.post.request(phpResult, "Slots.playSlots", post, 15000);
		if (phpResult.resultCode == 0) {
			JSONObject retJson = JsonUtil.getJSONObject(phpResult.response, "ret");
			if (retJson != null) {
				if (JsonUtil.getInt(retJson, "result", 0) == -3) {
					insufficientMoney = JsonUtil.getString(retJson, "iMoney", "");
				}
			}
		}
	}

	public void onUIBackPressed() {
		// Backing out while the task runs closes the popup.
		outerPopup.close();
	}
	
}
