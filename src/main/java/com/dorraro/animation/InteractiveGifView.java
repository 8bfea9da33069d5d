/*
 * Coordinates decoding of a prop's two GIFs and hands them to the seat animation queue.
 * playRawResource with type 0 decodes the flight GIF into the first decoder. When the decoder
 * calls back onResult with success and -1 and has frames, the in-place GIF for gid is decoded with
 * type 1 into the second decoder. When that one completes, a type 0 flight is queued at once and a
 * type 1 animation is stored in flyAnimation; the flight queues it when it ends. sid, tid, gid and
 * rect are read in onResult, so they must be set before decoding completes.
 */
package com.dorraro.animation;

import android.content.res.Resources;
import android.graphics.Rect;

import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.dorraro.RoomActivity;
import com.dorraro.config.ExpressionResources;
import com.dorraro.config.GifDecoder;
import com.dorraro.config.ResultCallback;
import com.dorraro.message.SeatManager;

import java.io.InputStream;

public class InteractiveGifView implements ResultCallback {
    Resources resources = LanveriaApp.getInstance().getResources();

    private GifDecoder gifDecoder = null;
    private GifDecoder secondDecoder=null;
    public boolean running = false;
    /** Props fly along an angled path from the sender to the receiver. */
    public boolean withAngle;
    private int sid;
    private int tid;

    private int height = -1;
    private int width = -1;
    private Rect rect = null;
    /**
     * waitState can change only while no first decoder exists; see setWaitState.
     */
    private DecodeMode waitState = DecodeMode.WAIT_FINISH;
    private int mode = 1;
    private int gid;
    private int aniType;
    /**
     * Built in onResult and queued by the type 0 animation when its flight ends.
     */
    public InteractiveGifAnimation flyAnimation;

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getGid(){
        return gid;
    }
    public int getTid() {
        return tid;
    }


    public void setSid(int sid) {
        this.sid = sid;
    }
    public void setGid(int emoji) {
        this.gid=emoji;
    }

    /**
     * The activity argument is not stored.
     */
    public InteractiveGifView(RoomActivity activity){
    }

    /**
     * Decodes a GIF from a byte array.
     * @param bytes
     */
    private void decodeBytes(byte[] bytes) {
        try {
			// Any previous decoder is freed before it is replaced, so only one first-slot decode
			// is held at a time.
			if (gifDecoder != null) {
				gifDecoder.free();
				gifDecoder = null;
			}
				gifDecoder = new GifDecoder(bytes, this);
				gifDecoder.start();
		} catch (Exception e) {
			AppLog.logErrorTagException("InteractiveGIFView",e);
		}
    }

    /**
     * Decodes a GIF from a stream into the first or second decoder.
     */
    private void decodeStream(InputStream is, int aniType) {
        try {
            // Type 0 fills the first decoder slot; any other value fills the second.
            if(aniType==0) {
                if (gifDecoder != null) {
                    gifDecoder.free();
                    gifDecoder = null;
                }
                    gifDecoder = new GifDecoder(is, this);
                    gifDecoder.start();
            }else{
                if(secondDecoder!=null){
                    secondDecoder.free();
                    secondDecoder=null;
                }
                    secondDecoder=new GifDecoder(is,this);
                    secondDecoder.start();
            }
        } catch (Exception e) {
            AppLog.logErrorTagException("InteractiveGIFView",e);

        }
    }

    /**
     * Startup GIF animation
     * <p/>
     * bytes
     *            - GIF file as byte array
     */
    public void playBytes(final byte[] bytes) {
        decodeBytes(bytes);
    }

    /**
     * Set the display mode after playing GIF animation
     *
     * state
     *            - GIF animation display mode
     */
    public void setWaitState(final DecodeMode state) {
        if (gifDecoder ==null) {
            this.waitState = state;
        }
    }
    /**
     * Start GIF animation
     *
     * resId
     */
    public void playRawResource(int resId,int ani_type) {
        try {
            // aniType is shared state: the second-stage call sets it to 1, so the next onResult
            // takes the second branch.
            aniType=ani_type;
            InputStream is = resources.openRawResource(resId);
            if (is != null) {
                decodeStream(is, ani_type);
            }
        } catch (Exception e) {
            AppLog.logErrorTagException("InteractiveGIFView", e);
        }
    }

    /**
     * Called when a GIF decoding task finishes.
     */
    @Override
    public void onResult(boolean succes, int i) {
        try {
            if(succes){
              if(gifDecoder != null&&aniType==0) {
                // The first stage continues only when the callback passes -1 and the flight GIF
                // decoded at least one frame.
                if (i == -1 && gifDecoder.getFrameCount() >= 1) {
                    AppLog.logInfoTag("IM", "aniType=" + aniType);
                    playRawResource(ExpressionResources.getInteractiveProAnim(gid), 1);
                 }
              }else{
                  // The second stage also needs the first decoder to have frames, because the type
                  // 0 flight built below reads them.
                  if(secondDecoder!=null&&aniType==1&&i==-1&&gifDecoder.getFrameCount()>=1){
                      AppLog.logInfoTag("IM", "aniType=" +aniType);

                      running = false;
                     // Both animations get the same rect; type 0 builds its own each frame, so
                     // only type 1 uses it.
                     SeatManager.getInstance().addAnimation(new InteractiveGifAnimation(this,gifDecoder,rect,sid,tid,gid,0));
                      this.flyAnimation = new InteractiveGifAnimation(this, secondDecoder, rect, sid, tid, gid,1);

                  }
              }
                AppLog.logInfoTag("IM","*isRun="+running);
             }
             }catch (Exception e) {
                 AppLog.logErrorTagException("InteractiveGIFView",e);
                 }
    }
    /**
     * Sets the drawing bounds when both sizes are positive.
     */
    public void setSize(int width, int height, int x, int y) {
        // Non-positive sizes leave the previous rect unchanged; rect stays null until this is
        // called with valid sizes.
        if (width > 0 && height > 0) {
            try {
                this.width = width;
                this.height = height;
                rect = new Rect();
                rect.left = x;
                rect.top = y;
                rect.right = x + width;
                rect.bottom = y + height;
            } catch (Exception e) {
                AppLog.logErrorTagException("InteractiveGIFView",e);
            }
        }
    }

    public int getSid() {
        return sid;
    }
}
