/*
 * Builds and wires the dialog that hosts the payment web page. createDialog makes a borderless
 * Dialog whose WebView, given id 1, loads a URL built from the payment, price, VAT rate and device
 * data. bindDialog is then called with that dialog to attach the JavaScript bridge, the cancel
 * listener and the chrome and view clients. The page reports back through the bridge methods,
 * which update and save the PaymentMessage, log statistics, remove dialog 13 and tear down the
 * WebView on the UI thread.
 */
package mp.lib.model;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.util.HashMap;

import payments.MpActivity;
import payments.Statistics;
import billing.lib.DatabaseManager;
import billing.lib.DeviceInfo;
import billing.lib.DownloadTask;
import billing.lib.Logger;
import billing.lib.NoOpLogger;
import billing.lib.OperatorInfo;
import billing.lib.SmsSender;
import billing.lib.UrlBuilder;

/**
 * A class implementing payment via the web widget
 */
public class Widget {

    public static boolean initialized = false;

    /**
     * Creates the dialog hosting the payment widget web view
     */
    public static Dialog createDialog(final Context ctx, final PaymentMessage message, final String price, final String currency, final String stringPrice, final double vatRate, final int status) {
        Dialog dialog = new Dialog(ctx);

        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // A 1x1 bitmap, whose pixels start out transparent, replaces the default window
        // background, so only the page content shows.
        window.setBackgroundDrawable(new BitmapDrawable(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));

        final WebView webView = new WebView(ctx);

        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // DOM storage is turned on through the helper below, which checks for SDK 7 and up.
        enableDomStorage(webView);

        webView.setBackgroundColor(0);
        // Id 1 is how bindDialog and DialogCancelListener find this WebView again with
        // findViewById.
        webView.setId(1);
        webView.setPadding(0, 0, 0, 0);
        webView.setFocusable(true);

        webView.setOnTouchListener(new WebViewTouchListener());

        LinearLayout layout = new LinearLayout(ctx);
        layout.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setMinimumHeight(180);

        // On SDK 11 and up, the window flag is set and enableHardwareLayer switches the WebView to
        // a software layer.
        if (Build.VERSION.SDK_INT >= 11) { // android 3.0+
            window.setFlags(16777216, 16777216);
            enableHardwareLayer(webView);
        }

        // Loading starts here, before bindDialog has attached the bridge or the clients.
        String url = buildWidgetUrl(ctx, message, vatRate, message.getRequestId(), price, currency, stringPrice, status);

        NoOpLogger.debug(url);
        Statistics.logEvent("Starting to load widget");
        Statistics.addParam("widget", "true");
        webView.loadUrl(url);

        return dialog;
    }

    /**
     * Maps a status code to the inapp URL parameter. Four codes give tablet, seven give
     * not_supported, and every other value gives unknown.
     */
    public static String getDeviceStatus(int status) {
        switch (status) {
            case -73:
            case -71:
            case -7:
            case 0:
                return "tablet";

            case 5:
            case 6:
            case 7:
            case 31:
            case 32:
            case 51:
            case 72:
                return "not_supported";

            default:
                return "unknown";
        }
    }

    /**
     * Builds the URL on the mobile_widget path, with the app id set as the builder's signing key.
     * Price and currency are added only as a pair, when both are non-empty. The display string and
     * phone number are added only when non-empty, and channel_id only when the APK source is not
     * null.
     */
    private static String buildWidgetUrl(Context ctx, PaymentMessage message, double vatRate,
                                         String requestId, String price, String currency,
                                         String stringPrice, int status) {
        UrlBuilder builder = new UrlBuilder(DownloadTask.parseUriBuilder("https://a.payments.example/"));

        builder.appendPath("mobile_widget");
        builder.setSigningKey(message.getAppId());

        builder.addParam("service_id", message.getServiceId());
        builder.addParam("user_id", message.getUserId());

        if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(currency)) {

            builder.addParam("tc_price", price);
            builder.addParam("tc_currency", currency);
        }

        builder.addParam("product_name", message.getProduct());

        if (!TextUtils.isEmpty(stringPrice)) {
            builder.addParam("display_string", stringPrice);
        }

        // A vatRate of 0.2 gives multiplier 0.20. String.format uses the default locale here, so
        // the decimal separator follows that locale.
        builder.addParam("multiplier", String.format("%.2f", vatRate));
        builder.addParam("payment_code", requestId);
        builder.addParam("inapp", getDeviceStatus(status));

        OperatorInfo info = DeviceInfo.getOperatorInfo(ctx);
        builder.addParam("mnc", info.getMnc());
        builder.addParam("mcc", info.getMcc());

        final String msisdn = DeviceInfo.getPhoneNumber(ctx);
        if (!TextUtils.isEmpty(msisdn)) {
            builder.addParam("msisdn", msisdn);
        }

        builder.addParam("android", "9.1.2");

        String channelId = Statistics.getApkSource(ctx);
        if (channelId != null) {
            builder.addParam("channel_id", channelId);
        }

        return builder.build().toString();
    }

    /**
     * Returns a Service for the given app and product id with its DCB mode set to 3.
     */
    public static Service createRequest(String appId, String productId) {
        final Service request = new Service(appId, productId);
        request.setDcbMode(3);
        return request;
    }


    /**
     * Expects a dialog made by createDialog, because it looks up the WebView by id 1. A new
     * WidgetState is shared by the bridge and the cancel listener, so the poll started on cancel
     * can report through this same bridge.
     */
    static public void bindDialog(Dialog dialog, final PaymentMessage message, final MpActivity activity, final Service request) {
        final WidgetState state = new WidgetState();

        WebView webView = (WebView) dialog.findViewById(1);
        state.bridge = new FortumoAndroid(activity, request, message, webView);
        webView.requestFocus();
        // Page scripts reach the bridge under this name. On SDK 17 and up, only methods marked
        // @JavascriptInterface are exposed.
        webView.addJavascriptInterface(state.bridge, "FortumoAndroid");
        dialog.setOnCancelListener(new DialogCancelListener(state, activity, message));

        webView.setWebChromeClient(new DialogChromeClient());
        webView.setWebViewClient(new WidgetWebViewClient(activity));
    }

    private static void enableDomStorage(WebView webView) {
        if (Build.VERSION.SDK_INT >= 7) {
            webView.getSettings().setDomStorageEnabled(true);
        }
    }

    /**
     * Sets a software layer type on the view, but only on SDK 11 or later, where setLayerType
     * exists.
     */
    private static void enableHardwareLayer(View webView) {

        if (Build.VERSION.SDK_INT >= 11) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            NoOpLogger.debug("Software rendering enabled.");
        }
    }

    /**
     * A class providing the javascript->Android interface methods for the mobile
     * payment service
     */
    public static class FortumoAndroid {
        /**
         * Package-visible so StopLoadingTask can stop this view and detach its clients.
         */
        final WebView webView;

        private final Service request;
        private final PaymentMessage payment;
        private final MpActivity activity;


        public FortumoAndroid(MpActivity activity, Service request, PaymentMessage payment, WebView webView) {
            this.activity = activity;
            this.request = request;
            this.payment = payment;
            this.webView = webView;
        }

        /**
         * JavaScript interface methods are called on a WebView background thread, so the view is
         * touched only through runOnUiThread.
         */
        private void tearDownWebView() {
            NoOpLogger.debug("Widget downing tear.");
            activity.runOnUiThread(new StopLoadingTask(this));
        }

        /*
         * Called from javascript when the widget is closed by the user
         */
        @JavascriptInterface
        public void onClose() {
            NoOpLogger.debug("FortumoAndroid.onClose");

            // Removes dialog 13, stops the WebView on the UI thread, then closes the activity;
            // onFailed does the same after logging a statistics event.
            activity.removeDialog(13);

            tearDownWebView();
            activity.closeActivity();
        }

        /*
         * Called if anything failed in the widget
         */
        @JavascriptInterface
        public void onFailed() {
            NoOpLogger.debug("FortumoAndroid.onFailed");

            Statistics.logEvent("Widget payment failed");

            activity.removeDialog(13);

            tearDownWebView();
            activity.closeActivity();
        }

        /*
         * Called when the widget payment has succeeded
         */
        @JavascriptInterface
        public void onSuccess(String requestId, String creditAmount, String priceAmount, String priceCurrency, String creditName) {
            NoOpLogger.debug("FortumoAndroid.onSuccess");

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("price", priceAmount);
            params.put("currency", priceCurrency);
            Statistics.logEventWithParams("Widget payment succesful", params);

            NoOpLogger.debug("\tid: " + requestId);
            NoOpLogger.debug("\tamount: " + creditAmount);
            NoOpLogger.debug("\tprice: " + priceAmount);
            NoOpLogger.debug("\tcurrency: " + priceCurrency);
            NoOpLogger.debug("\tcredit_name: " + creditName);

            // Credit data is stored only when creditName is non-empty, is not the literal string
            // undefined, and creditAmount is not 1. For example, creditName gold with amount 100
            // is stored on both request and payment, while amount 1 leaves both unchanged.
            if (!TextUtils.isEmpty(creditName) && !"undefined".equals(creditName) && !"1".equals(creditAmount)) {
                request.setVirtualCreditSales(true);
                // Only the request's first product gets the credit name.
                request.getProduct(0).setCreditName(creditName);

                payment.setCreditName(creditName);
                payment.setCreditAmount(creditAmount);
            }

            // Price, currency and status 2 are set on every success, whether or not credit data
            // was stored.
            payment.setPriceCurrency(priceCurrency);
            payment.setPriceAmount(priceAmount);
            payment.setBillingStatus(2);

            // A database is opened just for this save and closed straight after it.
            final DatabaseManager manager = DatabaseManager.getInstance(activity.getApplicationContext());
            SQLiteDatabase database = manager.getDatabase();
            payment.save(database);
            manager.close();

            // The status change is broadcast and the result shown before the WebView is torn down.
            // Unlike onClose and onFailed, this method does not close the activity.
            payment.broadcastStatusChange(activity);

            activity.removeDialog(13);
            activity.showResult(payment);
            tearDownWebView();
        }

        /**
         * Called from javascript to send SMS via Android API
         *
         * @return true if the SMS was sent via Android API
         */
        @JavascriptInterface
        public boolean sendSms(String mcc, String texts) {
            boolean result = false;

            NoOpLogger.debug("FortumoAndroid.sendSms");

            // Returns false without sending when mcc or texts is null, or mcc is empty; an empty
            // texts string passes this check.
            if (mcc == null || texts == null || mcc.length() == 0) {
                Logger.error(String.format("Required parameters are empty"));
            } else {
                if (activity.checkCallingOrSelfPermission(android.Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                    Logger.error(String.format("Required permission \"%s\" is NOT granted.", android.Manifest.permission.SEND_SMS));
                } else {
                    OperatorInfo oi = DeviceInfo.getOperatorInfo(activity);
                    // Both values equal to the string 0 count as no mcc/mnc, as the log says, so
                    // nothing is sent and false is returned.
                    if (oi.getMcc().equals("0") && oi.getMnc().equals("0")) {
                        Logger.warn(String.format("Cannot send SMS. No mcc/mnc"));
                    } else {
                        // true only reports that SmsSender was called; no send or delivery status
                        // goes back to the page from here.
                        SmsSender.sendSms(mcc, texts, null, null);
                        result = true;
                    }
                }
            }

            return result;
        }
    }
}
