/*
 * Watches page loads in the payment WebView and turns the final page into an outcome. Every
 * finished page hides the progress layer. While the activity is still open, a URL with the success
 * prefix records stats and analytics, sets the pay flag, updates the activity's exitMode, pushes
 * payment parameters and opens a success popup. A URL with the failure prefix records analytics
 * and opens a failure popup, and any other URL only gets the focus request and the progress
 * change.
 */
package com.lanveria.entity.market.mobile;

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
import com.solratro.PopupMessage;
import com.dorraro.RoomActivity;
import com.umeng.analytics.MobclickAgent;

public class MobileWebPay$MyWebViewClient extends WebViewClient {
    /**
     * Owning page, read for its activity, webview, channel and price.
     */
    final MobileWebPay pay;

    // Not an override of WebViewClient; loads the url in the given view.
    public boolean loadUrlInView(WebView view, final String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, final String url) {
        view.requestFocus(130);
        // Runs before the URL checks, so the progress layer is hidden on every page, including
        // intermediate ones.
        pay.dismiss();
        // The success prefix is tested first, so a URL that matches both prefixes counts as a
        // success.
        if (!pay.activty.isFinishing() && url.startsWith(MarketUrls.PAY_SUCCESS_URL)) {
            StatUploader.addTimedRecord(18065, false, new StringBuilder(String.valueOf(MessageManager.getInstance().getStatPrefix())).append("=1").toString());
            MessageManager.getInstance().setPayFlag(true);
            if (pay.webview != null) {
                pay.webview.setVisibility(8);
            }
            // Channels other than the two values compared here send no analytics event.
            if ("12call".equals(pay.channel)) {
                MobclickAgent.onEvent(pay.activty, "game_12call_succ", "12call\u652f\u4ed8\u6210\u529f");
            } else if ("truemoney".equals(pay.channel)) {
                MobclickAgent.onEvent(pay.activty, "game_truemoney_succ", "truemoney\u652f\u4ed8\u6210\u529f");
            }
            if (pay.activty instanceof MarketActivityFb) {
                // This stat is recorded only when exitMode was 2 beforehand; exitMode is then set
                // to 1 regardless.
                if (((MarketActivityFb) pay.activty).exitMode == 2) {
                    StatUploader.addTimedRecord(23004, false, new StringBuilder(String.valueOf(pay.channel)).append("\u8d2d\u4e70\u6210\u529f=1").toString());
                }
                ((MarketActivityFb) pay.activty).exitMode = 1;
            } else if (pay.activty instanceof RoomActivity) {
                if (((RoomActivity) pay.activty).exitMode == 2) {
                    StatUploader.addTimedRecord(23009, false, new StringBuilder(String.valueOf(pay.channel)).append("\u8d2d\u4e70\u6210\u529f=1").toString());
                }
                ((RoomActivity) pay.activty).exitMode = 1;
            }
            // This check runs before saveLastSuccessChargeIndex is called.
            if (ThirdPaymentManager.isLastChargeConfirmed()) {
                StatUploader.addTimedRecord(23008, false, "12call\u8d2d\u4e70\u6210\u529f=1");
                StatUploader.addTimedRecord(23008, false, "12call\u8d2d\u4e70\u91d1\u989d=" + pay.price);
            }
            ThirdPaymentManager.saveLastSuccessChargeIndex();
            // price and channel come from the MobileWebPay constructor, so the short constructor
            // sends empty strings here.
            LanveriaADUtil.push(pay.activty, LanveriaApp.getInstance().buildPaymentParams("5", pay.channel, pay.price, "THB"), 5);
            pay.activty.openPopupWindow(390, new PopupMessage(pay.activty, pay.activty.getString(R.string.bcall_sucess), new SuccessDialogListener(this)));
        } else if (!pay.activty.isFinishing() && url.startsWith(MarketUrls.PAY_FAIL_URL)) {
            if (pay.webview != null) {
                pay.webview.setVisibility(8);
            }
            if ("12call".equals(pay.channel)) {
                MobclickAgent.onEvent(pay.activty, "game_12call_fail", "12call\u652f\u4ed8\u5931\u8d25");
            } else if ("truemoney".equals(pay.channel)) {
                MobclickAgent.onEvent(pay.activty, "game_truemoney_fail", "truemoney\u652f\u4ed8\u5931\u8d25");
            }
            pay.activty.openPopupWindow(390, new PopupMessage(pay.activty, pay.activty.getString(R.string.market_buy_failed), new FailDialogListener(this)));
        }
    }

    public MobileWebPay$MyWebViewClient(final MobileWebPay mobileWebPay) {
        super();
        this.pay = mobileWebPay;
    }
}
