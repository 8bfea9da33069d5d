/*
 * Holds the goods list, message and description parsed from server replies, and launches the three
 * loading tasks behind a loading tip. The tasks call parsePushData or parseResult on their worker
 * thread, which replace goodsList and fill fields that the callbacks then read on the UI thread.
 * That makes this object state shared between a task and its callback. Parse failures are reported
 * by setting the result's resultCode to -2 rather than by throwing.
 */
package com.lanveria.entity.pushpay;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.php.PhpResult;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushPayData {
	LanveriaActivity context;
	private ArrayList<PushGoods> goodsList;
	private String message = "";
	private String descriptionText = "";

	public PushPayData (LanveriaActivity context) {
		this.context = context;
		goodsList = new ArrayList<PushGoods>();
	}
	
	/**
	 * The list is swapped for a new one before the loop, so a JSONException partway through keeps
	 * the items already parsed and marks the result -2. For example, with three goods where the
	 * second lacks "ptype", the list holds one item.
	 */
	private void parseGoods(PhpResult result, JSONArray goods,long sendTime){
		if (null != goods && goods.length() > 0) {
			try {
				goodsList = null;
				goodsList = new ArrayList<PushGoods>();
				for (int i = 0; i < goods.length(); i++) {
					PushGoods item = new PushGoods();
					JSONObject o = goods.getJSONObject(i);
					item.pCard = o.optInt("pcard", 0);

					// Each ptype key is a type id, and each value must carry "pid" and "price".
					// The three arrays are filled in the same key iteration order, so index i
					// describes one type.
					JSONObject ptype = o.getJSONObject("ptype");
					Iterator<String> it = ptype.keys();
					int len = ptype.length();
					item.typeIds = new int[len];
					item.pids = new int[len];
					item.prices = new String[len];
					int index = 0;
					while (it.hasNext()) {
						String typ = it.next();
						item.typeIds[index] = NumberUtil.getInt(typ);
						JSONObject od = ptype.getJSONObject(typ);
						item.pids[index] = od.getInt("pid");
						item.prices[index] = od.getString("price");
						index++;
					}
					item.num = o.optLong("num", 0);
					item.name = o.optString("name", "");
					item.description = o.optString("desc", "");
					item.imageUrl = o.optString("img", "");
					item.sendTime = sendTime;
					item.logo = o.optString("logo", "");
					goodsList.add(item);
				}
			} catch (JSONException e1) {
				AppLog.logErrorException(this, e1);
				result.resultCode = -2;
			}
		}
	}

	/**
	 * Used by the paid-recommend task. Goods get sendTime 0, and a JSONException here is
	 * printed and marks the result -2.
	 */
	protected void parseResult(PhpResult result) {
		try {
			JSONObject json = new JSONObject(result.response);
			AppLog.logInfoMessage(this, "解析推送内容的返回信息 result------------------->"
					+ json.getString("ret"));
			JSONObject respose = json.getJSONObject("ret");

			// A missing "goods" array throws here and skips msg and desc. A -2 set inside
			// parseGoods does not throw, so message and description are still read.
			parseGoods(result,respose.getJSONArray("goods"), 0L);
			message = respose.optString("msg", "");
			descriptionText = respose.optString("desc", "");
		} catch (JSONException e) {
			e.printStackTrace();
			result.resultCode = -2;
		}
	}

	public void loadReward(int id, MsgPushRewardCallback callback) {
		TipsTaskLauncher.executeWithTips(context, context.getString(R.string.loading_data), true, new MsgPushRewardTask(this, id, callback));
	}

	public void loadPushData(MsgPushDataCallback callback, int type) {
		TipsTaskLauncher.executeWithTips(this.context, "", true, new MsgPushTask(this, type, callback));
	}
	
	protected void parsePushData(PhpResult result,MsgPushDataCallback callback, int type) {
		try {
			JSONObject json = new JSONObject(result.response);
			AppLog.logInfoMessage(this, "解析推送内容的返回信息 result------------------->"
					+ json.getString("ret"));
			JSONObject respose = json.getJSONObject("ret");

			long sendTime = respose.optLong("send", 0);
			// A missing "goods" array throws here, leaving title, content, closeMsg and paymentIds
			// null on the callback.
			parseGoods(result,respose.getJSONArray("goods"), sendTime);
			callback.title = respose.optString("title", "");
			callback.content = respose.optString("msg", "");
			callback.closeMsg = respose.optString("closeMsg", "");
			// "payments" is optional: when it is absent, paymentIds becomes an empty array rather
			// than null, and each entry's "id" defaults to 0.
			JSONArray array = respose.optJSONArray("payments");
			int i = 0, len = array != null ? array.length() : 0;
			callback.paymentIds = new int[len];
			for (; i < len; i++) {
				JSONObject o = array.getJSONObject(i);
				callback.paymentIds[i] = o.optInt("id", 0);
			}
		} catch (JSONException e) {
			AppLog.logErrorException(this, e);
			result.resultCode = -2;
		}
	}

	public void loadPaidRecom(TaskCallback callback) {
		TipsTaskLauncher.executeWithTips(context, "", true, new PaidRecomGoodsTask(this, callback));
	}

	

	public String getMessage() {
		return this.message;
	}

	public String getDescriptionText() {
		return this.descriptionText;
	}

	/**
	 * Returns the live list; it is replaced, not cleared, on each non-empty parse.
	 */
	public ArrayList<PushGoods> getGoodsList() {
		return this.goodsList;
	}

	
}
