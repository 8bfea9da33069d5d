/*
 * Draws a ten-slot prize wheel as a bitmap rotated about its centre and animates it. run()
 * advances a shared angle under the zhuan_sync lock and calls postInvalidate; onDraw copies that
 * angle, draws it and decides when to stop. setContext must come first: it supplies the activity
 * and the loading bar, draw button and background views, and it loads the wheel image from
 * BitmapCache or downloads it, with InitzhuanpanImageCallBack later calling setZhuanpanImage.
 * After startRotate the wheel speeds up until the drawn angle matches the slot of MessageManager's
 * lotteryPrizeId. It then slows over a fixed countdown, stops on that slot, shows any lottery tip
 * and calls onEnd.
 */
package com.lanveria.entity.huodong;

import com.lanveria.common.utils.Prefs;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.DrawUtils;
import com.lanveria.common.AppLog;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.message.MessageManager;
import com.lanveria.php.PhpRequest;

public class ZhuanPanView extends View implements Runnable {

    LanveriaActivity context;

    // 转盘相关参数控制
    private Matrix panRotate = new Matrix();// 旋转控制

    /**
     * run() reads this without the lock; while it is false the loop keeps going but leaves the
     * angle alone.
     */
    private volatile boolean ifRotate = false; // 转盘是否转动标识开关

    private Paint paint = DrawUtils.getPaint();

    /**
     * Angle drawn in the last animated frame, copied from startingX; prize matching compares this
     * value, not startingX.
     */
    private int gift; // 当前转盘角度

    private PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Angle in degrees that run() advances each tick; both threads change it only while holding
     * zhuan_sync.
     */
    private int startingX = 0;
    private byte zhuan_sync[] = new byte[1]; // 转盘线程同步锁
    public volatile boolean flag = true; // 线程标识开关
    /**
     * False once the wheel has stopped, so onDraw only redraws the still image at gift and skips
     * all stop logic.
     */
    private boolean isdraw = true; // 标识是否绘制
    private int bgNumber = 0;

    private String randomReward[][]; // 奖励礼物

    /**
     * Degrees added per tick: grows by 2 up to 36 while speeding up, then counts down from 16
     * while stopping.
     */
    private int angleStep = 0;

    /**
     * The real sleep is fixed at 50 ms. This value falls by 5 per tick from 100 to 50 and only
     * paces acceleration: angleStep grows at 100, 90, ..., 60, then on every tick once it rests at
     * 50.
     */
    private int sleepTime = 100;

    private boolean slowStop = false;

    /**
     * Ticks left in the slow-down; onDraw stops the wheel once this is zero or below.
     */
    private int stopCountDown = 90;

    private ZhuanPanCallBack callBack;
    Bitmap zhuanpan;
    private ProgressBar zhuanpan_loading;
    private ImageView choujiang_anniu;
    private Bitmap zhuanpanImage;
    private ImageView popupview;

    public interface ZhuanPanCallBack {
        public void onEnd();
    }

    /**
     * 初始化奖励礼物编号及其对应角度
     */
    private void getReward() {
        // Only columns 0 (angle as text) and 2 (prize id as text) are filled; prize n sits at
        // 36*(n-1) degrees, so prize 4 is at 108.
        randomReward = new String[10][10];
        for (int i = 1; i <= 10; i++) {
            String numberString = new StringBuilder(String.valueOf(i)).toString();
            if (numberString.equals("1")) {
                randomReward[0][0] = "0";
                randomReward[0][2] = numberString;
            } else if (numberString.equals("2")) {
                randomReward[1][0] = "36";
                randomReward[1][2] = numberString;
            } else if (numberString.equals("3")) {
                randomReward[2][0] = "72";
                randomReward[2][2] = numberString;
            } else if (numberString.equals("4")) {
                randomReward[3][0] = "108";
                randomReward[3][2] = numberString;
            } else if (numberString.equals("5")) {
                randomReward[4][0] = "144";
                randomReward[4][2] = numberString;
            } else if (numberString.equals("6")) {
                randomReward[5][0] = "180";
                randomReward[5][2] = numberString;
            } else if (numberString.equals("7")) {
                randomReward[6][0] = "216";
                randomReward[6][2] = numberString;
            } else if (numberString.equals("8")) {
                randomReward[7][0] = "252";
                randomReward[7][2] = numberString;
            } else if (numberString.equals("9")) {
                randomReward[8][0] = "288";
                randomReward[8][2] = numberString;
            } else if (numberString.equals("10")) {
                randomReward[9][0] = "324";
                randomReward[9][2] = numberString;
            }
        }
    }

    public ZhuanPanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    final void setZhuanpanImage() {
        zhuanpan_loading.setVisibility(View.GONE);
        choujiang_anniu.setEnabled(MessageManager.getInstance().canLottery);
        // The size 378 goes with the pivot 189 used in onDraw, which is the centre of the scaled
        // square.
        zhuanpanImage = Bitmap.createScaledBitmap(zhuanpan, NumberUtil.scaleSize(378), NumberUtil.scaleSize(378), true);
    }

    public void getzhuanpanImageData(final TaskCallback callback, final String url) {
        TipsTaskLauncher.executeWithTips(context, "", false, new BackgroundTask() {

            public void onThreadRun() {
                // Runs off the UI thread; a null bitmap left here sends onAfterUIRun down the
                // failure path.
                zhuanpan = PhpRequest.downloadBitmap(url);
                Prefs.saveBitmap(url, zhuanpan);
            }

            public void onAfterUIRun() {
                if (zhuanpan != null) {
                    callback.onSucceed();
                } else {
                    callback.onFailed();
                }
            }

            public void onUIBackPressed() {
            }
        });
    }

    /**
     * Needed before another spin, because matching is skipped while slowStop is still true;
     * startingX, gift and bgNumber are kept.
     */
    public void initParams() {
        angleStep = 0;

        sleepTime = 100;

        slowStop = false;

        stopCountDown = 90;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isdraw) {
            panRotate.reset();
            panRotate.setRotate(gift, NumberUtil.scaleFloat(189), NumberUtil.scaleFloat(189));
            paint.setAntiAlias(true);
            canvas.setDrawFilter(pfd);
            if (zhuanpanImage != null)
                canvas.drawBitmap(zhuanpanImage, panRotate, paint);
            return;
        }
        synchronized (zhuan_sync) {
            gift = startingX;
        }

        panRotate.reset();
        panRotate.setRotate(gift, NumberUtil.scaleFloat(189), NumberUtil.scaleFloat(189));
        paint.setAntiAlias(true);
        canvas.setDrawFilter(pfd);
        if (zhuanpanImage != null)
            canvas.drawBitmap(zhuanpanImage, panRotate, paint);
        // Switches the background every 5 animated frames at a non-zero angle: bg1 on the 5th, bg2
        // on the 10th, then the count restarts.
        if (gift != 0) {
            bgNumber++;
            AppLog.logDebugMessage(this, "bgNumber:" + bgNumber);
            if (bgNumber == 5) {
                popupview.setBackgroundResource(R.drawable.choujiang_bg1);
            } else if (bgNumber == 10) {
                popupview.setBackgroundResource(R.drawable.choujiang_bg2);
                bgNumber = 0;
            }
        }

        // Without a prize id the wheel keeps spinning until one arrives.
        if (MessageManager.getInstance().lotteryPrizeId == null)
            return;

        if (null == randomReward)
            getReward();

        if (!slowStop) {

            for (int i = 0; i < randomReward.length; i++) {
                // Exact equality can work because, after the first wrap to 0 at full speed, the
                // angle steps 0, 36, ..., 324, through every slot angle.
                if (randomReward[i][2].equals(MessageManager.getInstance().lotteryPrizeId)) // 当抽到第i+1个礼物时
                    if (gift == NumberUtil.getInt(randomReward[i][0])) { // 如果转动 角度正好与 礼物对应角度一致，就马上停止
                        // 效果会好些
                        synchronized (zhuan_sync) {
                            slowStop = true;
                            angleStep = 16;
                            // Pulls startingX back to the drawn angle, since run() may have moved
                            // it on after this frame, so the slow-down starts from the slot
                            // itself.
                            startingX = gift;
                        }
                    }// if结束
            }
        }// if结束

        synchronized (zhuan_sync) {
            // The slow-down lands on the slot: from step 16 and countdown 90, each step from 15
            // down to 1 is used for 6 ticks, adding 6*120 = 720 degrees, two full turns.
            if (slowStop && stopCountDown <= 0) { // 抽到后且倒计时小于0就停止
                popupview.setBackgroundResource(R.drawable.choujiang_bg3);
                stopRotate();
                // 停止转动绘制
                isdraw = false;
                // 不能再抽奖时控制按钮变灰
                if (!MessageManager.getInstance().canLottery)
                    choujiang_anniu.setColorFilter(DrawUtils.getGrayFilter());
                // 抽奖成功给出提示
                if (MessageManager.getInstance().lotteryTip != null && !MessageManager.getInstance().lotteryTip.equals("")) {
                    LanveriaApp.getInstance().showPopupMessage(MessageManager.getInstance().lotteryTip);
                    // Cleared so each tip is shown only once.
                    MessageManager.getInstance().lotteryTip = null;
                }
                if (callBack != null) callBack.onEnd();
            }
        }// synchronized

    }

    @Override
    public void run() {
        try {
            while (flag) {
                if (ifRotate) {
                    // 抽中前逐步加速，抽中后逐步减速直到倒计时结束
                    synchronized (zhuan_sync) {
                        if (slowStop) {
                            // Decrements fall at countdowns 90, 84, ..., 6, fifteen in all, taking
                            // angleStep from 16 to 1.
                            if (stopCountDown % 6 == 0) {
                                angleStep--;
                            }
                            stopCountDown--;
                        } else {
                            if (angleStep < 36 && sleepTime % 10 == 0) {
                                angleStep = angleStep + 2;
                            }
                        }
                        startingX += angleStep;
                        // While stopping, subtracting 360 keeps the exact offset the 720-degree
                        // landing needs; while speeding up, snapping to 0 drops the remainder so
                        // that full-speed steps line up with the slot angles.
                        if (startingX >= 360) {
                            if (slowStop)
                                startingX -= 360;
                            else
                                startingX = 0;
                        }
                    }
                    // postInvalidate may be called off the UI thread; onDraw then runs on the UI
                    // thread.
                    postInvalidate();
                    Thread.sleep(50);
                    if (sleepTime > 50)
                        sleepTime -= 5;
                }
            }// while end
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    public void setContext(LanveriaActivity context, String imgdata, final ProgressBar zhuanpan_loading, final ImageView choujiang_anniu,
            final ImageView popupview) {
        setContext(context, imgdata, zhuanpan_loading, choujiang_anniu, popupview, null);
    }

    /**
     * A cached image is used at once; otherwise the button stays disabled and the loading bar
     * shows until the download callback.
     */
    public void setContext(LanveriaActivity context, String imgdata, final ProgressBar zhuanpan_loading, final ImageView choujiang_anniu,
            final ImageView popupview, ZhuanPanCallBack callBack) {
        this.context = context;
        this.zhuanpan_loading = zhuanpan_loading;
        this.choujiang_anniu = choujiang_anniu;
        this.popupview = popupview;
        this.callBack = callBack;
        zhuanpanImage = BitmapCache.getUserBitmapCached(imgdata);
        if (zhuanpanImage != null) {
            zhuanpanImage = Bitmap.createScaledBitmap(zhuanpanImage, NumberUtil.scaleSize(378), NumberUtil.scaleSize(378), true);
        } else {
            zhuanpan_loading.setVisibility(View.VISIBLE);
            choujiang_anniu.setEnabled(false);
            getzhuanpanImageData(new InitzhuanpanImageCallBack(this), imgdata);
        }
    }

    /**
     * 转盘开始转动
     */
    public void startRotate() {
        // slowStop and the countdown keep the last spin's values; initParams resets them for a
        // fresh spin.
        isdraw = true;
        ifRotate = true;
    }

    /**
     * 转盘停止转动
     */
    public void stopRotate() {
        ifRotate = false;
    }
}
