/*
 * Shows the new-player registration gift popup in one of three modes picked by giftBagType: 1
 * lists the day 2 to 4 claim states from hallActivity.mapList and offers a claim button, 0 offers
 * back or exit game, and any other value offers back or logout. onCreatePopupWindow inflates the
 * layout, binds the views, then applies the mode in init. Claiming launches RegGiftFetchTask with
 * an AwardClaimCallback; the task writes rewardStatus through parseRegGiftStatus, and the callback
 * reads it to report the outcome. A reminder check mark is toggled in onClick and stored under the
 * "newGiftBag_tomorrowtips" preference key.
 */
package com.solratro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppInitializer;
import com.lanveria.common.AppLog;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.Prefs;
import com.lanveria.common.utils.Route;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpResult;
import com.dorraro.message.RoomState;
import com.umeng.analytics.b;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewGiftBagPopup extends BasePopupWindow<LanveriaActivity> {
    private TextView    day1Title;
    private TextView    day2Title;
    private TextView    day3Title;
    private TextView    day4Title;
    private TextView    day1ProName;
    private RelativeLayout day1Mask;
    private RelativeLayout day2Mask;
    private RelativeLayout day3Mask;
    private RelativeLayout day4Mask;
    private RelativeLayout exitLayout;
    private Button      getAwardButton;
    private Button      backGameButton;
    private Button      exitButton;
    private TextView    tomorrowRemindView;
    private ImageView   tomorrowRemindCheck;
    private long        firstDayGiveMoney;
    HallActivity hallActivity;
    /**
     * These constants equal the map keys read in init, so day N's state is stored under the string
     * key "N".
     */
    private static final int DAY_TWO_STATE = 2, DAY_THREE_STATE = 3, DAY_FOUR_STATE = 4;
    private int giftBagType;
    /**
     * Written by parseRegGiftStatus from RegGiftFetchTask.onThreadRun and read by
     * AwardClaimCallback.onSucceed; it keeps the last parsed value and starts at 0.
     */
    int         rewardStatus;

    public NewGiftBagPopup(HallActivity activity, ClickCallback clickCallback, int type) {
        super(activity, clickCallback);
        this.hallActivity = activity;
        this.giftBagType = type;
    }

    @Override
    public PopupWindow onCreatePopupWindow(PopupWindow oldPopupWindow) {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.new_register_giftbag_popuwindow, null);
        // bindViews must come before init, which writes to the title, mask and button fields it
        // sets.
        bindViews(view);
        init();
        view.setFocusableInTouchMode(true);
        PopupWindow tempPopupWindow = new PopupWindow(view, -1, -1);
        tempPopupWindow.update();
        return tempPopupWindow;
    }

    @Override
    public PopupWindow onUpdatePopupWindow(PopupWindow oldPopupWindow) {
        return oldPopupWindow;
    }

    /**
     * The task runs through TipsTaskLauncher on hallActivity with an empty tips string; tcb is
     * handed to the task, which passes it to the response's dispatch only while the hall activity
     * is not finishing.
     */
    private void loadRegGifts(TaskCallback tcb) {
        TipsTaskLauncher.executeWithTips(this.hallActivity, "", false, new RegGiftFetchTask(this,
                tcb));
    }

    private void init() {
        if (this.giftBagType == 1) {
            // Entry i of mapList holds the state for day i + 2, so index 0 is day 2; keys above 4
            // fall to default and are ignored, and day 1 is never touched in this mode.
            for (int i = 0; i < this.hallActivity.mapList.size(); i++) {
                Map<String, Integer> map = this.hallActivity.mapList.get(i);
                int key = i + 2;
                // The stored Integer is unboxed, so each map must contain its own day key; a
                // missing key throws NullPointerException here.
                int value = map.get(String.valueOf(key));
                // For mapList [{"2":1},{"3":3}], day 2 shows the giftbag_alreadyget_title text
                // under its mask, day 3 shows giftbag_canget_title unmasked, and day 4 keeps its
                // inflated look.
                switch (key) {// 从第2天开始
                    case DAY_TWO_STATE:
                        updateDay2State(value);
                        break;
                    case DAY_THREE_STATE:
                        updateDay3State(value);
                        break;
                    case DAY_FOUR_STATE:
                        updateDay4State(value);
                        break;
                    default:
                        break;
                }
            }
        } else {// 非领取模式：所有天数清空标题并显示遮罩
            day1Title.setText("");
            day1Mask.setVisibility(View.VISIBLE);
            day2Title.setText("");
            day2Mask.setVisibility(View.VISIBLE);
            day3Title.setText("");
            day3Mask.setVisibility(View.VISIBLE);
            day4Title.setText("");
            day4Mask.setVisibility(View.VISIBLE);
        }
        // Only type 1 hides the exit layout; type 0 and the fallback differ only in the exit
        // button's label.
        if (this.giftBagType == 1) {
            this.exitLayout.setVisibility(View.GONE);
            this.getAwardButton.setVisibility(View.VISIBLE);
        } else if (this.giftBagType == 0) {
            this.getAwardButton.setVisibility(View.GONE);
            this.exitLayout.setVisibility(View.VISIBLE);
            this.backGameButton.setText(R.string.giftbag_backgame);
            this.exitButton.setText(R.string.giftbag_exitgame);
        } else {
            this.getAwardButton.setVisibility(View.GONE);
            this.exitLayout.setVisibility(View.VISIBLE);
            this.backGameButton.setText(R.string.giftbag_backgame);
            this.exitButton.setText(R.string.logout);
        }
        // The check image is stored as the text's tag so onClick can flip it from the clicked view
        // alone.
        tomorrowRemindView.setTag(tomorrowRemindCheck);
        // Visibility follows the boolean Prefs.putBooleanObject returns for the reminder key, the
        // same key onClick writes when the user toggles it.
        tomorrowRemindCheck.setVisibility((Prefs.putBooleanObject("newGiftBag_tomorrowtips",
                true) ? View.VISIBLE : View.INVISIBLE));
    }

    /**
     * 解析注册礼包领取信息
     */

    final void parseRegGiftStatus(PhpResult responsePhp) {
        // Called only when the request's resultCode is 0; it reads status from the "ret" object of
        // the response JSON.
        JSONObject jsonOriginalRet = JsonUtil.getJSONObject(responsePhp.json, "ret");
        try {
            this.rewardStatus = (Integer) jsonOriginalRet.get("status");

        } catch (JSONException e) {
            // On a JSONException rewardStatus keeps its previous value, and the error is logged
            // and recorded on the result with the caller location.
            AppLog.logErrorException(this, e);
            responsePhp.setErrorMessage(AppInitializer.getCallerLocation() + " parse ret");
        }
    }

    /**
     * Maps a server state to the day's title and mask: 0 giftbag_noget_title, 1
     * giftbag_alreadyget_title and 2 giftbag_cannotget_title all stay masked, while 3
     * giftbag_canget_title hides the mask. Other values leave the views unchanged.
     */
    private void updateDay2State(int value) {
        switch (value) {
            case 0:
                this.day2Title.setText(R.string.giftbag_noget_title);
                day2Mask.setVisibility(View.VISIBLE);
                break;
            case 1:
                this.day2Title.setText(R.string.giftbag_alreadyget_title);
                day2Mask.setVisibility(View.VISIBLE);
                break;
            case 2:
                this.day2Title.setText(R.string.giftbag_cannotget_title);
                day2Mask.setVisibility(View.VISIBLE);
                break;
            case 3:
                this.day2Title.setText(R.string.giftbag_canget_title);
                day2Mask.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Same mapping as for day 2, applied to day 3's title and mask.
     */
    private void updateDay3State(int value) {
        switch (value) {
            case 0:
                this.day3Title.setText(R.string.giftbag_noget_title);
                day3Mask.setVisibility(View.VISIBLE);
                break;
            case 1:
                this.day3Title.setText(R.string.giftbag_alreadyget_title);
                day3Mask.setVisibility(View.VISIBLE);
                break;
            case 2:
                this.day3Title.setText(R.string.giftbag_cannotget_title);
                day3Mask.setVisibility(View.VISIBLE);
                break;
            case 3:
                this.day3Title.setText(R.string.giftbag_canget_title);
                day3Mask.setVisibility(View.GONE);
                break;
        }
    }

    private void updateDay4State(int value) {
        switch (value) {
            case 0:
                this.day4Title.setText(R.string.giftbag_noget_title);
                day4Mask.setVisibility(View.VISIBLE);
                break;
            case 1:
                this.day4Title.setText(R.string.giftbag_alreadyget_title);
                day4Mask.setVisibility(View.VISIBLE);
                break;
            case 2:
                this.day4Title.setText(R.string.giftbag_cannotget_title);
                day4Mask.setVisibility(View.VISIBLE);
                break;
            case 3:
                this.day4Title.setText(R.string.giftbag_canget_title);
                day4Mask.setVisibility(View.GONE);
                break;
        }
    }

    private void bindViews(View view) {
        this.getAwardButton = (Button) view.findViewById(R.id.newGiftBag_getAward);
        this.backGameButton = (Button) view.findViewById(R.id.newGiftBag_backGame);
        this.exitButton = (Button) view.findViewById(R.id.newGiftBag_exit);
        this.day1Title = (TextView) view.findViewById(R.id.newGiftBag_registDay01_title);
        this.day2Title = (TextView) view.findViewById(R.id.newGiftBag_registDay02_title);
        this.day3Title = (TextView) view.findViewById(R.id.newGiftBag_registDay03_title);
        this.day4Title = (TextView) view.findViewById(R.id.newGiftBag_registDay04_title);
        this.day1ProName = (TextView) view.findViewById(R.id.newGiftBag_registDay01_proName);
        this.day1Mask = (RelativeLayout) view.findViewById(R.id.newGiftBag_registDay01_mask);
        this.day2Mask = (RelativeLayout) view.findViewById(R.id.newGiftBag_registDay02_mask);
        this.day3Mask = (RelativeLayout) view.findViewById(R.id.newGiftBag_registDay03_mask);
        this.day4Mask = (RelativeLayout) view.findViewById(R.id.newGiftBag_registDay04_mask);
        this.exitLayout = (RelativeLayout) view.findViewById(R.id.newGiftBag_exit_layout);
        this.tomorrowRemindView = (TextView) view.findViewById(R.id.newGiftBag_tomorrowRemind_click);
        this.tomorrowRemindCheck = (ImageView) view.findViewById(R.id.newGiftBag_tomorrowRemind_gou);

        // Only the claim button gets touch feedback; all four click listeners go to this popup's
        // onClick.
        TouchFeedback tfback = TouchFeedback.getInstance();
        this.getAwardButton.setOnTouchListener(tfback);
        this.getAwardButton.setOnClickListener(this);
        this.tomorrowRemindView.setOnClickListener(this);
        this.backGameButton.setOnClickListener(this);
        this.exitButton.setOnClickListener(this);

        // The first-day label is the stored amount, a space, then the R.string.youxibi text, for
        // example "800 " followed by that text when nothing is stored.
        this.firstDayGiveMoney = Prefs.getLong("newGiftBag_firstday_givemoney", 800);// 默认为800
        StringBuilder builder = new StringBuilder();
        builder.append(this.firstDayGiveMoney + " ").append(this.hallActivity.getString(R.string.youxibi));
        this.day1ProName.setText(builder);
    }

    @Override
    public void onClick(View v) {
        // A click that BusyChecker reports as rapid does nothing at all.
        if (!BusyChecker.isRapidClick()) {
            switch (v.getId()) {
                case R.id.newGiftBag_tomorrowRemind_click:
                    // Flipping the check and writing the matching preference keeps the stored
                    // reminder flag equal to what is shown.
                    ImageView gouImg = (ImageView) v.getTag();
                    if (gouImg.getVisibility() == View.VISIBLE) {
                        gouImg.setVisibility(View.INVISIBLE);
                        Prefs.putBoolean("newGiftBag_tomorrowtips", false);
                    } else {
                        gouImg.setVisibility(View.VISIBLE);
                        Prefs.putBoolean("newGiftBag_tomorrowtips", true);
                    }
                    break;
                case R.id.newGiftBag_getAward:
                    b.n(this.hallActivity, "btn_getaward", "领取新手注册奖励");
                    StatUploader.endTimedRecord(10016, false);
                    // The fetch starts before close(); RegGiftFetchTask checks only whether
                    // hallActivity is finishing, so AwardClaimCallback still reports after the
                    // popup is gone.
                    loadRegGifts(new AwardClaimCallback(this));
                    this.close();
                    break;
                case R.id.newGiftBag_backGame:
                    b.n(this.hallActivity, "btn_giftBag_backGame", "点击返回游戏按钮的次数");
                    this.close();
                    break;
                case R.id.newGiftBag_exit:
                    // 退出游戏
                    b.n(this.hallActivity, "btn_giftBag_exitGame", "点击确定退出按钮的次数");
                    StatUploader.addTimedRecord(11000 + 2000 + 61, false, "点击物理返回建退出后—点击确认=1");
                    // The message service is stopped for every type; only types 0 and 2 then leave
                    // the hall, so other types stop the service and leave the popup open.
                    if (this.hallActivity.msgServiceIntent != null) {
                        this.hallActivity.stopService(this.hallActivity.msgServiceIntent);
                    }
                    if (this.giftBagType == 0) {
                        this.hallActivity.finish();
                    } else if (this.giftBagType == 2) {
                        // Room state is reset and pending stats are uploaded before going to
                        // login and finishing the hall.
                        RoomState.clearRecent();
                        StatUploader.flushPending();
                        LanveriaApp.getInstance().uploader.scheduleUpload();
                        b.n(this.hallActivity, "btn_goout_sure", "登出确定");
                        LanveriaApp.getInstance().isTouchEnabled = true;
                        Route.toLogin(hallActivity);
                        this.hallActivity.finish();
                    }
                    break;
            }
        }

    }


}
