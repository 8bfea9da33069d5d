/*
 * Holds two static drawing helpers: one repeats a bitmap left to right to fill a given width, the
 * other turns on fake bold for a TextView's paint.
 */
package com.lanveria.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.widget.TextView;

public class TextStyler {


    public static Bitmap tileBitmap(int length, Bitmap bitmap) {

        AppLog.logDebugTag("SetTools", "width:" + length + "  height:" + bitmap.getHeight());

        // A non-positive width or height gives null instead of a bitmap.
        if (length <= 0 || bitmap.getHeight() <= 0) {
            return null;
        }

        // Ceiling division; length 250 with a tile 100 pixels wide gives 3 tiles at x 0, 100 and
        // 200, the last cut off at 250 by the result's width.
        int numTiles = (length + bitmap.getWidth() - 1) / bitmap.getWidth();

        Bitmap result = Bitmap.createBitmap(length, bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        for (int index = 0; index < numTiles; index++) {
            int left = bitmap.getWidth() * index;
            canvas.drawBitmap(bitmap, left, 0, null);
        }

        return result;
    }

    public static void setBold(TextView textView) {
        TextPaint paint = textView.getPaint();
        paint.setFakeBoldText(true);
    }

}
