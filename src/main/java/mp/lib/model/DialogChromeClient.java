/*
 * Replaces the page's JavaScript alert and confirm prompts with native AlertDialogs whose button
 * labels come from ResourceLoader strings. Each dialog's buttons and its cancel action get the
 * JsResult through small listener classes. Both methods return true, so WebView shows no prompt of
 * its own.
 */
package mp.lib.model;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import billing.lib.NoOpLogger;
import billing.lib.ResourceLoader;

final class DialogChromeClient extends WebChromeClient {
    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        NoOpLogger.debug("JsAlert: " + message);

        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setMessage(message);
        builder.setPositiveButton(ResourceLoader.getString(view.getContext(), "ok", new String[0]), new AlertOkClickListener(this, result));
        builder.setCancelable(true);
        builder.setOnCancelListener(new AlertCancelListener(this, result));

        builder.create().show();

        // Returning true means the app handles the alert, so the JsResult held by the listeners
        // has to be confirmed or cancelled before the page can continue.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        NoOpLogger.debug("JsConfirm: " + message);

        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setMessage(message);
        builder.setPositiveButton(ResourceLoader.getString(view.getContext(), "yes", new String[0]), new ConfirmYesClickListener(this, result));
        builder.setNegativeButton(ResourceLoader.getString(view.getContext(), "no", new String[0]), new ConfirmNoClickListener(this, result));
        // Back-cancel is allowed and goes to ConfirmCancelListener rather than to either button's
        // listener.
        builder.setCancelable(true);
        builder.setOnCancelListener(new ConfirmCancelListener(this, result));

        builder.create().show();

        return true;
    }
}
