/*
 * Renders a number as one bitmap built from per-digit images. createNumberBitmap first decodes all
 * ten digit drawables scaled to the given size into digitBitmaps, then buildNumber peels digits
 * off the low end and joins each new digit onto the left of what is built so far. getInstance
 * hands out one shared instance, and every call reloads the digit images, so the fields hold the
 * size of the last call.
 */
package com.lanveria.entity.tigermachine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.BitmapUtils;

public class NumberBitmaps {


    private static NumberBitmaps instance = null;

    private Bitmap[] digitBitmaps;
    private int height;
    private int width;

    private int[] digitResIds = { R.drawable.number0, R.drawable.number1,
            R.drawable.number2, R.drawable.number3, R.drawable.number4,
            R.drawable.number5, R.drawable.number6, R.drawable.number7,
            R.drawable.number8, R.drawable.number9 };

    /**
     * Example: 407 yields 7, then 0 joined on its left giving 07, then 4 giving 407. Zero or any
     * negative number yields the single 0 image.
     */
    private Bitmap buildNumber(long number) {
        Bitmap result = null;
        if (number > 0) {
            while(number > 0) {
                int digit = (int)(number%10);
                result = joinHorizontal(result, digitBitmaps[digit]);
                number = number/10;
            }
        } else {
            result = digitBitmaps[0];
        }
        return result;
    }

    private void configure(int[] resIds, int w, int h) {
        this.width = w;
        this.height = h;
        // Null or fewer than ten ids fall back to the built-in 0–9 drawables, since buildNumber
        // indexes digitBitmaps by digits 0 to 9.
        if (resIds == null || resIds.length < 10) {
            digitBitmaps = loadBitmaps(digitResIds);
        } else {
            digitBitmaps = loadBitmaps(resIds);
        }
    }

    private Bitmap[] loadBitmaps(int[] resIds) {
        if(resIds == null) {
            return null;
        }

        final int size = resIds.length;
        final Bitmap[] bitmaps = new Bitmap[size];
        for (int i = 0; i < size; i++) {
            bitmaps[i] = loadBitmap(resIds[i]);
        }
        return bitmaps;
    }

    private Bitmap loadBitmap(int resId) {
        return BitmapUtils.decodeScaled(resId, this.width, this.height);
    }

    public static NumberBitmaps getInstance() {
        if (instance != null) {
            return instance;
        }

        instance = new NumberBitmaps();
        return instance;
    }

    public Bitmap createNumberBitmap(long number, int w, int h) {
        configure(null, w, h);
        return buildNumber(number);
    }

    /**
     * The result takes bitmap1's height; bitmap2 is drawn at x 0 and bitmap1 after it, so bitmap2
     * ends up on the left. If only one bitmap is non-null, that one is returned as is.
     */
    public Bitmap joinHorizontal(Bitmap bitmap1, Bitmap bitmap2) {
        Bitmap result = bitmap2;
        if (bitmap1 == null && bitmap2 == null) {
            BitmapDrawable bitmapdrawable = new BitmapDrawable();
            result = bitmapdrawable.getBitmap();
        } else if (bitmap1 != null) { // bitmap1 is not null
            if (bitmap2 == null) {
                result = bitmap1;
            } else { // bitmap2 is not null
                int w = bitmap1.getWidth() + bitmap2.getWidth();
                int h = bitmap1.getHeight();
                result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                canvas.drawBitmap(bitmap1, bitmap2.getWidth() , 0, null);
                canvas.drawBitmap(bitmap2, 0, 0, null);
            }
        }
        return result;
    }

}
