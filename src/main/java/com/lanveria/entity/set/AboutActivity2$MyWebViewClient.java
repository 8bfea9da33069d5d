/*
 * WebView callbacks for AboutActivity2. When a page finishes, they hide the activity's progress
 * layout and move focus downward. When a page starts, they bump the activity's shared email
 * counter, and a mailto page is sent to a mail app through a SENDTO intent when the counter was
 * even.
 */
package com.lanveria.entity.set;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;

public class AboutActivity2$MyWebViewClient extends WebViewClient
{

    final AboutActivity2 aboutActivity;

    public boolean handleUrlLoading(WebView view, String url)
    {
        view.loadUrl(url);
        return true;
    }

    public void onPageFinished(WebView view, String url)
    {
        if(LanveriaApp.getInstance().isTestMode())
            AppLog.logDebugMessage(this, (new StringBuilder("URL:")).append(url).toString());
        aboutActivity.dismiss();
        // 130 is View.FOCUS_DOWN, so focus moves down into the loaded page.
        view.requestFocus(130);
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        // every other start of a mailto page hands it to the mail app and steps back
        if(url != null && !"".equals(url) && url.startsWith("mailto") && aboutActivity.email % 2 == 0)
        {
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse(url));
            aboutActivity.startActivity(intent);
            view.goBack();
        }
        // The counter is bumped on every page start, mailto or not, and only after the test above;
        // so with email at 0 a mailto start is handed off and the count becomes 1.
        AboutActivity2 aboutactivity2 = aboutActivity;
        aboutactivity2.email = aboutactivity2.email + 1;
    }

    public AboutActivity2$MyWebViewClient(AboutActivity2 aboutactivity2)
    {
        super();
        aboutActivity = aboutactivity2;
    }
}
