/*
 * Requests a property order from the server, then either sends the returned token by SMS or shows
 * a message popup. onThreadRun fills the shared fields orderInfo (token, service number), result
 * and msg from the reply. onAfterUIRun reads only orderInfo and msg. orderInfo stays null when no
 * reply arrives, and msg keeps its default no-order text unless the reply supplies another.
 */
package com.lanveria.entity.market.prop;

import android.text.TextUtils;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.SmsSender;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.message.MessageManager;
import com.lanveria.php.PhpHelper;
import com.solratro.PopupMessage;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

class OrderFetchTask extends BackgroundTask {
	final PropManager manager;
	String[] orderInfo = null;
	int result = 0;
	/**
	 * Default popup text; it is replaced only when result is -10 or when the data status is not 1.
	 */
	String msg = LanveriaApp.getInstance().getString(R.string.no_orderid);
	OrderFetchTask(PropManager helper) {
		manager = helper;
	}
	
	@Override
	public void onAfterUIRun() {
		// Both slots must be non-empty and the activity must not be finishing; if the activity is
		// finishing, neither branch runs and nothing happens.
		if (!manager.mActivity.isFinishing() && orderInfo != null && !TextUtils.isEmpty(orderInfo[0]) && !TextUtils.isEmpty(orderInfo[1])) {
			// The service number goes in as the second argument and the token as the third.
			SmsSender.sendSmsSimple(manager.mActivity, orderInfo[1], orderInfo[0]);
			if (manager.mActivity instanceof MarketActivityFb) {
					// The stat is recorded only while exitMode is 2; exitMode then becomes 1
					// either way, so a later success in the same activity does not count it again.
					if (((MarketActivityFb)manager.mActivity).exitMode == 2) {
						//统计其他下单点击成功
						StatUploader.addTimedRecord(23004, false, "其他支付下单成功=1");
					}
				((MarketActivityFb)manager.mActivity).exitMode = 1;
			}
		}else if (!manager.mActivity.isFinishing()) {
			// Reached when no usable order came back, for example a null reply, a status other
			// than 1, or an empty token.
			manager.mActivity.openPopupWindow(390, new PopupMessage(manager.mActivity, msg, new NoopPopupListener(this)));
		}
	}
	
	@Override
	public void onUIBackPressed() {}
	
	@Override
	public void onThreadRun() {
		
		// Chooses between two goods ids by whether the literal "79" ends with CURRENT_SID; for
		// example, a CURRENT_SID of "79" gives 41847, and "80" gives 41846.
		int goodsid = "79".endsWith(PHPCMDConstants.CURRENT_SID) ? 41847 : 41846;
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("sitemid", MessageManager.getInstance().getSitemid());
		params.put("", goodsid);
		JSONObject res = PhpHelper.createPropertyOrder(86, goodsid+"", "", "", params, null);
		// A null reply leaves result at 0, orderInfo null and msg at its default.
		if (res != null) {
			result = res.optInt("result", 0);
			// Only -10 replaces msg, with the server's error text or the generic buy-failed
			// string; parsing of data still continues afterwards.
			if (result == -10) {
				msg = res.optString("error", manager.mActivity.getString(R.string.market_buy_failed));
			}
			// Allocated before parsing, so if getJSONObject throws for a missing data object, both
			// slots stay null and onAfterUIRun's emptiness check routes to the popup.
			orderInfo = new String[2];
			try {
				JSONObject dataobj = res.getJSONObject("data");
				if (dataobj != null) {
					int code = dataobj.optInt("status");
						String errormsg =  dataobj.optString("errormsg");
					dataobj.optString("validtime");//过期时间
					// Only status 1 fills the token and service number; any other status puts the
					// server's errormsg into msg instead.
					if (code == 1) {
						orderInfo[0] = dataobj.optString("token");
						orderInfo[1] = dataobj.optString("servicenum");
						
						AppLog.logDebugTag("MarketManagerFb", "order[1] RET:"+orderInfo[1]);
					}else {
						msg = errormsg;
					}
				}	
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}
}
