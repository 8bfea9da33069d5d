/*
 * Application subclass that acts as the process-wide hub. onCreate stores the single instance in
 * sInstance, restores the saved login method, starts the init and stats-upload threads and creates
 * the message handler, and other code reaches the instance through the static getInstance. It also
 * draws coin-burst reward toasts, banners and top popups, and plays music and effects through the
 * sound manager singletons. It holds session strings and an optional weak-reference cache guarded
 * by sLock, and wraps notification and activity-manager calls. Most static helpers dereference
 * sInstance, so they need onCreate to have run first.
 */
package com.lanveria.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.common.utils.LanguageUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.common.utils.ScreenMetrics;
import com.lanveria.common.utils.SoftCache;
import com.lanveria.common.upload.StatsUploader;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.entity.huodong.ManyHuoDongManager;
import com.lanveria.entity.sound.DownloadDatabase;
import com.lanveria.entity.sound.SoundEffectManager;
import com.lanveria.entity.sound.WaveSoundManager;
import com.lanveria.login.LoginMethod;
import com.lanveria.message.MessageManager;
import com.lanveria.php.PhpHelper;
import com.lanveria.tutorial.entity.TutorialData;
import com.dorraro.config.ChipFormatter;
import com.dorraro.config.ExpressionResources;
import com.solratro.TopGuidePopupWindow;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LanveriaApp extends Application {
    public static final int FLAG_1 = 0x1;
    public static final int FLAG_2 = 0x2;
    public static final int FLAG_4 = 0x4;
    public static final int FLAG_8 = 0x8;
    public static final int FLAG_16 = 0x10;
    public static final int FLAG_256 = 0x100;
    public static final int FLAG_512 = 0x200;
    public static final int FLAG_1024 = 0x400;
    public static final int FLAG_2048 = 0x800;
    public static final int FLAG_ONE = 1;
    /**
     * 0x71f is the OR of FLAG_1 through FLAG_16 (0x1f) and FLAG_256 through FLAG_1024 (0x700).
     * FLAG_2048 (0x800) is not part of it.
     */
    public static final int FLAG_MASK = 0x71f;
    public static final int MODE_FIVE = 5;
    public static final int MODE_SIX = 6;
    /**
     * Zero-length array used only as the monitor around every read and write of weakRefCache. It
     * is static, so every instance shares it.
     */
    private static byte[] sLock;
    private static LanveriaApp sInstance;
    /**
     * Time of the last call that isRapidRepeat accepted. It is static and shared by every caller,
     * whatever interval each one passes.
     */
    private static long sLastThrottleTime;
    /**
     * Starts at -1, meaning no orientation has been stored yet.
     */
    public static int lastOrientation;
    public final int bufferSize = 2048;
    /**
     * Fallback login method, used by onCreate when the saved preference code maps to no
     * LoginMethod.
     */
    private final LoginMethod defaultLoginMethod;
    public final int pageSize = 44;
    public int pendingNotifyId;
    private LanveriaProgressDialog progressDialog;
    private BitmapPool dialogHelper;
    private AnimationSet coinAnimation;
    private Toast currentToast;
    private boolean suppressUi;
    public boolean isBusy;
    public boolean isPaused;
    private Toast pendingToast;
    private Toast persistentToast;
    public long lastSeenTime;
    public Boolean flagEnabled = false;
    public int dbVer = 1;
    public StatsUploader uploader;
    private ActivityManager activityManager;
    private NotificationManager notificationManager;
    public DownloadDatabase soundHelper;
    private LanveriaActivity currentActivity;
    private int orientationMode;
    public Vibrator vibrator;
    private WaveSoundManager musicPlayer;
    private SoundEffectManager effectPlayer;
    public boolean isSoundOn = true;
    public String lastUrl;
    public boolean isLogEnabled = true;
    private MemoryProfiler memoryProfiler;
    /**
     * Maps a key (a caller's string or a class name) to a weak reference, so an entry never keeps
     * its object alive. reportWeakRefs prunes the entries whose objects have been collected.
     */
    private HashMap<String, WeakReference<Object>> weakRefCache = new HashMap<String, WeakReference<Object>>();
    public int pendingTask;
    /**
     * Stays null until onCreate builds a MessageDispatchHandler. Both send methods silently drop
     * messages while it is null.
     */
    private Handler handler;
    public boolean isTouchEnabled = true;
    public boolean isSwitching;
    private LoginMethod loginMethod;
    private final String KEY = "YOUR_APP_KEY";
    public int sessionState;
    public int complete;
    public boolean isAppActive;
    public boolean isSoundEnabled = true;
    private int retryIndex;
    private boolean isStarted;
    public final String loginAction = "Login";
    public boolean isNetworkReady;
    private String token = "";
    private String userId = "";
    private String sessionKey = "";
    private String refreshToken = "";
    private byte[] data;
    private String[] extraParams;
    private int accountType;
    public static String pendingMessage = "";
    public static String deviceId = "";
    public static int retryCount = 0;
    private final int maxConcurrentTasks = 2;
    public String channelId;
    /**
     * When true, every toast method and both sound methods return without doing anything.
     */
    public boolean toastsMuted;
    private int bonusCount;
    private int betAmount;
    private int levelValue;
    private int roundIndex;
    private int rewardId;

    static {
        // Binds the native methods encode1, encode2 and encodeme. If the library cannot be found,
        // loading this class throws UnsatisfiedLinkError.
        System.loadLibrary("poker");
        sLock = new byte[0];
        sLastThrottleTime = 0L;
        sInstance = null;
        lastOrientation = -1;
    }

    public LanveriaApp() {
        // Both fields start as FB_TL. onCreate later replaces loginMethod with the choice saved in
        // preferences.
        this.defaultLoginMethod = LoginMethod.FB_TL;
        this.loginMethod = this.defaultLoginMethod;
    }

    public static LoginMethod getLoginMethod() {
        // Reads through sInstance, so it throws NullPointerException if called before onCreate has
        // assigned the instance.
        return LanveriaApp.getInstance().loginMethod;
    }

    /**
     * The fall and the fade run on separate durations inside one set. Callers pass a fade time
     * about twice the fall time, for example 1600 and 3300.
     */
    private void playFallAnimation(int durationMove, int durationAlpha, ImageView view) {
        AnimationSet animationSet = new AnimationSet(true);
        // Every type argument is 1 (Animation.RELATIVE_TO_SELF). X stays put while Y moves from
        // one view height above the image's place to four heights below it.
        TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0F, 1,
                0.0F, 1, -1.0F, 1, 4.0F);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        translateAnimation.setDuration(durationMove);
        animationSet.addAnimation(translateAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        alphaAnimation.setDuration(durationAlpha);
        animationSet.addAnimation(alphaAnimation);
        animationSet
                .setAnimationListener(new HideImageAnimationListener(this, view));
        view.startAnimation(animationSet);
    }

    /**
     * Mutates the view's existing LayoutParams in place, so the view must already have params.
     * Callers pass -2, which is ViewGroup.LayoutParams.WRAP_CONTENT.
     */
    private void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    private void rotateCoinIcon(ImageView view, int angle) {
        // Decodes the coin drawable on every call, so each coin gets its own bitmap. createBitmap
        // with the matrix returns a new, filtered bitmap sized to hold the rotated image.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.coin);
        Matrix matrix = new Matrix();
        matrix.preRotate(angle);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        view.setImageBitmap(rotatedBitmap);
    }

    private void fadeInText(TextView view, int duration) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        alphaAnimation.setDuration(duration);
        view.startAnimation(alphaAnimation);
    }

    public static void onLoginMethodChanged(LoginMethod loginMethod) {
    }

    public static  boolean isLandscape(Context context) {
        // 2 is Configuration.ORIENTATION_LANDSCAPE and isPortrait tests 1, ORIENTATION_PORTRAIT.
        // Any other value makes both return false.
        return 2 == context.getResources().getConfiguration().orientation;
    }

    public static  boolean isPortrait(Context context) {
        return 1 == context.getResources().getConfiguration().orientation;
    }

    private void setViewMargins(View view, int left, int top) {
        // Builds new RelativeLayout params from the current ones, so the view must sit in a
        // RelativeLayout. A zero argument leaves that margin unassigned, so this method cannot set
        // a margin of exactly 0.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                view.getLayoutParams());
        if (left != 0)
            layoutParams.leftMargin = left;
        if (top != 0)
            layoutParams.topMargin = top;
        view.setLayoutParams(layoutParams);
    }

    public static void setLoginMethod(LoginMethod method) {
        // The field changes first, then the choice is saved under "debug_login_method", then it is
        // passed to PHPCMDConstants.init. onCreate relies on this method to restore the saved
        // choice.
        LanveriaApp.getInstance().loginMethod = method;
        Prefs.putInt("debug_login_method", method.getCode());
        PHPCMDConstants.init(method);
    }

    public static LanveriaApp getInstance() {
        // Null until onCreate assigns it. getApp, getContext and the static login helpers all go
        // through this method.
        return sInstance;
    }

    /**
     * Implemented in the native library loaded by the static block.
     */
    public native String encode1(byte[] bytes, int mode);

    public native String encode2(byte[] bytes);

    public native String encodeme();

    // Fills indexes 1..100 with the numbers 1..100 in random order.
    private int[] randomPermutation() {
        // Rejection sampling: each draw is accepted only if that number has not appeared yet.
        // Exactly 100 draws are accepted, each stored at the next index, though the total number
        // of tries is random.
        int k = 100;
        int i = 0;
        int j = 0;
        int[] permutation = new int[101];
        boolean[] used = new boolean[101];
        for (int index = 1; index < 101; index++) {
            used[index] = false;
        }
        // Java already starts every boolean as false. Marking index 0 as used means a draw of 0 is
        // rejected, and permutation[0] is never written, so it stays 0.
        used[0] = true;
        while (i < k) {
            // ceil(random * 100) yields 1..100, and 0 only when Math.random returns exactly 0. The
            // % 101 leaves every such value unchanged.
            j = Double.valueOf(Math.ceil(Math.random() * 100.0D)).intValue()
                    % 101;
            if (!used[j]) {
                used[j] = true;
                i++;
                permutation[i] = j;
            }
        }
        return permutation;
    }

    private void initNotificationBroadcast() {
        NotificationBroadcast.recordLogin(LanveriaApp.getInstance());
    }

    // Returns true when called again within the given interval since the last accepted call.
    public boolean isRapidRepeat(long interval) {
        long currentTime = System.currentTimeMillis();
        boolean rapid = false;
        // With interval 500 and sLastThrottleTime at 1000: a call at 1300 is rapid and keeps the
        // stamp; a call at 1600 (600 > 500) is accepted and moves the stamp to 1600. Only accepted
        // calls refresh the stamp.
        if (currentTime - sLastThrottleTime > interval)
            sLastThrottleTime = currentTime;
        else
            rapid = true;
        return rapid;
    }

    public void setSuppressUi(boolean suppress) {
        this.suppressUi = suppress;
    }

    public void showBurstToast(int x, int y, int width, int height, String text) {
        if (toastsMuted)
            return;
        int flags;
        // Gravity.CENTER (17) when the rectangle covers exactly the whole screen. Otherwise 55,
        // which is Gravity.TOP | Gravity.FILL_HORIZONTAL.
        if (x == 0 && y == 0 && width == ScreenMetrics.getScreenWidth()
                && height == ScreenMetrics.getScreenHeight())
            flags = 17;
        else
            flags = 55;

        View burstContainer = LayoutInflater.from(this)
                .inflate(R.layout.burst_toast_mini, null);

        ImageView[] coins = new ImageView[9];
        coins[0] = (ImageView) burstContainer.findViewById(R.id.coin2);
        coins[1] = (ImageView) burstContainer.findViewById(R.id.coin3);
        coins[2] = (ImageView) burstContainer.findViewById(R.id.coin4);
        coins[3] = (ImageView) burstContainer.findViewById(R.id.coin5);
        coins[4] = (ImageView) burstContainer.findViewById(R.id.coin6);
        coins[5] = (ImageView) burstContainer.findViewById(R.id.coin7);
        coins[6] = (ImageView) burstContainer.findViewById(R.id.coin8);
        coins[7] = (ImageView) burstContainer.findViewById(R.id.coin9);
        coins[8] = (ImageView) burstContainer.findViewById(R.id.coin10);

        // Nine coins share the width: 180 px gives 20 px each, and integer division drops any
        // remainder.
        int coinWidth = width / 9;
        ImageView firstCoin = coins[0];
        // The first coin's top margin is y plus its own layout height, so it starts one coin
        // height below the rectangle's top.
        int coinTop = coins[0].getLayoutParams().height;
        setViewMargins(firstCoin, x, coinTop + y);

        for (int i = 0; i < 9; i++) {
            setViewSize(coins[i], coinWidth, -2);
        }

        int[] angles = randomPermutation();
        // Picks permutation entries 5, 15, 25 … 85, so each coin gets a distinct rotation of 1 to
        // 100 degrees.
        for (int i = 0; i < 9; i++) {
            rotateCoinIcon(coins[i], angles[(i + 1) * 10 - 5]);
        }

        // Fall times step down by 50 ms (1600 to 1200) and fade times by 125 ms (3300 to 2300) in
        // a scrambled coin order, so the coins finish at different moments.
        playFallAnimation(1600, 3300, coins[3]);
        playFallAnimation(1550, 3175, coins[8]);
        playFallAnimation(1500, 3050, coins[4]);
        playFallAnimation(1450, 2925, coins[6]);
        playFallAnimation(1400, 2800, coins[0]);
        playFallAnimation(1350, 2675, coins[2]);
        playFallAnimation(1300, 2550, coins[1]);
        playFallAnimation(1250, 2425, coins[7]);
        playFallAnimation(1200, 2300, coins[5]);

        // Only text starting with a digit is treated as an amount. "500" becomes the
        // get_ward_succeed template with each '#' replaced by 500, while "Bonus" is shown as is.
        char firstChar = text.charAt(0);
        if ('0' <= firstChar && firstChar <= '9') {
            String template = getResources().getString(R.string.get_ward_succeed);
            text = template.replace("#", text);
        }

        TextView amountText = (TextView) burstContainer.findViewById(R.id.ward_tv);
        TextView bgView = (TextView) burstContainer.findViewById(R.id.ward_bg);

        // When the target is less than half the screen height, the label shrinks to 16 sp and the
        // space reserved for it is halved.
        int textTop = amountText.getLayoutParams().height;
        int screenHeight = ScreenMetrics.getScreenHeight();
        if (screenHeight > height * 2) {
            amountText.setTextSize(2, 16.0F);
            textTop /= 2;
        }

        setViewMargins(bgView, x, y);
        setViewSize(bgView, width, height);

        // Centres the label vertically in the rectangle: y = 325, height = 50 and textTop = 20
        // give a top margin of 325 + 15 = 340.
        int textMarginTop = y + (height - textTop) / 2;
        setViewMargins(amountText, x, textMarginTop);
        setViewSize(amountText, width, textTop);

        amountText.setText(text);
        fadeInText(amountText, 2200);

        Toast toast = new Toast(this);
        toast.setView(burstContainer);
        // Duration 1 is Toast.LENGTH_LONG.
        toast.setGravity(flags, 0, 0);
        toast.setDuration(1);
        toast.show();

        // The message is posted 800 ms after the toast appears.
        GoldOtherMessage msg = new GoldOtherMessage(this, 222, null);
        msg.post(800);
    }

    public void showNotification(int id, Notification notification) {
        // Cancelling first also lazily creates notificationManager. Without this call, notify
        // could run on a null manager.
        cancelNotification(id);
        notificationManager.notify(id, notification);
    }

    /**
     * contentView must contain a TextView with id tv_tips. Only persistent toasts are remembered,
     * and each one replaces the previous one, so cancelLastToast can cancel only the latest.
     */
    public void showTipToast(int gravity, View contentView, String text,
            int xOffset, int yOffset, Boolean persistent) {
        if (toastsMuted)
            return;
        ((TextView) contentView.findViewById(R.id.tv_tips)).setText(text);
        Toast toast = new Toast(this);
        toast.setView(contentView);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
        if (persistent)
            persistentToast = toast;
    }

    /**
     * Synchronized with sendDelayedMessage. Messages sent before onCreate creates the handler are
     * dropped.
     */
    public synchronized void sendHandlerMessage(int what, Object object) {
        if (this.handler != null) {
            android.os.Message msg = this.handler
                    .obtainMessage(what, object);
            this.handler.sendMessage(msg);
        }
    }

    public synchronized void sendDelayedMessage(int what, Object object,
            int delayMillis) {
        if (this.handler != null) {
            android.os.Message msg = this.handler
                    .obtainMessage(what, object);
            // The delay counts from this call and goes through the same handler as
            // sendHandlerMessage.
            this.handler.sendMessageDelayed(msg, delayMillis);
        }
    }

    public void showBurstAt(View anchorView, String text) {
        // A scale of 1.0 places the burst exactly over the anchor's on-screen rectangle.
        showBurstAt(anchorView, text, 1.0F);
    }

    public void showBurstAt(View anchorView, String text, float scaleFactor) {
        showBurstAtScaled(anchorView, text, scaleFactor, scaleFactor);
    }

    public void showBurstAtScaled(View anchorView, String text, float scaleX,
            float scaleY) {
        // Without an anchor, the burst falls back to the full-screen reward toast.
        if (anchorView == null) {
            showRewardToast(text);
            return;
        }
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int viewWidth = anchorView.getWidth();
        int viewHeight = anchorView.getHeight();
        // A 200×100 view at (50, 300) with scale 0.5 gives a 100×50 burst. offsetX = 200 × 0.5 / 2
        // = 50, so x = 100, and offsetY = 25, so y = 325, which keeps the burst centred on the
        // view.
        float scaledWidth = viewWidth * scaleX;
        float scaledHeight = viewHeight * scaleY;
        float offsetX = viewWidth * (1.0F - scaleX) / 2.0F;
        int x = left + (int) offsetX;
        float offsetY = viewHeight * (1.0F - scaleY) / 2.0F;
        int y = top + (int) offsetY;
        showBurstToast(x, y, (int) scaledWidth, (int) scaledHeight,
                text);
    }

    public void setCurrentActivity(LanveriaActivity activity) {
        this.currentActivity = activity;
    }

    public void reportWeakRefs(MemoryRecorder recorder) {
        // Holds sLock for the whole walk, so putWeakRef, trackObject and removeWeakRef wait.
        // Entries with a null reference are skipped and kept.
        synchronized (sLock) {
            Iterator<Map.Entry<String, WeakReference<Object>>> iterator = this.weakRefCache
                    .entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, WeakReference<Object>> entry = iterator
                        .next();
                String key = entry.getKey();
                WeakReference<Object> weakRef = entry.getValue();
                if (weakRef != null) {
                    // A live referent is reported as false and kept. A collected one is removed
                    // through the iterator (which avoids ConcurrentModificationException) and
                    // reported as true.
                    if (weakRef.get() != null)
                        recorder.recordState(key, false);
                    else {
                        iterator.remove();
                        recorder.recordState(key, true);
                    }
                }
            }
        }
    }

    public void showPopupMessage(CharSequence text) {
        showPopupMessage(text, 0);
    }

    public void showPopupMessage(CharSequence text, int tag) {
        if (text == null)
            return;
        // currentActivity is null until setCurrentActivity has run, and then nothing is shown.
        LanveriaActivity activity = getInstance().getCurrentActivity();
        if (activity == null)
            return;
        // Popups are keyed by text.hashCode(), so a repeat request with the same text is ignored
        // while the first popup is still showing.
        BasePopupWindow existingPopup = activity
                .getPopupWindow(text.hashCode());
        if (existingPopup != null && existingPopup.isPopupWindowShow())
            return;
        if (activity.isUiAvailable()) {
            TopGuidePopupWindow popup = new TopGuidePopupWindow(activity,
                    text.toString(), tag);
            activity.openTopPopupWindow(text.hashCode(), popup);
        }
    }

    public void logClassEvent(Object obj, String eventName) {
        if (memoryProfiler != null) {
            // For a LanveriaApp and "resume", the tag is "com.lanveria.common.LanveriaApp-resume".
            // onCreate creates memoryProfiler only when isCacheEnabled() returns true; otherwise
            // nothing is recorded.
            String tag = obj.getClass().getName() + "-" + eventName;
            memoryProfiler.recordEntry(tag);
        }
    }

    /**
     * Works like showPopupMessage, but the key is the title's hash, so the message takes no part
     * in deduplication.
     */
    public void showPopupWithTitle(String title, String message, int style,
            ClickCallback callback) {
        if (title == null)
            return;
        LanveriaActivity activity = getInstance().getCurrentActivity();
        if (activity == null)
            return;
        BasePopupWindow existingPopup = activity.getPopupWindow(title
                .hashCode());
        if (existingPopup != null && existingPopup.isPopupWindowShow())
            return;
        if (activity.isUiAvailable()) {
            TopGuidePopupWindow popup = new TopGuidePopupWindow(activity, title,
                    message, style, callback);
            activity.openTopPopupWindow(title.hashCode(), popup);
        }
    }

    public LanveriaProgressDialog showProgressDialog(Activity activity, String text) {
        // Returns null when there is no usable activity. Null or empty text becomes "loading".
        if (activity == null || activity.isFinishing())
            return null;
        if (text == null || text.length() == 0)
            text = "loading";
        // Overwrites the stored reference, which dismissProgressDialog later dismisses and clears.
        this.progressDialog = LanveriaProgressDialog.create(activity, text);
        return this.progressDialog;
    }

    public void removeWeakRef(String key) {
        synchronized (sLock) {
            // Removal happens only when caching is enabled, the same condition under which entries
            // are added.
            if (isCacheEnabled()) {
                this.weakRefCache.remove(key);
            }
        }
    }

    public void showBanner(String text) {
        if (toastsMuted)
            return;
        View bannerView = LayoutInflater.from(this).inflate(
                R.layout.banner, null);
        ((TextView) bannerView.findViewById(R.id.banner_title))
                .setText(text);
        // Uses a short duration (0, Toast.LENGTH_SHORT) and Gravity.CENTER (17).
        Toast toast = new Toast(this);
        toast.setView(bannerView);
        toast.setDuration(0);
        toast.setGravity(17, 0, 0);
        toast.show();
    }

    public void showRewardToast(String text) {
        if (toastsMuted)
            return;
        View rewardView = LayoutInflater.from(this).inflate(
                R.layout.burst_toast, null);

        ImageView coin1 = (ImageView) rewardView.findViewById(R.id.coin2);
        ImageView coin2 = (ImageView) rewardView.findViewById(R.id.coin3);
        ImageView coin3 = (ImageView) rewardView.findViewById(R.id.coin4);
        ImageView coin4 = (ImageView) rewardView.findViewById(R.id.coin5);
        ImageView coin5 = (ImageView) rewardView.findViewById(R.id.coin6);
        ImageView coin6 = (ImageView) rewardView.findViewById(R.id.coin7);
        ImageView coin7 = (ImageView) rewardView.findViewById(R.id.coin8);
        ImageView coin8 = (ImageView) rewardView.findViewById(R.id.coin9);
        ImageView coin9 = (ImageView) rewardView.findViewById(R.id.coin10);

        // Rotations come from permutation indexes 1, 10, 15 … 75. Three are negated, so the angles
        // span -100 to 100 degrees.
        int[] angles = randomPermutation();
        rotateCoinIcon(coin1, angles[1]);
        rotateCoinIcon(coin2, angles[10]);
        rotateCoinIcon(coin3, -angles[15]);
        rotateCoinIcon(coin4, angles[25]);
        rotateCoinIcon(coin5, angles[35]);
        rotateCoinIcon(coin6, -angles[45]);
        rotateCoinIcon(coin7, angles[55]);
        rotateCoinIcon(coin8, angles[65]);
        rotateCoinIcon(coin9, -angles[75]);

        playFallAnimation(1600, 3300, coin4);
        playFallAnimation(1550, 3175, coin9);
        playFallAnimation(1500, 3050, coin5);
        playFallAnimation(1450, 2925, coin7);
        playFallAnimation(1400, 2800, coin1);
        playFallAnimation(1350, 2675, coin3);
        playFallAnimation(1300, 2550, coin2);
        playFallAnimation(1250, 2425, coin8);
        playFallAnimation(1200, 2300, coin6);

        // Unlike showBurstToast, the text is always put into the template.
        String template = getResources().getString(R.string.get_ward_succeed);
        String formattedText = template.replace("#", text);

        TextView label = (TextView) rewardView.findViewById(R.id.ward_tv);
        label.setText(formattedText);
        fadeInText(label, 2200);

        Toast toast = new Toast(this);
        toast.setView(rewardView);
        // 119 is Gravity.FILL, so the burst layout covers the screen.
        toast.setGravity(119, 0, 0);
        toast.setDuration(0);
        toast.show();

        GoldOtherMessageAlt msg = new GoldOtherMessageAlt(this, 222, null);
        msg.post(800);
    }

    public int playMusic(String soundName) {
        // Returns 0 whenever playback is skipped; otherwise it returns the value from playSound.
        if (toastsMuted)
            return 0;
        if (!isSoundEnabled)
            return 0;
        if (soundName == null || soundName.length() == 0)
            return 0;
        // Keeps the singleton so that pauseMusic can release it later. pauseMusic does nothing
        // until a call gets past these checks.
        this.musicPlayer = WaveSoundManager.getInstance();
        // Reloads the sound ids only when the name is unknown, then plays it.
        if (!this.musicPlayer.hasSound(soundName)) {
            this.musicPlayer.loadSoundIds();
        }
        return this.musicPlayer.playSound(soundName);
    }

    public void playEffect(String effectName) {
        if (toastsMuted)
            return;
        if (!isSoundEnabled)
            return;
        if (effectName == null || effectName.length() == 0)
            return;
        // Same pattern as playMusic, stored for pauseEffect.
        this.effectPlayer = SoundEffectManager.getInstance();
        if (!this.effectPlayer.hasEffect(effectName)) {
            this.effectPlayer.loadEffectIds();
        }
        this.effectPlayer.playEffect(effectName);
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    /**
     * Blocking network call, returning true only for HTTP 200. Every exception yields false, and
     * the connection is disconnected in finally once it has opened.
     */
    public boolean isUrlReachable(String urlString) {
        int responseCode;
        try {
            URL url = new URL(urlString);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            try {
                responseCode = connection.getResponseCode();
                return responseCode == 200;
            } finally {
                connection.disconnect();
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return false;
        } catch (ConnectException e) {
            e.printStackTrace();
            return false;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public HashMap<String, String> buildPaymentParams(String recallType,
            String... extraData) {
        HashMap<String, String> params = new HashMap<String, String>();
        // fb_appId is always present.
        params.put("fb_appId", this.getString(R.string.app_id));
        // The recall entry is added only for type "7".
        if ("7".equals(recallType)) {
            params.put("recall_extra",
                    MessageManager.getInstance().getSitemid()
                            + "");
        }
        // At least three values are needed. ("card", "4.99", "USD") gives pay_mode card, pay_money
        // 4.99 and currencyCode USD, with pay_rate "0". Two values add nothing, and values past
        // the third are ignored.
        if (extraData != null && extraData.length > 2) {
            params.put("pay_mode", extraData[0]);
            params.put("pay_money", extraData[1]);
            params.put("currencyCode", extraData[2]);
            params.put("pay_rate", "0");
        }
        return params;
    }

    public void setBonusCount(int bonusCount) {
        this.bonusCount = bonusCount;
    }

    public void setBetAmount(int betAmount) {
        this.betAmount = betAmount;
    }

    public void setLevelValue(int levelValue) {
        this.levelValue = levelValue;
    }

    public void setRoundIndex(int roundIndex) {
        this.roundIndex = roundIndex;
    }

    public void setRewardId(int rewardId) {
        this.rewardId = rewardId;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public boolean isTestMode() {
        return false;
    }

    public boolean isTaskForeground(int taskId) {
        if (this.activityManager == null)
            this.activityManager = ((ActivityManager) getSystemService("activity"));
        ActivityManager.RunningTaskInfo runningTaskInfo = (ActivityManager.RunningTaskInfo) this.activityManager
                .getRunningTasks(1).get(0);
        return runningTaskInfo != null && runningTaskInfo.id == taskId;
    }

    public void cancelNotification(int notificationId) {
        if (this.notificationManager == null) {
            this.notificationManager = ((NotificationManager) getSystemService("notification"));
        }
        this.notificationManager.cancel(notificationId);
    }

    public int getMusicState() {
        // Returns WaveSoundManager's getPlayingCount.
        return WaveSoundManager.getInstance().getPlayingCount();
    }

    public boolean isSuppressUi() {
        return this.suppressUi;
    }

    public void setOrientationMode(int mode) {
        this.orientationMode = mode;
    }

    public int getOrientationMode() {
        return this.orientationMode;
    }

    public void setMusicVolume(int volume) {
        // Forwards the argument to WaveSoundManager.stopStream.
        WaveSoundManager.getInstance().stopStream(volume);
    }

    public void putWeakRef(String key, Object value) {
        synchronized (sLock) {
            // Adds nothing unless caching is enabled. A second put with the same key replaces the
            // earlier reference.
            if (isCacheEnabled()) {
                WeakReference<Object> weakRef = new WeakReference<Object>(
                        value);
                this.weakRefCache.put(key, weakRef);
            }
        }
    }

    public boolean isVipEnabled() {
        return false;
    }

    public boolean isAdEnabled() {
        return false;
    }

    public boolean isPaymentEnabled() {
        return false;
    }

    public boolean isUpdateEnabled() {
        return false;
    }

    public boolean isChatEnabled() {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The locale is reapplied before super, so the base context's resources keep the app's
        // language after the change.
        LanguageUtil.updateLocale(getBaseContext());
        LanguageUtil.updateResources(getBaseContext());
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        try {
            // Loads the AsyncTask class on the main thread so its static state is initialized
            // here. A missing class is ignored.
            Class.forName("android.os.AsyncTask");
        } catch (ClassNotFoundException e) {
        }
        // Screen size is stored before any later code reads ScreenMetrics.
        initScreenMetrics();
        LanguageUtil.updateLocale(this);
        this.vibrator = (Vibrator) getSystemService("vibrator");
        // Must come before setLoginMethod at the call below, which dereferences getInstance();
        // moving it later would throw.
        sInstance = this;
        this.pendingTask = 0;
        this.activityManager = null;
        this.dialogHelper = null;
        this.progressDialog = null;

        if (this.soundHelper == null)
            this.soundHelper = new DownloadDatabase(this);
        // fromCode returns null for an unknown code, so the default is used instead.
        LoginMethod savedMethod = LoginMethod.fromCode(Prefs.getInt(
                "debug_login_method", this.defaultLoginMethod.getCode()));
        setLoginMethod(savedMethod == null ? this.defaultLoginMethod
                : savedMethod);
        // setLoginMethod has already saved the same code, so this write stores that value again.
        Prefs.putInt("debug_login_method", this.loginMethod.getCode());
        new InitDataThread(this).start();
        if (isTestMode()) {
            AppLog.logInfoMessage(sInstance,
                    "network type=" + NetworkUtils.getNetType(this));
        }
        // Built only after InitDataThread has started. Any message that thread sends through
        // sendHandlerMessage before this line is dropped.
        this.handler = new MessageDispatchHandler(this);
        // The profiler exists only when caching is enabled. onTerminate and logClassEvent check
        // for null.
        if (isCacheEnabled()) {
            this.memoryProfiler = new MemoryProfiler();
            this.memoryProfiler.start();
        }
        AppInitializer.install();
        initNotificationBroadcast();
        this.uploader = new StatsUploader();
        this.uploader.start();
        // super.onCreate runs last, after all state here is set up.
        super.onCreate();
    }

    @Override
    public void onLowMemory() {
        AppLog.logVerboseMessage(this, "onLowMemory");
    }

    @Override
    public void onTerminate() {
        if (memoryProfiler != null)
            memoryProfiler.stop();
        super.onTerminate();
    }

    public String getLoginAction() {
        return "Login";
    }

    public int getOrientation() {
        // 1 is portrait and 2 is landscape; isPortraitMode and isLandscapeMode compare with these
        // values.
        Configuration config = getResources().getConfiguration();

        return config.orientation;
    }

    public String getToken() {
        return this.token;
    }

    public String getUserIdString() {
        return this.userId;
    }

    public String getSessionKey() {
        return this.sessionKey;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public byte[] getData() {
        return this.data;
    }

    public String[] getExtraParams() {
        return this.extraParams;
    }

    public String getAppKey() {
        return "YOUR_APP_KEY";
    }

    public int getAccountType() {
        return this.accountType;
    }

    public boolean isPortraitMode() {
        return getOrientation() == 1;
    }

    public boolean isLandscapeMode() {
        return getOrientation() == 2;
    }

    public boolean isMonitorEnabled() {
        return false;
    }

    public boolean isCacheEnabled() {
        return false;
    }

    public void resetAppState() {
        // Clears caches, room flags and the stored user message, and marks activity and message
        // data for refetch. It then starts DbSetupThread and calls PhpHelper.startLoading.
        SoftCache.getInstance().clearCache();
        TutorialData.getInstance().clearInstance();
        Prefs.roomFlagA = false;
        Prefs.roomFlagB = false;
        Prefs.roomFlagC = false;
        Prefs.roomFlagD = false;
        BitmapCache.putString("user_message", "");
        ChipFormatter.resetActionNames();
        new DbSetupThread(this).start();
        ExpressionResources.cachedLanguages = null;
        ChipFormatter.resetSitLabel();
        ManyHuoDongManager.needGetAct = true;
        MessageManager.getInstance().needRefresh = true;
        PokerHands2.getInstance().clear();
        PhpHelper.startLoading();
    }

    public LanveriaActivity getCurrentActivity() {
        return this.currentActivity;
    }

    public void logTaskInfo(Activity activity) {
        // The manager is fetched lazily. The top task must exist and have base and top activities,
        // or the calls below throw.
        if (this.activityManager == null) {
            this.activityManager = ((ActivityManager) getSystemService("activity"));
        }
        List<ActivityManager.RunningTaskInfo> runningTasks = this.activityManager
                .getRunningTasks(1);
        ActivityManager.RunningTaskInfo taskInfo = (ActivityManager.RunningTaskInfo) runningTasks
                .get(0);
        ComponentName topActivity = taskInfo.topActivity;
        ComponentName baseActivity = taskInfo.baseActivity;
        // Logs the top task's id with the short class names of its base and top activities.
        AppLog.logVerboseArgs(activity, "taskId", Integer.valueOf(taskInfo.id),
                baseActivity.getShortClassName(),
                topActivity.getShortClassName());
    }

    public void cancelCurrentToast() {
        if (this.currentToast != null)
            this.currentToast.cancel();
    }

    public void sendLoginBroadcast() {
        Intent loginIntent = new Intent("Login");
        loginIntent.putExtra("login_state", 1);
        sendBroadcast(loginIntent);
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void cancelLastToast() {
        // Cleared after cancelling, so a second call does nothing.
        if (this.persistentToast != null) {
            this.persistentToast.cancel();
            this.persistentToast = null;
        }
    }

    public void resetDialogHelper() {
        // The old pool is recycled before a fresh one is created. The null check always passes
        // because release has just cleared the field.
        releaseDialogHelper();
        if (this.dialogHelper == null)
            this.dialogHelper = new BitmapPool();
    }

    public void releaseDialogHelper() {
        if (this.dialogHelper != null) {
            this.dialogHelper.recycleAll();
            this.dialogHelper = null;
        }
    }

    public BitmapPool getDialogHelper() {
        // Created lazily, so callers always get a pool even after releaseDialogHelper.
        if (this.dialogHelper == null) {
            this.dialogHelper = new BitmapPool();
        }
        return this.dialogHelper;
    }

    public void dismissProgressDialog() {
        // Dismisses only the dialog most recently created by showProgressDialog.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    public void pauseMusic() {
        // Releases the manager kept by the last playMusic call; it does nothing before then.
        if (this.musicPlayer != null)
            this.musicPlayer.release();
    }

    public void pauseEffect() {
        if (this.effectPlayer != null)
            this.effectPlayer.release();
    }

    public void initScreenMetrics() {
        // Reads the default display's metrics at call time. Later size changes are not seen until
        // this runs again.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getApplicationContext()
                .getSystemService("window");
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(metrics);
        ScreenMetrics.setScreenSize(metrics.widthPixels, metrics.heightPixels);
    }

    public void trackObject(Object object) {
        synchronized (sLock) {
            if (isCacheEnabled()) {
                WeakReference<Object> weakRef = new WeakReference<Object>(
                        object);
                // Keyed by class name, so tracking a second object of the same class replaces the
                // first.
                this.weakRefCache.put(object.getClass().getName(), weakRef);
            }
        }
    }

    /**
     * Both aliases return sInstance, which is null before onCreate.
     */
    public static LanveriaApp getApp() {
        return getInstance();
    }

    public static LanveriaApp getContext() {
        return getInstance();
    }

    public boolean isDebug() {
        return isTestMode();
    }

    public boolean isDebugMode() {
        return isTestMode();
    }

    public void showToast(String text) {
        // All five text helpers just forward to showBanner.
        showBanner(text);
    }

    public void showMessage(String text) {
        showBanner(text);
    }

    public void showTip(String text) {
        showBanner(text);
    }

    public void showTips(String text) {
        showBanner(text);
    }

    public void showText(String text) {
        showBanner(text);
    }

    public void postMessage(int what, AppMessage message) {
        // Goes through the handler, so it is dropped if called before onCreate.
        sendHandlerMessage(what, message);
    }

    public void postMessage(int what, AppMessage message, int delayMillis) {
        sendDelayedMessage(what, message, delayMillis);
    }

    /** Whether the server currently has events for the hall. */
    public boolean hasHuodong = true;
    /** Set once the hall's activity info has loaded. */
    public boolean hallLoaded;

    public int playSound(String soundName) {
        return playMusic(soundName);
    }

    /** How the user signed in: 0 guest, 1 account (Facebook). */
    public int loginMode;

    /** Whether the room may show its pending tip views (reset when the room starts or is left). */
    public boolean tipEnabled;

    public boolean isTipEnabled() {
        return tipEnabled;
    }

    /** Timer of the background turn notices; cancelled when the user leaves the room screen. */
    public java.util.Timer notifyTimer = new java.util.Timer(true);

    /** Records the screen the user is on (0 lobby, 2 room). */
    public void setScene(int scene) {
        // inRoom is true only for scene 2. Any other value, including 0, clears it.
        this.sessionState = scene;
        MessageManager.getInstance().inRoom = scene == 2;
    }

    /** Called when the user leaves a table for another screen. */
    public void exitRoom() {
        // Clears only the room flag; sessionState keeps its value.
        MessageManager.getInstance().inRoom = false;
    }

    /** Whether the hint on the player profile's stats tab stays when the tabs switch. */
    private boolean statsHintShown;

    public boolean isStatsHintShown() {
        return statsHintShown;
    }
}
