/*
 * Draws the action area of the landscape table onto a Canvas. drawTable is the public entry point:
 * it reads the shared RoomState singleton and the player's own SeatInfo, then draws one of four
 * things: the wait/start button, three buy-in slots, three pre-select options or three action
 * buttons. Each row draws its background bitmap with the pressed or normal paint, according to the
 * pressed-button id in RoomState. The call label gets the call amount appended, either in Chinese
 * units or on a K/M/B scale, and where text goes depends on the login method. A separate group of
 * helpers checks popup 101, posts open or close messages for it, and closes other popups through
 * the activity.
 */
package com.dorraro.surface.land;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.DrawUtils;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.common.utils.LanguageUtil;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.message.MessageManager;
import com.solratro.CommonPopup;
import com.dorraro.RoomActivity;
import com.dorraro.config.SeatConfig;
import com.dorraro.config.land.ButtonLayout;
import com.dorraro.config.land.LandConfig;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;

import java.math.BigDecimal;

/** 
 * 横屏牌桌操作区按钮的绘制
 */
public class LandTableDrawer
{
    /**
     * Both labels are read from resources once, when the class loads, so LanveriaApp.getInstance()
     * must already work before LandTableDrawer is first touched, and the strings stay fixed for
     * the life of the process.
     */
    private static final String autoAddLabel = LanveriaApp.getInstance().getResources().getString(R.string.chip_autoadd);
    private static final String addChipsLabel = LanveriaApp.getInstance().getResources().getString(R.string.add_chips_to);

    /**
     * This instance styles the text paints through setPaint and supplies the three labels for each
     * button mode; drawSeatChip calls static SeatConfig methods instead.
     */
    private SeatConfig seatConfig = new SeatConfig();
    private LandPopupController popupController;
    /**
     * Gives access to the popup lists, the popup windows and the showSeatButton flag that
     * drawTable checks.
     */
    RoomActivity activity;

    /** 分别代表千、万、千万、亿 */
    private String qianUnit,wanUnit,qianWanUnit,yiUnit;
    
    /**
     * Copied from LanguageUtil.displayMode once, in the constructor; a value of 2 turns off the
     * Chinese-unit call amounts even when the preference is on.
     */
    int displayMode;

    /**
     * The four unit strings are read per instance and added after formatAmount results; for
     * example a call of 25000 becomes formatAmount(2.5) followed by wanUnit.
     */
    public LandTableDrawer(RoomActivity activity)
    {
        this.activity = activity;
        qianUnit = LanveriaApp.getInstance().getResources().getString(R.string.money_qian);
        wanUnit = LanveriaApp.getInstance().getResources().getString(R.string.money_wan);
        qianWanUnit = LanveriaApp.getInstance().getResources().getString(R.string.money_qianwan);
        yiUnit = LanveriaApp.getInstance().getResources().getString(R.string.money_yi);
        displayMode = LanguageUtil.displayMode;
    }


    /**
     * Decides whether the raise popup is requested or closed. An open request (code 1000) is
     * posted only in button modes 2 or 3, with touch enabled and getStateB equal to getActiveSeat.
     * Every other case posts the close message (code 1001).
     */
    private void requestPopup()
    {
        if (RoomState.getInstance().getButtonMode() == 2
                || RoomState.getInstance().getButtonMode() == 3)
        {
            // Both touch and turn must hold; if either fails, control falls through to the close
            // message below.
            if (LanveriaApp.getInstance().isTouchEnabled && (RoomState.getInstance().getStateB() == RoomState.getInstance().getActiveSeat()))
            {
                // When popup 101 is already visible, nothing is posted, so repeated calls do not
                // send a second open request.
                if (isPopupShowing())
                {
                    return;
                }
                
                new PopupRequestMessage(this, 1000, null)
                        .post();
                return;
            }
        }
        new PopupCloseMessage(this, 1001, null)
                .post();
    }

    /**
     * Hides the common popup stored under 1101 and removes its entry, then asks the activity to
     * close the remaining popup windows except the three ids given.
     */
    final void closePopups()
    {
        Object shareWindow = activity.commonPopupList
                .get(1101);
        // Only a CommonPopup entry is hidden and removed; an entry of any other type stays in the
        // list untouched.
        if (shareWindow != null && shareWindow instanceof CommonPopup)
        {
            ((CommonPopup) shareWindow).hide();
            activity.commonPopupList
                    .remove(Integer.valueOf(1101));
        }

        // 关闭除指定之外的PopupWindow
        activity.closePopupExceptSome(103,
                6648,
                9438);
    }
    /**
     * Popup 101 counts as showing only when it exists and reports itself shown. drawGreenButton
     * uses this to leave out the third action button, and requestPopup uses it to avoid asking
     * twice.
     */
    final boolean isPopupShowing()
    {
        BasePopupWindow popupWindow = null;
        popupWindow = activity.getPopupWindow(101);
        return popupWindow != null && popupWindow.isPopupWindowShow();
    }


    /**
     * 绘制预选操作按钮及其状态文本
     * @param canvas
     * @param label
     * @param position
     */
    private void drawChipBet(Canvas canvas, String label, int position){
        // The chosen bitmap marks the option stored in RoomState.getButtonState, which counts from
        // 1. A state of 2 highlights position 1, and a state of 0 highlights none.
        Bitmap bitmap = null;
        
        if (position == RoomState.getInstance().getButtonState() - 1)
        {
            bitmap = BitmapLoader.getInstance().getSizedResourceBitmap(
                    R.drawable.chipin_choose, LandConfig.landPosDD, LandConfig.landPosDE);
        }
        else
        {
            bitmap = BitmapLoader.getInstance().getSizedResourceBitmap(
                    R.drawable.chipin_no, LandConfig.landPosDD, LandConfig.landPosDE);
        }
        // A missing bitmap skips only the background; the label is still drawn below. The pressed
        // ids for this row are position + 1, that is 1 to 3, the same ids drawGreenButton and
        // drawBuyInButton check.
        if (bitmap != null)
        {
            if (RoomState.getInstance().getPressedButton() == position + 1)
            {
                canvas.drawBitmap(bitmap, ButtonLayout.seatXOffset(position),
                        ButtonLayout.getSeatYBase(),DrawUtils.getPressedPaint());
            }
            else
            {
                canvas.drawBitmap(bitmap, ButtonLayout.seatXOffset(position),
                        ButtonLayout.getSeatYBase(),DrawUtils.getNormalPaint());
            }
        }
        // 跟注
        if (label.equals(LanveriaApp.getInstance().getString(R.string.goon)))
        {
            switch (LanveriaApp.getLoginMethod())
            {
                case FANTI:
                case SINA:
                    //判断是否使用中文数量单位
                    if (Prefs.getBoolean("gamelocalzetip", false) && 
                            displayMode != 2)
                    {
                        String numLabel = "";
                        // 10000 * 0.1 is the double 1000.0, so the qian range starts at 1000.
                        if (RoomState.getInstance().getCallAmount() >= 10000 * 0.1 && RoomState.getInstance().getCallAmount() < 10000)
                        {
                            numLabel = formatAmount(RoomState.getInstance().getCallAmount() / 1000.0f) + qianUnit;
                        }
                        else if (RoomState.getInstance().getCallAmount() >= 10000 && RoomState.getInstance().getCallAmount() < 10000 * 1000)
                        {
                            numLabel = formatAmount(RoomState.getInstance().getCallAmount() / 10000.0f) + wanUnit;
                        }
                        else if (RoomState.getInstance().getCallAmount() >= (10000 * 1000) && RoomState.getInstance().getCallAmount() < 10000 * 10000)
                        {
                            numLabel = formatAmount(RoomState.getInstance().getCallAmount() / (10000 * 1000.0f)) + qianWanUnit;
                        }
                        else if (RoomState.getInstance().getCallAmount() >= (10000 * 10000))
                        {
                            numLabel = formatAmount(RoomState.getInstance().getCallAmount() / (10000 * 10000.0f)) + yiUnit;
                        }
                        else
                        {
                            // Amounts under 1000, including 0 and negative values, are shown as
                            // the bare number.
                            numLabel = RoomState.getInstance().getCallAmount() + "";
                        }
                        label += " " + numLabel;
                    }

                    else if (RoomState.getInstance().getCallAmount() > 0
                            && RoomState.getInstance().getCallAmount() < 10000)
                    {// <1w
                        label += RoomState.getInstance().getCallAmount();// 显示1234
                    }
                    else if (RoomState.getInstance().getCallAmount() >= 10000
                            && RoomState.getInstance().getCallAmount() < 1000 * 10000)
                    {// 1w～<1000w
                        label += roundHalfUp(RoomState.getInstance().getCallAmount() / 1000f) + "K";// 显示.1234K(四舍五入取整数)
                    }
                    else if (RoomState.getInstance().getCallAmount() >= 1000 * 10000
                            && RoomState.getInstance().getCallAmount() < 10000 * 10000 * 100l)
                    {// 1000w～<1000000w
                        // Example: 25,400,000 / 10^6 = 25.4, which roundHalfUp turns into 25M.
                        label += roundHalfUp(RoomState.getInstance().getCallAmount() / (1000f * 1000f))
                                + "M";// 显示.12345M(四舍五入取整数)
                    }
                    else if (RoomState.getInstance().getCallAmount() >= 10000 * 10000 * 100l
                            && RoomState.getInstance().getCallAmount() < 10000 * 10000 * 100l * 1000l)
                    {// 1000000w～<1000000000w

                        // The billion case adds a space before the number, unlike the three cases
                        // above it in this method.
                        label += " "
                                + roundHalfUp(RoomState.getInstance().getCallAmount()
                                        / (1000f * 1000f * 1000f)) + "B";// 显示.12B(四舍五入取整数)
                    }
                    break;
                // Every other login method ignores the Chinese-unit preference and uses only the
                // K/M/B scale.
                default:
                    if (RoomState.getInstance().getCallAmount() > 0
                            && RoomState.getInstance().getCallAmount() < 10000)
                    {// <1w
                        label += RoomState.getInstance().getCallAmount();// 显示1234
                    }
                    else if (RoomState.getInstance().getCallAmount() >= 10000
                            && RoomState.getInstance().getCallAmount() < 1000 * 10000)
                    {// 1w～<1000w
                        label += roundHalfUp(RoomState.getInstance().getCallAmount() / 1000f) + "K";// 显示.1234K(四舍五入取整数)
                    }
                    else if (RoomState.getInstance().getCallAmount() >= 1000 * 10000
                            && RoomState.getInstance().getCallAmount() < 10000 * 10000 * 100l)
                    {// 1000w～<1000000w
                        label += roundHalfUp(RoomState.getInstance().getCallAmount() / (1000f * 1000f))
                                + "M";// 显示.12345M(四舍五入取整数)
                    }
                    else if (RoomState.getInstance().getCallAmount() >= 10000 * 10000 * 100l
                            && RoomState.getInstance().getCallAmount() < 10000 * 10000 * 100l * 1000l)
                    {// 1000000w～<1000000000w

                        label += " "
                                + roundHalfUp(RoomState.getInstance().getCallAmount()
                                        / (1000f * 1000f * 1000f)) + "B";// 显示.12B(四舍五入取整数)
                    }
                    break;
            }
            
        }
        // Where the text goes depends on the login method. Each single-line case starts at the
        // seat's x offset plus getCardOffsetQ minus landOffsetBX, with its baseline at
        // getSeatYBase plus getCardOffsetR, and then adds its own small shift.
        switch (LanveriaApp.getLoginMethod())
        {
            case FB_DE:
                if (label.equals(LanveriaApp.getInstance().getString(R.string.look_fold)))
                {
                    // These three labels are cut at fixed character indices into two lines, and
                    // the character at the cut (index 12, 5 or 11) is dropped. The indices fit
                    // only the exact resource text; a shorter string would make substring throw.
                    drawTwoLineLabel(label.substring(0, 12), label.substring(13, label.length()), canvas, position);
                }
                else if (label.equals(LanveriaApp.getInstance().getString(R.string.goon_every)))
                {
                    drawTwoLineLabel(label.substring(0, 5), label.substring(6, label.length()), canvas, position);
                }
                else if (label.equals(LanveriaApp.getInstance().getString(R.string.auto_look)))
                {
                    drawTwoLineLabel(label.substring(0, 11), label.substring(12, label.length()), canvas, position);
                }
                else
                {
                    // A single-line label here is shifted scaleX(7) further left than the default
                    // case.
                    drawText(canvas, label, ButtonLayout.seatXOffset(position)
                            + ButtonLayout.getCardOffsetQ() - LandConfig.landOffsetBX - NumberUtil.scaleX(7), ButtonLayout.getSeatYBase() + ButtonLayout.getCardOffsetR());
                }
                break;
            case FB_FR:
                if (label.equals(LanveriaApp.getInstance().getString(R.string.look_fold)))
                {
                    // Splitting on "/" and adding the slash back keeps it at the end of the first
                    // line. For goon_every only the first two space-separated words are drawn.
                    drawTwoLineLabel(label.split("/")[0] + "/", label.split("/")[1], canvas, position);
                }
                else if (label.equals(LanveriaApp.getInstance().getString(R.string.goon_every)))
                {
                    drawTwoLineLabel(label.split(" ")[0], label.split(" ")[1], canvas, position);
                }
                else
                {
                    // The FB_FR single-line labels are shifted scaleX(5) to the right of the
                    // default position.
                    drawText(canvas, label, ButtonLayout.seatXOffset(position)
                            + ButtonLayout.getCardOffsetQ() - LandConfig.landOffsetBX + NumberUtil.scaleX(5), ButtonLayout.getSeatYBase() + ButtonLayout.getCardOffsetR());
                }
                break;
            case FB_AR:
                drawText(canvas, label, ButtonLayout.seatXOffset(position)
                        + ButtonLayout.getCardOffsetQ() - LandConfig.landOffsetBX - NumberUtil.scaleX(5), ButtonLayout.getSeatYBase() + ButtonLayout.getCardOffsetR());
                break;
            case FB_VN:
                // The label is cut at the literal word, which is added back to the end of the
                // first line; the rest goes on a second line. The first line sits scaleY(10) above
                // the baseline and the second scaleY(10) below it. If the word is missing or ends
                // the text, split returns one element and index 1 throws.
                if (label.equals(LanveriaApp.getInstance().getString(R.string.goon_every)))
                {
                    drawText(canvas, label.split("mọi")[0] + "mọi", ButtonLayout.seatXOffset(position)
                            + ButtonLayout.getCardOffsetQ() - LandConfig.landOffsetBX, ButtonLayout.getSeatYBase() + ButtonLayout.getCardOffsetR() - NumberUtil.scaleY(10));
                    // The second half of goon_every is also moved scaleX(10) to the right; the
                    // auto_look second half is trimmed and not moved.
                    drawText(canvas, label.split("mọi")[1], ButtonLayout.seatXOffset(position)
                            + ButtonLayout.getCardOffsetQ() - LandConfig.landOffsetBX + NumberUtil.scaleX(10), ButtonLayout.getSeatYBase() + ButtonLayout.getCardOffsetR() + NumberUtil.scaleY(10));
                }
                else if (label.equals(LanveriaApp.getInstance().getString(R.string.auto_look)))
                {
                    drawText(canvas, label.split("động")[0] + "động", ButtonLayout.seatXOffset(position)
                            + ButtonLayout.getCardOffsetQ() - LandConfig.landOffsetBX, ButtonLayout.getSeatYBase() + ButtonLayout.getCardOffsetR() - NumberUtil.scaleY(10));
                    drawText(canvas, label.split("động")[1].trim(), ButtonLayout.seatXOffset(position)
                            + ButtonLayout.getCardOffsetQ() - LandConfig.landOffsetBX, ButtonLayout.getSeatYBase() + ButtonLayout.getCardOffsetR() + NumberUtil.scaleY(10));
                }
                else
                {
                    drawText(canvas, label, ButtonLayout.seatXOffset(position)
                            + ButtonLayout.getCardOffsetQ() - LandConfig.landOffsetBX, ButtonLayout.getSeatYBase() + ButtonLayout.getCardOffsetR());
                }
                break;
            default:
                drawText(canvas, label, ButtonLayout.seatXOffset(position)
                        + ButtonLayout.getCardOffsetQ() - LandConfig.landOffsetBX, ButtonLayout.getSeatYBase() + ButtonLayout.getCardOffsetR());
                break;
        }
    }
    
    /**
     * Draws two lines centred vertically on the row baseline, scaleY(10) above and below, both
     * shifted left by scaleX(5).
     */
    private void drawTwoLineLabel(String str1, String str2, Canvas canvas, int position)
    {
        int offsetX = NumberUtil.scaleX(5);
        int offsetY = NumberUtil.scaleY(10);
        switch (LanveriaApp.getLoginMethod())
        {
            case FB_FR:
                // FB_FR flips the sign, so both lines move scaleX(10) to the right instead of
                // left.
                offsetX = - NumberUtil.scaleX(10);
                break;
        }
        drawText(canvas, str1, ButtonLayout.seatXOffset(position)
                + ButtonLayout.getCardOffsetQ() - LandConfig.landOffsetBX - offsetX, ButtonLayout.getSeatYBase() + ButtonLayout.getCardOffsetR() - offsetY);
        drawText(canvas, str2, ButtonLayout.seatXOffset(position)
                + ButtonLayout.getCardOffsetQ() - LandConfig.landOffsetBX - offsetX, ButtonLayout.getSeatYBase() + ButtonLayout.getCardOffsetR() + offsetY);  
    }

    /**
     * 绘筹码按钮及其下方的文字
     * @param canvas
     * @param chipsIcon
     * @param position
     * @param chipsCount
     */
    private void drawSeatChip(Canvas canvas, int chipsIcon, int position,
            long chipsCount)
    {
        // Chip row: the pressed ids are position + 8, apart from the action row's 1 to 3.
        Bitmap bitmap = BitmapLoader.getInstance().getSizedResourceBitmap(chipsIcon,
                LandConfig.landSizeCl, LandConfig.landSizeCm);
        if (bitmap != null)
        {
            Paint paint = DrawUtils.getPaint();
            // Pressed or not, a true canBetOption greys the chip with a color filter on the
            // DrawUtils.getPaint() paint. Otherwise that paint's filter is reset to null and the
            // pressed or normal paint is used.
            if (RoomState.getInstance().getPressedButton() == position + 8)
            {
                if (SeatConfig.canBetOption(position, chipsCount))
                {
                    paint.setColorFilter(DrawUtils.getGrayFilter());
                }
                else
                {
                    paint.setColorFilter(null);
                    paint = DrawUtils.getPressedPaint();
                }
            }
            else
            {
                if (SeatConfig.canBetOption(position, chipsCount))
                {
                    paint.setColorFilter(DrawUtils.getGrayFilter());
                }
                else
                {
                    paint.setColorFilter(null);
                    paint = DrawUtils.getNormalPaint();
                }
            }
            // The amount text is centred across landSizeCl, the chip bitmap's width, with its
            // baseline at getRoomWidthP plus getRoomWidthQ, below the chip's top edge.
            canvas.drawBitmap(bitmap, ButtonLayout.chipStepValue(position),
                    ButtonLayout.getRoomWidthP(), paint);
            drawCenteredText(canvas, SeatConfig.formatBet(position),
                    ButtonLayout.chipStepValue(position), ButtonLayout.getRoomWidthP() + ButtonLayout.getRoomWidthQ(),
                    LandConfig.landSizeCl);
        }
    }

    /**
     * 绘制跟注、加注、全压、看牌、弃牌等按钮及其状态文本
     * @param canvas
     * @param label
     * @param position
     */
    private void drawGreenButton(Canvas canvas, String label,
            int position)
    {
        //加注弹窗显示时不绘制第三个按钮
        if ((RoomState.getInstance().getButtonMode() == 2
                || RoomState.getInstance().getButtonMode() == 3)
                && position == 2)
        {
            // isPopupShowing is checked only for position 2 in modes 2 and 3; the other two
            // buttons are always drawn.
            if (isPopupShowing())
            {
                return;
            }
        }
        // An empty label leaves the slot blank: no background and no text.
        if (!label.equals(""))
        {
            // Uses getScaledBitmap, unlike the pre-select row's getSizedResourceBitmap. The
            // pressed id is position + 1, as in the other rows.
            Bitmap bitmap = BitmapLoader.getInstance().getScaledBitmap(
                    R.drawable.green_button_9, LandConfig.landPosDD, LandConfig.landPosDE);
            if (bitmap != null)
            {
                if (RoomState.getInstance().getPressedButton() == position + 1)
                {
                    canvas.drawBitmap(bitmap, ButtonLayout.seatXOffset(position),
                            ButtonLayout.getSeatYBase(),DrawUtils.getPressedPaint());
                }
                else
                {
                    canvas.drawBitmap(bitmap, ButtonLayout.seatXOffset(position),
                            ButtonLayout.getSeatYBase(),DrawUtils.getNormalPaint());
                }
            }
            // 跟注
            if (label.equals(LanveriaApp.getInstance().getString(R.string.goon)))
            {
                // Same amount ranges as in drawChipBet, except that here a space always separates
                // the label from the number.
                switch (LanveriaApp.getLoginMethod())
                {
                    case FANTI:
                    case SINA:
                        //判断是否使用中文数量单位
                        if (Prefs.getBoolean("gamelocalzetip", false) && 
                                displayMode != 2)
                        {
                            String numLabel = "";
                            // 10000 * 0.1 is the double 1000.0; for example 2500 gives
                            // formatAmount(2.5) followed by qianUnit.
                            if (RoomState.getInstance().getCallAmount() >= 10000 * 0.1 && RoomState.getInstance().getCallAmount() < 10000)
                            {
                                numLabel = formatAmount(RoomState.getInstance().getCallAmount() / 1000.0f) + qianUnit;
                            }
                            else if (RoomState.getInstance().getCallAmount() >= 10000 && RoomState.getInstance().getCallAmount() < 10000 * 1000)
                            {
                                numLabel = formatAmount(RoomState.getInstance().getCallAmount() / 10000.0f) + wanUnit;
                            }
                            else if (RoomState.getInstance().getCallAmount() >= (10000 * 1000) && RoomState.getInstance().getCallAmount() < 10000 * 10000)
                            {
                                numLabel = formatAmount(RoomState.getInstance().getCallAmount() / (10000 * 1000.0f)) + qianWanUnit;
                            }
                            else if (RoomState.getInstance().getCallAmount() >= (10000 * 10000))
                            {
                                numLabel = formatAmount(RoomState.getInstance().getCallAmount() / (10000 * 10000.0f)) + yiUnit;
                            }
                            else
                            {
                                numLabel = RoomState.getInstance().getCallAmount() + "";
                            }
                            label += " " + numLabel;
                        }
                        else if (RoomState.getInstance().getCallAmount() > 0
                                && RoomState.getInstance().getCallAmount() < 10000)
                        {// <1w
                            label += " " + RoomState.getInstance().getCallAmount();// 显示1234
                        }
                        else if (RoomState.getInstance().getCallAmount() >= 10000
                                && RoomState.getInstance().getCallAmount() < 1000 * 10000)
                        {// 1w～<1000w
                            // Example: 9,999,999 / 1000 = 9999.999, which rounds up to 10000K,
                            // because the M range starts only at 10^7.
                            label += " "
                                    + roundHalfUp(RoomState.getInstance().getCallAmount() / 1000f) + "K";// 显示.1234K(四舍五入取整数)
                        }
                        else if (RoomState.getInstance().getCallAmount() >= 1000 * 10000
                                && RoomState.getInstance().getCallAmount() < 10000 * 10000 * 100l)
                        {// 1000w～<1000000w
                            label += " "
                                    + roundHalfUp(RoomState.getInstance().getCallAmount()
                                            / (1000f * 1000f)) + "M";// 显示.12345M(四舍五入取整数)
                        }
                        else if (RoomState.getInstance().getCallAmount() >= 10000 * 10000 * 100l
                                && RoomState.getInstance().getCallAmount() < 10000 * 10000 * 100l
                                        * 1000l)
                        {// 1000000w～<1000000000w

                            label += " "
                                    + roundHalfUp(RoomState.getInstance().getCallAmount()
                                            / (1000f * 1000f * 1000f))
                                    + "B";// 显示.12B(四舍五入取整数)
                        }
                        break;
                    default:
                        if (RoomState.getInstance().getCallAmount() > 0
                                && RoomState.getInstance().getCallAmount() < 10000)
                        {// <1w
                            label += " " + RoomState.getInstance().getCallAmount();// 显示1234
                        }
                        else if (RoomState.getInstance().getCallAmount() >= 10000
                                && RoomState.getInstance().getCallAmount() < 1000 * 10000)
                        {// 1w～<1000w
                            label += " "
                                    + roundHalfUp(RoomState.getInstance().getCallAmount() / 1000f) + "K";// 显示.1234K(四舍五入取整数)
                        }
                        else if (RoomState.getInstance().getCallAmount() >= 1000 * 10000
                                && RoomState.getInstance().getCallAmount() < 10000 * 10000 * 100l)
                        {// 1000w～<1000000w
                            label += " "
                                    + roundHalfUp(RoomState.getInstance().getCallAmount()
                                            / (1000f * 1000f)) + "M";// 显示.12345M(四舍五入取整数)
                        }
                        else if (RoomState.getInstance().getCallAmount() >= 10000 * 10000 * 100l
                                && RoomState.getInstance().getCallAmount() < 10000 * 10000 * 100l
                                        * 1000l)
                        {// 1000000w～<1000000000w

                            label += " "
                                    + roundHalfUp(RoomState.getInstance().getCallAmount()
                                            / (1000f * 1000f * 1000f))
                                    + "B";// 显示.12B(四舍五入取整数)
                        }
                        break;
                }
                
                // The call label with its amount is centred in the button by drawCenteredInSeat.
                // FB_DE and FB_VN instead start it at fixed offsets of scaleX(35) and scaleX(40)
                // from the button's left edge.
                switch (LanveriaApp.getLoginMethod())
                {
                    case FB_DE:
                        drawText(canvas, label, ButtonLayout.seatXOffset(position) + NumberUtil.scaleX(35), ButtonLayout.getSeatYBase() + ButtonLayout.getCardOffsetR());
                        break;
                    case FB_VN:
                        drawText(canvas, label, ButtonLayout.seatXOffset(position) + NumberUtil.scaleX(40), ButtonLayout.getSeatYBase() + ButtonLayout.getCardOffsetR());
                        break;
                    default:
                        drawCenteredInSeat(canvas, label, position, ButtonLayout.getSeatYBase() + ButtonLayout.getCardOffsetR());
                        break;
                }
            }
            else
            {
                // Other labels use per-label left shifts from getCardOffsetQ for each login
                // method; for FB_FR these are 25 for fold, 15 for add and 23 for allin, in scaled
                // units. Labels with no match get no shift, and any other login method centres the
                // text.
                switch (LanveriaApp.getLoginMethod())
                {
                    case FB_DE:
                        if (label.equals(LanveriaApp.getInstance().getString(R.string.allin)))
                        {
                            drawText(canvas, label, ButtonLayout.seatXOffset(position) + ButtonLayout.getCardOffsetQ(),
                                    ButtonLayout.getSeatYBase() + ButtonLayout.getCardOffsetR());
                        }
                        else if (label.equals(LanveriaApp.getInstance().getString(R.string.look)))
                        {
                            drawText(canvas, label, ButtonLayout.seatXOffset(position)
                                    + ButtonLayout.getCardOffsetQ() - NumberUtil.scaleX(5), ButtonLayout.getSeatYBase() + ButtonLayout.getCardOffsetR());
                        }
                        else
                        {
                            drawText(canvas, label, ButtonLayout.seatXOffset(position)
                                    + ButtonLayout.getCardOffsetQ() - NumberUtil.scaleX(20), ButtonLayout.getSeatYBase() + ButtonLayout.getCardOffsetR());
                        }
                        break;
                    case FB_FR:
                        if (label.equals(LanveriaApp.getInstance().getString(R.string.fold)))
                        {
                            drawText(canvas, label, ButtonLayout.seatXOffset(position)
                                    + ButtonLayout.getCardOffsetQ() - NumberUtil.scaleX(25), ButtonLayout.getSeatYBase() + ButtonLayout.getCardOffsetR());
                        }
                        else if (label.equals(LanveriaApp.getInstance().getString(R.string.add)))
                        {
                            drawText(canvas, label, ButtonLayout.seatXOffset(position)
                                    + ButtonLayout.getCardOffsetQ() - NumberUtil.scaleX(15), ButtonLayout.getSeatYBase() + ButtonLayout.getCardOffsetR());
                        }
                        else if (label.equals(LanveriaApp.getInstance().getString(R.string.allin)))
                        {
                            drawText(canvas, label, ButtonLayout.seatXOffset(position)
                                    + ButtonLayout.getCardOffsetQ() - NumberUtil.scaleX(23), ButtonLayout.getSeatYBase() + ButtonLayout.getCardOffsetR());
                        }
                        else
                        {
                            drawText(canvas, label, ButtonLayout.seatXOffset(position) + ButtonLayout.getCardOffsetQ(), ButtonLayout.getSeatYBase() + ButtonLayout.getCardOffsetR());
                        }

                        break;
                    case FB_VN:
                        if (label.equals(LanveriaApp.getInstance().getString(R.string.add)))
                        {
                            // In FB_VN only the add label also subtracts landOffsetBX, so it
                            // starts further left than the other FB_VN labels.
                            drawText(canvas, label, ButtonLayout.seatXOffset(position)
                                    + ButtonLayout.getCardOffsetQ() - LandConfig.landOffsetBX - NumberUtil.scaleX(15), ButtonLayout.getSeatYBase() + ButtonLayout.getCardOffsetR());
                        }
                        else if (label.equals(LanveriaApp.getInstance().getString(R.string.fold)))
                        {
                            drawText(canvas, label, ButtonLayout.seatXOffset(position)
                                    + ButtonLayout.getCardOffsetQ() - NumberUtil.scaleX(8), ButtonLayout.getSeatYBase() + ButtonLayout.getCardOffsetR());
                        }
                        else if (label.equals(LanveriaApp.getInstance().getString(R.string.look)))
                        {
                            drawText(canvas, label, ButtonLayout.seatXOffset(position)
                                    + ButtonLayout.getCardOffsetQ() - NumberUtil.scaleX(12), ButtonLayout.getSeatYBase() + ButtonLayout.getCardOffsetR());
                        }
                        else
                        {
                            drawText(canvas, label, ButtonLayout.seatXOffset(position) + ButtonLayout.getCardOffsetQ(), ButtonLayout.getSeatYBase() + ButtonLayout.getCardOffsetR());
                        }
                        break;
                    default:
                        drawCenteredInSeat(canvas, label, position, ButtonLayout.getSeatYBase() + ButtonLayout.getCardOffsetR());
                        break;
                }
            }
        }
    }

    /**
     * 根据字体大小绘制文本
     */
    private void drawText(Canvas canvas, String text, int x, int y)
    {
        // The paint from DrawUtils.getPaint is styled by seatConfig.setPaint. The y value is the
        // text baseline, as Canvas.drawText takes it, which is why callers pass the row top plus
        // getCardOffsetR.
        Paint paint = DrawUtils.getPaint();
        seatConfig.setPaint(paint);
        canvas.drawText(text, x, y, paint);
    }

    /**
     * 控制文字在给定宽度内水平居中
     */
    private void drawCenteredText(Canvas canvas, String text, int x, int y,
            int width)
    {
        // Sets the color, typeface and size on the paint itself instead of calling
        // seatConfig.setPaint, so chip amounts are drawn blue and bold at landPosDw.
        Paint paint = DrawUtils.getPaint();
        paint.setColor(Color.BLUE);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(LandConfig.landPosDw);
        int textWidth = (int) paint.measureText(text);
        // The offset uses integer division: a width of 80 and text 51 wide give x + 14. Text wider
        // than the width starts to the left of x.
        canvas.drawText(text, ((width - textWidth) / 2) + x, y, paint);
    }


    /**
     * 绘制按钮的状态文字(居中)
     * @param canvas
     * @param text
     * @param position
     * @param y
     */
    private void drawCenteredInSeat(Canvas canvas, String text, int position,
            int y)
    {
        // Centres the text across landPosDD, the width the action-row bitmaps are scaled to,
        // starting from the seat's x offset.
        Paint paint = DrawUtils.getPaint();
        seatConfig.setPaint(paint);
        float textWidth = paint.measureText(text);
        float left = ButtonLayout.seatXOffset(position);
        // Example: left 200, landPosDD 120 and text 60 wide give x = (120 - 60) / 2 + 200 = 230,
        // cut to an int after the float arithmetic.
        canvas.drawText(text,
                (int) ((LandConfig.landPosDD - textWidth) / 2 + left), y, paint);
    }

    /**
     * 绘补充筹码按钮
     * @param canvas
     * @param position
     */
    private void drawBuyInButton(Canvas canvas, int position)
    {
        // Slot 0 is skipped entirely when canBuyIn is set (his chips alone reach the min buy-in).
        if (!(position==0 && RoomState.getInstance().canBuyIn))
        {
            
            // Same background size and pressed ids (position + 1) as the other action rows.
            Bitmap advanceBitmaps = BitmapLoader.getInstance()
                    .getSizedResourceBitmap(R.drawable.add_buyin_money_btn,
                    LandConfig.landPosDD, LandConfig.landPosDE);
            if (advanceBitmaps != null)
            {
                if (RoomState.getInstance().getPressedButton() == position + 1)
                {
                    canvas.drawBitmap(advanceBitmaps,
                            ButtonLayout.seatXOffset(position),
                            ButtonLayout.getSeatYBase(),DrawUtils.getPressedPaint());
                }
                else
                {
                    canvas.drawBitmap(advanceBitmaps,
                            ButtonLayout.seatXOffset(position),
                            ButtonLayout.getSeatYBase(),DrawUtils.getNormalPaint());
                }
            }
            // Position 2 shows the auto-add label. Positions 0 and 1 show the add-chips label with
            // the first or second add amount; at position 2, jetton stays 0, so no amount is
            // added.
            String text = position == 2 ? autoAddLabel : addChipsLabel;
            long jetton = 0;
            if (position == 0)
            {
                jetton = RoomState.getInstance().getFirstAddChips();
            }
            else if (position == 1)
            {
                jetton = RoomState.getInstance().getSecondAddChips();
            }

            // Same K/M/B scale as the call labels; for example 2,500,000 / 1000 = 2500 gives
            // "2500K". An amount of 0 shows the label alone.
            if (jetton > 0 && jetton < 10000)
            {// <1w
                text += " " + jetton;// 显示1234
            }
            else if (jetton >= 10000 && jetton < 1000 * 10000)
            {// 1w～<1000w
                text += " " + roundHalfUp(jetton / 1000f) + "K";// 显示.1234K(四舍五入取整数)
            }
            else if (jetton >= 1000 * 10000 && jetton < 10000 * 10000 * 100l)
            {// 1000w～<1000000w
                text += " " + roundHalfUp(jetton / (1000f * 1000f)) + "M";// 显示.12345M(四舍五入取整数)
            }
            else if (jetton >= 10000 * 10000 * 100l && jetton < 10000 * 10000
                    * 100l * 1000l)
            {// 1000000w～<1000000000w

                text += " " + roundHalfUp(jetton / (1000f * 1000f * 1000f))
                        + "B";// 显示.12B(四舍五入取整数)
            }
            drawText(canvas, text, ButtonLayout.seatXOffset(position)
                    + ButtonLayout.getCardOffsetQ() - LandConfig.landOffsetBX, ButtonLayout.getSeatYBase() + ButtonLayout.getCardOffsetR());
        }
    }


    /**
     * Formats an amount already divided by its unit, with at most one decimal. It rounds half-up
     * to one decimal through BigDecimal. If that tenths digit is 0, the result is the value
     * rounded to a whole number: 2.96 becomes 3.0, then "3". Otherwise the raw float text is cut
     * after its first decimal, so the tenth is truncated: 2.94 gives "2.9".
     */
    private String formatAmount(float f)
    {
        String amtStr = "";
        // new BigDecimal(float) widens the value to double, so it holds the float's exact binary
        // value and not its decimal text.
        BigDecimal bigDecimal = new BigDecimal(f);
        bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        String bStr = bigDecimal.floatValue() + "";
        // Reads the single character after the last '.' in the rounded value's text, which is the
        // tenths digit.
        if (bStr.substring(bStr.lastIndexOf(".") + 1,
                bStr.lastIndexOf(".") + 2).equals("0"))
        {
            String aStr = "";
            bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
            // Adding the BigDecimal to a string uses its toString, which at scale 0 prints no
            // decimal point.
            amtStr = aStr + bigDecimal;
        }
        else
        {
            // This branch uses the original float f, not the rounded value; it keeps the
            // characters up to one place after the '.'.
            amtStr = f + "";
            amtStr = amtStr.substring(0, (amtStr.lastIndexOf(".") + 2));
        }
        return amtStr;

    }
    /**
     * Casting to int truncates toward zero, and one is added when the dropped fraction is at least
     * 0.5, so 15.5 gives 16 and 15.49 gives 15. Every caller passes a value of at least 10, so
     * negative input does not occur here.
     */
    private int roundHalfUp(float num)
    {
        int result = 0;
        double pre = (double) num;
        int after = (int) pre;
        if (pre - after >= 0.5)
        {
            result = after + 1;
        }
        else
        {
            result = after;
        }
        return result;
    }

    /**
     * 绘等待点击开始按钮
     * @param canvas
     */
    private void drawWaitButton(Canvas canvas)
    {

        // MessageManager mode 1 suppresses this button completely, background and text.
        MessageManager mgr = MessageManager.getInstance();
        if (mgr.getMode() == 1)
        {
            // 该模式下不绘制按钮
        }
        else
        {
            // 绘制背景
            Bitmap bitmap = BitmapLoader.getInstance().getScaledBitmap(
                    R.drawable.green_button_9, LandConfig.landPosDC, LandConfig.landPosCU);
            // The default text is seat_curent. quick_start replaces it only when the background
            // bitmap loaded and isQuickStart is true. The text is drawn even when the bitmap is
            // null.
            String text = LanveriaApp.getInstance().getString(R.string.seat_curent);
            if (bitmap != null && RoomState.getInstance().isQuickStart())
            {
                text = LanveriaApp.getInstance().getString(R.string.quick_start);
            }
            // Pressed id 17 belongs to this button alone.
            if (bitmap != null && RoomState.getInstance().getPressedButton() == 17)
            {
                canvas.drawBitmap(bitmap, ButtonLayout.getTableOffsetR(), ButtonLayout.getTableOffsetS(),DrawUtils.getPressedPaint());
            }
            else if (bitmap != null)
            {
                canvas.drawBitmap(bitmap, ButtonLayout.getTableOffsetR(), ButtonLayout.getTableOffsetS(),DrawUtils.getNormalPaint());
            }
            // The text starts at the button's offsets plus getCardOffsetS and getCardOffsetE, so
            // its baseline falls inside the button background.
            drawText(canvas, text, ButtonLayout.getTableOffsetR() + ButtonLayout.getCardOffsetS(), ButtonLayout.getTableOffsetS() + ButtonLayout.getCardOffsetE());
        }
    }


    /**
     * 绘制牌局状态桌面的操作区
     * @param canvas
     */
    public void drawTable(Canvas canvas)
    {
        // When the hand is not active, only the wait/start button can appear, and only when the
        // activity's showSeatButton flag is set. The block below also requires isActive, so it
        // draws nothing in that case.
        if (!RoomState.getInstance().isActive())
        {
            if (activity.showSeatButton)
            {
                // 绘等待点击开始按钮
                drawWaitButton(canvas);
            }
        }
        // Without a self seat from SeatInfo.getSelf, no action row is drawn.
        SeatInfo seatInfo = SeatInfo.getSelf();
        if (seatInfo != null && RoomState.getInstance().isActive())
        {
            long callChips = 0;
            int seatState = 0;
            // Call money and state are read together under the seatInfo monitor, and then used
            // outside it.
            synchronized (seatInfo)
            {
                callChips = seatInfo.getCallMoney();
                seatState = seatInfo.getState();
            }

            // a .提示补充筹码
            if (RoomState.getInstance().getButtonMode() == 0
                    && RoomState.getInstance().getAddChipsCount() > 0
                    && RoomState.getInstance().isActive())
            {
                // Mode 0 with a positive add-chips count shows the three buy-in slots;
                // drawBuyInButton may skip slot 0.
                for (int i = 0; i < 3; i++)
                {
                    drawBuyInButton(canvas, i);
                }
            }
            // b .显示预选操作按钮
            else if (RoomState.getInstance().getButtonMode() == 1
                    && RoomState.getInstance().getStateB() != RoomState.getInstance()
                            .getActiveSeat()
                    && seatState != 21)
            {
                // The mode 1 pre-select row appears only while getStateB differs from
                // getActiveSeat, the seat state is not 21 and the call money is positive. Its
                // labels come from getOptionLabels(0), which must return at least three entries.
                if (callChips > 0)
                {
                    String[] strChips = seatConfig.getOptionLabels(RoomState.getInstance()
                            .getButtonMode() - 1);
                    for (int i = 0; i < 3; i++)
                    {
                        drawChipBet(canvas, strChips[i], i);
                    }
                }
            }
            // c.显示跟注或加注状态的绿色提示框
            else if (RoomState.getInstance().getButtonMode() > 1
                    && RoomState.getInstance().getStateB() == RoomState.getInstance()
                            .getActiveSeat())
            {
                // Modes above 1, when getStateB equals getActiveSeat, draw the action row. The
                // label set index is buttonMode - 1, so mode 2 uses set 1 and mode 3 uses set 2.
                String[] strLabels = seatConfig.getOptionLabels(RoomState.getInstance()
                        .getButtonMode() - 1);
                for (int i = 0; i < 3; i++)
                {
                    drawGreenButton(canvas, strLabels[i], i);
                }
            }
        }
    }
}
