/*
 * Shows up to four activity tabs with a detail panel (title, time, text, picture) and a claim or
 * share button for the selected tab. onCreate asks ManyHuoDongManager for the list, and its
 * callback fills the panel through setValues and slides the highlight through romveAnimation; tab
 * taps go through setHuodongButton. The share button opens an embedded WebView whose page calls
 * back through three JavaScript bridges, and a finished page load opens a wheel popup or a
 * questionnaire. huodongId, isLottery and actType hold the selected activity and are read by
 * clicks and popups, so setValues must run before them.
 */
package com.lanveria.entity.huodong;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.AppMessage;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.TextStyler;
import com.lanveria.common.utils.ScreenMetrics;
import com.lanveria.message.MessageManager;
import com.solratro.StandardSmallPopup;
import com.solratro.ZhuanpanPop;
import com.lanveria.php.JsonUtil;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.share.post.FacebookPoster;
import com.lanveria.share.post.ShareListener;
import com.solratro.DialogWindow;
import com.solratro.IntegralPopupWindow;
import com.solratro.IntegralSubmitListener;
import com.solratro.ShareWindow;
import com.solratro.WordCupResultWindow;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 多个活动的管理页面
 */
public class ManyGameHuoDongActivity extends LanveriaActivity implements View.OnClickListener{
	
	
	private TextView game_huodong_ceter;
	private TextView huodongTitle,huodongTime,huodongContext,huodongTimeTitle;
	Button immediateGet;
	private Button shareLottery;
	private ImageView huodongImage,proressImageView;
	
	/**
	 * Holds the last TranslateAnimation started on anim_huodong; each romveAnimation call replaces
	 * it.
	 */
	private Animation anim;
	
	/**
	 * anim_huodong is the highlight picture slid under the selected tab; huodongclose leaves the
	 * screen through back().
	 */
	private ImageView huodong1,anim_huodong,huodongclose;
	ImageView huodong2,huodong3,huodong4;
	private TextView notOpen1,notOpen2,notOpen3,notOpen4;

	ManyHuoDongManager huodongManager;
	/**
	 * Kept in the order huodong1 to huodong4, so list position i addresses tab i.
	 */
	private List<ImageView> listhuodong;//4个控件
	private List<TextView> listNotOpen;//还没开启的字体
	/**
	 * Counts calls to setHuoDongTag; once it reaches the size of listNumber, the cached tab
	 * bitmaps are applied.
	 */
	private int index=0;
	/**
	 * Last list read from huodongManager.getHuodonglist(); setValues and stepToOtherActivity
	 * refresh it, and tab clicks index it directly.
	 */
	List<Huodong> listNumber;
	
	/**
	 * These ids are the keys passed to openPopupWindow and closePopupWindow, so a popup can be
	 * found and closed later.
	 */
	private final int POPUPALERT = 1;//活动的Alert
	private final int POPUPREWARD = 2; //活动的弹评领奖alert 
	private final int POPUPWORDCUPRESULT = 3; //世界杯猜球结果
	
	private final int POPUPZHUANPAN = 110; 
	private final int POPUPQUESTIONNAIRE = 120; 
	
	private ProgressBar huodong_image_loading;
	
	DialogWindow QuestionPop;
	
	/**
	 * Guards initWebView so the settings and JavaScript bridges are applied once per activity.
	 */
	private Boolean webHasInited = false;
	WebView webView;
	/**
	 * Loading overlay, shown by showDialog and hidden by hideDialog or closeH5.
	 */
	private LinearLayout progress;
	TextView progressTextView;
	
	
	
	/**
	 * Fields from here to questionnaireExtra are copies of the selected activity, written by
	 * setValues.
	 */
	String zhuanpanImg;
	String huodongId;
	int isLottery;
	int actType;
	LinkedHashMap<String,String> questionnaireMap;
	JSONObject questionnaireExtra;
	
	/**
	 * Read under lock by showWordCupGuessResultPop.
	 */
	LinkedHashMap<String, String> resultMap;
	
	
	/**
	 * Text last sent by the page through the ActShare bridge, passed on to ShareWindow.
	 */
	String msgToShare = "";
	
	/**
	 * True while the web page is shown, so back() closes the page instead of leaving the screen.
	 */
	private boolean isInH5 = false; 
	/**
	 * Horizontal distance between neighbouring tabs; tab i's highlight sits at i times this value,
	 * e.g. if scaleWidth(195) gives 390, tab 2 is at 780.
	 */
	private float divideScreenWith;
	/**
	 * Set once the invite ShareWindow opens; from then on the ActShare bridge no longer starts a
	 * share.
	 */
	private boolean isInvitePopShow  =false;
	
	
	/**
	 * Loading an empty document replaces the page, so it stops running while hidden.
	 */
	final void closeH5(){
		progress.setVisibility(View.GONE);
		webView.setVisibility(View.GONE);
		webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
		isInH5 = false;
	}
	
	
	
	/**
	 * Detail picture arrived; refreshes the picture and the tab images on the UI thread.
	 */
	public class InithuodongImageCallBack implements HttpLoadImageCallBack{
		Activity activity;
	
		public InithuodongImageCallBack(Activity activity){
			this.activity = activity;
		}
		
		@Override
		public void onImageLoad(Object obj) {
			// Drops replies meant for another instance of this screen.
			if(activity ==null || this.activity != ManyGameHuoDongActivity.this)
				return;
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The view check stops the refresh if the views were never found.
					if(huodong_image_loading!=null){
						setHuoDongImage();
						setHuoDongTag();
					}
				}
			});
		}

		@Override
		public void onImageLoadError(String url, Object obj) {
			
		}	
	}
	
	
	/**
	 * Receives the activity list requested in onCreate.
	 */
	public class InithuodongDataCallBack implements HttpFramCallBack{
		Activity activity;
		
		public InithuodongDataCallBack(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onFramLoad(Object obj, int page, int pageSize) {
			
			if(activity ==null || this.activity != ManyGameHuoDongActivity.this)
				return;
			
			// A null reply becomes an empty list, so the size checks below hold.
			final List<Huodong> list = obj==null?new ArrayList<Huodong>():(List<Huodong>)obj;
			if(list.size()>0){
					// Picks the last activity, e.g. three entries give setValues(2) and a slide to
					// 2 * divideScreenWith.
					setValues(list.size()-1);
					romveAnimation(divideScreenWith>0?(list.size()-1)*divideScreenWith:list.size()*divideScreenWith);
			}
			// A non-empty id set on the manager asks for that activity to be opened once the list
			// is shown.
			final String fromid = huodongManager.getHuodongId();
			
			if(!"".equals(fromid)){
				// Posting through AppMessage runs the selection after the current callback
				// returns.
				new AppMessage(2334, null){
					@Override
					public void onMsg(int msgId, Object data) {
						TipsTaskLauncher.executeWithTips(ManyGameHuoDongActivity.this, getString(R.string.huodong_content_wait),false, new BackgroundTask() {
							int i=0;
							@Override
							public void onAfterUIRun() {
								// If the cached list is shorter than the reply, the last entry is
								// used; if equal, the entry with the id is searched; otherwise i
								// stays 0.
								if(listNumber.size()<list.size()){
									i=list.size()-1;
								}
								else if(listNumber.size()==list.size()){
									for(int index=0;index<list.size();index++){
										if(listNumber.get(index).huodongId.equals(fromid)){
											i=index;
											break;
										}
									}
								}
																
								setValues(i);
								romveAnimation(divideScreenWith>0?i*divideScreenWith:list.size()-i*divideScreenWith);
								// Asks for reward data with a null callback, so no popup follows
								// from this request.
								huodongManager.gethuodongReWardData(
											null,fromid,list.get(i).isLottery, list.get(i).actType);
							}
							
							@Override
							public void onThreadRun() {
							}
							
							@Override
							public void onUIBackPressed() {
								
							}
						});
					}
				}.post();
												
			}
		}

		@Override
		public void onLoadError(int type, String tips, int page, int pageSize) {
			
		}
	
	}
	
	
	/**
	 * Intent extra key; a nonzero tab stops the questionnaire from opening on the first page load.
	 */
	public static final String GOTAB = "go_tab";
	/**
	 * 当前选中的标签
	 */
	int goTab =0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// divideScreenWith and the manager are set before the views are wired, and the list
		// request comes last because its callback writes to those views.
		super.onCreate(savedInstanceState);
		goTab = getIntent().getIntExtra(GOTAB, 0);
		setContentView(R.layout.game_huodong_many);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);	
		
		divideScreenWith = NumberUtil.scaleWidth(195);
		huodongManager = new ManyHuoDongManager(this);
		
		findViews();
		setListener();	
		huodongManager.inithuodongData(new InithuodongDataCallBack(this));		
	}	
	
	/**
	 * For sids other than "79", shows a banner, waits two seconds so the page can draw, captures
	 * it, posts the image, then switches to the activity fromid (this also closes the page). For
	 * "79", opens ShareWindow 126 and closes the page at once.
	 */
	final void Share(final String fromid){
		
		if(!PHPCMDConstants.CURRENT_SID.equals("79")) {
			LanveriaApp.getInstance().showBanner(
					ManyGameHuoDongActivity.this.getString(R.string.share_fb_notify));
			
			//延迟2秒后截取网页并分享
			Handler h = new Handler();
			h.postDelayed(new Runnable() {
				@Override
				public void run() {
					Bitmap bitmap = getWebViewPic();
					if (bitmap != null) {
						// Keeps the id so the success callback reports the activity that was
						// shared even if huodongId changes meanwhile.
						shareHuoDongID = huodongId;
						SharePictureToFB(bitmap);
					}
					// Runs even when no picture could be captured.
					stepToOtherActivity(fromid + "");
				}
			}, 2000);
			
		}else{
			openPopupWindow(126,new ShareWindow(this,126 , msgToShare, huodongId, fromid, null));
			isInvitePopShow = true;
			closeH5();
		}
	}
	
	String shareHuoDongID;
	
	/**
	 * Runs the post inside a background task; on success the manager is told through getH5Data
	 * with flag 1 and no callback.
	 */
	final void SharePictureToFB(final Bitmap bitmap){
		
		final FacebookPoster poster = FacebookPoster.getInstance();
		TipsTaskLauncher.executeWithTips(this, null, false, new BackgroundTask() {
			
			@Override
			public void onUIBackPressed() {
				
			}
			
			@Override
			public void onThreadRun() {
				poster.share(ManyGameHuoDongActivity.this, "SampleGames",
						bitmap, new ShareListener() {
							@Override
							protected void onError() {
								super.onError();
								LanveriaApp.getInstance().showBanner(
										LanveriaApp
												.getInstance()
												.getString(
														R.string.share_fb_fail));
							}
								
							@Override
							public void onSuccess() {
								super.onSuccess();
								LanveriaApp.getInstance().showBanner(
										LanveriaApp
												.getInstance()
												.getString(
														R.string.share_fb_sucess));
								
								huodongManager.getH5Data(shareHuoDongID, 1, null);
							}
						}, false);
			}
			
			@Override
			public void onAfterUIRun() {
				
			}
		});
		
		
	}
	
	
	/**
	 * Exposed to the page as ActShare.
	 */
	class shareJS {   
	        private Activity mActivity;    
	        public shareJS(Activity activity) {   
	            mActivity = activity;
	        }  
	        @JavascriptInterface
	        public void post(final String friendId , final String score , String word){
	        	msgToShare =  word;
	        	runOnUiThread(new Runnable() {
	        		@Override
	        		public void run() {
	        			// A share starts only for a positive score and while the invite window has
	        			// not been opened.
	        			if(Float.parseFloat(score) > 0 && isInvitePopShow == false){
	        				Share(friendId);
	        			}
	        		}
	        	});
	        }
	}
	
	
	/*
	 * 隐藏加载进度
	 */
	final void hideDialog(){
		// Safe to call before findViews has run.
		if (progress != null){
			progress.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Exposed to the page as ActClose; gid is not used, any call closes the page.
	 */
	class CloseJS {   
		private Activity mActivity;    
	     public CloseJS(Activity activity) {   
	            mActivity = activity;
	     }  
	     @JavascriptInterface
	     public void post(int gid){
	    	runOnUiThread(new Runnable() {
	    		@Override
	    		public void run() {
	    			closeH5();
	    		}
	    	});
	     }
	}
	
	/**
	 * Exposed to the page as ActOtherActivity; switches tabs to the given id.
	 */
	class OtherActivityJS {
		private Activity mActivity;    
	     public OtherActivityJS(Activity activity) {   
	            mActivity = activity;
	     }  
	     @JavascriptInterface
	     public void post(final String gid){
	    	 runOnUiThread(new Runnable() {
	    		 @Override
	    		 public void run() {
	    			 stepToOtherActivity(gid);
	    		 }
	    	 });
	     }
	}
	/**
	 * 
	 * @desc：切换到指定id的子活动并关闭H5页面
	 * @param str 子活动的id
	 */
	
	public void stepToOtherActivity(String str){
		// Only the first four entries are searched because only four tabs exist; with no match the
		// selection stays, but the page still closes whenever the list is non-empty.
		listNumber = huodongManager.getHuodonglist();
		if (listNumber != null && listNumber.size() != 0) {
			int len = listNumber.size() >= 4 ? 4 : listNumber.size();
			for (int i = 0; i < len; i++) {
				if (listNumber.get(i).huodongId.equals(str)) {
					setHuodongButton(i,listNumber.get(i).huodongId, divideScreenWith * i, listNumber.get(i).isLottery, listNumber.get(i).actType);
					break;
				}
			}
			closeH5();
		}
	}
	
	
	String resultTitle="";
	public boolean needPopWordCupResult = false;
	public boolean needPopRewardPop = false;
	
	/**
	 * 
	 * @desc：获取webView的截屏
	 */
	final Bitmap getWebViewPic(){
		
		// Returns null when there is no view or it has no size yet; otherwise a bitmap of the
		// visible area, e.g. 1080 by 1500 pixels at four bytes each is 6,480,000 bytes.
		Bitmap b = null;
		// the page as the WebView draws it (capturePicture gives nothing on newer WebViews)
		if (webView != null) {
			if (webView.getWidth() > 0 && webView.getHeight() > 0) {
	            Bitmap bmp = Bitmap.createBitmap(webView.getWidth(), webView.getHeight(), Bitmap.Config.ARGB_8888);
	            Canvas cn = new Canvas(bmp);
	            webView.draw(cn);
	            b = bmp;
			}
		}
		return b;

	}
	
	private void findViews(){
		// Looks up every view once; later code uses these fields without further null checks.
		game_huodong_ceter = (TextView)findViewById(R.id.game_huodong_ceter);
		TextStyler.setBold(game_huodong_ceter);
		huodongTitle = (TextView)findViewById(R.id.huodong_title);
		huodongTimeTitle = (TextView)findViewById(R.id.huodong_time_title);
		huodongTime = (TextView)findViewById(R.id.huodong_time);
		huodongContext = (TextView)findViewById(R.id.huodong_context);
		immediateGet = (Button)findViewById(R.id.immediate_get);
		shareLottery = (Button)findViewById(R.id.share_lottery);
		webView = (WebView) findViewById(R.id.webView);
		progress = (LinearLayout) findViewById(R.id.progress);
		progressTextView = (TextView) findViewById(R.id.progress_text);
		proressImageView = (ImageView) findViewById(R.id.progress_image);
		// Rotates the spinner through -359 degrees about its centre every 800 ms; repeat -1 is
		// infinite, and linear timing avoids a pause at each turn.
		RotateAnimation rotate = new RotateAnimation(0.0f,-359.0f,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(800);
		rotate.setRepeatCount(-1);
		rotate.setInterpolator(new LinearInterpolator());
		proressImageView.setAnimation(rotate);
		huodongImage = (ImageView)findViewById(R.id.huodong_image);
		huodong_image_loading = (ProgressBar)findViewById(R.id.huodongimage_loading);
		
		huodong1 = (ImageView)findViewById(R.id.huodong1);
		huodong2 = (ImageView)findViewById(R.id.huodong2);
		huodong3 = (ImageView)findViewById(R.id.huodong3);
		huodong4 = (ImageView)findViewById(R.id.huodong4);
		notOpen1 = (TextView)findViewById(R.id.hdtext1);
		notOpen2 = (TextView)findViewById(R.id.hdtext2);
		notOpen3 = (TextView)findViewById(R.id.hdtext3);
		notOpen4 = (TextView)findViewById(R.id.hdtext4);
		anim_huodong = (ImageView)findViewById(R.id.anim_huodong);
		huodongclose = (ImageView)findViewById(R.id.huodong_close);
		// Pairs tab i with its not-open label i in two lists of four.
		ImageView[] huodongtags ={huodong1,huodong2,huodong3,huodong4};
		TextView[] huodongNotOpens ={notOpen1,notOpen2,notOpen3,notOpen4};
		listhuodong = new ArrayList<ImageView>();
		listNotOpen = new ArrayList<TextView>();
		for(int i=0;i<huodongtags.length;i++){
			listhuodong.add(huodongtags[i]);		
			listNotOpen.add(huodongNotOpens[i]);
		}		
	}
	
	/*
	 * 绑定监听
	 */
	private void setListener(){
		// TouchFeedback gives press feedback on the two buttons and the close button; the tabs get
		// only clicks.
		immediateGet.setOnClickListener(this);
		immediateGet.setOnTouchListener(TouchFeedback.getInstance());
		shareLottery.setOnClickListener(this);
		shareLottery.setOnTouchListener(TouchFeedback.getInstance());
		huodong1.setOnClickListener(this);
		huodong2.setOnClickListener(this);
		huodong3.setOnClickListener(this);
		huodong4.setOnClickListener(this);
		huodongclose.setOnClickListener(this);
		huodongclose.setOnTouchListener(TouchFeedback.getInstance());
	}
	
	
	/*
	 * onClick事件
	 */
	
	@Override
	public void onClick(View v) {
		// Ignores taps that come too fast after the previous one.
		if(BusyChecker.isRapidClick()){
			return;
		}

		// Lottery activities open the wheel with isLuck true, actType 3 opens it with false, and
		// any other activity requests the reward with a callback that shows the result.
		if(v.equals(immediateGet)){
			if(isLottery == 1){
				setZhuanpanButton(huodongId,isLottery, true);
			}else{
				if(actType==3){
					setZhuanpanButton(huodongId,isLottery, false);
				}else{
					huodongManager.gethuodongReWardData(new huodongRewardCallBack(this),
							huodongId,isLottery, actType);
				}
			}
		}
		else if(v.equals(huodong1)){
			// Each tab passes its index and highlight position, index times divideScreenWith.
			setHuodongButton(0,listNumber.get(0).huodongId, 0,listNumber.get(0).isLottery, listNumber.get(0).actType);
		}else if(v.equals(huodong2)){
			setHuodongButton(1,listNumber.get(1).huodongId, divideScreenWith,listNumber.get(1).isLottery, listNumber.get(1).actType);
		}else if(v.equals(huodong3)){
			setHuodongButton(2,listNumber.get(2).huodongId, divideScreenWith*2,listNumber.get(2).isLottery, listNumber.get(2).actType);
		}else if(v.equals(huodong4)){
			setHuodongButton(3,listNumber.get(3).huodongId, divideScreenWith*3,listNumber.get(3).isLottery, listNumber.get(3).actType);
		}else if(v.equals(shareLottery)){
			// Shows the overlay, prepares the WebView once, starts the label at 2%, and requests
			// the page data; getH5DataCallBack then loads the URL.
			showDialog();
			initWebView();
			webView.setVisibility(View.VISIBLE);
			isInH5 = true;
			progressTextView.setText("2%");
			huodongManager.getH5Data(huodongId, 0, new getH5DataCallBack(this));
		}else if(v.equals(huodongclose)){
			back();
		}
	}
	

	
	final void showDialog(){
		if(progress != null){
			progress.setVisibility(View.VISIBLE);
		}
	}
	
	
	
	/**
	 * Builds the page URL from the manager's H5 string and loads it.
	 */
	public class getH5DataCallBack implements HttpDataCallBack{
		Activity activity;
		
		public getH5DataCallBack(Activity activity){
			this.activity = activity;
		}
		
		@Override
		public void onServerData(Object obj, Object obj1) {
			if(activity ==null || this.activity != ManyGameHuoDongActivity.this)
				return;
			if(webView == null)
				return;
			String url = huodongManager.getH5String();
			// imgVer is always added; which further pairs follow depends on CURRENT_SID, e.g. for
			// another sid "...?a=1" becomes "...?a=1&imgVer=V&versionCode=G&sid=S".
			url = url + "&imgVer=" +huodongManager.getImgVersion();
			if(PHPCMDConstants.CURRENT_SID.equals("00") ||PHPCMDConstants.CURRENT_SID.equals("08") || PHPCMDConstants.CURRENT_SID.equals("EN")){
				url = url + "&vipSuperLv="+MessageManager.getInstance().getMvip();
				url = url + "&vipSuperFlag="+(MessageManager.getInstance().isVip() ? 1 : 0);
				}
			// For "79" the version and sid keys carry a facebook_ prefix; every other sid gets the
			// plain names.
			if(PHPCMDConstants.CURRENT_SID.equals("79")){
				url = url + "&facebook_versionCode="+ScreenMetrics.getGameVersion();
				url = url + "&facebook_sid="+PHPCMDConstants.CURRENT_SID;
			}
			else{
				url = url + "&versionCode="+ScreenMetrics.getGameVersion();
				url = url + "&sid="+PHPCMDConstants.CURRENT_SID;
			}
			webView.loadUrl(url);
			// Requests the wheel picture; MyWebChromeClient reads it when loading reaches 100.
			huodongManager.getZhuanpanIamge(null);
		}

		@Override
		public void onServerError(Object obj, Object obj1) {
			
		}
	}
	
	
	
	/**
	 * Skipped when there is no WebView or it is already set up.
	 */
	private void initWebView(){
		if(webView == null || webHasInited)
			return;
	WebSettings settings = webView.getSettings();
		//必须打开
		settings.setJavaScriptEnabled(true);
		// The three names are the globals the page calls; JavaScript must be on for them to work.
		webView.addJavascriptInterface(new CloseJS(ManyGameHuoDongActivity.this), "ActClose");
		webView.addJavascriptInterface(new OtherActivityJS(ManyGameHuoDongActivity.this), "ActOtherActivity");
		webView.addJavascriptInterface(new shareJS(ManyGameHuoDongActivity.this), "ActShare");
		webView.requestFocusFromTouch();
		webView.setWebChromeClient(new MyWebChromeClient(ManyGameHuoDongActivity.this));
		webView.setOnTouchListener(touchListener);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webHasInited = true;
	}
	
	/**
	 * Time in milliseconds, cast to int, of the last ACTION_DOWN on the WebView.
	 */
	int lastClickTime = 0;
	/**
	 * Consumes any ACTION_DOWN within 500 ms of the previous one, e.g. downs at 1000 and 1300 give
	 * dt 300, so the second is swallowed; the time still moves on, so a third at 1700 is also
	 * swallowed.
	 */
	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				int t = (int) (System.currentTimeMillis());
				int dt = t - lastClickTime;
				if (lastClickTime != 0 && dt < 500){
					lastClickTime = t;
					return true;
				}else{
					lastClickTime = t;
				}
			}
			return false;
		}
	};

	
	/**
	 * Lottery activities and actType 3 or 8 switch at once; others run HuodongButtonTask behind a
	 * wait message, and tab 0 first clears the manager's H5 data.
	 */
	private void setHuodongButton(final int index,final String tag,final float loction,final int isLotty,final int actType){
		
		if(isLotty==1||actType==3||actType==8){
			setValues(index);
			romveAnimation(loction);
		}else{		
			
			if(index == 0){
				huodongManager.clearH5();
			}
			TipsTaskLauncher.executeWithTips(this, getString(R.string.huodong_content_wait),false,
					new HuodongButtonTask(this, tag, isLotty, index, loction));
			
		}	
	}
	
	/*设置按钮上面的标签*/
	private void setTagImage(int size){
		// Called with the number of activities minus one for one to three activities; the unused
		// tabs show the disabled activity_tab_wei picture and their not-open label.
		switch (size) {
		case 0:
			huodong2.setVisibility(View.VISIBLE);
			huodong2.setImageResource(R.drawable.activity_tab_wei);
			huodong2.setEnabled(false);
			notOpen2.setVisibility(View.VISIBLE);			
			huodong3.setVisibility(View.VISIBLE);
			huodong3.setImageResource(R.drawable.activity_tab_wei);
			notOpen3.setVisibility(View.VISIBLE);			
			huodong3.setEnabled(false);			
			huodong4.setVisibility(View.VISIBLE);
			huodong4.setImageResource(R.drawable.activity_tab_wei);
			notOpen4.setVisibility(View.VISIBLE);			
			huodong4.setEnabled(false);
			break;
		case 1:
			huodong3.setVisibility(View.VISIBLE);
			huodong3.setImageResource(R.drawable.activity_tab_wei);
			huodong3.setEnabled(false);
			notOpen3.setVisibility(View.VISIBLE);			
			huodong4.setVisibility(View.VISIBLE);
			huodong4.setImageResource(R.drawable.activity_tab_wei);
			notOpen4.setVisibility(View.VISIBLE);			
			huodong4.setEnabled(false);			
			break;
		case 2:
			huodong4.setVisibility(View.VISIBLE);
			huodong4.setImageResource(R.drawable.activity_tab_wei);
			huodong4.setEnabled(false);
			notOpen4.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
	
	/**
	 * X position where the highlight rests; the next slide starts from here.
	 */
	float mobileCoordinates = 0;
	
	/**
	 * Tab picture arrived; the refresh runs only when the reply is a Bitmap.
	 */
	public class InithuodongTagCallBack implements HttpLoadImageCallBack{
		Activity activity;
		
		public InithuodongTagCallBack(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onImageLoad(Object object) {
			if(activity ==null || this.activity != ManyGameHuoDongActivity.this)
				return;
			Bitmap bm=null;
			if(object instanceof Bitmap){
				bm=(Bitmap)object;
			}
			final Bitmap bitmap=bm;
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if(bitmap!=null&&huodong_image_loading!=null){
						setHuoDongImage();
						setHuoDongTag();
					}
					
				}
			});
		}

		@Override
		public void onImageLoadError(String url, Object obj) {
			
		}
		
	}
	
	final void setHuoDongImage(){
		
		// Falls back to the built-in huodong picture when the manager holds none.
		huodong_image_loading.setVisibility(View.GONE);
		if(huodongManager.gethuodongimage()==null){
			huodongImage.setImageResource(R.drawable.huodong);
		}else{
			huodongImage.setImageBitmap(huodongManager.gethuodongimage());
		}
	}
	
	/**
	 * Both picture callbacks call this; once index reaches the list size, e.g. on the third call
	 * with three tabs, the manager's cached tab bitmaps are applied.
	 */
	final void setHuoDongTag(){
		huodong_image_loading.setVisibility(View.GONE);
		index++;
		AppLog.logDebugMessage(this, "setHuoDongTag index:" + index);
		if(listNumber.size()<=index){
			for(int i=0;i<listNumber.size();i++){
				AppLog.logDebugMessage(this, "setHuoDongTag i:" + i +" tabImg:" + listNumber.get(i).tabImg);
				if(huodongManager.getMap().get(listNumber.get(i).tabImg)!=null)
					listhuodong.get(i).setImageBitmap(huodongManager.getMap().get(listNumber.get(i).tabImg));
			}
		}
	}
	
	
	/**
	 * 
	 * @desc：设置活动详细界面的内容，就是拿到某一个子活动 显示它的标题，以及详细的描述
	 * @param position:子活动的下标
	 */
	final void setValues(int position){
		// position must be below the list size, or the get calls throw. Copies the selected entry
		// into the fields, shows the first four tabs at most, and fills the detail panel and
		// buttons.
		listNumber = huodongManager.getHuodonglist();
		if(listNumber!=null && listNumber.size()!=0){
			int size = listNumber.size();
			if(size>=1){
				huodongId = listNumber.get(position).huodongId;
				isLottery = listNumber.get(position).isLottery;
				actType = listNumber.get(position).actType;
				questionnaireMap = listNumber.get(position).questionnaireMap;
				questionnaireExtra = listNumber.get(position).questionnaireExtraInfo;
				zhuanpanImg = listNumber.get(position).zhuanpanImg;
				anim_huodong.setVisibility(View.VISIBLE);
				size = size>4?4:size;
				for(int i=0;i<size;i++){
					listhuodong.get(i).setVisibility(View.VISIBLE);
					listhuodong.get(i).setImageDrawable(null);
					listNotOpen.get(i).setVisibility(View.GONE);
					// "tag" and "mianfei" use the built-in guanggao picture; any other value is a
					// cache key, fetched when it is not cached.
					if(listNumber.get(i).tabImg.equals("tag")){
						listhuodong.get(i).setImageResource(R.drawable.guanggao);
					}else if(listNumber.get(i).tabImg.equals("mianfei")){
						//免费兑换标签
						listhuodong.get(i).setImageResource(R.drawable.guanggao);
					}else{
						Bitmap bitmap=BitmapCache.getUserBitmapCached(listNumber.get(i).tabImg);
						if(bitmap!=null){
							listhuodong.get(i).setImageBitmap(bitmap);
						}else{
							huodongManager.gethuodongTagData(new InithuodongTagCallBack(this),listNumber.get(i).tabImg);	
						}						
						
					}					
				}
				if (listNumber.size() == 1) {
					setTagImage(0);
				} else if (listNumber.size() == 2) {
					setTagImage(1);
				} else if (listNumber.size() == 3) {
					setTagImage(2);
				}
			}
				huodongTitle.setText(listNumber.get(position).huodongTitle);
				huodongTime.setText(listNumber.get(position).huodongTime);
				// Hyphens become line breaks only when text follows a hyphen, e.g. "A-B" shows A
				// and B on two lines, while "A-" stays as it is.
				String[] str = listNumber.get(position).huodongContext.split("-");
				if(str.length>=2){
					huodongContext.setText(listNumber.get(position).huodongContext.replace("-", "\n"));
				}else{
					huodongContext.setText(listNumber.get(position).huodongContext);
				}
				huodongTimeTitle.setVisibility(View.VISIBLE);
				immediateGet.setText(listNumber.get(position).butInfo);
				// actType 8 shows only the share button; lottery or actType 3 shows an enabled
				// claim button; otherwise the manager's flag decides: 0 grey and disabled, 2
				// hidden, 1 green and enabled, and any other value leaves the button unchanged.
				if (actType == 8) {
					shareLottery.setVisibility(View.VISIBLE);
					immediateGet.setVisibility(View.GONE);
				} else {
					if (isLottery == 1 || actType == 3) {
						shareLottery.setVisibility(View.GONE);
						immediateGet.setVisibility(View.VISIBLE);
						immediateGet.setEnabled(true);
						immediateGet.setBackgroundResource(R.drawable.green_button_9);
					} else {
						shareLottery.setVisibility(View.GONE);
						immediateGet.setVisibility(View.VISIBLE);
						if (huodongManager.getIscangetreward() == 0) {
							immediateGet.setEnabled(false);
							immediateGet.setBackgroundResource(R.drawable.gray_button_9);
						} else if (huodongManager.getIscangetreward() == 2) {
							immediateGet.setVisibility(View.GONE);
						} else if (huodongManager.getIscangetreward() == 1) {
							immediateGet.setVisibility(View.VISIBLE);
							immediateGet.setEnabled(true);
							immediateGet.setBackgroundResource(R.drawable.green_button_9);
						}
					}
				}
				// "img" means the built-in picture; other values are looked up in the cache and
				// fetched if missing.
				if(listNumber.get(position).huodongImageURL.equals("img")){
					huodongImage.setImageResource(R.drawable.huodong);
				}else{
					Bitmap bitmap=BitmapCache.getUserBitmapCached(listNumber.get(position).huodongImageURL);
					if(bitmap!=null){
						huodongImage.setImageBitmap(bitmap);
					}else{
						huodong_image_loading.setVisibility(View.VISIBLE);
						huodongManager.gethuodongImageData(new InithuodongImageCallBack(this),listNumber.get(position).huodongImageURL);
					}
				}
		}
			
	}
	
	
	
	/**
	 * Result of a questionnaire submission.
	 */
	public class SubmitQuestionnaireCallBack implements HttpDataCallBack{
		Activity activity;
		
		public SubmitQuestionnaireCallBack(Activity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onServerData(Object obj, Object nerror) {
			if(activity!=ManyGameHuoDongActivity.this)
				return;
			// The second argument carries the points; 0 shows the no-points popup, otherwise the
			// success popup adds them, e.g. 50 gives the ProfTips text followed by " 50".
			final Object object = nerror;
			new AppMessage(2334, null){
				@Override
				public void onMsg(int msgId, Object data) {
					int isOK = 0;
					if(object instanceof Integer){
						isOK = (Integer)object;
					}
					
					if(isOK == 0){
						openPopupWindow(3, new StandardSmallPopup(ManyGameHuoDongActivity.this, 1, "",
								"", getString(R.string.tips_hdtext_nopoint), null));
					}else{
						openPopupWindow(POPUPALERT, new StandardSmallPopup(ManyGameHuoDongActivity.this, 1, "", questionnaireExtra==null?getString(R.string.sucess_basic):questionnaireExtra.optString("ProfTitle"), questionnaireExtra==null?getString(R.string.detail_point):questionnaireExtra.optString("ProfTips")+" "+isOK, null));
					}					
				}
			}.post(300);
			// Closes the questionnaire at once, while the result popup opens 300 ms later.
			closePopupWindow(POPUPQUESTIONNAIRE);
		}

		@Override
		public void onServerError(Object nObjError,Object nerror) {
			if(activity!=ManyGameHuoDongActivity.this)
				return;
			final Object error = nObjError;
			final Object object = nerror;
			new AppMessage(2334, null){
				@Override
				public void onMsg(int msgId, Object data) {
					
					String tips = "";
					// A String reply gives the tips text and leaves the code 0, so it goes to the
					// default alert.
					if(object instanceof String){
						tips = (String)object;
					}
					int reslutCode = 0;
					if(object instanceof Integer){
						reslutCode = (Integer)object;
					}
					switch (reslutCode) {
					case -3:
						addAlertWindow("activity", 3, getString(R.string.submit_orderfail), "", null, null, tips, 0);
						break;
					case -2:
						addAlertWindow("activity", 3, getString(R.string.submit_orderfail), "", null, null, tips, 1);
						break;
					case -1:
						addAlertWindow("activity", 3, getString(R.string.submit_orderfail), tips, null, null, null, 1);
						break;

					default:
						addAlertWindow("activity", 3, getString(R.string.submit_orderfail), tips, null, null, null, 0);
						break;
					}
				}
			}.post(300);
			// The questionnaire stays open unless both arguments are null.
			if(error == null && object == null)
			closePopupWindow(POPUPQUESTIONNAIRE);
		}
		
	}
	
	
	/**
	 * Result of a reward claim made from the claim button.
	 */
	public class huodongRewardCallBack implements HttpDataCallBack{

		Activity activity;
		// 0 when the reply said there is no reward to show (hasReward 0)
		private int needShowPop = 1;
		
		public huodongRewardCallBack(Activity activity) {
			this.activity = activity;
		}

		public void setNeedToShowPop(int needShowPop) {
			this.needShowPop = needShowPop;
		}
		
		@Override
		public void onServerData(Object obj, Object nerror) {
			if(activity!=ManyGameHuoDongActivity.this || needShowPop == 0)
				return;
			new AppMessage(2334, null){
				@Override
				public void onMsg(int msgId, Object data) {
					addAlertWindow("activity",3, getString(R.string.sucess_basic), "", 
							null, null, getString(R.string.detail_point), 0);
				}
			}.post(300);
			// Greys the button so the same reward cannot be claimed twice.
			immediateGet.setEnabled(false);
			immediateGet.setBackgroundResource(R.drawable.gray_button_9);
		}

		@Override
		public void onServerError(Object obj, Object nerror) {
			if(activity!=ManyGameHuoDongActivity.this)
				return;
			final Object object = nerror;
			// A null second argument shows nothing and leaves the questionnaire open.
			if(object == null)
				return;
			new AppMessage(2334, null){
				@Override
				public void onMsg(int msgId, Object data) {
					
					String tips = "";
					if(object instanceof String){
						tips = (String)object;
					}
					int reslutCode = 0;
					if(object instanceof Integer){
						reslutCode = (Integer)object;
					}
					
					switch (reslutCode) {
					// Code -4 shows the daily points message instead of a failure.
					case -4:
						addAlertWindow("activity", 3, getString(R.string.derive_todaystippoin), "",
								null, null, getString(R.string.check_grow_now_url), 0);
						break;
					case -3:
						addAlertWindow("activity", 3, getString(R.string.submit_orderfail), "", null, null, tips, 0);
						break;
					case -2:
						addAlertWindow("activity", 3, getString(R.string.submit_orderfail), "", null, null, tips, 1);
						break;
					case -1:
						addAlertWindow("activity", 3, getString(R.string.submit_orderfail), tips, null, null, null, 1);
						break;

					default:
						addAlertWindow("activity", 3, getString(R.string.submit_orderfail), tips, null, null, null, 0);
						break;
					}
					
				}
			}.post(300);
			
			closePopupWindow(POPUPQUESTIONNAIRE);
		}
		
	}
	
	/**
	 * Result of a wheel request; opens the wheel popup.
	 */
	public class  SubmitZhuanpanCallBack implements HttpDataCallBack{
		Activity activity;
		
		public SubmitZhuanpanCallBack(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onServerData(Object obj, Object nerror) {
			if(activity!=ManyGameHuoDongActivity.this)
				return;
			final Object object = obj;
			new AppMessage(2334, null) {
				@Override
				public void onMsg(int msgId, Object data) {
					// The wheel text is the "dec" string of the JSON reply, or empty when it is
					// absent.
					openPopupWindow(POPUPZHUANPAN, new ZhuanpanPop(ManyGameHuoDongActivity.this, zhuanpanImg,
							huodongId, isLottery, actType, JsonUtil.getString((JSONObject) object, "dec", "")));
				}
			}.post(300);
			
		}

		@Override
		public void onServerError(Object obj, Object nerror) {
			if(activity!=ManyGameHuoDongActivity.this)
				return;
			final Object object = nerror;
			Log.e("zhuanpan", "nerror " + nerror);
			Log.e("zhuanpan", "obj " + obj);
			// A null second argument shows nothing after the log lines.
			if(object == null)
				return;
			new AppMessage(2334, null){
				@Override
				public void onMsg(int msgId, Object data) {
					
					String tips = "";
					if(object instanceof String){
						tips = (String)object;
					}
					int reslutCode = 0;
					if(object instanceof Integer){
						reslutCode = (Integer)object;
					}
					switch (reslutCode) {
					case -4:
						addAlertWindow("activity", 3, getString(R.string.derive_todaystippoin), "",
								null, null, getString(R.string.check_grow_now_url), 0);
						break;
					case -3:
						addAlertWindow("activity", 3, getString(R.string.submit_orderfail), "", null, null, tips, 0);
						break;
					case -2:
						addAlertWindow("activity", 3, getString(R.string.submit_orderfail), tips, null, null, null, 1);
						break;
					case -1:
						addAlertWindow("activity", 3, getString(R.string.submit_orderfail), tips, null, null, null, 1);
						break;

					default:
						addAlertWindow("activity", 3, getString(R.string.submit_orderfail), tips, null, null, null, 0);
						break;
					}
					
				}
			}.post(300);
		}
		
	}
	
	
	
	
	private void setZhuanpanButton(final String huodongId,final int isLotty,final boolean isLuck) {

		// The wheel request runs inside ZhuanpanButtonTask behind a wait message.
		TipsTaskLauncher.executeWithTips(this, getString(R.string.huodong_content_wait),false,
				new ZhuanpanButtonTask(this, huodongId, isLuck, isLotty));
	}
		
	
	
	
	 /**
	  * Updates the loading label and, when the page finishes, opens the wheel or the
	  * questionnaire.
	  */
	 class MyWebChromeClient extends WebChromeClient {
		 	Activity activity = null;
		 	public MyWebChromeClient(Activity activity){
		 		this.activity = activity;
		 	}
	        @Override
	        public void onProgressChanged(WebView view, int newProgress) {
	            	// At 100 the overlay hides; if a wheel picture is held, it is marked shown and
	            	// the wheel opens, otherwise the questionnaire opens when goTab is 0.
	            	if(newProgress==100){
	            		hideDialog();
	            		progressTextView.setText(String.valueOf(newProgress-1) + "%");
	            		if(huodongManager.getZhuanpanImg() != null){
	            			huodongManager.getH5HasShowed();
	        				openPopupWindow(POPUPZHUANPAN, new ZhuanpanPop(ManyGameHuoDongActivity.this,
	        						huodongManager.getZhuanpanImg(), huodongId, isLottery, actType, huodongManager.getDec()));
	            		} else if(goTab == 0){
	          				ShowQuestionnaire();
	          			}
	            		
	          			// Resetting goTab lets later page loads open the questionnaire.
	          			goTab = 0;
	            	}else if(newProgress > 2){
	            		progressTextView.setText(String.valueOf(newProgress-1) + "%");
	            	}
	        }
	    }
	 
	 /**
		 * 
		 * @desc：说明文档页面的弹窗
		 */
		
		final void ShowQuestionnaire(){
			// Needs both the questionnaire items and an activity id.
			if(questionnaireMap != null && huodongId != null){
				QuestionPop = new DialogWindow(this, huodongManager, questionnaireMap,huodongId, new com.lanveria.entity.huodong.SubmitQuestionnaireCallBack(this),questionnaireExtra);
				openPopupWindow(POPUPQUESTIONNAIRE, QuestionPop);
			}
		}
	 
	final void romveAnimation(float pos) {
		// The view keeps its layout place; fillAfter holds the slid picture at pos once the 400 ms
		// slide ends.
		anim = new TranslateAnimation(mobileCoordinates, pos, 0, 0);
		anim.setDuration(400);
		anim.setFillAfter(true);
		anim_huodong.startAnimation(anim);
		// The next slide starts where this one ends.
		mobileCoordinates = pos;
	}

	@Override
	public void back() {
		// While the page is shown, back closes only the page.
		if(isInH5){
			closeH5();
		}else{
			// the hall finished itself when it opened this screen
			backTo(HallActivity.class);
		}
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// Each resume closes the questionnaire.
		closePopupWindow(POPUPQUESTIONNAIRE);
		IntegralPopupWindow p = (IntegralPopupWindow) getPopupWindow(1234);
		// A visible exchange popup is closed and a fresh one opened, whose listener sends the form
		// to huodongManager.getGood with the current activity id.
		if (p != null && p.isPopupWindowShow()) {
			p.close();// 商品兑换关闭
		
			final IntegralSubmitListener integralSubmitListener = new IntegralSubmitListener() {
				@Override
				public void onClick(String name, String phone, String qq,
						String address) {
					// 需要提交到服务器
					huodongManager.getGood(huodongId,name, phone, qq, address);
					
				}};
				//重新打开商品兑换页面
				new AppMessage(2334, null){
					@Override
					public void onMsg(int msgId, Object data) {
						openPopupWindow(1234, new IntegralPopupWindow(ManyGameHuoDongActivity.this,integralSubmitListener));
					}
				}.post();
				
		
		}
		closePopupExceptSome(1234);
	}
	
	

	public void showWordCupGuessResultPop(){
		// Reads resultMap under lock and opens the result window only when it has entries.
		synchronized (lock) {
			if(resultMap!=null&&resultMap.size()>0){
				openPopupWindow(POPUPWORDCUPRESULT, new WordCupResultWindow(
						ManyGameHuoDongActivity.this, resultMap,resultTitle,null));
			}
		}
	}
	
	
	
	/**
	 * A zero-length array used only as a monitor.
	 */
	byte[] lock = new byte[0];

	/**
	 * Result alert of a reward, lottery or questionnaire request: the title, the message and an
	 * optional detail line, with one confirm button.
	 */
	final void addAlertWindow(String tag, int type, String title, String message, Object icon,
			Object listener, String detail, int closeScreen) {
		// Only title, message and detail are used; message and detail join with a line break, e.g.
		// "Failed" and "Try later" give two lines, and an empty message shows just the detail.
		String text = message == null ? "" : message;
		if (detail != null && detail.length() > 0) {
			text = text.length() > 0 ? text + "\n" + detail : detail;
		}
		openPopupWindow(POPUPALERT, new StandardSmallPopup(this, 1, "", title, text, null));
	}
}
