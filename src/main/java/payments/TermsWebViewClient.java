/*
 * Intercepts WebView navigation so that one link opens a terms dialog instead of loading a page.
 * Every other URL loads normally.
 */
package payments;

import android.app.Dialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import billing.lib.NoOpLogger;

class TermsWebViewClient extends WebViewClient {
	final MpActivity activity;

	TermsWebViewClient(MpActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		NoOpLogger.debug("Url: " + url);
		// The match ignores case. The dialog from createDialog(-1) gets the shared key listener
		// and is shown, and returning true keeps the WebView from navigating.
		if (url.equalsIgnoreCase("billing:dialog/terms")) {
			final Dialog termsDialog = activity.createDialog(-1);
			termsDialog.setOnKeyListener(MpActivity.dialogKeyListener);
			termsDialog.show();
			return true;
		}

		// Returning false lets the WebView keep loading every other URL.
		return false;
	}
}
