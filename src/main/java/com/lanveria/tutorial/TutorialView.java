/*
 * Runs a step-by-step card-game tutorial on a translucent SurfaceView that sits above the
 * activity's other views. A render thread started in surfaceCreated calls drawFrame over and over.
 * drawFrame clears the surface, then the renderer objects and drawStep paint the step chosen by
 * index; surfaceDestroyed stops that thread and waits for it to end. Touches on the previous and
 * next buttons, handled in onTouchEvent and handleRelease, change index and set isChangeStep, and
 * the next loop pass re-arms the one-time setup flags in stepShown for the neighbouring steps.
 * Shared tutorial state such as players, step cards, animations and rule texts lives in the
 * TutorialData singleton, which init resets before adding the players.
 */
package com.lanveria.tutorial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.DrawUtils;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.common.utils.LanguageUtil;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.ScreenMetrics;
import com.lanveria.login.LoginMethod;
import com.lanveria.message.MessageManager;
import com.lanveria.tutorial.animation.CardDealAnimation;
import com.lanveria.tutorial.animation.CardFlipAnimation;
import com.lanveria.tutorial.config.ActionPanelStyle;
import com.lanveria.tutorial.config.TutorialOffsetConfig;
import com.lanveria.tutorial.entity.CardItem;
import com.lanveria.tutorial.entity.PlayerInfo;
import com.lanveria.tutorial.entity.TutorialData;
import com.lanveria.tutorial.manager.FeedbackSender;
import com.lanveria.tutorial.surface.CardTableRenderer;
import com.lanveria.tutorial.surface.ScoreRenderer;
import com.lanveria.tutorial.surface.TutorialAnimationDrawer;
import com.lanveria.tutorial.surface.TutorialMessageRenderer;
import com.lanveria.tutorial.surface.TutorialOverlayRenderer;
import com.lanveria.tutorial.surface.TutorialPlayerRenderer;
import com.solratro.CardTypePopupWindow;
import com.dorraro.config.land.CardLayout;
import com.dorraro.config.land.InfoLayout;
import com.dorraro.config.land.LandConfig;
import com.dorraro.config.land.LandLayout;
import com.dorraro.message.RoomState;

import java.util.List;

/**
 * Implements Runnable so the view itself is the body of its render thread; UI-thread touch
 * handling and the render thread both read and write index and the step flags.
 */
public class TutorialView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    /**
     * Reused for the bracket lines in step 2; it is reset before each bracket is drawn.
     */
    private Path path;
    Toast toast;
    String hintTitle;
    String hintText;
    /**
     * Current tutorial step. The buttons and advanceStep keep it in 0 to 8, and drawStep, getRules
     * and the frame pacing in run all key on it.
     */
    public int index = 0;
    private Matrix matrix;
    /**
     * While true, touches on the previous and next buttons are handled; updateInputLock sets it
     * false while any animation is queued, and it is also passed to the overlay renderer each
     * frame.
     */
    private boolean show20CardsImage = true;
    /**
     * One flag per step: while set, the next drawStep for that step runs its one-time setup and
     * then clears it. Ten entries, so indexes 0 to 9 are valid.
     */
    private boolean[] stepShown = new boolean[10];
    /**
     * Set on the UI thread when the step changes; the render loop consumes it by re-arming the
     * neighbouring steps' flags.
     */
    boolean isChangeStep = false;
    /**
     * Pressed-state flags set on ACTION_DOWN over a button and cleared on every ACTION_UP.
     */
    public boolean prevPressed = false;
    public boolean nextPressed = false;
    public boolean btnIsEnableShowK = false;
    public boolean btnIsEnableShowL = false;
    /**
     * Button captions; switched to the see-again and start-game strings when step 8 is reached
     * from step 7, and restored when the tutorial restarts from step 8.
     */
    public String prevGoText = "";
    public String nextGoText = "";
    private SurfaceHolder holder;
    private Paint paint;
    /**
     * Four seat labels built in init and handed to the player renderer each frame; advanceStep
     * overwrites entries 0 and 3.
     */
    private String[] players;
    private TutorialOverlayRenderer dialogloader;
    private TutorialPlayerRenderer usernameloader;
    private CardTableRenderer cardpoolloader;
    private ScoreRenderer scorepoolloader;
    private TutorialMessageRenderer informationLoader;

    private TutorialAnimationDrawer animationLoader;
    private long money = 0;
    private ActionPanelStyle layoutConfig;
    private FeedbackSender dialogManager;
    String ruleText;
    int result;

    private TutorialActivity activity;

    /**
     * The context must be a TutorialActivity, otherwise the cast throws ClassCastException. A
     * translucent format plus setZOrderOnTop lets the cleared, transparent parts of each frame
     * show whatever is behind the surface. activity is assigned before init because init builds a
     * Toast from it.
     */
    public TutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
        holder.setFormat(PixelFormat.TRANSLUCENT);
        setZOrderOnTop(true);
        this.setFocusable(true);
        activity = ((TutorialActivity) context);
        init();
    }

    /**
     * Same setup as the layout constructor, for creating the view in code.
     */
    public TutorialView(Context context) {
        super(context);
        holder = getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
        holder.setFormat(PixelFormat.TRANSLUCENT);
        setZOrderOnTop(true);
        this.setFocusable(true);
        activity = ((TutorialActivity) context);
        init();
    }

    /**
     * Adds the three seated players to TutorialData in seat order; init calls it right after
     * TutorialData is reset, so the list holds only these. The money values 1, 3 and 5 are the
     * argument later passed to CardLayout.getStageXPrimary and getStageXSecondary in onTouchEvent
     * to locate each seat for tap hit-testing.
     */
    private void initPlayers() {
        PlayerInfo p1 = new PlayerInfo();
        p1.setUsername("Fiona");
        // Arabic-login sessions get localized display names for the sample players.
        if (LanveriaApp.getLoginMethod() == LoginMethod.FB_AR) {
            p1.setUsername("كريمة");
        }
        // setBet receives the avatar drawable and setSeat the seat background; the seat drawable's
        // bitmap size later becomes the tap box in onTouchEvent.
        p1.setBet(R.drawable.men_head1);
        p1.setSeat(R.drawable.userseat);
        p1.setStartTime(1000);
        p1.setPosX(0);
        p1.setPosY(0);
        p1.setMoney(1);
        TutorialData.getInstance().addPlayer(p1);

        PlayerInfo p2 = new PlayerInfo();
        p2.setUsername("Bruce");
        if (LanveriaApp.getLoginMethod() == LoginMethod.FB_AR) {
            p2.setUsername("أحمد");
        }
        p2.setBet(R.drawable.men_head3);
        p2.setSeat(R.drawable.userseat);
        p2.setStartTime(1000);
        p2.setPosX(0);
        p2.setPosY(0);
        p2.setMoney(3);
        TutorialData.getInstance().addPlayer(p2);

        PlayerInfo p3;
        p3 = new PlayerInfo();
        // The third seat is the signed-in user, named by the stored nickname; a sex value of "1"
        // picks the women avatar, any other value the men avatar.
        p3.setUsername(MessageManager.getInstance().getMnick());
        if (MessageManager.getInstance().getSex().equals("1")) {
            p3.setBet(R.drawable.women_head);
        } else {
            p3.setBet(R.drawable.men_head);
        }
        p3.setSeat(R.drawable.userseat);
        p3.setStartTime(1000);
        p3.setPosX(0);
        p3.setPosY(0);
        p3.setMoney(5);

        TutorialData.getInstance().addPlayer(p3);
    }

    /**
     * Renders one frame on the render thread. lockCanvas can return null, for example when the
     * surface is not available, and then the frame is skipped. The call order is the paint order:
     * overlay first, then players, the current step's extras, cards, animations, scores and
     * finally the rule message, so later layers cover earlier ones.
     */
    private void drawFrame() {
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            // CLEAR mode sets every pixel fully transparent rather than blending, which is what
            // lets the translucent surface show through between drawn items.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR); // 清除画布
            dialogloader.draw(canvas, matrix, show20CardsImage, index);
            usernameloader.drawPlayers(canvas, index, players);
            drawStep(canvas, index);
            cardpoolloader.drawTutorial(this, canvas, index);
            animationLoader.drawAnimations(canvas);
            scorepoolloader.drawScores(canvas);
            informationLoader.drawMessage(canvas, getRules());
            // Posting sits inside the null check, so a canvas is only unlocked when one was
            // actually locked.
            holder.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * Builds the identity-scale matrix handed to the overlay renderer each frame; resetTutorial
     * sets it to null and init recreates it.
     */
    private void initMatrix() {
        matrix = new Matrix();
        matrix.setScale(1, 1);
    }

    /**
     * Re-arms the setup flags of the steps on either side of the current one, so whichever button
     * is pressed next, the step reached runs its setup again. Example: after moving from step 1 to
     * step 2, flags 1 and 3 are set, while flag 2 was armed earlier by init or when step 1 was
     * entered. The bounds 0 and 9 keep the writes inside the ten-entry array.
     */
    private void unlockNeighborSteps() {
        if (index - 1 >= 0) {
            stepShown[index - 1] = true;
        }
        if (index + 1 <= 9) {
            stepShown[index + 1] = true;
        }
    }

    /**
     * Locks the buttons while any animation is queued and unlocks them once the queue is empty;
     * steps 1 and 2 call it every frame, so input returns on the first frame after their
     * animations finish.
     */
    private void updateInputLock() {
        if (TutorialData.getInstance().getAnimationCount() > 0) {
            show20CardsImage = false;
        } else {
            show20CardsImage = true;
        }
    }

    /**
     * Acts on a finger lift inside the previous or next button; bw and bh are the button size, and
     * both buttons share the top edge layoutValue02. Previous is ignored at step 0, and at step 8
     * it restarts from step 0 instead of stepping back. Next advances one step; going from 7 to 8
     * also sends the result request, and at step 8 it finishes the tutorial and starts a game. Any
     * other point only clears the pressed flags.
     */
    private void handleRelease(float x, float y, int bw, int bh) {
        if (isInside(x, y, bw, bh, TutorialOffsetConfig.layoutValue01, TutorialOffsetConfig.layoutValue02) && index != 0) {
            if (index == 8) {
                com.umeng.analytics.b.n(activity, "btn_teaching_again", "新手教学再看一次");
                // Restart path: index returns to 0 and the captions switched at step 8 go back to
                // previous and next.
                index = 0;

                prevGoText = LanveriaApp.getInstance().getString(R.string.pre);
                nextGoText = LanveriaApp.getInstance().getString(R.string.next);
            } else {
                // Stepping back drops queued animations so the earlier step starts clean, and
                // isChangeStep makes the render loop re-arm the neighbouring setup flags.
                index--;
                TutorialData.getInstance().clearAnimations();
                isChangeStep = true;
            }
        } else if (isInside(x, y, bw, bh, TutorialOffsetConfig.layoutValue03, TutorialOffsetConfig.layoutValue02)) {
            if (index == 8) {
                com.umeng.analytics.b.n(activity, "btn_teaching_gamestart", "新手教学开始游戏");
                // Marks the tutorial as finished in MessageManager and records two upload
                // parameters under session 100007 before the activity switches to a game.
                MessageManager.getInstance().setTutorialFinished(true);
                UploadReporter.sessionFor(100007).recordParam(100007, "setup_num", "完成百分比：100%", false); // 新手教学百分比
                UploadReporter.sessionFor(100007).recordParam(100007, "has_finished", 0, false);
                activity.enterFastGame();
            } else if (index == 7) {
                // 请求“结果”
                ruleText = activity.getString(R.string.rule09);
                // A new FeedbackSender is built for this request with this view and the activity
                // as context. Index and captions are updated before sendResult, so the view is
                // already on step 8 when the request goes out, and the TutorialRequestCallback is
                // given this view.
                dialogManager = new FeedbackSender(this);
                dialogManager.setContext(activity);
                index++;
                prevGoText = LanveriaApp.getInstance().getString(R.string.see_again);
                nextGoText = LanveriaApp.getInstance().getString(R.string.statrt_game);
                dialogManager.sendResult(new TutorialRequestCallback(this));
            } else if (index < 8) {
                // Ordinary forward step for steps 0 to 6, with the same cleanup as stepping back.
                index++;
                TutorialData.getInstance().clearAnimations();
                isChangeStep = true;
            } else if (index == 8) {
                if (!BusyChecker.isRapidClick()) {
                    show20CardsImage = false;
                }

            }
        } else {

            // Lift outside both buttons: only the pressed highlight flags are cleared.
            AppLog.logInfoMessage(this, "in to else");
            prevPressed = false;
            nextPressed = false;
        }
    }

    /**
     * Draws the step-specific extras for the given step. On the first frame after its stepShown
     * flag was armed, it also runs that step's one-time setup: the progress fields in
     * TutorialData, seat positions, room ticks and queued animations. The flag is cleared at the
     * end of setup, so later frames only draw. The local Paint declared in case 0 stays in scope
     * for the later cases of this switch, so a bare paint below refers to that local, and
     * this.paint is needed to reach the field.
     */
    private void drawStep(Canvas canvas, int type) {
        // Vertical offset for stacked text lines in step 1.
        int i = 0;
        switch (type) {
            case 0:
                if (stepShown[0]) {
                    stepShown[0] = false;
                }
                // Step 0 sets both progress values to zero on every frame, not only on setup.
                TutorialData.getInstance().progress_new = 0;
                TutorialData.getInstance().progressPercent = 0;
                // Step 0 draws the previous button greyed out, since handleRelease ignores it
                // here, with its caption centred: x = button left + (button width - text width) /
                // 2, e.g. 100 + (160 - 60) / 2 = 150.
                canvas.drawBitmap(BitmapLoader.getInstance().getScaledBitmap(R.drawable.nextorpre_gray, TutorialOffsetConfig.layoutValue59, TutorialOffsetConfig.layoutValue60), TutorialOffsetConfig.layoutValue01, TutorialOffsetConfig.layoutValue02, null);
                Paint paint = DrawUtils.getPaint();
                paint.setColor(Color.GRAY);
                paint.setTextSize(TutorialOffsetConfig.layoutValue08);
                canvas.drawText(LanveriaApp.getInstance().getString(R.string.pre), TutorialOffsetConfig.layoutValue01 + (TutorialOffsetConfig.layoutValue59 - (int) paint.measureText(LanveriaApp.getInstance().getString(R.string.pre))) / 2,
                        TutorialOffsetConfig.layoutValue07, paint);
                break;
            case 1:

                // Step 1 setup: clear the step cards, put every player back at 0,0, queue a card
                // flip animation and post a message to this view.
                if (stepShown[1]) {
                    TutorialData.getInstance().progress_new = 29;
                    TutorialData.getInstance().progressPercent = 12;
                    RoomState.getInstance().setTicks(0);
                    TutorialData.getInstance().clearSteps();
                    int size = TutorialData.getInstance().getPlayerList().size();
                    for (int j = 0; j < size; j++) {
                        PlayerInfo player = TutorialData.getInstance().getPlayerList().get(j);
                        player.setPosX(0);
                        player.setPosY(0);
                    }
                    CardFlipAnimation cardAnimation = new CardFlipAnimation(771, 262);
                    TutorialData.getInstance().addAnimation(cardAnimation);
                    new EmptyTutorialMessage(this, 128, "CardTypeClose").post();
                    stepShown[1] = false;
                } else if (TutorialData.getInstance().getAnimationCount() == 0) {

                    paint = DrawUtils.getPaint();
                    paint.setTextSize(TutorialOffsetConfig.layoutValue08);
                    paint.setAntiAlias(true);
                    paint.setStrokeWidth(2);
                    paint.setColor(Color.WHITE);
                    paint.setStyle(Paint.Style.STROKE);

                    canvas.drawRoundRect(new RectF(TutorialOffsetConfig.layoutValue13, TutorialOffsetConfig.layoutValue14, TutorialOffsetConfig.layoutValue15,
                            TutorialOffsetConfig.layoutValue16), 10, 10, paint);

                    paint.reset();
                    paint.setAntiAlias(true);
                    paint.setColor(Color.WHITE);
                    paint.setTextSize(TutorialOffsetConfig.layoutValue08);
                    // Lines of the R.array.seeonly string array; the Russian and Italian branches
                    // read exactly two entries and place them with fixed offsets.
                    String strs[] = this.getResources().getStringArray(R.array.seeonly);
                    switch (LanveriaApp.getLoginMethod()) {
                        case FB_RU:
                            canvas.drawText(strs[0], TutorialOffsetConfig.layoutValue17 - NumberUtil.scaleWidth(40), TutorialOffsetConfig.layoutValue18 + i, paint);
                            canvas.drawText(strs[1], TutorialOffsetConfig.layoutValue17 - NumberUtil.scaleWidth(45), TutorialOffsetConfig.layoutValue18 + 30, paint);
                            break;
                        case FB_IT:
                            canvas.drawText(strs[0], TutorialOffsetConfig.layoutValue17 + NumberUtil.scaleWidth(15), TutorialOffsetConfig.layoutValue18 + i, paint);
                            canvas.drawText(strs[1], TutorialOffsetConfig.layoutValue17 - NumberUtil.scaleWidth(45), TutorialOffsetConfig.layoutValue18 + 30, paint);
                            break;
                        default:
                            // The default layout stacks every entry, advancing i by 1.2 times the
                            // text size; the compound assignment truncates to int, so with text
                            // size 25 the lines sit at offsets 0, 30 and 60.
                            for (int j = 0; j < strs.length; j++) {
                                canvas.drawText(strs[j], TutorialOffsetConfig.layoutValue17 - NumberUtil.scaleWidth(15), TutorialOffsetConfig.layoutValue18 + i, paint);
                                i += paint.getTextSize() * 1.2;
                            }
                            break;
                    }
                }
                // Runs every frame of step 1, so the buttons unlock as soon as the animation queue
                // empties.
                updateInputLock();
                break;
            case 2:
                // Step 2 setup: move the first two players to -1,-1, set the room ticks to 6,
                // clear the step cards and queue a deal of three cards whose StepFinishCallback is
                // given this view.
                if (stepShown[2]) {
                    TutorialData.getInstance().progress_new = 59;
                    TutorialData.getInstance().progressPercent = 25;
                    List<PlayerInfo> playerList = TutorialData.getInstance().getPlayerList();
                    // size is fixed at 2, so only the first two players move and the signed-in
                    // user's seat keeps its position; initPlayers guarantees at least two entries.
                    int size = 2;
                    for (int j = 0; j < size; j++) {
                        PlayerInfo player = playerList.get(j);
                        player.setPosX(-1);
                        player.setPosY(-1);
                    }
                    RoomState.getInstance().setTicks(6);
                    TutorialData.getInstance().clearSteps();
                    int[] cardIds = new int[3];
                    cardIds[0] = 263;
                    cardIds[1] = 520;
                    cardIds[2] = 1033;
                    CardDealAnimation deal = new CardDealAnimation(cardIds, new StepFinishCallback(this));
                    TutorialData.getInstance().addAnimation(deal);
                    stepShown[2] = false;
                }
                // Labels appear as cards accumulate in the step list during the deal: three or
                // more items draw the first group's bracket and labels, four add the second group,
                // five add the third.
                List<CardItem> stepList = TutorialData.getInstance().getStepList();
                int size = stepList.size();
                if (size >= 3) {
                    paint = DrawUtils.getPaint();
                    paint.setTextSize(TutorialOffsetConfig.layoutValue08);
                    paint.setAntiAlias(true);
                    paint.setStrokeWidth(2);
                    paint.setColor(Color.WHITE);
                    paint.setStyle(Paint.Style.STROKE);

                    // Bracket over the first three seats: up 3 px from layoutValue20, across to
                    // the right end of seat 2 (its x plus layoutValue40, less one pixel), then
                    // back down.
                    path.reset();
                    path.moveTo(LandLayout.seatXAt(0), TutorialOffsetConfig.layoutValue20);
                    path.lineTo(LandLayout.seatXAt(0), TutorialOffsetConfig.layoutValue20 -3);
                    path.lineTo(LandLayout.seatXAt(0 + 2) + TutorialOffsetConfig.layoutValue40 - 1, TutorialOffsetConfig.layoutValue20 -3);
                    path.lineTo(LandLayout.seatXAt(0 + 2) + TutorialOffsetConfig.layoutValue40 - 1, TutorialOffsetConfig.layoutValue20);
                    canvas.drawPath(path, paint);

                    paint.reset();
                    paint.setAntiAlias(true);
                    paint.setColor(Color.WHITE);
                    paint.setTextSize(TutorialOffsetConfig.layoutValue08);

                    String card2 = LanveriaApp.getInstance().getString(R.string.seeall1);
                    float fontWidth = paint.measureText(card2);
                    // Centres the text over a span three times layoutValue40 wide starting at seat
                    // 0; with layoutValue40 = 60 and a 100 px text, it starts 40 px right of seat
                    // 0.
                    canvas.drawText(card2, LandLayout.seatXAt(0) + (TutorialOffsetConfig.layoutValue40 * 3 - fontWidth) / 2, TutorialOffsetConfig.layoutValue24, paint);
                    canvas.drawText(LanveriaApp.getInstance().getString(R.string.flop), LandLayout.seatXAt(0) + (TutorialOffsetConfig.layoutValue40 * 3 - fontWidth) / 2 + NumberUtil.scaleWidth(5),
                            TutorialOffsetConfig.layoutValue24 + NumberUtil.scaleHeight(130), paint);
                }
                // The second bracket covers only seat 3, inset by one pixel at both ends.
                if (size >= 4) {
                    paint = DrawUtils.getPaint();
                    paint.setTextSize(TutorialOffsetConfig.layoutValue08);
                    paint.setAntiAlias(true);
                    paint.setStrokeWidth(2);
                    paint.setColor(Color.WHITE);
                    paint.setStyle(Paint.Style.STROKE);

                    path.reset();
                    path.moveTo(LandLayout.seatXAt(0 + 3) + 1, TutorialOffsetConfig.layoutValue20);
                    path.lineTo(LandLayout.seatXAt(0 + 3) + 1, TutorialOffsetConfig.layoutValue20 -3);
                    path.lineTo(LandLayout.seatXAt(0 + 3) + TutorialOffsetConfig.layoutValue40 - 1, TutorialOffsetConfig.layoutValue20 -3);
                    path.lineTo(LandLayout.seatXAt(0 + 3) + TutorialOffsetConfig.layoutValue40 - 1, TutorialOffsetConfig.layoutValue20);
                    canvas.drawPath(path, paint);

                    paint.reset();
                    paint.setAntiAlias(true);
                    paint.setColor(Color.WHITE);
                    paint.setTextSize(TutorialOffsetConfig.layoutValue08);
                    String card1 = LanveriaApp.getInstance().getString(R.string.seeall2);
                    float width = paint.measureText(card1);
                    // The label is centred on one layoutValue40 span at seat 3, then moved left by
                    // a scaled 12 px.
                    canvas.drawText(card1, LandLayout.seatXAt(0 + 3) + (TutorialOffsetConfig.layoutValue40 - width) / 2 - NumberUtil.scaleWidth(12), TutorialOffsetConfig.layoutValue24, paint);
                    // The second line's x offset depends on the login method and, in the default
                    // case, on LanguageUtil.languageType; only the horizontal nudge differs
                    // between branches, and the y position is the same in all of them.
                    switch (LanveriaApp.getLoginMethod()) {
                        case FB_EN:
                            canvas.drawText(LanveriaApp.getInstance().getString(R.string.turn_card),
                                    LandLayout.seatXAt(0 + 3) + (TutorialOffsetConfig.layoutValue40 - width) / 2 - NumberUtil.scaleWidth(12) + NumberUtil.scaleWidth(5), TutorialOffsetConfig.layoutValue24
                                            + NumberUtil.scaleHeight(130), paint);
                            break;
                        case FB_ID:
                            canvas.drawText(LanveriaApp.getInstance().getString(R.string.turn_card),
                                    LandLayout.seatXAt(0 + 3) + (TutorialOffsetConfig.layoutValue40 - width) / 2 - NumberUtil.scaleWidth(12) + NumberUtil.scaleWidth(5), TutorialOffsetConfig.layoutValue24
                                            + NumberUtil.scaleHeight(130), paint);
                            break;
                        case FB_VN:
                            canvas.drawText(LanveriaApp.getInstance().getString(R.string.turn_card),
                                    LandLayout.seatXAt(0 + 3) + (TutorialOffsetConfig.layoutValue40 - width) / 2 - NumberUtil.scaleWidth(17),
                                    TutorialOffsetConfig.layoutValue24 + NumberUtil.scaleHeight(130), paint);
                            break;
                        case FB_FR:
                            canvas.drawText(LanveriaApp.getInstance().getString(R.string.turn_card),
                                    LandLayout.seatXAt(0 + 3) + (TutorialOffsetConfig.layoutValue40 - width) / 2 - NumberUtil.scaleWidth(12) + NumberUtil.scaleWidth(10),
                                    TutorialOffsetConfig.layoutValue24 + NumberUtil.scaleHeight(130), paint);
                            break;
                        default:
                            if (LanguageUtil.languageType == 2) {
                                canvas.drawText(LanveriaApp.getInstance().getString(R.string.turn_card),
                                        LandLayout.seatXAt(0 + 3) + (TutorialOffsetConfig.layoutValue40 - width) / 2 - NumberUtil.scaleWidth(12) + NumberUtil.scaleWidth(5), TutorialOffsetConfig.layoutValue24
                                                + NumberUtil.scaleHeight(130), paint);
                            } else {
                                canvas.drawText(LanveriaApp.getInstance().getString(R.string.turn_card),
                                        LandLayout.seatXAt(0 + 3) + (TutorialOffsetConfig.layoutValue40 - width) / 2 - NumberUtil.scaleWidth(12) + NumberUtil.scaleWidth(15), TutorialOffsetConfig.layoutValue24
                                                + NumberUtil.scaleHeight(130), paint);
                            }
                            break;

                    }
                }
                if (size >= 5) {
                    paint = DrawUtils.getPaint();
                    paint.setTextSize(TutorialOffsetConfig.layoutValue08);
                    paint.setAntiAlias(true);
                    paint.setStrokeWidth(2);
                    paint.setColor(Color.WHITE);
                    paint.setStyle(Paint.Style.STROKE);

                    // The third bracket spans seat 4 alone; unlike the first two, its right edge
                    // is not pulled in by one pixel.
                    path.reset();
                    path.moveTo(LandLayout.seatXAt(0 + 4) + 1, TutorialOffsetConfig.layoutValue20);
                    path.lineTo(LandLayout.seatXAt(0 + 4) + 1, TutorialOffsetConfig.layoutValue20 -3);
                    path.lineTo(LandLayout.seatXAt(0 + 4) + TutorialOffsetConfig.layoutValue40, TutorialOffsetConfig.layoutValue20 -3);
                    path.lineTo(LandLayout.seatXAt(0 + 4) + TutorialOffsetConfig.layoutValue40, TutorialOffsetConfig.layoutValue20);
                    canvas.drawPath(path, paint);

                    paint.reset();
                    paint.setAntiAlias(true);
                    paint.setColor(Color.WHITE);
                    paint.setTextSize(TutorialOffsetConfig.layoutValue08);
                    String turnCard = LanveriaApp.getInstance().getString(R.string.seeall3);
                    float card4 = paint.measureText(turnCard);
                    // As for the turn label, the river label's x offset is chosen per login
                    // method; only the Arabic branch also shifts the first line, by 30 instead of
                    // 10.
                    switch (LanveriaApp.getLoginMethod()) {
                        case FB_AR:
                            canvas.drawText(turnCard, LandLayout.seatXAt(0 + 4) + (TutorialOffsetConfig.layoutValue40 - card4) / 2 + NumberUtil.scaleWidth(30),
                                    TutorialOffsetConfig.layoutValue24, paint);
                            canvas.drawText(LanveriaApp.getInstance().getString(R.string.river_card),
                                    LandLayout.seatXAt(0 + 4) + (TutorialOffsetConfig.layoutValue40 - card4) / 2 + NumberUtil.scaleWidth(40), TutorialOffsetConfig.layoutValue24
                                            + NumberUtil.scaleHeight(130), paint);
                            break;
                        case FB_EN:
                            canvas.drawText(turnCard, LandLayout.seatXAt(0 + 4) + (TutorialOffsetConfig.layoutValue40 - card4) / 2 + NumberUtil.scaleWidth(10),
                                    TutorialOffsetConfig.layoutValue24, paint);
                            canvas.drawText(LanveriaApp.getInstance().getString(R.string.river_card), LandLayout.seatXAt(0 + 4) + (TutorialOffsetConfig.layoutValue40 - card4) / 2 + NumberUtil.scaleWidth(10),
                                    TutorialOffsetConfig.layoutValue24 + NumberUtil.scaleHeight(130), paint);
                            break;
                        case FB_ID:
                            canvas.drawText(turnCard, LandLayout.seatXAt(0 + 4) + (TutorialOffsetConfig.layoutValue40 - card4) / 2 + NumberUtil.scaleWidth(10),
                                    TutorialOffsetConfig.layoutValue24, paint);
                            canvas.drawText(LanveriaApp.getInstance().getString(R.string.river_card),
                                    LandLayout.seatXAt(0 + 4) + (TutorialOffsetConfig.layoutValue40 - card4) / 2 + NumberUtil.scaleWidth(22), TutorialOffsetConfig.layoutValue24
                                            + NumberUtil.scaleHeight(130), paint);
                            break;
                        case FB_VN:
                            canvas.drawText(turnCard, LandLayout.seatXAt(0 + 4) + (TutorialOffsetConfig.layoutValue40 - card4) / 2 + NumberUtil.scaleWidth(10),
                                    TutorialOffsetConfig.layoutValue24, paint);
                            canvas.drawText(LanveriaApp.getInstance().getString(R.string.river_card),
                                    LandLayout.seatXAt(0 + 4) + (TutorialOffsetConfig.layoutValue40 - card4) / 2 + NumberUtil.scaleWidth(15),
                                    TutorialOffsetConfig.layoutValue24 + NumberUtil.scaleHeight(130), paint);
                            break;
                        case FB_FR:
                            canvas.drawText(turnCard, LandLayout.seatXAt(0 + 4) + (TutorialOffsetConfig.layoutValue40 - card4) / 2 + NumberUtil.scaleWidth(10),
                                    TutorialOffsetConfig.layoutValue24, paint);
                            canvas.drawText(LanveriaApp.getInstance().getString(R.string.river_card),
                                    LandLayout.seatXAt(0 + 4) + (TutorialOffsetConfig.layoutValue40 - card4) / 2 + NumberUtil.scaleWidth(15), TutorialOffsetConfig.layoutValue24
                                            + NumberUtil.scaleHeight(130), paint);
                            break;
                        default:
                            canvas.drawText(turnCard, LandLayout.seatXAt(0 + 4) + (TutorialOffsetConfig.layoutValue40 - card4) / 2 + NumberUtil.scaleWidth(10),
                                    TutorialOffsetConfig.layoutValue24, paint);
                            if (LanguageUtil.languageType == 2) {
                                canvas.drawText(LanveriaApp.getInstance().getString(R.string.river_card),
                                        LandLayout.seatXAt(0 + 4) + (TutorialOffsetConfig.layoutValue40 - card4) / 2 + NumberUtil.scaleWidth(10),
                                        TutorialOffsetConfig.layoutValue24 + NumberUtil.scaleHeight(130), paint);
                            } else {
                                canvas.drawText(LanveriaApp.getInstance().getString(R.string.river_card),
                                        LandLayout.seatXAt(0 + 4) + (TutorialOffsetConfig.layoutValue40 - card4) / 2 + NumberUtil.scaleWidth(5), TutorialOffsetConfig.layoutValue24
                                                + NumberUtil.scaleHeight(130), paint);
                            }
                            break;

                    }
                }
                // Keeps the buttons locked until the deal animation has left the queue.
                updateInputLock();
                break;
            case 3:
                // Step 3 setup: place the first two players at fixed coordinates and give every
                // step card whose chip value is 270 the field paint.
                if (stepShown[3]) {
                    TutorialData.getInstance().progress_new = 88;
                    TutorialData.getInstance().progressPercent = 37;
                    List<CardItem> cardlist = TutorialData.getInstance().getStepList();
                    List<PlayerInfo> playerlist = TutorialData.getInstance().getPlayerList();
                    PlayerInfo player1 = playerlist.get(0);
                    player1.setPosX(264);
                    player1.setPosY(776);
                    PlayerInfo player2 = playerlist.get(1);
                    player2.setPosX(266);
                    player2.setPosY(526);
                    for (int j = 0; j < cardlist.size(); j++) {
                        if (cardlist.get(j).getChipValue() == 270) {
                            // this.paint is the field created in init with alpha 122 of 255, not
                            // the switch-scoped local.
                            cardlist.get(j).setPaint(this.paint);
                        }
                    }
                    stepShown[3] = false;
                }

                break;
            case 4:
                // Step 4 setup applies the same paint to chip-value 270 cards and moves progress
                // on to 118 and 50.
                if (stepShown[4]) {
                    TutorialData.getInstance().progress_new = 118;
                    TutorialData.getInstance().progressPercent = 50;
                    List<CardItem> cardlist = TutorialData.getInstance().getStepList();
                    for (int j = 0; j < cardlist.size(); j++) {
                        if (cardlist.get(j).getChipValue() == 270) cardlist.get(j).setPaint(this.paint);
                    }
                    stepShown[4] = false;
                }

                break;
            case 5:
                // Steps 5 to 7 only move the progress fields forward on setup; step 5 also sets
                // the room ticks back to 0.
                if (stepShown[5]) {
                    TutorialData.getInstance().progress_new = 147;
                    TutorialData.getInstance().progressPercent = 62;
                    RoomState.getInstance().setTicks(0);
                    stepShown[5] = false;
                }
                break;
            case 6:
                if (stepShown[6]) {
                    TutorialData.getInstance().progress_new = 176;
                    TutorialData.getInstance().progressPercent = 74;
                    stepShown[6] = false;
                }
                break;
            case 7:
                if (stepShown[7]) {
                    TutorialData.getInstance().progress_new = 206;
                    TutorialData.getInstance().progressPercent = 87;
                    stepShown[7] = false;
                }
                break;
            case 8:
                // Final step setup: every player returns to 0,0 and the step card list is emptied.
                if (stepShown[8]) {
                    TutorialData.getInstance().progress_new = 237;
                    TutorialData.getInstance().progressPercent = 100;
                    List<PlayerInfo> playersList = TutorialData.getInstance().getPlayerList();
                    for (PlayerInfo pp : playersList) {
                        pp.setPosX(0);
                        pp.setPosY(0);
                    }
                    TutorialData.getInstance().getStepList().clear();
                    stepShown[8] = false;
                }
                // Every frame of step 8 centres the win banner, sized LandConfig.landOffsetBT by
                // landOffsetBU, then raises it by a scaled 32 px; e.g. a 1280 px wide view and a
                // 400 px banner give x = 440.
                int tw = getWidth();
                int th = getHeight();
                int bw = LandConfig.landOffsetBT;
                int bh = LandConfig.landOffsetBU;
                int x = (tw - bw) / 2;
                int y = (th - bh) / 2;
                canvas.drawBitmap(BitmapLoader.getInstance().getScaledBitmap(R.drawable.new_youwin, bw, bh), x, y - NumberUtil.scaleHeight(32), null);
                break;
        }
    }

    /**
     * Axis-aligned hit test with inclusive edges: the box spans x2 to x2 + width and y2 to y2 +
     * height, so a point exactly on the right or bottom edge counts as inside. Example: x2 = 100
     * and width = 50 accept x from 100 through 150.
     */
    private boolean isInside(float x, float y, float width, float height, float x2, float y2) {
        return x >= x2 && x <= x2 + width && y >= y2 && y <= y2 + height;
    }

    /**
     * Returns the rule text for the current step, or an empty string when TutorialData holds fewer
     * than index + 1 texts, so the message renderer never gets an out-of-range lookup.
     */
    private String getRules() {
        List<String> ruleList = TutorialData.getInstance().getRuleTexts();
        int size = ruleList.size();
        return (index >= 0 && index < size) ? ruleList.get(index) : "";
    }

    /**
     * Public step-forward entry point; it clamps to 8, so repeated calls at the last step stay
     * there. It unlocks the buttons directly instead of waiting for updateInputLock, clears queued
     * animations, and replaces the first and fourth seat labels with the look and add strings;
     * players must already be built by init.
     */
    public void advanceStep() {
        index++;
        index = index <= 8 ? index : 8;
        TutorialData.getInstance().clearAnimations();
        isChangeStep = true;
        show20CardsImage = true;
        players[0] = LanveriaApp.getInstance().getString(R.string.look);
        players[3] = LanveriaApp.getInstance().getString(R.string.add);
    }

    /**
     * Clears all TutorialData state, drops the matrix and zeroes the room ticks; init rebuilds the
     * matrix, players and flags if the tutorial is set up again.
     */
    public void resetTutorial() {
        TutorialData.getInstance().clearAll();
        matrix = null;
        RoomState.getInstance().setTicks(0);
    }

    public void setHintTitle(String title2) {
        hintTitle = title2;
    }

    public void setHintText(String text2) {
        hintText = text2;
    }

    Toast tipToast;

    /**
     * Puts the view on step 0 with every setup flag armed. Both constructors call it, and calling
     * it again restarts the tutorial state. TutorialData is reset before initPlayers, so the
     * player list holds only the three seats added there. paint is the field later handed to
     * chip-value 270 step cards, and its alpha of 122 is set once here.
     */
    public void init() {
        index = 0;
        for (int i = 0; i < 10; i++) {
            stepShown[i] = true;
        }

        // Seat labels for the player renderer; the last entry is the signed-in user's nickname,
        // and Arabic logins get localized names for entries 0 and 2.
        players = new String[]{"Fiona", "Kitty", "Bruce", MessageManager.getInstance().getMnick()};
        if (LanveriaApp.getLoginMethod() == LoginMethod.FB_AR) {
            players[0] = "كريمة";
            players[2] = "أحمد";
        }

        prevGoText = LanveriaApp.getInstance().getString(R.string.pre);
        nextGoText = LanveriaApp.getInstance().getString(R.string.next);

        dialogloader = new TutorialOverlayRenderer(this);
        usernameloader = new TutorialPlayerRenderer();
        cardpoolloader = new CardTableRenderer();
        scorepoolloader = new ScoreRenderer();
        informationLoader = new TutorialMessageRenderer();
        animationLoader = new TutorialAnimationDrawer();
        money = MessageManager.getInstance().getMmoney();
        layoutConfig = new ActionPanelStyle();
        TutorialData.getInstance().reset();
        initPlayers();
        initMatrix();
        paint = new Paint();

        paint.setAlpha(122);
        path = new Path();
        toast = new Toast(this.activity);
    }

    /**
     * Returns true for every event, which consumes the gesture so ACTION_UP follows ACTION_DOWN.
     * The card_type_message bitmap is loaded only for its width and height, which size the
     * card-type info hit box. Down marks pressed areas. Up opens the card-type popup, shows a
     * tapped seat's name, and finally passes the point to handleRelease while the buttons are
     * unlocked.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Bitmap bitmap = BitmapLoader.getInstance().getScaledBitmap(R.drawable.card_type_message, 0, 0);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                if (isInside(x, y, bitmap.getWidth(), bitmap.getHeight(), InfoLayout.getUiSizeP(), InfoLayout.getUiSizeQ())) {
                    // Pressed area 6 is set on down inside the info box at InfoLayout's position;
                    // a lift inside the popup hit box sets it to 0.
                    RoomState.getInstance().setPressedArea(6);
                }
                // Button presses are only registered while no animation locks input.
                if (show20CardsImage) {

                    // Both buttons are layoutValue59 by layoutValue60 and share the top edge
                    // layoutValue02; previous cannot be pressed at step 0.
                    if (isInside(x, y, TutorialOffsetConfig.layoutValue59, TutorialOffsetConfig.layoutValue60, TutorialOffsetConfig.layoutValue01, TutorialOffsetConfig.layoutValue02) && index != 0) {
                        prevPressed = true;


                    } else if (isInside(x, y, TutorialOffsetConfig.layoutValue59, TutorialOffsetConfig.layoutValue60, TutorialOffsetConfig.layoutValue03, TutorialOffsetConfig.layoutValue02)) {

                        nextPressed = true;

                    } else {
                        AppLog.logInfoMessage(this, "in to else");
                        prevPressed = false;
                        nextPressed = false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // x and y were declared in the ACTION_DOWN case and stay in scope for the whole
                // switch; they must be assigned again here because that declaration's initializer
                // runs only on the down path.
                x = event.getX();
                y = event.getY();
                // A lift inside a box the info bitmap's size, flush against the right screen edge,
                // opens a CardTypePopupWindow through the activity.
                if (isInside(x, y, bitmap.getWidth(), bitmap.getHeight(), ScreenMetrics.getScreenWidth() - bitmap.getWidth(), InfoLayout.getUiSizeQ())) {
                    RoomState.getInstance().setPressedArea(0);
                    activity.openPopupWindow(115, new CardTypePopupWindow(activity), 0, ScreenMetrics.getScreenWidth() - TutorialOffsetConfig.layoutValue56, 0, R.style.NewerCardTypePopAni);
                }
                // Seat hit test: each player's seat bitmap gives the box size, and the player's
                // money value selects the seat position from CardLayout.
                for (int i = 0; i < TutorialData.getInstance().getPlayerList().size(); i++) {
                    PlayerInfo player = TutorialData.getInstance().getPlayerList().get(i);
                    Bitmap playerNameBitmap = BitmapLoader.getInstance().getScaledBitmap(player.getSeat(), CardLayout.getDialogPadding(), CardLayout.getDialogRadius());
                    int wd = playerNameBitmap.getWidth();
                    int hd = playerNameBitmap.getHeight();
                    if (isInside(x, y, wd, hd, CardLayout.getStageXPrimary(player.getMoney()), CardLayout.getStageXSecondary(player.getMoney()))) {

                        // tipToast is created and shown on the first seat tap only; on later taps
                        // the existing toast is cancelled. In every case the name is posted to
                        // this view after 500 ms as a TutorialTextMessage.
                        if (tipToast == null) {
                            tipToast = Toast.makeText(activity, "", Toast.LENGTH_SHORT);
                            tipToast.setText(player.getUsername());
                            tipToast.setGravity(Gravity.CENTER, CardLayout.getStageXPrimary(player.getMoney()) + wd / 2 - getWidth() / 2, CardLayout.getStageXSecondary(player.getMoney()) + hd / 2 - getHeight() / 2);
                            tipToast.show();
                        } else {
                            tipToast.cancel();
                        }
                        tipToast.setGravity(Gravity.CENTER, CardLayout.getStageXPrimary(player.getMoney()) + wd / 2 - getWidth() / 2, CardLayout.getStageXSecondary(player.getMoney()) + hd / 2 - getHeight() / 2);
                        new TutorialTextMessage(this, 567, player.getUsername()).post(500);
                    }
                }
                // Pressed flags are cleared on every lift, before the release is acted on, so a
                // button highlight never outlasts the finger.
                prevPressed = false;
                nextPressed = false;
                btnIsEnableShowK = false;
                btnIsEnableShowL = false;

                // The release is acted on only while input is unlocked, so taps during an
                // animation do nothing.
                if (show20CardsImage) {
                    handleRelease(x, y, TutorialOffsetConfig.layoutValue59, TutorialOffsetConfig.layoutValue60);
                }

                break;

        }
        return true;
    }

    /**
     * Written by the UI thread in the surface callbacks and read by the render thread on each loop
     * pass; volatile makes the stop request visible to the loop.
     */
    private volatile boolean running;
    private Thread renderThread;

    /**
     * Render loop: consumes a pending step change, draws one frame, then sleeps off the rest of
     * the frame budget, which is 30 ms normally and 120 ms when index is 8, 14, 20, 24 or 26.
     * Example: a 12 ms frame sleeps 18 ms, or 108 ms at step 8, and a frame that already took
     * longer than its budget does not sleep.
     */
    @Override
    public void run() {
        while (running) {
            // Handled on the render thread between frames, so stepShown is only re-armed while no
            // frame is being drawn.
            if (isChangeStep) {
                unlockNeighborSteps();
                isChangeStep = false;
            }
            long start2 = System.currentTimeMillis();
            drawFrame();
            long end = System.currentTimeMillis();
            try {
                if (index == 8 || index == 14 || index == 20 || index == 24 || index == 26) {
                    if (end - start2 < 120) {
                        Thread.sleep(120 - (end - start2));
                    }
                } else if (end - start2 < 30) {
                    Thread.sleep(30 - (end - start2));
                }
            } catch (InterruptedException e) {
                AppLog.logErrorException(this, e);
            }
        }
    }

    /**
     * Styles the Paint passed in, not the field, as white antialiased text at a text size of 20
     * scaled by NumberUtil.
     */
    public void setPaint(Paint paint) {
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setTextSize(NumberUtil.scaleWidth(20));
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Nothing is needed on a size change: drawing reads layout values and getWidth and getHeight
     * on every frame.
     */
    @Override
    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {

    }

    /**
     * Starts a fresh render thread each time the surface is created; the previous one was joined
     * in surfaceDestroyed.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        running = true;
        renderThread = new Thread(this);
        renderThread.start();
    }

    /**
     * Before stopping, it drops queued animations and flags a step change for any step after 0,
     * and unlocks the buttons, so when the surface returns the loop re-arms the neighbouring
     * steps. Joining the thread makes this callback wait until the loop has exited, so no
     * drawFrame runs after the surface is gone.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
        if (index >= 1) {
            TutorialData.getInstance().clearAnimations();
            isChangeStep = true;
        }
        show20CardsImage = true;

        running = false;
        if (renderThread != null) {
            try {
                renderThread.join();
            } catch (InterruptedException e) {
                AppLog.logErrorException(this, e);
            }
            renderThread = null;
        }
    }

}
