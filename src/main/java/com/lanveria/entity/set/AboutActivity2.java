/*
 * Shows one web page whose address comes from the launching intent's "url" extra, with
 * AboutActivity2$MyWebViewClient receiving the page callbacks. onCreate reads the extra, turning
 * null into an empty string, then setupWebView configures the view and loads that address. The
 * client calls dismiss when a page finishes, to hide the progress layout. The email counter is
 * shared with the client and is reset here whenever back navigation stays inside the page history;
 * backing out past the first page opens HelpSecretActivity and finishes this one.
 */
package com.lanveria.entity.set;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.entity.help.HelpSecretActivity;

public class AboutActivity2 extends LanveriaActivity
{

    private WebView webview;
    private String url;
    /**
     * Count of page starts seen by the web client; its parity, read before each increment, decides
     * whether a mailto page start is handed to a mail app.
     */
    int email;

    public void dismiss()
    {
        // 8 is View.GONE, so the progress layout also stops taking space.
        findViewById(R.id.progress_lay).setVisibility(8);
    }

    public AboutActivity2()
    {
        email = 0;
        webview = null;
    }

    private void setupWebView(Intent intent)
    {
        webview = (WebView)findViewById(R.id.about_web);
        WebView.enablePlatformNotifications();
        WebSettings websettings = webview.getSettings();
        websettings.setJavaScriptEnabled(true);
        webview.setVerticalScrollBarEnabled(false);
        websettings.setSupportZoom(true);
        websettings.setLoadWithOverviewMode(true);
        // The client is attached before loadUrl so that the first page's start and finish
        // callbacks reach it and the progress layout gets dismissed.
        webview.setWebViewClient(new AboutActivity2$MyWebViewClient(this));
        webview.loadUrl(url);
        webview.requestFocusFromTouch();
    }

    private void goToHelp()
    {
        Intent intent = new Intent();
        intent.setClass(this, HelpSecretActivity.class);
        startActivity(intent);
        finish();
    }

    public void back()
    {
        super.back();
        if(webview != null && webview.canGoBack())
        {
            webview.goBack();
            email = 0;
        } else
        {
            goToHelp();
        }
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AppLog.logVerboseMessage(this, "onCreate");
        LanveriaApp.getInstance().logTaskInfo(this);
        LanveriaApp.getInstance().logClassEvent(this, "onCreate");
        LanveriaApp.getInstance().putWeakRef(this.getClass().getName(), this);
        setContentView(R.layout.about_layout2);
        url = getIntent().getStringExtra("url");
        if(url == null)
            url = "";
        setupWebView(getIntent());
    }

    protected void onDestroy()
    {
        super.onDestroy();
        AppLog.logVerboseMessage(this, "onDestroy");
        LanveriaApp.getInstance().logClassEvent(this, "onDestroy");
    }

    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        AppLog.logVerboseMessage(this, "onNewIntent");
    }

    protected void onPause()
    {
        AppLog.logVerboseMessage(this, "onPause");
        super.onPause();
    }

    protected void onRestart()
    {
        super.onRestart();
        AppLog.logVerboseMessage(this, "onRestart");
    }

    protected void onResume()
    {
        super.onResume();
        AppLog.logVerboseMessage(this, "onResume");
    }

    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        AppLog.logVerboseMessage(this, "onSaveInstanceState");
    }

    protected void onStart()
    {
        super.onStart();
        AppLog.logVerboseMessage(this, "onStart");
    }

    protected void onStop()
    {
        super.onStop();
        AppLog.logVerboseMessage(this, "onStop");
    }
}
