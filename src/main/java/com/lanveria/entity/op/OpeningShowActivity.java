/*
 * Runs the first screen after launch: on its first creation, for login methods the gallery
 * supports, a paged gallery with a start button, otherwise a timed splash image, and each path
 * ends in goToMain. onCreate starts UrlResolveThread, which probes servers and rewrites the shared
 * URLs in PHPCMDConstants while the gallery is built. The listener, handler and splash listener
 * classes call back into the package-level members here. initGallery's result, stored in onCreate,
 * decides in onResume whether the splash runs.
 */
package com.lanveria.entity.op;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanveria.ad.AdManager;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.common.utils.Route;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.db.GameDataStore;
import com.lanveria.db.LoginUrlRecord;
import com.lanveria.db.LoginXmlRecord;
import com.lanveria.login.LoginMethod;

import java.util.ArrayList;

public class OpeningShowActivity extends LanveriaActivity implements View.OnClickListener {
	
	/**
	 * Counts creations of this screen; the gallery appears only while the count is at most 1, so a
	 * second creation already sees 2.
	 */
	public final static String SHOW_WHATS_NEW_KEY = "show_whats_new";
	public final static int MSG_SHOW_START = 0;
	public final static int MSG_HIDE_START = 1;
	public final static int MSG_HIDE_START_FINAL = 2;
	
	private Gallery gallery;
	Button startButton;
	private LinearLayout progressLayout;
	private int progress;
	private Drawable selectedDrawable;
	private Drawable unselectedDrawable;
	private ImageView splashView;
	Bitmap splashBitmap = null;
	AnimationSet splashAnimation = null;
	private AdManager adManager = new AdManager();
	private boolean galleryShown;

	/**
	 * Built during construction on the main thread, so its messages run where the views may be
	 * changed.
	 */
	public final Handler mHandler = new OpeningShowHandler(this);
	
	/**
	 * Moves the highlight from the old dot to the new one; position must be a child index of
	 * progressLayout, from 0 to the last page.
	 */
	final void setProgressIndicator(int position) {
		progressLayout.getChildAt(progress).setBackgroundDrawable(unselectedDrawable);
		progress = position;
		progressLayout.getChildAt(progress).setBackgroundDrawable(selectedDrawable);
		progressLayout.invalidate();
	}
	
	/**
	 * If the current URL is unreachable, tries the stored login URLs in order, refilling empty
	 * tables once. If still unreachable, it makes each reachable XML URL the login URL and rescans
	 * the refreshed login URLs. Only the first reachable entry of a scan is selected; with none,
	 * CURRENT_URL stays as it was.
	 */
	final void resolveStartUrls() {
		GameDataStore gds = new GameDataStore();
		String webVersion = Prefs.getString("webversion", "");
		// An empty stored web version clears the login tables before any probe.
		if (webVersion.equals("")) {
			gds.dbHelper.clearLoginTables(false);
		}
		if (!LanveriaApp.getInstance().isUrlReachable(PHPCMDConstants.CURRENT_URL)) {
			boolean reloaded = false;
			ArrayList<LoginUrlRecord> list = gds.getLoginUrls();
			ArrayList<LoginXmlRecord> xmlList = gds.getLoginXmlList();
			if (list != null && list.size() != 0) {
				for (int i = 0; i < list.size(); i++) {
					if (!LanveriaApp.getInstance().isUrlReachable(list.get(i).getUrl())) {
						continue;
					}
					selectUrl(i, list);
					break;
				}
			} else {
				// Empty tables are cleared with true and read again; if they are still empty the
				// search ends.
				reloaded = true;
				gds.dbHelper.clearLoginTables(true);
				list = gds.getLoginUrls();
				xmlList = gds.getLoginXmlList();
				if (list != null && list.size() != 0) {
					for (int i = 0; i < list.size(); i++) {
						if (!LanveriaApp.getInstance().isUrlReachable(list.get(i).getUrl())) {
							continue;
						}
						selectUrl(i, list);
						break;
					}
				} else {
					return;
				}
			}
			if (!LanveriaApp.getInstance().isUrlReachable(PHPCMDConstants.CURRENT_URL)) {
				if (xmlList != null && xmlList.size() != 0) {
					for (int i = 0; i < xmlList.size(); i++) {
						if (!LanveriaApp.getInstance().isUrlReachable(xmlList.get(i).getUrl())) {
							continue;
						}
						PHPCMDConstants.LOGIN_URL = xmlList.get(i).getUrl();
						gds.dbHelper.clearLoginTables(true);
						list = gds.getLoginUrls();
						if (list != null && list.size() != 0) {
							for (int j = 0; j < list.size(); j++) {
								if (!LanveriaApp.getInstance().isUrlReachable(list.get(j).getUrl())) {
									continue;
								}
								selectUrl(j, list);
								break;
							}
						}
						// after an earlier reload the first reachable login url ends the search
						if (reloaded) {
							break;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Sets CURRENT_URL from the list and, for an api/api.php URL, derives CURRENT_DATA by swapping
	 * that path for the data file, e.g. host/api/api.php becomes host/data/system_th.gz for FANTI,
	 * or host/data/system_.gz when getMethod returns empty.
	 */
	private void selectUrl(int position, ArrayList<LoginUrlRecord> list) {
		PHPCMDConstants.CURRENT_URL = list.get(position).getUrl();
		if (PHPCMDConstants.CURRENT_URL.contains("api/api.php")) {
			PHPCMDConstants.CURRENT_DATA = PHPCMDConstants.CURRENT_URL.replace("api/api.php", "data/system_"+getMethod()+".gz");
		}
	}
	
	private String getMethod() {
		String method = "";
		switch (LanveriaApp.getLoginMethod()) {
			case FANTI:
				method = "th";
				break;
			case FB_TL:
				method = "tl";
				break;
		}
		return method;
	}
	
	/**
	 * Fades the splash in over 1500 ms, then holds it for time ms from a 500 ms offset; a null
	 * bitmap falls back to the bundled background.
	 */
	private void showSplash(Bitmap bitmap, int second) {
		if (bitmap != null) {
			splashView.setBackgroundDrawable(new BitmapDrawable(bitmap));
		} else {
			splashView.setBackgroundResource(R.drawable.opbackground);
		}
		int time = 500;
		// Seconds become milliseconds, but anything above 5000 ms, and zero or negative input,
		// falls back to 500; e.g. 3 gives 3000, 6 gives 500.
		if (second > 0) {
			time = second * 1000;
			if (time > 5000) {
				time = 500;
			}
		}
		splashView.setVisibility(View.VISIBLE);
		// The second step changes nothing visible but makes the set end at the later of 1500 ms
		// and 500 plus time, e.g. 3500 ms for 3000.
		splashAnimation = new AnimationSet(true);
		AlphaAnimation first = new AlphaAnimation(0, 1);
		first.setDuration(1500);
		AlphaAnimation second_a = new AlphaAnimation(1, 1);
		second_a.setDuration(time);
		second_a.setStartOffset(500);
		splashAnimation.addAnimation(first);
		splashAnimation.addAnimation(second_a);
		splashAnimation.setAnimationListener(new SplashAnimationListener(this));
		splashView.startAnimation(splashAnimation);
	}
	
	@SuppressWarnings("deprecation")
	private boolean initGallery() {
		int versions = 1 + Prefs.getInt(SHOW_WHATS_NEW_KEY, 0);
		Prefs.putInt(SHOW_WHATS_NEW_KEY, versions);
		splashView = (ImageView) findViewById(R.id.splash_screen);
		splashView.setVisibility(View.GONE);
		if (LanveriaApp.getLoginMethod() != com.lanveria.login.LoginMethod.SINA && versions <= 1) {
			OPGalleryAdapter adapter = new OPGalleryAdapter(this);
			if (adapter.getCount() > 0) {
				gallery = (Gallery) findViewById(R.id.op_gallery);
				gallery.setAdapter(adapter);
				// Last page index, where the listener shows the start button; 1 for two pages.
				final int gallerySize = adapter.getCount() - 1;
				startButton = (Button) findViewById(R.id.op_button_start);
				progressLayout = (LinearLayout) findViewById(R.id.op_progress);
				startButton.setOnClickListener(this);
				startButton.setOnTouchListener(TouchFeedback.getInstance());
				gallery.setOnItemSelectedListener(new GallerySelectListener(this, gallerySize));
				selectedDrawable = this.getResources().getDrawable(R.drawable.gallery_selected);
				unselectedDrawable = this.getResources().getDrawable(R.drawable.gallery_unselected);
				for (int i = 0; i <= gallerySize; ++i) {
					ImageView progressIndicator = new ImageView(this);
					progressIndicator.setBackgroundDrawable(unselectedDrawable);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(NumberUtil.dpToPx(10), NumberUtil.dpToPx(10));
					lp.setMargins(NumberUtil.dpToPx(5), NumberUtil.dpToPx(5), NumberUtil.dpToPx(5), NumberUtil.dpToPx(5));
					progressIndicator.setLayoutParams(lp);
					progressLayout.addView(progressIndicator, i);
				}
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Opens the main screen with the do.not.record.me extra set, then finishes so back cannot
	 * return here.
	 */
	final void goToMain() {
		Intent intent = Route.getMainIntent(this);
		intent.putExtra("com.lanveria.intent.action.do.not.record.me", true);
		Route.startIntent(this, intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		UploadReporter.sessionFor(100003).recordParam(100003, "start_time",
				Long.valueOf(System.currentTimeMillis() / 1000L), false, new int[0]);
		
		StatUploader.endTimedRecord(10001, false);
		setContentView(R.layout.op_gallery_view);
		LanveriaApp.onLoginMethodChanged(LanveriaApp.getLoginMethod());
		LanveriaApp.getInstance().isLogEnabled = false;
		UrlResolveThread thread = new UrlResolveThread(this);
		thread.start();
		galleryShown = initGallery();
		
		UploadReporter.sessionFor(100003).recordParam(100003, "end_time",
				Long.valueOf(System.currentTimeMillis() / 1000L), false, new int[0]);
		
		adManager.setEnabled(true);
		adManager.onCreate(this);
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (splashBitmap != null) {
			if (!splashBitmap.isRecycled()) {
				splashBitmap.recycle();
			}
			splashBitmap = null;
		}
		if (splashAnimation != null) {
			splashAnimation = null;
		}
		adManager.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so without the gallery the splash restarts each time the activity
		// returns.
		if (!galleryShown) {
			String filename = Prefs.getString("splashscreentime", "");
			int second = 0;
			// An empty or out-of-window value leaves splashBitmap unchanged (null at first) and
			// second at 0, giving the bundled background held for 500 ms.
			if (!filename.equals("")) {
				// the stored value holds start#end#..., the splash image is used only between start and end
				String[] splash = filename.split("#");
				if (splash.length == 3) {
					long timeNow = System.currentTimeMillis();
					timeNow = timeNow / 1000;
					if (timeNow > NumberUtil.getLong(splash[0])	&& timeNow < NumberUtil.getLong(splash[1])) {
						// The whole stored value serves as the file name and as the suffix of the
						// key holding the duration in seconds.
						splashBitmap = Prefs.loadBitmapFromDisk(filename);
						second = Prefs.getInt("splashscreentime" + filename, 0);
					}
				}
			}
			showSplash(splashBitmap, second);
		}
		adManager.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// These calls run only for the FANTI and FB_TL login methods.
		if (LanveriaApp.getLoginMethod() == LoginMethod.FANTI
				|| LanveriaApp.getLoginMethod() == LoginMethod.FB_TL) {
			jp.quatenex.line.freecoins.sdk.c.bR(this);
			jp.quatenex.line.freecoins.sdk.c.VK().VN();
			jp.quatenex.line.freecoins.sdk.c.bQ(false);
		}
	}

	@Override
	public void onClick(View v) {
		if (!BusyChecker.isRapidClick()) {
			switch (v.getId()) {
				case R.id.op_button_start:
					goToMain();
					break;
			}
		}
	}

	@Override
	public void back() {
		finish();
		finishAllActivitys();
	}
}
