/*
 * Owns the portrait room's drawing layers and the surface view they render to. The constructor
 * attaches a PortDrawCallback but leaves ready false, so frames draw nothing until init builds the
 * layers and sets ready; updateState halts rendering, drops ready and releases the table drawer,
 * and clearAll resets the shared room, seat and match state.
 */
package com.dorraro.surface.port;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.CanvasSurfaceView;
import com.dorraro.RoomActivity;
import com.dorraro.message.MatchManager;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;
import com.dorraro.surface.RoomLayer;
import com.dorraro.surface.RoomRenderer;

public class PortRoomSurface extends RoomLayer {
    public Canvas canvas;         // set every frame by callback.draw
    RoomActivity activity;
    public CanvasSurfaceView surfaceView;
    RoomRenderer background;
    SeatRenderer seats;
    GameOverlayRenderer tableLayer;
    PortTableDrawer infoLayer;
    ChipInPainter hudLayer;
    Bitmap captureBitmap = null;      // screenshot for share
    /**
     * Set by init, cleared by the constructor and updateState; the draw callback skips every frame
     * while it is false.
     */
    boolean ready;
    private PortDrawCallback frameCallback;

    public PortRoomSurface(RoomActivity activity) {
        this.activity = activity;
        surfaceView = (CanvasSurfaceView) activity.findViewById(R.id.roomsurfaceview);
        frameCallback = new PortDrawCallback(this);
        surfaceView.setRenderer(frameCallback);
        ready = false;
    }

    @Override
    public void updateState() {
        surfaceView.startRendering();
        surfaceView.stopRendering();
        ready = false;
        if (this.infoLayer != null) {
            this.infoLayer.release();
        }
    }

    @Override
    public void clearAll() {
        setFlag(false);
        SeatManager.getInstance().clearAll();
        RoomState.getInstance().clearAll();
        MatchManager.getInstance().clearAll();
    }

    @Override
    public void init() {
        seats = new SeatRenderer();
        tableLayer = new GameOverlayRenderer();
        infoLayer = new PortTableDrawer();
        infoLayer.init();
        hudLayer = new ChipInPainter(activity);
        background = new RoomRenderer();
        RoomState.getInstance().init();
        surfaceView.setVisibility(View.VISIBLE);
        ready = true;
    }

    public void prepareCapture(Canvas canvas) {
        // ARGB_4444 bitmap sized to the surface view; setBitmap makes the rest of the frame draw
        // into it instead of the screen.
        captureBitmap = Bitmap.createBitmap(surfaceView.getWidth(), surfaceView.getHeight(), Bitmap.Config.ARGB_4444);
        canvas.setBitmap(captureBitmap);
    }
}
