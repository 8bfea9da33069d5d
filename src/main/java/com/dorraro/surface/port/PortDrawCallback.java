/*
 * Per-frame renderer for the portrait room surface: it hands the canvas to PortRoomSurface, draws
 * nothing until the surface is ready, then paints its five layers in a fixed order while timing
 * each. When sharing is supported and the global flag is set, the frame is drawn into a fresh
 * capture bitmap and a message is posted to share it, after which the flag is cleared.
 */
package com.dorraro.surface.port;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.SystemClock;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.DrawUtils;
import com.lanveria.common.Renderer;

public class PortDrawCallback
        implements Renderer {
    final PortRoomSurface surface;
    private PaintFlagsDrawFilter drawFilter;

    public PortDrawCallback(PortRoomSurface surface) {
        this.surface = surface;
        // Clears no flags and sets flags 3, anti-alias plus bitmap filtering, on every paint drawn
        // through this canvas.
        this.drawFilter = new PaintFlagsDrawFilter(0, 3);
    }

    @Override
    public void onSizeChanged(int sizeX, int sizeY) {
    }

    /**
     * 游戏界面的每帧绘制
     */
    @Override
    public void draw(Canvas canvas, int deltaTime, int timeStamp, long frameCount) {
        this.surface.canvas = canvas;
        canvas.setDrawFilter(this.drawFilter);
        if (this.surface.ready) {
            if (this.surface.getFlag()) {
                if ((LanveriaApp.getLoginMethod().supportsShare()) && (PortRoomSurface.getGlobalFlag())) {
                    // Redirects the canvas into a new bitmap, so the layers below render into
                    // captureBitmap for this frame.
                    this.surface.prepareCapture(canvas);
                }
                long finalTime = SystemClock.uptimeMillis();
                // Layers paint in this order, each over the previous, and each is timed with
                // uptimeMillis for the test-mode readout.
                this.surface.tableLayer.drawOverlay(canvas);

                finalTime = SystemClock.uptimeMillis() - finalTime;
                long captureTimeB = SystemClock.uptimeMillis();
                this.surface.infoLayer.drawSeats(canvas);
                captureTimeB = SystemClock.uptimeMillis() - captureTimeB;

                long captureTimeE = SystemClock.uptimeMillis();
                this.surface.hudLayer.draw(canvas);
                captureTimeE = SystemClock.uptimeMillis() - captureTimeE;

                long fpsTimeE = SystemClock.uptimeMillis();
                this.surface.seats.drawSeats(canvas);
                fpsTimeE = SystemClock.uptimeMillis() - fpsTimeE;

                long timeE = SystemClock.uptimeMillis();
                this.surface.background.draw(canvas);

                timeE = SystemClock.uptimeMillis() - timeE;
                Paint localPaint = DrawUtils.getPaint();
                localPaint.setColor(-65536);
                localPaint.setTextSize(20.0F);
                if (LanveriaApp.getInstance().isTestMode()) {
                    // Red text: timeStamp/frameCount, then the five layer durations in
                    // milliseconds in drawing order.
                    canvas.drawText(String.format("%02d/%02d  %03d/%03d/%03d/%03d/%03d", new Object[]{Integer.valueOf(timeStamp), Long.valueOf(frameCount), Long.valueOf(finalTime), Long.valueOf(captureTimeB), Long.valueOf(captureTimeE), Long.valueOf(fpsTimeE), Long.valueOf(timeE)}), 5.0F, 40.0F, localPaint);
                }
                if ((LanveriaApp.getLoginMethod().supportsShare()) && (PortRoomSurface.getGlobalFlag()) && (this.surface.captureBitmap != null)) {
                    // Clearing the flag here keeps later frames from capturing again while the
                    // posted message shares the bitmap.
                    this.surface.setGlobalFlag(false);
                    new ShareShotMessage(this, 478, null).post();
                }
            } else {
                canvas.drawColor(0);
            }
        }
    }
}
