package com.lanveria.newpay.paymodels.checkout;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.pay.checkout.v3.CheckoutManager;
import com.lanveria.pay.checkout.v3.PurchaseVerifier;
import com.lanveria.php.PhpResult;
import com.dorraro.RoomActivity;
import com.lanveria.entity.market.prop.CheckoutPayCallback;
import com.lanveria.entity.market.prop.LoadInitTask;
import com.lanveria.entity.market.prop.MarketActivityFb;
import com.lanveria.entity.market.prop.PhpRequestTask;
import com.lanveria.entity.market.prop.SucceedCallback;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manages purchases for the owning activity.
 */
public class CheckoutUtil<T extends LanveriaActivity> {
	public T mActivity;

	public CheckoutUtil(T activity) {
		mActivity = activity;
		init();
	}

	public final void showLoading(boolean busy) {
		String tip = busy ? LanveriaApp.getInstance().getString(R.string.php_loading_market) : null;
		TipsTaskLauncher.executeWithTips(mActivity, tip, true, new LoadInitTask(CheckoutUtil.this));
	}

	private void init() {
		checkout = new CheckoutManager(mActivity);
		checkout.setListener(new CheckoutPayCallback(CheckoutUtil.this));
		checkout.onCreate();
	}

	public int startPurchase(TaskCallback callback, TreeMap<String, Object> params,
			String service, TreeMap<String, Object> consume) {
		return startPurchase(callback, params, service, consume, null);
	}

	public int startPurchase(TaskCallback callback, TreeMap<String, Object> params,
			String service, TreeMap<String, Object> consume, String host) {
		PhpRequestTask phpRequestTask = new PhpRequestTask(CheckoutUtil.this, params, service, host,
				callback);
		TipsTaskLauncher.executeWithTips(mActivity, mActivity.getString(R.string.market_buy_loging), false, phpRequestTask);
		return 0;
	}

	public void handleOrderResponse(PhpResult mes, String retText) {
		try {
			if (retText != null && mes != null) {
				JSONObject retObj = new JSONObject(retText);
				if (retObj.getInt("RET") == 0) {
					this.orderId = retObj.getString("ORDER");
					if (mActivity instanceof MarketActivityFb) {
						if (((MarketActivityFb)mActivity).exitMode == 2) {
							//统计其他支付下单成功
							StatUploader.addTimedRecord(23004, false, "");
						}
					}else if(mActivity instanceof RoomActivity){
						if (((RoomActivity)mActivity).exitMode == 2) {
							//统计其他支付下单成功
							StatUploader.addTimedRecord(23009, false, "");
						}
					}

				} else {
					mes.resultCode = -2;
				}
			}
		} catch (JSONException e) {
			AppLog.logErrorException(this, e);
			mes.resultCode = -2;
		}
	}

	/**
	 * 购买道具
	 * 
	 * @param params
	 *            封包参数
	 * @param service
	 *            服务
	 * @param cid
	 * @param data
	 */
	public void startCheckout(TreeMap<String, Object> params, String service, String cid, String data) {
		startCheckout(params, service, cid, data, null);
	}

	public String proName = "";// 当前买的道具.

	public void startCheckout(TreeMap<String, Object> params, String service, String cid, String data,
			String host) {
		orderId = "";
		if ("".equals(PurchaseVerifier.payAmounts[0])) {
			PurchaseVerifier.payAmounts[0] = cid;
		} else {
			PurchaseVerifier.payAmounts[1] = cid;
		}
		proName = data;
		SucceedCallback callback = new SucceedCallback(CheckoutUtil.this, service);
		TreeMap<String, Object> consume = new TreeMap<String, Object>();
		if (proName.startsWith("")) {
			consume.put("GoodsName_" + proName, 1);
		}
		startPurchase(callback, params, service, consume, host);
	}

	public void destroy() {
		if (checkout != null) {
			checkout.onDestroy();
		}
	}

	public CheckoutManager checkout;

	public String orderId = "";

}
