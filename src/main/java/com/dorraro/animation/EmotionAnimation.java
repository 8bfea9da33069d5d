/*
 * Places an emotion frame animation at the hand position of the seat that the user id resolves to,
 * using the portrait or landscape layout. It loads the animation's frames from the download
 * directory. Each render then draws it until the inner animation reports no frames left.
 */
package com.dorraro.animation;

import android.graphics.Canvas;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.download.DownloadState;
import com.dorraro.animation.emotion.EmotionPanel;
import com.dorraro.config.land.CardLayout;
import com.dorraro.config.port.PortConfig;
import com.dorraro.message.RoomState;

import java.io.File;

public class EmotionAnimation extends RoomAnimation {
    private int uid;
    private com.dorraro.animation.emotion.EmotionAnimation emotion = null;

    /**
     * fileName must have at least two characters, because its first two form the subfolder; for
     * example "ab12" loads downloadDir + "ab" + separator + "ab12.png".
     */
    public EmotionAnimation(int uid, Object fileName) {
        priority = 3;
        this.uid = uid;
        int x = 0, y = 0;
        if (LanveriaApp.getInstance().isPortraitMode()) {
            x = PortConfig.getBoardLayout()
                    .getHandX(RoomState.getInstance().resolveSeat(uid)) - 30;
            y = PortConfig.getBoardLayout().getHandY(RoomState.getInstance().resolveSeat(uid)) - 10;
        } else {
            x = CardLayout.getStageAlphaPrimary(RoomState.getInstance().resolveSeat(uid));
            y = CardLayout.getStageAlphaSecondary(RoomState.getInstance().resolveSeat(uid));
        }
        emotion = new com.dorraro.animation.emotion.EmotionAnimation(x, y);
        // 文件名： 加载相应表情帧图片
        emotion.loadFrames(DownloadState.downloadDir
                + fileName.toString().substring(0, 2) + File.separator
                + fileName.toString() + ".png");

        // EmotionPanel.enabled is set only when the uid equals RoomState's getStateB value.
        if (uid == RoomState.getInstance().getStateB()) {
            EmotionPanel.enabled = true;
        }
    }

    @Override
    public void render(Canvas canvas) {
        if (emotion == null) {
            finished = true;
            return;
        }

        if (!finished) {
            int i = emotion.draw(canvas);
            // A draw result of zero or less ends the animation, and end() is called once because
            // the finished check stops further draws.
            if (i <= 0) {
                finished = true;
                if (emotion != null) {
                    emotion.end();
                }
            }
        }
    }

    @Override
    public void release() {}
}
