/*
 * Shows the first-pay gift offer in the hall: the price, a crossed-out old price, and today's and
 * the next day's continuous-login reward read from the hall activity's dayChips.
 * onCreatePopupWindow inflates the layout, binds the views and calls setupViews. setupViews fills
 * the views and wires FirstPayGiftClickListener to the buy and exit views. Unless the continuous
 * flag is 1, it also starts FirstPayContinuousLoginTask, which calls back into
 * handleContinuousLoginResult to store payResult. The listener reads payItem and activity from
 * this object and calls reportBuyClick and close.
 */
package com.solratro;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.LanguageUtil;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.quickpay.QuickPayUtils;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpResult;
import com.lanveria.quickpay.GoodsItem;

import org.json.JSONObject;

public class FirstPayGiftPopupWindow extends BasePopupWindow<LanveriaActivity> {
    /**
     * Chip text for the current streak day, set by setRewardText when the streak texts are filled.
     */
    String rewardAmount;
    /**
     * Value of ret.result from the continuous-login reply; it stays 0 until a reply carries one.
     */
    int payResult;
    /**
     * The goods on offer; the first entry of payTypes picks the pay type for price formatting, the
     * old price and the payment.
     */
    GoodsItem payItem;
    HallActivity activity;
    private TextView titleView;
    /**
     * Optional custom background; when it is null, setupViews falls back to the default drawable.
     */
    private Bitmap backgroundBitmap;
    private ImageView backgroundView;
    private TextView priceView;
    private TextView oldPriceView;
    private TextView continuousLoginView;
    private ImageView exitView;
    private TextView rewardView;
    private TextView afterDayView;
    private Button buyButton;
    /**
     * Window id used when StandardSmallPopup is opened from this popup.
     */
    private final int requestCode = 123;

    /**
     * Without a bitmap, setupViews uses the default background drawable.
     */
    public FirstPayGiftPopupWindow(HallActivity activity, ClickCallback callback, GoodsItem payItem) {
        super(activity, callback);
        this.activity = activity;
        this.payItem = payItem;
    }

    public FirstPayGiftPopupWindow(HallActivity activity, ClickCallback callback, GoodsItem payItem, Bitmap backgroundBitmap) {
        super(activity, callback);
        this.activity = activity;
        this.payItem = payItem;
        this.backgroundBitmap = backgroundBitmap;
    }

    /**
     * Sets the pay action to 2 in MessageManager and records a buy-click stat prefixed with the
     * entrance type.
     */
    final void reportBuyClick() {
        MessageManager.getInstance().setPayAction(2);
        reportEvent(MessageManager.getInstance().getEntranceType() + "-点击购买按钮次数 =1");
    }

    /**
     * Follows the same pattern as reportBuyClick, with pay action -1 and a cancel label.
     */
    final void reportCancelBuyClick() {
        MessageManager.getInstance().setPayAction(-1);
        reportEvent(MessageManager.getInstance().getEntranceType() + "-点击取消购买按钮次数 =1");
    }

    @Override
    public PopupWindow onCreatePopupWindow(PopupWindow popupWindow) {
        View layout = LayoutInflater.from(this.activity).inflate(R.layout.firstly_pay_gift_packs_popwindow, null, false);
        // -1 for both sizes is MATCH_PARENT, so the popup fills the screen; the window passed in
        // is replaced.
        popupWindow = new PopupWindow(layout, -1, -1);
        this.titleView = (TextView) layout.findViewById(R.id.firstlyPayGiftPacks_item01_title01);
        this.backgroundView = (ImageView) layout.findViewById(R.id.info_bg);
        this.priceView = (TextView) layout.findViewById(R.id.firstpay_price);
        this.oldPriceView = (TextView) layout.findViewById(R.id.firstpay_oldprice);
        this.continuousLoginView = (TextView) layout.findViewById(R.id.tvCoutinusLogin);
        this.buyButton = (Button) layout.findViewById(R.id.firstlyPayGiftPacks_buy);
        this.exitView = (ImageView) layout.findViewById(R.id.firstlyPayGiftPacks_exit);
        this.rewardView = (TextView) layout.findViewById(R.id.firstlyPayGiftPacks_reward);
        this.afterDayView = (TextView) layout.findViewById(R.id.firstlyPayGiftPacks_after_day);
        // All views must be bound above before setupViews reads them.
        setupViews();
        return popupWindow;
    }

    @Override
    public PopupWindow onUpdatePopupWindow(PopupWindow popupWindow) {
        // Nothing is refreshed on update; the window built at creation is returned as it is.
        return popupWindow;
    }

    final void handleContinuousLoginResult(PhpResult result) {
        // Only the ret object is read. If it is absent, payResult keeps its previous value; a ret
        // without result sets 0.
        JSONObject jsonObject = JsonUtil.getJSONObject(result.json, "ret");
        if (jsonObject != null) {
            this.payResult = jsonObject.optInt("result", 0);
        }
    }

    private void reportEvent(String content) {
        // Every event from this popup goes under stat id 18079, the same id the click listener
        // uses.
        StatUploader.addTimedRecord(18079, false, content);
    }

    /**
     * The day is capped at 5, so streaks of 5 or more share the reward at index 5. For example,
     * day 7 reads dayChips[5]. Every branch uses the same format string.
     */
    private void setRewardText(int day) {
        if (day >= 5) {
            day = 5;
        }
        this.rewardAmount = this.activity.dayChips.get(day);
        if (day == 0) {
            this.rewardView.setText(String.format(this.activity.getString(R.string.dailytast_reward), new Object[]{this.rewardAmount}));
        } else if (day == 1) {
            this.rewardView.setText(String.format(this.activity.getString(R.string.dailytast_reward), new Object[]{this.rewardAmount}));
        } else if (day == 2) {
            this.rewardView.setText(String.format(this.activity.getString(R.string.dailytast_reward), new Object[]{this.rewardAmount}));
        } else if (day == 3) {
            this.rewardView.setText(String.format(this.activity.getString(R.string.dailytast_reward), new Object[]{this.rewardAmount}));
        } else if (day == 4) {
            this.rewardView.setText(String.format(this.activity.getString(R.string.dailytast_reward), new Object[]{this.rewardAmount}));
        } else if (day >= 5) {
            this.rewardView.setText(String.format(this.activity.getString(R.string.dailytast_reward), new Object[]{this.rewardAmount}));
        }
    }

    /**
     * Shows the next day's reward: day d reads dayChips[d + 1], capped at index 5. Day 2 reads
     * dayChips[3], while days 4 and 7 both read dayChips[5]. A negative day matches no branch and
     * leaves the text unchanged.
     */
    private void setAfterDayRewardText(int day) {
        if (day == 0) {
            this.afterDayView.setText(String.format(this.activity.getString(R.string.dailytast_after_day_reward), new Object[]{this.activity.dayChips.get(1)}));
        } else if (day == 1) {
            this.afterDayView.setText(String.format(this.activity.getString(R.string.dailytast_after_day_reward), new Object[]{this.activity.dayChips.get(2)}));
        } else if (day == 2) {
            this.afterDayView.setText(String.format(this.activity.getString(R.string.dailytast_after_day_reward), new Object[]{this.activity.dayChips.get(3)}));
        } else if (day == 3) {
            this.afterDayView.setText(String.format(this.activity.getString(R.string.dailytast_after_day_reward), new Object[]{this.activity.dayChips.get(4)}));
        } else if (day == 4) {
            this.afterDayView.setText(String.format(this.activity.getString(R.string.dailytast_after_day_reward), new Object[]{this.activity.dayChips.get(5)}));
        } else if (day >= 5) {
            this.afterDayView.setText(String.format(this.activity.getString(R.string.dailytast_after_day_reward), new Object[]{this.activity.dayChips.get(5)}));
        }
    }

    /**
     * Fills every view and hooks up the listeners; it needs payItem, activity.dayChips and the
     * views bound in onCreatePopupWindow.
     */
    private void setupViews() {
        TouchFeedback touchFeedback = TouchFeedback.getInstance();
        FirstPayGiftClickListener clickListener = new FirstPayGiftClickListener(this);
        // A supplied bitmap becomes the background; otherwise the default drawable is used.
        if (this.backgroundBitmap != null) {
            this.backgroundView.setBackgroundDrawable(new BitmapDrawable(this.backgroundBitmap));
        } else {
            this.backgroundView.setBackgroundResource(R.drawable.first_pay_gift_default_bg);
        }
        this.exitView.setOnTouchListener(TouchFeedback.getInstance());
        this.exitView.setOnClickListener(clickListener);
        // The price is formatted for the item's first pay type.
        String price = QuickPayUtils.formatPrice(this.payItem.payTypes[0], "" + this.payItem.price);
        // With language 2 the panic-buy label comes before the price; for any other value it
        // follows the price.
        if (LanguageUtil.language == 2) {
            this.priceView.setText(new StringBuilder(String.valueOf(this.activity.getString(R.string.panicbuy))).append(price).toString());
        } else {
            this.priceView.setText(new StringBuilder(String.valueOf(price)).append(this.activity.getString(R.string.panicbuy)).toString());
        }
        // Flag 16 is Paint.STRIKE_THRU_TEXT_FLAG, which draws the old price crossed out.
        this.oldPriceView.getPaint().setFlags(16);
        // The old price is looked up by the same first pay type as the current price.
        String oldPrice = String.valueOf(this.payItem.proPrices.get(this.payItem.payTypes[0]));
        // With an empty or "0" old price, both price views are hidden (8 is View.GONE). The price
        // and label then move onto the buy button.
        if (oldPrice == null || oldPrice.equals("") || oldPrice.equals("0")) {
            this.oldPriceView.setVisibility(8);
            this.priceView.setVisibility(8);
            this.buyButton.setText(new StringBuilder(String.valueOf(price)).append(this.activity.getString(R.string.panicbuy)).toString());
        } else {
            // For example, an old price of 50 shows as "(50)".
            this.oldPriceView.setText("(" + oldPrice + ")");
        }
        this.buyButton.setOnClickListener(clickListener);
        this.buyButton.setOnTouchListener(touchFeedback);
        // dayChips needs at least 10 entries; index 6 holds the streak day count, and indexes
        // 0 to 5 hold rewards.
        if (this.activity.dayChips.size() < 10) {
            // With fewer than 10 entries, the streak shows 0 and both reward texts stay as
            // inflated.
            this.continuousLoginView.setText(String.format(this.activity.getString(R.string.dailytast_continus), new Object[]{Integer.valueOf(0)}));
        } else {
            // Index 6 is parsed to an int, and that same day drives both reward texts. For
            // example, day 3 shows dayChips[3] now and dayChips[4] for the next day.
            setRewardText(NumberUtil.getInt(this.activity.dayChips.get(6)));
            setAfterDayRewardText(NumberUtil.getInt(this.activity.dayChips.get(6)));
            this.continuousLoginView.setText(String.format(this.activity.getString(R.string.dailytast_continus), new Object[]{this.activity.dayChips.get(6)}));
        }
        // The server is asked only when the continuous flag is not 1; RewardRequestCallback
        // receives the result through the task.
        if (MessageManager.getInstance().getContinuousFlag() != 1) {
            showContinuousLoginDialog(new RewardRequestCallback(this));
        }
        // Runs on every setup, whether or not the request above was started.
        Prefs.setPaySource("大厅首付礼包的支付引导", true, true);
    }

    private void showContinuousLoginDialog(TaskCallback callback) {
        // The tips text passed here is empty.
        TipsTaskLauncher.executeWithTips(this.activity, "", false, new FirstPayContinuousLoginTask(this, callback));
    }
}
