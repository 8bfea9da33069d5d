/*
 * Watches the widget page as it loads. A finished page removes dialog 0. A load error logs a
 * statistics event, shows a toast and ends the activity with an error. sms: links are handed to
 * the system as a view intent instead of loading in the WebView.
 */
package mp.lib.model;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import payments.MpActivity;
import payments.Statistics;
import billing.lib.NoOpLogger;
import billing.lib.ResourceLoader;

final class WidgetWebViewClient extends WebViewClient {
    final MpActivity activity;
    
    WidgetWebViewClient(MpActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPageFinished(WebView view, String url) {
        // Runs after every page load in this WebView, not only the first.
        activity.removeDialog(0);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Statistics.logEvent("Widget load failed");

        NoOpLogger.error("Received error: " + errorCode + " " + description);

        Toast.makeText(view.getContext(), ResourceLoader.getString(view.getContext(), "fetching_fail_no_data", new String[0]), Toast.LENGTH_LONG).show();

        activity.finishWithError();
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        NoOpLogger.debug("UnhandledKeyEvent!");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean result = false;

        // Only sms: URLs are handled here; returning false for every other URL lets the WebView
        // load it itself.
        if (url.startsWith("sms:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // startActivity throws ActivityNotFoundException when no app handles the sms: intent,
            // and nothing here catches it.
            activity.startActivity(intent);

            result = true;
        }

        return result;
    }
}
