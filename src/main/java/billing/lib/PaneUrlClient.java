/*
 * Intercepts WebView navigation for an HtmlPane, sending URLs with the custom scheme prefix to the
 * pane's listener and consuming them.
 */
package billing.lib;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PaneUrlClient extends WebViewClient {
    final HtmlPane pane;

    PaneUrlClient(HtmlPane htmlPane) {
        this.pane = htmlPane;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        NoOpLogger.debug("Url: " + url);
        if(url.startsWith("fortumo:") && pane.listener != null) {
            pane.listener.notifyMessage(url);
            return true;
        }
        // False lets the WebView load the URL itself, which includes custom-scheme URLs while no
        // listener is set.
        return false;
    }
}
