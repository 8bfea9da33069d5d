package com.lanveria.pay;

import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.easy2pay.Easy2Pay;
import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.UserInfoUpdater;
import com.lanveria.entity.market.MarketUrls;
import com.lanveria.message.MessageManager;
import com.lanveria.newpay.PayLauncher;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpResult;
import com.lanveria.php.pojo.GoodsItem;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays one product with one pay type from the quick-pay, push-pay and gift popups. TrueMoney (46),
 * 12call (47) and the Easy2Pay SDK (23) run here; every other type goes through PayLauncher.
 * Orders come from the pay server; coins are credited only there.
 */
public class PayMentsManager {
	LanveriaActivity activity;
	int payType;
	String price = "";
	String orderId = "";
	/** 12call: the pay page URL; TrueMoney: the server's ErrorCode as text. */
	String resultUrl = "";
	Dialog_12Call payDialog;
	Easy2Pay e2p;

	public PayMentsManager(LanveriaActivity activity) {
		this.activity = activity;
	}

	public void payForProductWithTag(int type, GoodsItem goods, String tag) {
		int pid = goods.pidByType != null ? goods.pidByType.get(type) : goods.pid;
		pay(type, pid, goods.name, goods.price + "", tag);
	}

	public void pay(int type, int pid, String name, String price, String tag) {
		this.payType = type;
		this.price = price;
		this.orderId = pid + "";
		AppLog.logDebugMessage(this, "pay type:" + type + " pid:" + pid + " tag:" + tag);
		switch (type) {
		case 46:
			new TrueMoneyDialog(this, activity, tag);
			break;
		case 47:
			TreeMap<String, Object> params = new TreeMap<String, Object>();
			params.put("sitemid", MessageManager.getInstance().getSitemid());
			params.put("id", pid);
			params.put("channel", "12call");
			postOrder(params, orderId, new PaymentResultCallback(this), tag);
			break;
		case 23:
			e2p = new Easy2Pay(activity, "YOUR_MERCHANT_ID", "YOUR_SECRET_KEY", 60, true);
			new PayRequestHelper(activity).requestOrderPlain(pid, new PurchaseCallback(this, price));
			break;
		default:
			PayLauncher.launchNamedPayProduct(activity, pid, NumberUtil.getFloat(price, 0), name, type);
			break;
		}
	}

	/**
	 * create_order.php for the 12call page or the TrueMoney card; the answer is read by
	 * parseUrlResult or handleCheckResult on the worker thread.
	 */
	void postOrder(TreeMap<String, Object> params, String id, TaskCallback callback, String tag) {
		TipsTaskLauncher.executeWithTips(activity, activity.getString(R.string.php_qingqiufahuo), false,
				new CreateOrderTask(this, params, id, tag, callback));
	}

	final boolean parseUrlResult(PhpResult result, String response) {
		resultUrl = "";
		try {
			if (response != null && !"".equals(response)) {
				JSONObject json = new JSONObject(response);
				if (JsonUtil.getInt(json, "ErrorCode", 1) == 0) {
					resultUrl = JsonUtil.getString(json, "URL", "");
					return !"".equals(resultUrl);
				}
				result.resultCode = -3;
			}
		} catch (JSONException e) {
			AppLog.logErrorException(this, e);
			result.resultCode = -2;
		}
		return false;
	}

	final boolean handleCheckResult(PhpResult result, String response) {
		resultUrl = "";
		try {
			if (response != null && !"".equals(response)) {
				JSONObject json = new JSONObject(response);
				resultUrl = JsonUtil.getInt(json, "ErrorCode", 1) + "";
				return true;
			}
		} catch (JSONException e) {
			AppLog.logErrorException(this, e);
			result.resultCode = -2;
		}
		return false;
	}

	/**
	 * 12call pay page; its success page only refreshes the balance from the server.
	 */
	public class Dialog_12Call extends AlertDialog {
		private WebView webview;

		Dialog_12Call(LanveriaActivity context) {
			super(context);
			show();
			setContentView(R.layout.dialogwebpay);
			setCanceledOnTouchOutside(false);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			findViewById(R.id.ts_imageexit).setOnClickListener(new DismissClickListener(this));
			webview = (WebView) findViewById(R.id.pay_page);
			webview.getSettings().setJavaScriptEnabled(true);
			webview.setWebViewClient(new PageClient());
		}

		void loadPayPage(String url) {
			findViewById(R.id.progress_lay).setVisibility(View.VISIBLE);
			webview.loadUrl(url);
		}

		class PageClient extends WebViewClient {
			@Override
			public void onPageFinished(WebView view, String url) {
				findViewById(R.id.progress_lay).setVisibility(View.GONE);
				if (activity.isFinishing() || url == null) {
					return;
				}
				if (url.startsWith(MarketUrls.PAY_SUCCESS_URL)) {
					MessageManager.getInstance().setPaid(true);
					LanveriaApp.getInstance().showToast(activity.getString(R.string.bcall_sucess));
					cancel();
					UserInfoUpdater.refreshUserFieldsDefault(activity);
				} else if (url.startsWith(MarketUrls.PAY_FAIL_URL)) {
					LanveriaApp.getInstance().showToast(activity.getString(R.string.market_buy_failed));
					cancel();
				}
			}
		}
	}
}
