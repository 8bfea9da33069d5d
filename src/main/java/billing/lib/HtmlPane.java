/*
 * Shows a caller-supplied HTML fragment in a transparent WebView, coloured with the platform's
 * dark-theme primary text colour. Its only state is the source, which round-trips through a Bundle
 * under one key, so a pane rebuilt from toBundle shows the same content. It takes no input, always
 * validates and is never remembered. Link clicks go to PaneUrlClient, which can forward them to
 * the listener field.
 */
package billing.lib;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class HtmlPane extends Pane {

    /**
     * Package-visible so PaneUrlClient can read it; while it is null, links are not forwarded.
     */
    DialogCallback listener;

    private String source;

    public HtmlPane(Bundle savedState) {
        source = savedState.getString("com.fortumo.android.key.SOURCE");
    }

    public HtmlPane(String source) {
        this.source = source;
    }

    @Override
    public View createView(Context context, DialogHost host) {
        final WebView webView = new WebView(context);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(params);
        // ARGB 0 is fully transparent, so the dialog background shows through.
        webView.setBackgroundColor(0); // transparent
        final Resources resources = context.getResources();
        int color = resources.getColor(android.R.color.primary_text_dark);
        final int r = Color.red(color);
        final int g = Color.green(color);
        final int b = Color.blue(color);
        // For example, a white colour gives rgb(255,255,255).
        final String rgb = "rgb(" + r + "," + g + "," + b + ")";
        // The whole fragment is wrapped in one font tag, so text without its own colour takes the
        // theme colour.
        final String coloredSource = "<font color=\"" + rgb + "\">" + source + "</font>";
        webView.loadDataWithBaseURL("", coloredSource, "text/html", "UTF-8", "");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PaneUrlClient(this));
        return webView;
    }

    @Override
    public String getParam() {
        return null;
    }

    @Override
    public String getValue(View view) {
        return null;
    }

    public void setListener(DialogCallback listener) {
        this.listener = listener;
    }

    @Override
    public Bundle toBundle() {
        final Bundle state = new Bundle();
        state.putString("com.fortumo.android.key.SOURCE", source);
        return state;
    }

    @Override
    public Bundle toBundle(View view) {
        return toBundle();
    }

    @Override
    public boolean isRemember() {
        return false;
    }

    @Override
    public boolean validate(View view) {
        return true;
    }
}
