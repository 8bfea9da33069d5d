/*
 * Moves a chip bitmap, sized for timeStep, in ten steps from a seat's stage point to its
 * stage-height point, and books the amount against that seat's player. The first call subtracts
 * timeStep from the start time, and the call after the last step adds it to the end time and
 * finishes.
 */
package com.lanveria.tutorial.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.tutorial.entity.PlayerInfo;
import com.lanveria.tutorial.entity.TutorialData;
import com.dorraro.config.ChipSplitter;
import com.dorraro.config.land.CardLayout;
import com.dorraro.config.land.LandConfig;
import com.dorraro.message.RoomState;

/**
 * 筹码移动动画
 */
public class CardMoveAnimation extends TutorialAnimation {

    private int stepX;
    private int stepY;
    private int currentX;
    private int currentY;
    private int targetX;
    private int targetY;
    /**
     * Counts down from 10: a value of 10 means not yet started, and 0 means the move is done.
     */
    private int steps = 10;
    private int id;
    private long timeStep;
    private boolean flag = true;


    public CardMoveAnimation(int id, long timeStep) {
        this.timeStep = timeStep;
        this.id = id;
        currentX = CardLayout.getStageXPrimary(RoomState.getInstance().resolveSeat(id)) + CardLayout.getDialogWidth();
        currentY = CardLayout.getStageXSecondary(RoomState.getInstance().resolveSeat(id)) + CardLayout.getDialogHeight();
        targetX = CardLayout.getStageHeightPrimary(RoomState.getInstance().resolveSeat(id));
        targetY = CardLayout.getStageHeightSecondary(RoomState.getInstance().resolveSeat(id));

        // Integer division, so after ten steps the chip can stop up to 9 units short of the target
        // on each axis.
        stepX = (targetX - currentX) / steps;
        stepY = (targetY - currentY) / steps;
    }

    
    private void play() {
        if (flag) {
            LanveriaApp.getInstance().playEffect("cmts");
            flag = false;
        }
    }
    
    @Override
    public void draw(Canvas canvas) {
        if (steps == 10) {
            PlayerInfo info;

            // Ids 1 to 3 map to player index id - 1, and ids 4 and 5 both map to index 2; id is
            // rewritten from 4 to 3 so the closing lookup agrees.
            if (id == 5) {
                info = TutorialData.getInstance().getPlayerList().get(id - 3);

            } else {
                if (id == 4) {
                    id = 3;
                }
                info = TutorialData.getInstance().getPlayerList().get(id - 1);
            }

            if (info != null) {
                info.setStartTime(info.getStartTime() - timeStep);
            }
        }

        if (steps != 0) {
            steps--;
            Bitmap bitmap = BitmapLoader.getInstance()
                    .getScaledBitmap(ChipSplitter.getInstance().chipForAmount(timeStep), LandConfig.landPosCx, LandConfig.landPosCy);
            play();
            // The position moves before drawing, so the first frame is already one step along and
            // the tenth frame is at start plus ten steps.
            currentX += stepX;
            currentY += stepY;
            canvas.drawBitmap(bitmap, currentX, currentY, null);
        } else {

            PlayerInfo info;

            if (id == 5) {
                info = TutorialData.getInstance().getPlayerList().get(id - 3);
            } else {
                if (id == 4) {
                    id = 3;
                }
                info = TutorialData.getInstance().getPlayerList().get(id - 1);
            }

            // The finished check adds timeStep only once even if draw is called again; for
            // example, 900 plus 100 gives 1000, which is capped to 970.
            if (info != null && !finished) {
                info.setEndTime(info.getEndTime() + timeStep);
                if (info.getEndTime() > 970) {
                    info.setEndTime(970);
                }
            }
            finished = true;
        }
    }

}
