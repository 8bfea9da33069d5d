/*
 * Shows a full-screen popup for choosing how many chips to buy into a room with, bounded by a
 * minimum, a maximum and the player's room money. The constructor stores the limits and reads the
 * auto-add flag. onCreatePopupWindow then inflates the layout and looks up the views (createView),
 * fills the texts and the starting seek-bar position (setValues), and only then attaches listeners
 * (setListens). The minus and plus images step the seek bar, and close and cancel dismiss the
 * window. The OK button, the seek bar and the auto-add checkbox hand off to separate listener
 * classes that receive this instance.
 */
package com.solratro;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.GameConfig;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.Prefs;
import com.lanveria.message.MessageQuota;
import com.dorraro.RoomActivity;
import com.dorraro.config.ChipFormatter;

public class BetPopupWindow extends BasePopupWindow<RoomActivity> {
    private SeekBar buyChipSeekBar;
    private TextView minChipText;
    private TextView maxChipText;
    TextView buyChipText;
    private TextView roomMoneyText;
    private Button cancelButton;
    ImageView choseAddImage;
    private ImageView buyMinusImage;
    private ImageView buyAddImage;
    private ImageView closeImage;
    private Button okButton;

    /**
     * Purchase limits in chips; setValues may lower maxChip to the room money, and buyChipAmount
     * starts at minChip and is recomputed in setValues.
     */
    long minChip;
    long maxChip;
    long buyChipAmount;
    int roomType;
    /**
     * Cleared by setValues when the room money is below minChip.
     */
    boolean canBuy = true;
    /**
     * Static, so the value from the most recent constructor is shared by all instances; 1 makes
     * setValues show the checked image, 0 the unchecked one.
     */
    static int autoAddChip = 1;
    private long roomMoney;
    RoomActivity roomActivity;

    public BetPopupWindow(RoomActivity roomActivity, long minChip,
                          long maxChip, long roomMoney, int roomType) {
        super(roomActivity, null);
        this.minChip = minChip;
        this.maxChip = maxChip;
        this.roomType = roomType;
        this.buyChipAmount = minChip;
        this.roomMoney = roomMoney;
        this.roomActivity = roomActivity;
        // autoAddChip becomes 1 only when this call returns true.
        if (Prefs.putBooleanObject("autoaddchip", false)) {
            autoAddChip = 1;
        } else {
            autoAddChip = 0;
        }
    }

    public PopupWindow createView(PopupWindow paramPopupWindow) {
        View contentView = ((LayoutInflater) getActivity().getSystemService(
                "layout_inflater")).inflate(R.layout.buychipwindow, null, false);
        contentView.setFocusableInTouchMode(true);
        // -1 for both sizes makes the window fill its parent; the window is created non-focusable.
        PopupWindow window = new PopupWindow(contentView, -1, -1, false);
        window.setBackgroundDrawable(new BitmapDrawable());

        // These lookups must run before setValues and setListens, which use the fields without
        // null checks.
        cancelButton = ((Button) contentView.findViewById(R.id.buychipCancel));
        okButton = ((Button) contentView.findViewById(R.id.buychipOK));
        buyChipText = ((TextView) contentView.findViewById(R.id.buychip));
        minChipText = ((TextView) contentView.findViewById(R.id.minchip));
        maxChipText = ((TextView) contentView.findViewById(R.id.maxchip));
        roomMoneyText = ((TextView) contentView.findViewById(R.id.roommoney));

        choseAddImage = ((ImageView) contentView.findViewById(R.id.chose_add));

        buyChipSeekBar = ((SeekBar) contentView
                .findViewById(R.id.buychipseekbar));
        buyMinusImage = ((ImageView) contentView.findViewById(R.id.buy_minus));
        buyAddImage = ((ImageView) contentView.findViewById(R.id.buy_add));
        closeImage = ((ImageView) contentView.findViewById(R.id.close));
        return window;
    }

    @Override
    public void close() {
        super.close();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.close:
            case R.id.buychipCancel:
                // Both close controls share this path and ignore taps that BusyChecker reports as
                // too quick.
                if (!BusyChecker.isRapidClick()) {
                    close();
                }
                break;

            case R.id.buy_minus:
                // Each tap moves the seek bar by 3 steps, clamped to 0..100; for example, progress
                // 98 plus 3 would be 101, so 100 is set. setProgress also notifies the registered
                // seek-bar listener when the progress changes.
                if (buyChipSeekBar.getProgress() - 3 < 0) {
                    buyChipSeekBar.setProgress(0);
                } else {
                    buyChipSeekBar.setProgress(buyChipSeekBar.getProgress() - 3);
                }
                break;
            case R.id.buy_add:
                if (buyChipSeekBar.getProgress() + 3 > 100) {
                    buyChipSeekBar.setProgress(100);
                } else {
                    buyChipSeekBar.setProgress(buyChipSeekBar.getProgress() + 3);
                }
                break;
        }
    }

    @Override
    public PopupWindow onCreatePopupWindow(PopupWindow paramPopupWindow) {
        // setValues runs before setListens, so its setProgress call happens while no seek-bar
        // listener is attached and does not reach AutoBuySeekBarListener.
        PopupWindow window = createView(paramPopupWindow);

        setValues();

        setListens();
        return window;
    }

    @Override
    public PopupWindow onUpdatePopupWindow(PopupWindow paramPopupWindow) {
        // No refresh on update; the existing window is returned unchanged.
        return paramPopupWindow;
    }

    public void setListens() {

        cancelButton.setOnClickListener(this);
        cancelButton.setOnTouchListener(TouchFeedback.getLazyInstance());

        // The auto-add checkbox and the OK button use dedicated listener classes that receive this
        // instance; the other clickable views route to onClick above.
        choseAddImage.setOnClickListener(new AutoChipToggleListener(this));

        okButton.setOnClickListener(new PopupActionClickListener(this));
        okButton.setOnTouchListener(TouchFeedback.getLazyInstance());


        buyChipSeekBar
                .setOnSeekBarChangeListener(new AutoBuySeekBarListener(this));

        buyMinusImage.setOnClickListener(this);
        buyMinusImage.setOnTouchListener(TouchFeedback.getLazyInstance());

        buyAddImage.setOnClickListener(this);
        buyAddImage.setOnTouchListener(TouchFeedback.getLazyInstance());

        closeImage.setOnClickListener(this);
        closeImage.setOnTouchListener(TouchFeedback.getLazyInstance());

    }

    public void setValues() {
        minChipText.setText("$" + ChipFormatter.formatGrouped(this.minChip));

        // Example: minChip 1000, maxChip 50000 and roomMoney 8000 give a displayed maximum of
        // 8000; with roomMoney 500 the maximum stays 50000 and the branch below disables buying.
        if (roomMoney < maxChip && roomMoney >= minChip) {
            maxChip = roomMoney;
        }
        this.roomMoneyText.setText(getActivity().getString(
                R.string.room_have_money)
                + GameConfig.formatWithCommas(roomMoney));
        // Below the minimum, canBuy is cleared, the OK button's text changes, and the room-money
        // text set just above is replaced with a shortage message.
        if (roomMoney < minChip) {
            this.canBuy = false;
            this.okButton.setText(R.string.room_less_money_to_market);
            this.roomMoneyText.setText(getActivity().getString(
                    R.string.room_money_less));
        }
        // Written after the clamp above so it shows the lowered maximum.
        this.maxChipText.setText("$" + ChipFormatter.formatGrouped(this.maxChip));
        // Example: with minChip 1000 and roomMoney 15000, which is under 20000, the amount stays
        // 1000 and the seek bar keeps its layout position. With roomMoney 50000 and getMaxCount 4,
        // progress becomes 20 and the amount 4000.
        if (roomMoney < 20 * minChip) {
            buyChipAmount = minChip;
        } else {
            AppLog.logDebugMessage(this,
                    "BuyChipPopupWindow getBuyZoom:"
                            + MessageQuota.getInstance()
                            .getMaxCount());

            buyChipSeekBar.setProgress(MessageQuota.getInstance()
                    .getMaxCount() * 5);
            buyChipAmount = minChip * MessageQuota.getInstance().getMaxCount();

        }

        this.buyChipText.setText("$" + ChipFormatter.formatGrouped(buyChipAmount));
        if (autoAddChip == 1) {
            this.choseAddImage.setImageResource(R.drawable.chose_yes);
        } else {
            this.choseAddImage.setImageResource(R.drawable.chose_no);
        }
    }
}
