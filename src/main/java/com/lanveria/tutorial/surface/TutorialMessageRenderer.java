/*
 * Draws one tutorial message as wrapped text. A TextPaint gets the configured size and a fixed
 * colour, StaticLayout wraps the string to messageWidth, and the result is painted at
 * messageX/messageY.
 */
package com.lanveria.tutorial.surface;

import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.lanveria.tutorial.config.TutorialOffsetConfig;

/**
 * 绘制指导信息文字。
 */
public class TutorialMessageRenderer {

    public void drawMessage(Canvas canvas, String msg) {
        TextPaint partPaint = new TextPaint();
        partPaint.setTextSize(TutorialOffsetConfig.messageTextSize);
        partPaint.setColor(Color.parseColor("#87C6FF"));
        partPaint.setAntiAlias(true);
        String message = msg;
        if (message != null) {
            StaticLayout partTent = new StaticLayout(message, partPaint,
                    TutorialOffsetConfig.messageWidth, Layout.Alignment.ALIGN_NORMAL, 1F, 0F, true);
            // The translation stays on the canvas after return, so anything the caller draws next
            // on this canvas is shifted by messageX/messageY. A null msg skips both the
            // translation and the drawing.
            canvas.translate(TutorialOffsetConfig.messageX, TutorialOffsetConfig.messageY);
            partTent.draw(canvas);
        }
    }
}
