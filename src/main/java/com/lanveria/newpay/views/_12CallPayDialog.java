/*
 * Alert dialog that hosts a payment web page and acts on the URL where each load finishes. After
 * construction wires up the views, loadPage opens a URL. MyWebViewClient.onPageFinished then
 * compares the finished URL with the market's success and failure prefixes, reports the outcome to
 * the callback and closes the dialog.
 */
package com.lanveria.newpay.views;

import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.admobile.util.LanveriaADUtil;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.common.utils.UserInfoUpdater;
import com.lanveria.common.utils.Prefs;
import com.lanveria.entity.market.MarketUrls;
import com.lanveria.message.MessageManager;
import com.lanveria.newpay.callback.PayResultCallback;
import com.lanveria.newpay.data.PayItem;
import com.lanveria.php.PhpHelper;

/**
 * <p>Title:CallPayDialog</p>
 * <p>Description:手机充值</p>
 */
public class _12CallPayDialog extends AlertDialog{
	LanveriaActivity activity;
	PayResultCallback callback;
	private WebView webview;
	private boolean webViewInit = false;
	/**
	 * Stored from the item's price so the success branch can report it. For example, a price of
	 * 150 becomes "150.0" through String.valueOf.
	 */
	float amount;

	public _12CallPayDialog(LanveriaActivity activity,PayItem payItem,PayResultCallback callback) {
		super(activity);
		this.activity = activity;
		this.callback = callback;
		amount = payItem.price;
		show();

		// The layout is set after show() because AlertDialog installs its own content when it is
		// first shown, and that would replace a layout set earlier.
		setContentView(R.layout.dialogwebpay);
		this.setCanceledOnTouchOutside(false);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		this.setCanceledOnTouchOutside(false);
		addEvent();
	}

	private ImageView exitButton;
	private TextView titleView; // 显示支付名称
	private TextView messageView ;//显示支付引导文字

	private void addEvent() {
		webview = (WebView) findViewById(R.id.pay_page);

		exitButton = (ImageView) findViewById(R.id.ts_imageexit);

		// The title and guidance text are replaced only for these two pay scenes; otherwise the
		// layout's own text stays.
		if(Prefs.payScene.equals("潜在推送的支付引导") ||Prefs.payScene.equals("营销型支付推送引导")){
			titleView = (TextView) findViewById(R.id.webviewtitle);
			messageView = (TextView) findViewById(R.id.webviewmsg);
			messageView.setVisibility(View.VISIBLE);
			titleView.setText(BitmapCache.getString("12calltitle", ""));
			messageView.setText(BitmapCache.getString("12callmsg", ""));
		}

		exitButton.setOnTouchListener(TouchFeedback.getInstance());
		exitButton.setOnClickListener(new CallPayDismissListener(this));

		if (!webViewInit) {
			initWebView();
		}

	}
	private void initWebView() {
		WebSettings setting = this.webview.getSettings();
		WebView.enablePlatformNotifications();
		setting.setJavaScriptEnabled(true);
		this.webview.setBackgroundColor(0);
		this.webview.setVerticalScrollBarEnabled(false);
		
		setting.setSupportZoom(true);
	    this.webview.getSettings().setLoadWithOverviewMode(true);  //设置加载进来的页面自适应手机屏幕
		
		CallPayJsBridge payBridge = new CallPayJsBridge(this);
		// The bridge can be reached only because JavaScript was enabled above.
		this.webview.addJavascriptInterface(payBridge, "webpay");
		this.webview.setWebViewClient(new MyWebViewClient());
		this.webview.requestFocusFromTouch();
		this.webViewInit = true;
	}

	public void loadPage(String url) {
		// The progress overlay shown here is hidden again in onPageFinished.
		findViewById(R.id.progress_lay).setVisibility(View.VISIBLE);
		webview.loadUrl(url);
	}

	public class MyWebViewClient extends WebViewClient {

		public boolean loadInWebView(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		public void onPageFinished(WebView view, String url) {
			view.requestFocus(View.FOCUS_DOWN);
			findViewById(R.id.progress_lay).setVisibility(View.GONE);
			// Once the activity is finishing, the result is dropped, so no callback, toast or
			// cancel runs.
			if (activity.isFinishing())
				return;
		    // Matching is by prefix, so query strings after the success or failure URL still
		    // match. The success check runs first, and any other URL leaves the dialog open.
		    if (url.startsWith(MarketUrls.PAY_SUCCESS_URL)) {
				// 回调到用户，并且更新money
		    	StatUploader.addTimedRecord(18065,false,String.valueOf(MessageManager.getInstance().getStatLabel())+"=1");
		    	// User fields are refreshed and code 2 is reported only when a callback exists.
		    	// The paid flag, ad push and toast run either way.
		    	if(callback != null) {
		    		UserInfoUpdater.refreshUserFieldsDefault(activity);
					callback.onResponse(2, url);
				}
		    	MessageManager.getInstance().setPaid(true); // 已经支付
				LanveriaADUtil.push(activity,LanveriaApp.getInstance().buildPaymentParams("5", "12call", String.valueOf(amount),"THB"), 5);
				//支付成功提示文字
				LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.bcall_sucess));

				cancel();
				PhpHelper.runAfterLoading(activity, false);

			} else if (url.startsWith(MarketUrls.PAY_FAIL_URL)) {
		    	// On failure, code -2 goes to the callback if one is set, then a toast is shown
		    	// and the dialog is cancelled.
		    	if(callback != null)
		    		callback.onResponse(-2, url);
				//支付失败提示文字
				LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.market_buy_failed));

				cancel();
			}
		}
	}
}
