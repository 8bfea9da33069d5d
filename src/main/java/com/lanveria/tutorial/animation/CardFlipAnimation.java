/*
 * Moves a card back from a fixed panel origin to seats 5, 1 and 3 in turn, twice over, then marks
 * itself finished. Each draw call is one frame: six frames interpolate toward the current seat,
 * and a seventh plays the sound, applies that seat's effect and selects the next card. Arriving at
 * seat 5 queues a CardDealAnimation for one of the two constructor players; arriving at seat 1 or
 * 3 sets player 0 or player 1's X to -1 in the first round and Y in the second.
 */
package com.lanveria.tutorial.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.tutorial.config.TutorialOffsetConfig;
import com.lanveria.tutorial.entity.TutorialData;
import com.dorraro.config.land.CardLayout;
import com.dorraro.config.land.InfoLayout;

import java.util.ArrayList;

/**
 * 牌背依次移向各座位，共两轮
 */
public class CardFlipAnimation extends TutorialAnimation{
    private float dx;
    private float dy;
    private int cardCount = 0;
    private ArrayList<Integer> cardSequence = new ArrayList<Integer>();
    private int currentCard;
    private int index = 0;
    /**
     * Round number: 0 for the first pass over cardSequence and 1 for the second; the arrival
     * effect depends on it.
     */
    private int phase = 0;
    private int[] startPositions = new int[2];
    /**
     * Frame within the current trip, from 0 to stepCount; reaching stepCount takes the arrival
     * branch.
     */
    private int step = 0;
    private int destX = 0;
    private int destY = 0;
    boolean firstPlay = true;
    private int stepCount = 6;

    public CardFlipAnimation(int player1, int player2){
        cardSequence.add(5);
        cardSequence.add(1);
        cardSequence.add(3);
        cardCount = cardSequence.size();
        startPositions[0] = player1;
        startPositions[1] = player2;
    }

    @Override
    public void draw(Canvas canvas) {

        // First call only: plays the sound and selects the first card of the sequence.
        if(firstPlay) {
            LanveriaApp.getInstance().playEffect("fp");
            if(index < cardCount) {
                currentCard = cardSequence.get(index);
            }
            firstPlay = false;
        }

        if (phase < 2) {

            if (phase >= 0 && phase < 2) {
                destX = CardLayout.getStageXPrimary(currentCard) + TutorialOffsetConfig.layoutValue28;
                destY = CardLayout.getStageXSecondary(currentCard) + TutorialOffsetConfig.layoutValue29;

                dx = destX - InfoLayout.panelWidthConst;
                dy = destY - InfoLayout.panelHeightConst;

                if ((step >= 0) && (step < stepCount)) {
                    // With dx of 120 and step 3, x is the origin plus 120*3/6 = 60; step 6 is
                    // never drawn, so the last drawn frame is five sixths of the way.
                    float x = InfoLayout.panelWidthConst + dx * step / stepCount;
                    float y = InfoLayout.panelHeightConst + dy * step / stepCount;
                    Bitmap Mbitmap = BitmapLoader.getInstance().getScaledBitmap(R.drawable.card_back, NumberUtil.dU(22), NumberUtil.dV(32));
                    canvas.drawBitmap(Mbitmap, x, y, null);
                    step++;
                } else {
                    LanveriaApp.getInstance().playEffect("fp");
                    step = 0;
                    if (currentCard == 5) {
                        if (phase == 0) {
                            CardDealAnimation g1 = new CardDealAnimation(startPositions[0], 3, null);
                            TutorialData.getInstance().addAnimation(g1);
                        } else {
                            CardDealAnimation g1 = new CardDealAnimation(startPositions[1], 4, null);
                            TutorialData.getInstance().addAnimation(g1);
                        }
                    } else if (currentCard == 3) {
                        if (phase == 0) {
                            TutorialData.getInstance().getPlayerList().get(1).setPosX(-1);
                        } else {
                            TutorialData.getInstance().getPlayerList().get(1).setPosY(-1);
                        }
                    } else if (currentCard == 1) {
                        if (phase == 0) {
                            TutorialData.getInstance().getPlayerList().get(0).setPosX(-1);
                        } else {
                            TutorialData.getInstance().getPlayerList().get(0).setPosY(-1);
                        }
                    }
                }
            }

            // step is zero only right after an arrival, because the drawing branch always leaves
            // it at least 1; each card therefore takes seven calls, and both rounds take 42.
            if (step == 0) {
                if (index == cardCount - 1 && phase == 0) {
                    phase++;
                    index = 0;
                    currentCard = cardSequence.get(index);
                } else if (index == cardCount - 1 && phase == 1) {
                    finished = true;
                } else {
                    index++;
                    currentCard = cardSequence.get(index);
                }
            }
        }
    }
}
