/*
 * Full-screen slot-machine popup with three reels, a lucky wheel and a symbol-select wheel.
 * onCreatePopupWindow inflates and caches the views, sets up the wheels, starts the slot data
 * load, binds listeners and disables the controls until loading ends. startSpin checks the balance
 * against the buy-in for the current bet, asks the model to play and spins four wheels with
 * staggered durations. showSpinResult then credits the net win and plays the light effects, or
 * re-enables play and, under auto-play, posts the next spin. After construction this class never
 * assigns dataLoaded, winningMap, betAmountList or betAmountsMap; it only reads them, so their
 * values come from the helper callback classes that receive this popup.
 */
package com.solratro;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.BackgroundHelper;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.entity.DailyTasks.DailyTasksActivity;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.entity.tigermachine.LaganView;
import com.lanveria.entity.tigermachine.OnFinishListener;
import com.lanveria.entity.tigermachine.NumberBitmaps;
import com.lanveria.entity.tigermachine.SlotAnimator;
import com.lanveria.entity.tigermachine.TigerMachineData;
import com.lanveria.entity.tigermachine.TigerImageAdapter;
import com.lanveria.entity.tigermachine.WheelScrollListener;
import com.lanveria.entity.tigermachine.WheelView;
import com.lanveria.message.MessageManager;
import com.dorraro.RoomActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HallTigerPopup extends BasePopupWindow<LanveriaActivity> {

    /**
     * Length of the light-frame cycle for an ordinary win; a win where the lucky symbol matches
     * uses 3000 instead.
     */
    private static final int LIGHT_DURATION_MS = 2000;
    public static final int REQUEST_CODE = 142;

    LanveriaActivity activity;
    TigerMachineData machineModel;
    boolean dataLoaded = false;
    /**
     * Stake charged by the last startSpin. showSpinResult subtracts it so that the balance change
     * and the onTick value are net of the bet.
     */
    private int lastSpinAmount;
    /**
     * Compared with machineModel.luckyIndex in showSpinResult. A match halves the win shown in the
     * most-win image and plays the double effect.
     */
    int lastBetIndex = -1;
    int defaultBetIndex = 0;
    /**
     * Cleared when auto-play is switched on while the lever is idle, just before the first spin is
     * posted.
     */
    boolean skipNextResult = false;
    boolean resetOnStart = false;
    /**
     * While set, a losing result posts the next spin at once and the bet amount picker will not
     * open. A failed balance check in startSpin clears it and hides the check mark.
     */
    boolean autoPlay = false;
    boolean fromHall = false;
    /**
     * Current stake. It is the lookup key for winningMap and betAmountsMap, and close saves it to
     * MessageManager.savedBetAmount.
     */
    int betAmount;

    private ImageView closeButton;
    private TextView mostWinText;
    private ImageView mostWinView;
    private ImageView doubleView;
    private ImageView rotateLightView;
    private Button detailsButton;

    /**
     * Two frames that cycleFrames alternates on lightView during the win effect.
     */
    private final int[] lightDrawables = {
            R.drawable.tigermachine_light1, R.drawable.tigermachine_light2
    };

    private WheelView tiger1Wheel;
    private WheelView tiger2Wheel;
    WheelView tiger3Wheel;
    WheelView luckyTigerWheel;
    WheelView selectTigerWheel;

    LaganView lagan;
    ImageView checkMarkView;

    private View amountLayout;
    private TextView amountText;
    private View autoPlayLayout;
    private ImageView popupImage;
    private View loadingView;
    /**
     * Holds the guide backgrounds loaded from raw drawables. They are recycled when the last
     * newbie step is tapped or when the popup closes.
     */
    BackgroundHelper guideHelper = new BackgroundHelper();
    /**
     * True while the newbie guide is up. It makes the four backgrounds recycle only once, either
     * at the last step or in close, whichever comes first.
     */
    private boolean guideShowing = false;

    /**
     * Free spins: no balance check, the auto-play area is hidden, the amount and auto-play
     * controls stay disabled after loading, and playSlots is told the spin is free.
     */
    boolean freeMode = false;

    /**
     * Choices passed to BetAmountsPopup when the amount area is clicked.
     */
    List<Integer> betAmountList;
    /**
     * Bet amount to the minimum balance needed to play it. startSpin returns while this is null,
     * without resetting the lever.
     */
    Map<Long, Long> winningMap;
    /**
     * Keyed by the bet amount as a decimal string. The value times the bet gives the most-win
     * figure; for example, bet 100 with value 50 draws 5000.
     */
    Map<String, Integer> betAmountsMap;
    /**
     * Set only by the HallActivity constructors. It receives the net win and makes close refresh
     * the hall's money display.
     */
    private TickListener hallCallback;
    private TextView goodLuckText;
    private View lightView;
    private View lightInsideView;
    /**
     * Set only by the LanveriaActivity constructor. Each win increments
     * DailyTasksActivity.completedCount, and close calls onFinish once that count reaches
     * totalCount.
     */
    private FinishListener finishListener;
    private TextView doubleText;
    /**
     * Replaces the free guide's tip text when it is non-empty.
     */
    private String tipsText;

    /**
     * Shared scroll listener for the lucky, third and select wheels.
     */
    private WheelScrollListener wheelListener = new HallTigerWheelListener(this);

    private AmountSelectListener amountSelectListener = new ItemSelectListener(this);
    private View guideView;
    /**
     * Passed to cycleFrames in showSpinResult, so it runs when the win light cycle finishes.
     */
    private OnFinishListener spinFinishListener = new SpinFinishListener(this);
    private int guideStep = 0;

    /**
     * The four newbie guide steps in display order; showGuideStep uses a tapped step's position
     * here to find the next one.
     */
    ArrayList<RelativeLayout> guideLayouts = new ArrayList<>();
    private View.OnClickListener guideClickListener = new ViewClickListener(this);

    /**
     * Hall entry with free mode off, starting bet 0 and no custom tip.
     */
    public HallTigerPopup(HallActivity activity, TickListener tickListener, boolean fromHall) {
        this(activity, tickListener, fromHall, false, 0, null);
    }

    /**
     * betAmount here is only a starting value; setBetAmount overwrites it.
     */
    public HallTigerPopup(HallActivity activity, TickListener tickListener, boolean fromHall,
                       boolean freeMode, int betAmount, String tipsText) {
        super(activity, null);
        this.activity = activity;
        this.hallCallback = tickListener;
        this.fromHall = fromHall;
        this.machineModel = new TigerMachineData(activity);
        this.freeMode = freeMode;
        this.betAmount = betAmount;
        this.tipsText = tipsText;
    }

    /**
     * Daily-task entry: with no tick listener, wins are counted through
     * DailyTasksActivity.completedCount rather than reported by onTick. freeMode stays false.
     */
    public HallTigerPopup(LanveriaActivity activity, FinishListener finishListener, boolean fromHall) {
        super(activity, null);
        this.activity = activity;
        this.finishListener = finishListener;
        this.fromHall = fromHall;
        this.machineModel = new TigerMachineData(activity);
    }

    /**
     * A positive win shows the win caption and adds win minus stake to the main balance; for
     * example, stake 100 and win 500 adds 400. It shows a burst with the gross win when the UI is
     * available, passes the same net 400 to onTick, and plays the light cycle that ends in
     * spinFinishListener. A zero or negative win re-enables the lever and selector and, under
     * auto-play, posts the next spin straight away.
     */
    final void showSpinResult() {
        long winAmount = machineModel.winMoney;
        setGoodLuckVisible(false);
        if (winAmount > 0) {
            mostWinText.setText(activity.getString(R.string.tigermachine_win_money));
            MessageManager mgr = MessageManager.getInstance();
            mgr.setMmoney(mgr.getMmoney() + winAmount - lastSpinAmount);
            if (activity.isUiAvailable()) {
                String winText = activity.getString(R.string.win) + winAmount
                        + activity.getString(R.string.youxibi);
                LanveriaApp.getInstance().showBurstAt(popupImage, winText);
            }
            if (hallCallback != null) {
                hallCallback.onTick(winAmount - lastSpinAmount);
            }
            if (finishListener != null) {
                DailyTasksActivity.completedCount++;
            }
            // The chosen symbol matches the lucky one: the most-win image shows half the win (a
            // 1000 win shows 500), the double effect plays, and the light cycle runs for 3000
            // instead of LIGHT_DURATION_MS.
            if (lastBetIndex == machineModel.luckyIndex) {
                mostWinView.setImageBitmap(buildMoneyBitmap(winAmount / 2));
                SlotAnimator.getInstance().playWinAnimation(rotateLightView, doubleView, doubleText, 3000);
                SlotAnimator.getInstance().cycleFrames(lightView, lightDrawables, 3000, spinFinishListener);
            } else {
                mostWinView.setImageBitmap(buildMoneyBitmap(winAmount));
                SlotAnimator.getInstance().cycleFrames(lightView, lightDrawables, LIGHT_DURATION_MS, spinFinishListener);
            }
        } else {
            lagan.setLeverEnabled(true);
            if (autoPlay) {
                postSpin();
            }
            selectTigerWheel.setEnabled(true);
        }
    }

    /**
     * Schedules a DelayedCheckHandler message (what 9795, post argument 100) instead of acting at
     * once; the handler decides what happens next.
     */
    final void postSpin() {
        DelayedCheckHandler handler = new DelayedCheckHandler(this, 9795, null);
        handler.post(100);
    }

    /**
     * Sets up the three reels (last setup argument 1 to 3), the lucky wheel (0) and the select
     * wheel (4), each with an image adapter. Only the select wheel is left enabled for the user.
     * The lucky wheel and reels start at the last lucky index and icons kept in TigerMachineData.
     */
    private void setupWheels() {
        tiger1Wheel.setup(3, 0, 0, false, machineModel, 1);
        tiger1Wheel.setViewAdapter(new TigerImageAdapter(activity));
        tiger1Wheel.setEnabled(false);

        tiger2Wheel.setup(3, 0, 0, false, machineModel, 2);
        tiger2Wheel.setViewAdapter(new TigerImageAdapter(activity));
        tiger2Wheel.setEnabled(false);

        tiger3Wheel.setup(3, 0, 0, false, machineModel, 3);
        tiger3Wheel.setViewAdapter(new TigerImageAdapter(activity));
        tiger3Wheel.setEnabled(false);

        luckyTigerWheel.setup(1, NumberUtil.scaleWidth(5), 0, false, machineModel, 0);
        luckyTigerWheel.setViewAdapter(new TigerImageAdapter(activity));
        luckyTigerWheel.setEnabled(false);
        luckyTigerWheel.setCurrentItem(TigerMachineData.lastLuckyIndex);
        int[] winning = TigerMachineData.lastIcons;
        // When lastIcons is null or has fewer than three entries, all three reels go to item 0
        // instead of reading past the end of the array.
        if (winning == null || winning.length < 3) {
            tiger1Wheel.setCurrentItem(0);
            tiger2Wheel.setCurrentItem(0);
            tiger3Wheel.setCurrentItem(0);
        } else {
            tiger1Wheel.setCurrentItem(winning[0]);
            tiger2Wheel.setCurrentItem(winning[1]);
            tiger3Wheel.setCurrentItem(winning[2]);
        }
        selectTigerWheel.setup(1, NumberUtil.scaleWidth(5), 0, true, machineModel, 4);
        selectTigerWheel.setViewAdapter(new TigerImageAdapter(activity));
        selectTigerWheel.setCurrentItem(0);
        selectTigerWheel.setEnabled(true);
    }

    /**
     * Renders an amount as a digit image sized scaleWidth(18) by scaleWidth(21); callers check for
     * a null result before using it.
     */
    private Bitmap buildMoneyBitmap(long amount) {
        NumberBitmaps builder = NumberBitmaps.getInstance();
        return builder.createNumberBitmap(amount, NumberUtil.scaleWidth(18), NumberUtil.scaleWidth(21));
    }

    /**
     * Hides every guide step, then shows the one after the tapped view. Tapping the last step
     * leaves all steps hidden and, if the guide is still marked as showing, recycles the four step
     * backgrounds and clears guideShowing. A view that is not in the list just hides every step.
     */
    final void showGuideStep(View view, ArrayList<RelativeLayout> layouts) {
        for (RelativeLayout layout : layouts) {
            layout.setVisibility(View.GONE);
        }

        for (int i = 0; i < layouts.size(); i++) {
            if (view.equals(layouts.get(i))) {
                if (i < layouts.size() - 1) {
                    layouts.get(i + 1).setVisibility(View.VISIBLE);
                } else if (i == layouts.size() - 1 && guideShowing && guideView != null) {
                    guideShowing = false;
                    guideHelper.recycleBackground(guideView.findViewById(R.id.step1));
                    guideHelper.recycleBackground(guideView.findViewById(R.id.step2));
                    guideHelper.recycleBackground(guideView.findViewById(R.id.step3));
                    guideHelper.recycleBackground(guideView.findViewById(R.id.step4));
                    return;
                }
            }
        }
    }

    private void spinWheel(WheelView wheel, int targetSpeed, int duration) {
        wheel.spin(targetSpeed, duration);
    }

    /**
     * true shows the good-luck text in place of the inner light while a spin runs; false switches
     * back when the result is shown.
     */
    private void setGoodLuckVisible(boolean show) {
        if (show) {
            lightInsideView.setVisibility(View.GONE);
            goodLuckText.setVisibility(View.VISIBLE);
        } else {
            lightInsideView.setVisibility(View.VISIBLE);
            goodLuckText.setVisibility(View.GONE);
        }
    }

    /**
     * The argument means loading has finished. true hides the spinner and re-enables the lever,
     * details and selector, plus the amount and auto-play controls only outside free mode. false
     * shows the spinner and disables all of these controls.
     */
    final void setLoading(boolean loaded) {
        if (loaded) {
            loadingView.setVisibility(View.GONE);
            lagan.setLeverEnabled(true);
            detailsButton.setEnabled(true);
            selectTigerWheel.setEnabled(true);
            if (!freeMode) {
                autoPlayLayout.setEnabled(true);
                amountLayout.setEnabled(true);
            }
        } else {
            loadingView.setVisibility(View.VISIBLE);
            lagan.setLeverEnabled(false);
            amountLayout.setEnabled(false);
            detailsButton.setEnabled(false);
            autoPlayLayout.setEnabled(false);
            selectTigerWheel.setEnabled(false);
        }
    }

    /**
     * Always resets the caption to the most-win text. The image is redrawn only when betAmountsMap
     * has the amount as a string key; for example, amount 200 with entry 25 draws 5000. A null map
     * or an unknown amount keeps the old image.
     */
    final void updateMostWin(int amount) {
        mostWinText.setText(activity.getString(R.string.tigermachine_mostwin_money));
        if (betAmountsMap != null && mostWinView != null
                && betAmountsMap.containsKey(amount + "")) {
            int multiplier = betAmountsMap.get(amount + "");
            Bitmap money = buildMoneyBitmap(multiplier * amount);
            if (money != null) {
                mostWinView.setImageBitmap(money);
            }
        }
    }

    /**
     * Stores the stake, shows it in the shared number format, and refreshes the most-win figure
     * for it.
     */
    final void setBetAmount(int amount) {
        betAmount = amount;
        amountText.setText(NumberUtil.getFormat().format(amount));
        updateMostWin(amount);
    }

    /**
     * The wheels must be set up before initSlots starts the data load, whose result goes to
     * DataLoadCallback.
     */
    private void setValues() {
        setupWheels();
        machineModel.initSlots(new DataLoadCallback(this));
    }

    /**
     * Inflates the four-step guide, loads each step's background through guideHelper, gives every
     * step the same click listener, and lays the guide over the root at full size (-1 is
     * MATCH_PARENT). The root must be a RelativeLayout for the cast to work.
     */
    private void showNewbieGuide(View root) {
        guideView = LayoutInflater.from(activity).inflate(R.layout.new_tigermachine_guid, null,
                false);
        guideShowing = true;
        RelativeLayout step1 = (RelativeLayout) guideView.findViewById(R.id.step1);
        RelativeLayout step2 = (RelativeLayout) guideView.findViewById(R.id.step2);
        RelativeLayout step3 = (RelativeLayout) guideView.findViewById(R.id.step3);
        RelativeLayout step4 = (RelativeLayout) guideView.findViewById(R.id.step4);
        guideHelper.setBackgroundFromRaw(step1, R.drawable.tigermachine_gray_bg1);
        guideHelper.setBackgroundFromRaw(step2, R.drawable.tigermachine_gray_bg2);
        guideHelper.setBackgroundFromRaw(step3, R.drawable.tigermachine_gray_bg3);
        guideHelper.setBackgroundFromRaw(step4, R.drawable.tigermachine_gray_bg4);
        guideLayouts.add(step1);
        guideLayouts.add(step2);
        guideLayouts.add(step3);
        guideLayouts.add(step4);
        for (RelativeLayout layout : guideLayouts) {
            layout.setOnClickListener(guideClickListener);
        }

        RelativeLayout container = (RelativeLayout) root;
        container.addView(guideView, new ViewGroup.LayoutParams(-1, -1));
    }

    /**
     * Resets LanveriaApp.retryCount, opens RoomActivity and finishes the current activity, so this
     * screen is removed from the back stack.
     */
    final void toRoom() {
        LanveriaApp.retryCount = 0;
        Intent intent = new Intent(activity, RoomActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Free-mode intro overlay laid over the whole root. A non-empty tipsText replaces the layout's
     * tip, and GuideTouchListener receives the overlay view itself.
     */
    private void showFreeGuide(View root) {
        View freeGuide = LayoutInflater.from(activity).inflate(
                R.layout.tigermachine_free_guide, null, false);
        guideHelper.setBackgroundFromRaw(freeGuide.findViewById(R.id.guide_lay), R.drawable.tigermachine_gray_bg2);
        TextView tvTips = (TextView) freeGuide.findViewById(R.id.tips);
        if (!TextUtils.isEmpty(tipsText)) {
            tvTips.setText(tipsText);
        }

        freeGuide.setOnTouchListener(new GuideTouchListener(this, freeGuide));

        RelativeLayout container = (RelativeLayout) root;
        container.addView(freeGuide, new ViewGroup.LayoutParams(-1, -1));
    }

    /**
     * Must run after initViews has found the views. The popup handles clicks on the close, amount,
     * details and auto-play controls; the auto-play area gets no touch-feedback listener.
     */
    private void bindListeners() {
        lagan.setLaganListener(new SpinStartListener(this));
        closeButton.setOnClickListener(this);
        closeButton.setOnTouchListener(TouchFeedback.getInstance());
        amountLayout.setOnClickListener(this);
        amountLayout.setOnTouchListener(TouchFeedback.getInstance());
        detailsButton.setOnClickListener(this);
        detailsButton.setOnTouchListener(TouchFeedback.getInstance());
        autoPlayLayout.setOnClickListener(this);
        luckyTigerWheel.setScrollListener(wheelListener);
        tiger3Wheel.setScrollListener(wheelListener);
        selectTigerWheel.setScrollListener(wheelListener);
    }

    /**
     * Before the data has loaded, this only resets the lever. Outside free mode it finds the
     * buy-in for betAmount, and a balance below it stops auto-play and opens the recharge popup
     * instead of spinning. Otherwise it locks the selector, asks the model to play, records the
     * stake, spins the four wheels for 3000 to 4500 in steps of 500 (lucky wheel first, third reel
     * last), shows the good-luck text, disables the lever and posts ResetHandler message 8281.
     */
    final void startSpin() {
        if (!dataLoaded) {
            lagan.reset();
            return;
        }
        if (!freeMode) {
            long balance = MessageManager.getInstance().getMmoney();
            boolean notEnough = false;
            long required = 0;
            if (winningMap == null) {
                return;
            }
            for (Long key : winningMap.keySet()) {
                // Comparing a Long with an int unboxes and widens, so the numbers themselves are
                // compared. A bet with no entry leaves required at 0 and notEnough false, so the
                // spin goes ahead.
                if (key == betAmount) {
                    required = winningMap.get(key);
                    notEnough = balance < required;
                    break;
                }
            }
            // Balance below the buy-in of the chosen bet: stop auto-play and offer a recharge.
            if (notEnough) {
                lagan.reset();
                if (autoPlay) {
                    autoPlay = false;
                    checkMarkView.setVisibility(View.GONE);
                }

                StatUploader.endTimedRecord(11079, false);
                if (activity.checkoutUtil == null) {
                    activity.checkoutUtil = activity.checkoutUtil;
                }

                StatUploader.endTimedRecord(18070, false);

                // Every '#' in the recharge tip becomes the required balance, so a 20000 buy-in
                // shows 20000 in the message.
                String message = activity.getString(R.string.recharge_tips).replace("#", required + "");
                Prefs.setPaySource("\u5927\u5385\u8001\u864e\u673a\u4e70\u5165\u4e0d\u8db3\u7684\u652f\u4ed8\u5f15\u5bfc",
                        false, true);
                TigerRechargePopup popup = new TigerRechargePopup(activity, message, betAmount,
                        0, 1);
                activity.openPopupWindow(36285, popup);
                return;
            }
        }
        selectTigerWheel.setEnabled(false);
        // The stake is recorded right after playSlots so that showSpinResult can compute the net
        // change.
        machineModel.playSlots(null, betAmount, freeMode);
        lastSpinAmount = betAmount;
        spinWheel(luckyTigerWheel, 1999, 3000);
        spinWheel(tiger1Wheel, 2583, 3500);
        spinWheel(tiger2Wheel, 3333, 4000);
        spinWheel(tiger3Wheel, 3333, 4500);
        setGoodLuckVisible(true);
        lagan.setLeverEnabled(false);
        ResetHandler handler = new ResetHandler(this, 8281, null);
        handler.post(70);
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    /**
     * Inflates the layout and caches every view. The paid newbie guide shows only while the
     * first-open Prefs flag is set, and the flag is cleared before the guide is shown, so the
     * guide appears once; free mode always shows the free guide instead. The incoming window is
     * ignored and replaced by a full-size, non-focusable PopupWindow.
     */
    public PopupWindow initViews(PopupWindow popupWindow) {
        View root = ((LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tigermachine_popupwindow, null,
                false);

        tiger1Wheel = (WheelView) root.findViewById(R.id.tiger1);
        tiger2Wheel = (WheelView) root.findViewById(R.id.tiger2);
        tiger3Wheel = (WheelView) root.findViewById(R.id.tiger3);
        luckyTigerWheel = (WheelView) root.findViewById(R.id.luckytiger);
        selectTigerWheel = (WheelView) root.findViewById(R.id.selecttiger);
        lagan = (LaganView) root.findViewById(R.id.lagan);
        closeButton = (ImageView) root.findViewById(R.id.close);
        autoPlayLayout = root.findViewById(R.id.autoplay_lay);
        if (freeMode) {
            autoPlayLayout.setVisibility(View.GONE);
        }
        mostWinText = (TextView) root.findViewById(R.id.mostwintext);
        mostWinView = (ImageView) root.findViewById(R.id.mostwin);
        amountLayout = root.findViewById(R.id.amount_lay);
        amountText = (TextView) root.findViewById(R.id.amount);
        lightView = root.findViewById(R.id.light);
        lightInsideView = root.findViewById(R.id.light_inside);
        goodLuckText = (TextView) root.findViewById(R.id.goodluck);
        checkMarkView = (ImageView) root.findViewById(R.id.gou);
        doubleView = (ImageView) root.findViewById(R.id.doubleview);
        rotateLightView = (ImageView) root.findViewById(R.id.rotatelightview);
        doubleText = (TextView) root.findViewById(R.id.doubletext);
        detailsButton = (Button) root.findViewById(R.id.details);
        loadingView = root.findViewById(R.id.loading);
        popupImage = (ImageView) root.findViewById(R.id.tigermachine_popup);

        if (Prefs.getBoolean("is_tigermachine_first_open", true) && !freeMode) {
            Prefs.putBoolean("is_tigermachine_first_open", false);
            showNewbieGuide(root);
        } else if (freeMode) {
            showFreeGuide(root);
        }

        popupWindow = new PopupWindow(root, -1, -1, false);

        return popupWindow;
    }

    /**
     * Saves the stake for the next open, detaches the scroll listener from the lucky and third
     * wheels, stops all five wheels, and recycles the guide backgrounds if the guide is still up,
     * all before the base close.
     */
    @Override
    public void close() {
        MessageManager.getInstance().savedBetAmount = betAmount;
        luckyTigerWheel.setScrollListener((WheelScrollListener) null);
        tiger3Wheel.setScrollListener((WheelScrollListener) null);
        luckyTigerWheel.stopScrolling();
        tiger1Wheel.stopScrolling();
        tiger2Wheel.stopScrolling();
        tiger3Wheel.stopScrolling();
        selectTigerWheel.stopScrolling();
        if (guideShowing && guideView != null) {
            guideShowing = false;
            guideHelper.recycleBackground(guideView.findViewById(R.id.step1));
            guideHelper.recycleBackground(guideView.findViewById(R.id.step2));
            guideHelper.recycleBackground(guideView.findViewById(R.id.step3));
            guideHelper.recycleBackground(guideView.findViewById(R.id.step4));
        }
        super.close();
    }

    /**
     * Rapid repeat clicks are dropped. Auto-play toggles the check mark and, when switched on with
     * an idle lever, clears skipNextResult and posts a spin. Close stops auto-play, refreshes the
     * hall money or fires the daily-task finish when the count is met, then closes. Details opens
     * the reward table for the current stake, and the amount picker opens only while auto-play is
     * off.
     */
    @Override
    public void onClick(View v) {
        if (BusyChecker.isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.autoplay_lay:
                autoPlay = !autoPlay;
                checkMarkView.setVisibility(autoPlay ? View.VISIBLE : View.GONE);
                if (autoPlay) {
                    StatUploader.endTimedRecord(11064, false);
                }
                if (autoPlay && lagan.isIdle()) {
                    skipNextResult = false;
                    postSpin();
                }
                return;
            case R.id.close:
                autoPlay = false;
                if (hallCallback != null) {
                    ((HallActivity) activity).refreshMoney();
                }
                if (finishListener != null
                        && DailyTasksActivity.completedCount >= DailyTasksActivity.totalCount) {
                    finishListener.onFinish();
                }
                close();
                return;
            case R.id.details:
                StatUploader.endTimedRecord(11049, false);
                TigerRewardPopupWindow popup = new TigerRewardPopupWindow(activity, machineModel, betAmount);
                activity.openPopupWindow(8476, popup);
                return;
            case R.id.amount_lay:
                if (!autoPlay) {
                    BetAmountsPopup amountPopup = new BetAmountsPopup(activity, betAmountList, betAmount,
                            amountSelectListener);
                    activity.openPopupWindow(8458, amountPopup, 0, NumberUtil.scaleWidth(353),
                            NumberUtil.scaleHeight(177), R.style.TigermachineBetAmountsPopAni);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Order matters: the views must exist before setValues sets up the wheels and starts the load,
     * and setLoading(false) keeps the controls disabled until setLoading(true) is called.
     */
    @Override
    public PopupWindow onCreatePopupWindow(PopupWindow popupWindow) {
        PopupWindow newWindow = initViews(popupWindow);
        setValues();
        bindListeners();
        setLoading(false);
        return newWindow;
    }

    @Override
    public PopupWindow onUpdatePopupWindow(PopupWindow popupWindow) {
        return popupWindow;
    }
}
