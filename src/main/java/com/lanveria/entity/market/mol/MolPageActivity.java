/*
 * Shows the payment page for an order. It loads the URL passed in the "URL" extra into a WebView
 * and shows a spinning loader until the first page finishes. MolPageActivity$MyWebViewClient
 * reports page loads back through dismiss and the shared loadingDismissed flag, and raises result
 * popups. Back walks the web history, and once it runs out, toMarket reopens MolActivity. Both
 * Back at the end of the history and the pay page button lead there.
 */
package com.lanveria.entity.market.mol;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;

public class MolPageActivity extends LanveriaActivity {

	/*-----------
	 * 控件
	 */
	// 网页布局
	private RelativeLayout webLayout;
	// 载入RelativeLayout
	private RelativeLayout progressLayout;
	// 进度条图片
	private ImageView progressView;
	// 旋转动画
	private RotateAnimation spinAnimation;
	

	// 商品类型
	String product;
	/**
	 * Set only by dismiss and read by the web client so the loader is hidden once.
	 */
	public boolean loadingDismissed = false;

	// webview
	private WebView webview = null;
	// 支付页按钮
	private Button payPageButton;

	// ~~~~~~~~~~~ 生命周期 begin ~~~~~~~~~~~
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLog.logVerboseMessage(this, "onCreate");
		LanveriaApp.getInstance().logTaskInfo(this);
		LanveriaApp.getInstance().logClassEvent(this, "onCreate");
		LanveriaApp.getInstance().putWeakRef(this.getClass().getName(), this);
		setContentView(R.layout.molpage_layout);

		// Hardware volume keys adjust the music stream while this screen is in front.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// 初始化Webview
		Intent intent = getIntent();
		// The page starts loading here, but dismiss uses the spinner fields that initViews sets
		// next. Page callbacks arrive on the main thread after onCreate returns, so both calls are
		// done before any callback.
		initWebView(intent);

		// 初始化载入提示
		initViews();
		initSet();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppLog.logVerboseMessage(this, "onDestroy");
		LanveriaApp.getInstance().logClassEvent(this, "onDestroy");
	}

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {

		// Back walks through the web history while there is any, otherwise the screen leaves
		// for MolActivity. Other keys get the default handling.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		if (webview != null && webview.canGoBack()) {
			webview.goBack();
		} else {
			toMarket();
		}
		// Back is always consumed here, so the default handling never also closes the screen.
		return true;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		AppLog.logVerboseMessage(this, "onNewIntent");

	}

	@Override
	protected void onPause() {
		AppLog.logVerboseMessage(this, "onPause");
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		AppLog.logVerboseMessage(this, "onRestart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppLog.logVerboseMessage(this, "onResume");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		AppLog.logVerboseMessage(this, "onSaveInstanceState");
	}

	@Override
	protected void onStart() {
		super.onStart();
		AppLog.logVerboseMessage(this, "onStart");
	}

	@Override
	protected void onStop() {
		super.onStop();
		AppLog.logVerboseMessage(this, "onStop");
	}
	
	@Override
	public void initSet() {
	}

	// ~~~~~~~~~~~ 生命周期 end ~~~~~~~~~~~~
	
	private static final int popupRequestCode = 156;

	/*-----------
	 * WebView
	 */
	
	private void initWebView(Intent intent) {
		// Both lookups rely on the layout set in onCreate.
		webview = (WebView) findViewById(R.id.webview);
		payPageButton = (Button) findViewById(R.id.paypagebutton);
		/*--------
		 * 启用Notifications
		 */
		WebView.enablePlatformNotifications();
		WebSettings webSettings = webview.getSettings();
		// JavaScript is on, so the payment page's scripts can run.
		webSettings.setJavaScriptEnabled(true);
		webview.setVerticalScrollBarEnabled(false);
		webSettings.setSupportZoom(true);
		webSettings.setLoadWithOverviewMode(true);
		// The client is attached before loadUrl, so the first page's finish is already reported to
		// it.
		webview.setWebViewClient(new MolPageActivity$MyWebViewClient(this));
		webview.loadUrl(intent.getStringExtra("URL"));
		// "1" or "2" from PayResultListener, telling which option area was showing when the order
		// succeeded.
		product = intent.getStringExtra("product");
		webview.requestFocusFromTouch();
		// The pay page button leaves the same way Back does at the end of the history.
		payPageButton.setOnClickListener(new ToMarketClickListener(this));
	}
	
	// 初始化进度条设置
	private void initViews() {
		webLayout = (RelativeLayout) findViewById(R.id.weblayout);
		progressLayout = (RelativeLayout) findViewById(R.id.progresslayout);
		progressLayout.setVisibility(View.VISIBLE);
		progressView = (ImageView) findViewById(R.id.progress);
		// One counter-clockwise turn around the image's center every 800 ms, repeated without end.
		// The linear interpolator keeps the speed steady.
		spinAnimation = new RotateAnimation(0, -359,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		spinAnimation.setDuration(800);
		spinAnimation.setRepeatCount(RotateAnimation.INFINITE);
		spinAnimation.setInterpolator(new LinearInterpolator());
		progressView.setAnimation(spinAnimation);
	}
	
	/**
	 * Opens a new MolActivity, which starts over from the defaults in bindViews, and finishes this
	 * page.
	 */
	final void toMarket() {
		Intent intent = new Intent();
		intent.setClass(this, MolActivity.class);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Stops the spin and swaps the loader for the web layout. Setting the flag tells the web
	 * client not to call this again.
	 */
	public void dismiss() {
		spinAnimation.reset();
		progressView.clearAnimation();
		webLayout.setVisibility(View.VISIBLE);
		progressLayout.setVisibility(View.GONE);
		loadingDismissed = true;
	}
}
