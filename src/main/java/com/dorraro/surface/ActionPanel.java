/*
 * Builds tip bubbles for the room screen: a background bitmap sized to the text, optionally joined
 * with an arrow bitmap, with the text drawn onto it by TextDrawer and the result queued on
 * SeatManager as a BubbleAnimation. measureHint or per-type constants size the background,
 * combineBitmaps attaches the arrow, and formatCoins with roundHalfUp shortens coin amounts put
 * into the text. showFloatingHint queues a TipsAnimation instead. Coordinates and sizes pass
 * through NumberUtil scaling.
 */
package com.dorraro.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.TextDrawer;
import com.lanveria.message.MessageManager;
import com.dorraro.animation.BubbleAnimation;
import com.dorraro.animation.TipsAnimation;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;

public class ActionPanel {

    /**
     * Arrow sides for combineBitmaps: the TOP values widen the result by extend, and the BOTTOM
     * values make it taller by extend.
     */
    public static final int POSITION_LEFT_TOP = 1;
    public static final int POSITION_LEFT_BOTTOM = 2;
    public static final int POSITION_RIGHT_TOP = 3;
    public static final int POSITION_RIGHT_BOTTOM = 4;

    /**
     * 将一个bmp按指定位置拼接到另一个bmp的边上
     *
     * @param a 底图
     * @param b 拼接的图
     * @param extend 底图扩展的尺寸
     * @param position 拼接位置
     * @param margin 拼接图的偏移
     * @return
     */
    private static Bitmap combineBitmaps(Bitmap a, Bitmap b, int extend, int position, int margin) {

        int aWidth = a.getWidth();
        int aHeight = a.getHeight();

        // The result grows along one axis only; for an unknown position it keeps the base size and
        // both bitmaps are drawn at (0, 0).
        int width = aWidth;
        int height = aHeight;
        if (position == POSITION_LEFT_TOP || position == POSITION_RIGHT_TOP) {
            width = aWidth + extend;
        } else if (position == POSITION_LEFT_BOTTOM || position == POSITION_RIGHT_BOTTOM) {
            height = aHeight + extend;
        }
        // The new bitmap has an alpha channel, so any area covered by neither bitmap stays
        // transparent.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);

        int x = 0, y = 0, left = 0, top = 0;

        // Example: a 100x50 base, extend 11, POSITION_RIGHT_BOTTOM and margin 10 give a 100x61
        // bitmap with the base at (0, 0) and the arrow at (10, 47), overlapping the base by 3
        // rows. POSITION_RIGHT_TOP overlaps by 3 columns at x = aWidth - 3, and the LEFT values
        // shift the base by extend instead.
        if (position == POSITION_LEFT_TOP) {
            x = extend;
            top = margin;
        } else if (position == POSITION_LEFT_BOTTOM) {
            y = extend;
            left = margin;
        } else if (position == POSITION_RIGHT_TOP) {
            left = aWidth - 3;
            top = margin;
        } else if (position == POSITION_RIGHT_BOTTOM) {
            left = margin;
            top = aHeight - 3;
        }
        canvas.drawBitmap(a, x, y, null);
        canvas.drawBitmap(b, left, top, null);
        return bitmap;
    }

    /**
     * 显示指定枚举位置提示
     *
     * @param context
     * @param str
     * @param position
     * @param x
     * @param y
     */
    public static void showHint(final Context context, String str, HintPosition position, int x, int y) {
        BitmapLoader bitmapLoader = BitmapLoader.getInstance();
        // pad is {width, height} from measureHint; the background is loaded at exactly that size,
        // and any arrow adds extend pixels outside it.
        int[] pad = ActionPanel.measureHint(context, str);
        Bitmap base = bitmapLoader.getSizedResourceBitmap(R.drawable.room_hint_bg, pad[0], pad[1]);
        Canvas drawCanvas = new Canvas();
        TextDrawer drawer = new TextDrawer();
        switch (position) {
            case LeftTop: {
                // No arrow here: the text is drawn into base itself, and a BubbleAnimation holding
                // base is queued both before and after that drawing, anchored at (x, y).
                SeatManager.getInstance().addAnimation(new BubbleAnimation(x, y, base,
                        180, NumberUtil.scaleWidth(16)));
                drawCanvas.setBitmap(base);
                drawer.drawText(drawCanvas, drawCanvas.getWidth(), str);
                SeatManager.getInstance().addAnimation(new BubbleAnimation(x,
                        y, base, 180, NumberUtil.scaleWidth(16)));
            }
            break;
            case LeftBottom:
            {
                // A 24x11 arrow is joined below the bubble, 10 from its left; lifting the anchor
                // by pad[1] puts the bottom of the background at y, with the arrow hanging below
                // it.
                Bitmap logoScaled = bitmapLoader.getScaledBitmap(R.drawable.room_hint_arrow, NumberUtil.scaleWidth(24), NumberUtil.scaleHeight(11));
                Bitmap composed = combineBitmaps(base, logoScaled, NumberUtil.scaleWidth(11),
                        POSITION_RIGHT_BOTTOM, NumberUtil.scaleWidth(10));

                drawCanvas.setBitmap(composed);
                int offX = drawCanvas.getWidth();
                drawer.drawText(drawCanvas, offX, str);
                SeatManager.getInstance().addAnimation(new BubbleAnimation(x,
                        y - pad[1], composed, 180, NumberUtil.scaleWidth(16)));
            }
            break;

            case rightTop: {
                // The arrow goes on the right edge, 8 down. drawText gets the canvas width minus
                // 15 scaled pixels, and the bubble shifts left by its width so the background's
                // right edge sits at x.
                Bitmap logoScaled = bitmapLoader.getScaledBitmap(R.drawable.room_hint_arrow_right, NumberUtil.scaleWidth(11), NumberUtil.scaleWidth(24));

                Bitmap composed = combineBitmaps(base, logoScaled, NumberUtil.scaleWidth(11),
                        POSITION_RIGHT_TOP, NumberUtil.scaleWidth(8));
                int offX = NumberUtil.scaleWidth(15);
                drawCanvas.setBitmap(composed);
                drawer.drawText(drawCanvas, drawCanvas.getWidth() - offX, str);
                SeatManager.getInstance().addAnimation(new BubbleAnimation(x
                        - pad[0], y, composed, 180, NumberUtil
                        .scaleWidth(16)));
            }
            break;

            case RightBottom:
                // Uses the 24x11 arrow with POSITION_RIGHT_TOP, 18 down the right edge. The bubble
                // is moved up and left by the background size, so the background's bottom-right
                // corner meets (x, y).
                Bitmap logoScaled = bitmapLoader.getScaledBitmap(R.drawable.room_hint_arrow, NumberUtil.scaleWidth(24), NumberUtil.scaleHeight(11));

                Bitmap composed = combineBitmaps(base, logoScaled, NumberUtil.scaleWidth(11),
                        POSITION_RIGHT_TOP, NumberUtil.scaleHeight(18));
                drawCanvas.setBitmap(composed);
                int offX = drawCanvas.getWidth();
                drawer.drawText(drawCanvas, offX, str);

                SeatManager.getInstance().addAnimation(new BubbleAnimation(x
                        - pad[0], y - pad[1], composed, 180, NumberUtil
                        .scaleWidth(16)));
                break;

            // Any other HintPosition queues nothing.
            default:
                break;
        }
    }

    public static void showHintLeftTop(final Context context, String str, int x, int y) {
        showHint(context, str, HintPosition.LeftTop, x, y);
    }

    /**
     * 显示老虎机提示
     * @param context
     */
    public static void showTigerMachineHint(final Context context) {
        // The position is always LeftBottom at x 20; only y changes with orientation, 260 when not
        // portrait and 580 in portrait, both before scaling.
        String str = LanveriaApp.getInstance().getString(R.string.tigermachine_hint);

        if (!LanveriaApp.getInstance().isPortraitMode()) {
            ActionPanel.showHint(context, str, HintPosition.LeftBottom,
                    NumberUtil.scaleWidth(20), NumberUtil.scaleHeight(260));
        } else {
            ActionPanel.showHint(context, str, HintPosition.LeftBottom,
                    NumberUtil.scaleWidth(20), NumberUtil.scaleHeight(580));
        }
    }

    /**
     * 格式化金额：小于一万显示为$加数字，更大的金额按千、百万、十亿缩小并四舍五入取整
     *
     * @param balance 余额，以实际的金币数为基准
     * @return
     */
    private static String formatCoins(long balance) {
        // Zero, negative values and amounts of 10^13 or more match no branch and return an empty
        // string. Example: 12,500 is in the thousands band, 12,500 / 1000f = 12.5, roundHalfUp
        // gives 13, so the result is "13" with no unit and no $ sign.
        String result = "";
        if ((balance > 0) && (balance < 10000)) {
            result = "$" + balance;
        } else if ((balance >= 10000) && (balance < 10000000)) {
            result = roundHalfUp(balance / 1000f) + "";
        } else if ((balance >= 10000000) && (balance < 10000000000l)) {
            result = roundHalfUp(balance / (float)1000000) + "";
        } else if ((balance >= 10000000000l) && (balance < 10000000000000l)) {
            result = roundHalfUp(balance / (float)1000000000) + "";
        }

        return result;
    }

    /**
     * 四舍五入取整
     *
     * @param coins
     * @return 取整后的数
     */
    private static int roundHalfUp(float coins) {
        // Truncates, then adds one when the fraction is at least 0.5: 12.5 gives diff 12.0 >= 12,
        // so 13; 12.4 gives 11.9, which is below 12, so 12.
        int intPart = (int)coins;
        double diff = coins - 0.5;
        if (diff >= intPart)
            intPart += 1;
        return intPart;
    }

    public static void showRoomHint(int hintType) {
        // 仅在横屏且满足提示条件时显示
        if (LanveriaApp.getInstance().isLandscapeMode() && (RoomState.getInstance().badgeCount == 1 || (MessageManager.getInstance().getHelpState() == 1))
                && RoomState.getInstance().extraCount == 1) {
            // Each type below sets an anchor (x, y), a string, an arrow and a background whose
            // width is usually a measured prefix of the text plus padding. offX stays 0 for the
            // types whose arrow is joined below.
            Context context = LanveriaApp.getInstance();
            String str = "";
            int x = 0, y = 0, offX = 0;
            BitmapLoader ldr = BitmapLoader.getInstance();
            Bitmap bmp = null, logoScaled = null;
            // Used only to measure text widths at a scaled size of 16; its colour plays no part in
            // the drawing.
            Paint p = new Paint();
            p.setTextSize(NumberUtil.scaleWidth(16));
            p.setColor(Color.WHITE);
            if (hintType == 1) {
                x = NumberUtil.scaleWidth(180);
                y = NumberUtil.scaleHeight(315);
                str = context.getString(R.string.room_hint_01);
                logoScaled = ldr.getScaledBitmap(R.drawable.room_hint_arrow, NumberUtil.scaleWidth(24),NumberUtil.scaleHeight(11));
                // The width follows the first third of the string minus one character, plus 40;
                // the string needs at least 3 characters, or substring gets a negative end and
                // throws.
                bmp = ldr.getSizedResourceBitmap(R.drawable.room_hint_bg, (int)p.measureText(str.substring(0,
                        str.length() / 3 - 1)) + NumberUtil.scaleWidth(40), NumberUtil.scaleHeight(97));
                bmp = combineBitmaps(bmp, logoScaled, NumberUtil.scaleWidth(11),
                        POSITION_RIGHT_BOTTOM, NumberUtil.scaleHeight(170));
            } else if (hintType == 2 && RoomState.getInstance().getServerTime() <= 0) {
                x = NumberUtil.scaleWidth(500);
                y = NumberUtil.scaleHeight(315);
                str = context.getString(R.string.room_hint_02);
                logoScaled = ldr.getScaledBitmap(R.drawable.room_hint_arrow, NumberUtil.scaleWidth(24),NumberUtil.scaleHeight(11));
                bmp = ldr.getSizedResourceBitmap(R.drawable.room_hint_bg, (int)p.measureText(str.substring(0,
                        str.length() / 3 - 1)) + NumberUtil.scaleWidth(48), NumberUtil.scaleHeight(97));
                bmp = combineBitmaps(bmp, logoScaled, NumberUtil.scaleWidth(11), POSITION_RIGHT_BOTTOM,
                        NumberUtil.scaleHeight(50));
            } else if (hintType == 2 && RoomState.getInstance().getServerTime() > 0) {
                x = NumberUtil.scaleWidth(500);
                y = NumberUtil.scaleHeight(332);
                String balance = formatCoins(RoomState.getInstance().getServerTime());
                String string = context.getString(R.string.room_hint_03);
                logoScaled = ldr.getScaledBitmap(R.drawable.room_hint_arrow, NumberUtil.scaleWidth(24),NumberUtil.scaleHeight(11));
                // The background is measured on the unformatted template; String.format inserts
                // the amount only at the end of this branch.
                bmp = ldr.getSizedResourceBitmap(R.drawable.room_hint_bg, (int)p.measureText(string.substring(0,
                        string.length() / 3 - 1)) + NumberUtil.scaleWidth(40), NumberUtil.scaleHeight(80));
                bmp = combineBitmaps(bmp, logoScaled,  NumberUtil.scaleWidth(11), POSITION_RIGHT_BOTTOM,
                        NumberUtil.scaleHeight(50));
                str = String.format(string, balance);
            } else if (hintType == 3) {
                x = NumberUtil.scaleWidth(600);
                y = NumberUtil.scaleHeight(352);
                str = context.getString(R.string.room_hint_04);
                logoScaled = ldr.getScaledBitmap(R.drawable.room_hint_arrow, NumberUtil.scaleWidth(24),NumberUtil.scaleHeight(11));
                // Types 3, 4, 6 and 7 measure half the string instead of a third, so those strings
                // need at least 2 characters.
                bmp = ldr.getSizedResourceBitmap(R.drawable.room_hint_bg, (int)p.measureText(str.substring(0,
                        str.length() / 2 - 1)) + NumberUtil.scaleWidth(40), NumberUtil.scaleHeight(60));
                bmp = combineBitmaps(bmp, logoScaled, NumberUtil.scaleWidth(11), POSITION_RIGHT_BOTTOM,
                        NumberUtil.scaleWidth(80));
            } else if (hintType == 4) {
                x = NumberUtil.scaleWidth(120);
                y = NumberUtil.scaleHeight(300);
                str = context.getString(R.string.room_hint_05);
                logoScaled = ldr.getScaledBitmap(R.drawable.room_hint_arrow_right, NumberUtil.scaleWidth(11), NumberUtil.scaleHeight(24));
                bmp = ldr.getSizedResourceBitmap(R.drawable.room_hint_bg, (int)p.measureText(str.substring(0,
                        str.length() / 2 - 1)) + NumberUtil.scaleWidth(53), NumberUtil.scaleHeight(60));
                bmp = combineBitmaps(bmp, logoScaled, NumberUtil.scaleWidth(11), POSITION_RIGHT_TOP,
                        NumberUtil.scaleHeight(18));
                // For right-arrow types, offX narrows the width passed to drawText to canvas width
                // minus offX.
                offX = NumberUtil.scaleWidth(15);
            } else if (hintType == 5) {
                x = NumberUtil.scaleWidth(185);
                y = NumberUtil.scaleHeight(315);
                str = context.getString(R.string.room_hint_08);
                // The hit count is shortened like an amount. The width here uses the whole
                // unformatted template plus 40, and the height is scaled by width.
                String balance = formatCoins(RoomState.getInstance().getHitCount());
                int length = str.length();
                int deltaWidth = (int) p.measureText(str);
                logoScaled = ldr.getScaledBitmap(R.drawable.room_hint_arrow_right, NumberUtil.scaleWidth(11), NumberUtil.scaleHeight(24));
                bmp = ldr.getSizedResourceBitmap(R.drawable.room_hint_bg, deltaWidth + NumberUtil.scaleWidth(40), NumberUtil.scaleWidth(40));
                bmp = combineBitmaps(bmp, logoScaled, NumberUtil.scaleWidth(11), POSITION_RIGHT_TOP,
                        NumberUtil.scaleHeight(8));
                str = String.format(str, balance);
                offX = NumberUtil.scaleWidth(15);
            } else if (hintType == 6) {
                x = NumberUtil.scaleWidth(155);
                y = NumberUtil.scaleHeight(300);
                str = context.getString(R.string.room_hint_07);
                logoScaled = ldr.getScaledBitmap(R.drawable.room_hint_arrow_right, NumberUtil.scaleWidth(11), NumberUtil.scaleHeight(24));
                bmp = ldr.getSizedResourceBitmap(R.drawable.room_hint_bg, (int)p.measureText(str.substring(0,
                        str.length() / 2 - 1)) + NumberUtil.scaleWidth(45), NumberUtil.scaleHeight(80));
                bmp = combineBitmaps(bmp, logoScaled, NumberUtil.scaleWidth(11), POSITION_RIGHT_TOP,
                        NumberUtil.scaleHeight(18));
                offX = NumberUtil.scaleWidth(15);
            } else if (hintType == 7) {
                x = NumberUtil.scaleWidth(195);
                y = NumberUtil.scaleHeight(300);
                str = context.getString(R.string.room_hint_06);
                logoScaled = ldr.getScaledBitmap(R.drawable.room_hint_arrow_right, NumberUtil.scaleWidth(11), NumberUtil.scaleHeight(24));
                bmp = ldr.getSizedResourceBitmap(R.drawable.room_hint_bg, (int)p.measureText(str.substring(0,
                        str.length() / 2 - 1)) + NumberUtil.scaleWidth(40), NumberUtil.scaleHeight(60));
                bmp = combineBitmaps(bmp, logoScaled, NumberUtil.scaleWidth(11), POSITION_RIGHT_TOP,
                        NumberUtil.scaleHeight(18));
                offX = NumberUtil.scaleWidth(15);
            } else if (hintType == 8) {
                x = NumberUtil.scaleWidth(155);
                y = NumberUtil.scaleHeight(315);
                str = context.getString(R.string.room_hint_09);
                int length = str.length();
                int deltaWidth = (int) p.measureText(str) + NumberUtil.scaleWidth(40);
                logoScaled = ldr.getScaledBitmap(R.drawable.room_hint_arrow_right, NumberUtil.scaleWidth(11), NumberUtil.scaleWidth(24));
                // Type 8 uses a fixed 210 by 40 background instead of a measured one.
                bmp = ldr.getSizedResourceBitmap(R.drawable.room_hint_bg, NumberUtil.scaleWidth(210), NumberUtil.scaleWidth(40));
                bmp = combineBitmaps(bmp, logoScaled, NumberUtil.scaleWidth(11), POSITION_RIGHT_TOP,
                        NumberUtil.scaleWidth(8));
                offX = NumberUtil.scaleWidth(15);
            }
            Canvas drawCanvas = new Canvas();
            drawCanvas.setBitmap(bmp);
            // The text is drawn after combineBitmaps, so it lands on the joined bitmap, within
            // canvas width minus offX.
            new TextDrawer().drawText(drawCanvas, drawCanvas.getWidth() - offX, str);

            // Each type is queued with 180 and a scaled 16, the same values showHint passes.
            SeatManager.getInstance().addAnimation(new BubbleAnimation(x, y,
                    bmp, 180, NumberUtil.scaleWidth(16)));
        }
    }

    /**
     * 根据文字宽度计算提示框的尺寸
     *
     * @param context
     * @param text
     * @return
     */
    public static int[] measureHint(Context context, String text) {
        // Example at scale 1: text measuring 448 gives 450, which is over 200, so width is 200 and
        // height is (450 / 200 + 1) * 25 = 75, three rows by integer division; text measuring 98
        // gives a 100 by 25 box.
        int[] out = new int[2];
        // A new TextView supplies the TextPaint, so sizes follow that view's default text size,
        // not the Paint used in showRoomHint.
        TextView view = new TextView(context);
        TextPaint p = view.getPaint();
        int deltaWidth = (int)p.measureText(text) + 2;
        if (deltaWidth > NumberUtil.scaleWidth(200)) {
            out[0] = NumberUtil.scaleWidth(200);
            out[1] = (deltaWidth / out[0] + 1) * NumberUtil.scaleHeight(25);
        } else {
            out[0] = deltaWidth;
            out[1] = NumberUtil.scaleHeight(25);
        }
        return out;
    }

    /**
     * 绘制游戏中的飘动提示文字
     *
     * @param context
     * @param str
     */
    public static void showFloatingHint(Context context, String str) {
        // Outside portrait the tip starts at (80, 260); in portrait x is scaled by height and y by
        // width, giving (80, 568) before scaling.
        if (!LanveriaApp.getInstance().isPortraitMode()) {
            SeatManager.getInstance().addAnimation(
                    new TipsAnimation(str, NumberUtil.scaleWidth(80),
                            NumberUtil.scaleHeight(260)));
        } else {
            SeatManager.getInstance().addAnimation(
                    new TipsAnimation(str, NumberUtil.scaleHeight(80),
                            NumberUtil.scaleWidth(568)));
        }
    }

}
