/*
 * Watches the payment WebView's navigation. Every link loads in the same view, the javatojs bridge
 * is removed for pages outside the bundled assets, and each finished page hides the loading
 * overlay. A finish on PAY_SUCCESS_URL records payment stats, marks the user as charged, reports
 * the payment, shows a success message and closes the window. A finish on PAY_FAIL_URL shows a
 * failure message and closes it.
 */
package com.solratro;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanveria.admobile.util.LanveriaADUtil;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.entity.market.MarketUrls;
import com.lanveria.entity.market.prop.MarketActivityFb;
import com.lanveria.entity.market.prop.ThirdPaymentManager;
import com.lanveria.message.MessageManager;

public class FantiCodaPayPopupWindow$MyWebViewClient extends WebViewClient {

	final FantiCodaPayPopupWindow parentWindow; // reference to the outter class

	public FantiCodaPayPopupWindow$MyWebViewClient(FantiCodaPayPopupWindow fantiCodaPayPopupWindow) {
		parentWindow = fantiCodaPayPopupWindow;
	}

	/**
	 * Returning true after loadUrl keeps every navigation inside this WebView.
	 */
	public boolean shouldOverrideUrlLoading(WebView backView, String url) {
		backView.loadUrl(url);
		return true;

	};

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (url == null || !url.startsWith("file:///android_asset/")) {
			view.removeJavascriptInterface("javatojs");
		}
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		view.requestFocus(View.FOCUS_DOWN);
		// This calls the parent's dismiss, which hides the progress layout rather than closing the
		// popup.
		parentWindow.dismiss();
		if (MarketUrls.PAY_SUCCESS_URL.equals(url)) {
			// Both branches do nothing while the activity is finishing, so no message popup opens
			// on a closing activity.
			if (!parentWindow.activty.isFinishing()) {
				StatUploader
						.addTimedRecord(
								18069,
								false,
								"支付方式=codapay#支付成功次数=1");
				StatUploader.addTimedRecord(
						18065, false,
						MessageManager.getInstance().getChargeStatKey() + "=1");
				MessageManager.getInstance().setHasCharged(true);
				ThirdPaymentManager.saveLastSuccessChargeIndex();
				// 从购买界面购买成功
				if (parentWindow.proName != null && parentWindow.proName.contains(parentWindow.activty.getString(R.string.boyabi))) {

					if (MarketActivityFb.currentTab == 1) {
						StatUploader
								.addTimedRecord(
										18069,
										false,
										"弹层来源-成功购买博雅币次数=1");
						MarketActivityFb.currentTab = 2;
					}
				}
				// 设置窗口为是否充值成功后退出窗口
				if (parentWindow.activty instanceof MarketActivityFb) {
					// exitMode 2 logs one extra stat, and either way exitMode is then set to 1.
					if (((MarketActivityFb) parentWindow.activty).exitMode == 2) {
						StatUploader.addTimedRecord(
								23004, false,
								"codapay购买成功=1");
					}
					((MarketActivityFb) parentWindow.activty).exitMode = 1;
				}

				/**
				 * 上传广告信息
				 */
				LanveriaADUtil.push(parentWindow.activty, LanveriaApp.getInstance().buildPaymentParams("5",
						"codapay", parentWindow.price, "SGD"), 5);
				parentWindow.activty.openPopupWindow(390, new PopupMessage(parentWindow.activty,
						"恭喜您，購買成功！", new WebViewClickCallbackOne(this)));
				parentWindow.close();
			}
		} else if (MarketUrls.PAY_FAIL_URL.equals(url)) {
			if (!parentWindow.activty.isFinishing()) {
				parentWindow.activty.openPopupWindow(390, new PopupMessage(parentWindow.activty,
						"對不起，購買失敗.", new WebViewClickCallbackTwo(this)));
				parentWindow.close();
			}
		}
	}

}
