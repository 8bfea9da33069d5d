/*
 * Draws each tutorial player's bet as a chip image with a "$" amount at a fixed table slot. The
 * amount comes from PlayerInfo.getEndTime, and the image comes from ChipSplitter for that amount,
 * scaled to landPosCx by landPosCy. The local player, matched against MessageManager's nickname,
 * uses stage slot 5, and three fixed names use slots 1 to 3. Any other name draws nothing.
 */
package com.lanveria.tutorial.surface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.lanveria.common.DrawUtils;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.message.MessageManager;
import com.lanveria.tutorial.config.TutorialOffsetConfig;
import com.lanveria.tutorial.entity.PlayerInfo;
import com.lanveria.tutorial.entity.TutorialData;
import com.dorraro.config.ChipSplitter;
import com.dorraro.config.land.CardLayout;
import com.dorraro.config.land.LandConfig;

import java.util.List;

public class ScoreRenderer {
	
	public void drawScores(Canvas canvas) {
		List<PlayerInfo> mPlayList = TutorialData.getInstance()
				.getPlayerList();
		for (int i = 0; i < mPlayList.size(); i++) {
			Paint tutorialPaint = DrawUtils.getPaint();
			tutorialPaint.setAntiAlias(true);
			tutorialPaint.setColor(Color.YELLOW);
			tutorialPaint.setTextSize(TutorialOffsetConfig.layoutValue08);
			PlayerInfo mPlayersInfo = mPlayList.get(i);
			// A score of 0 still looks up a chip bitmap, but the check below keeps it from being
			// drawn.
			long score = mPlayersInfo.getEndTime();
			String name = mPlayersInfo.getUsername();
			Bitmap bitmap2 = BitmapLoader.getInstance().getScaledBitmap(
					ChipSplitter.getInstance().chipForAmount(score),
					LandConfig.landPosCx, LandConfig.landPosCy);
			if (bitmap2 != null && score != 0) {
				// The nickname test comes first, so a local nickname equal to one of the fixed
				// names uses slot 5. For the local player, both chip and text shift left by
				// layoutValue44; for the fixed names, only the text does. All text sits
				// layoutValue45 below the chip's top.
				if (name.equals(MessageManager.getInstance().getMnick())) {
					canvas.drawBitmap(bitmap2,
							CardLayout.getStageHeightPrimary(5)
									- TutorialOffsetConfig.layoutValue44,
							CardLayout.getStageHeightSecondary(5), null);
					canvas.drawText("$" + String.valueOf(score),
							CardLayout.getStageHeightPrimary(5)
									- TutorialOffsetConfig.layoutValue44,
							CardLayout.getStageHeightSecondary(5)
									+ TutorialOffsetConfig.layoutValue45,
							tutorialPaint);
				} else if (name.equals("Fiona")) {
					canvas.drawBitmap(bitmap2,
							CardLayout.getStageHeightPrimary(1),
							CardLayout.getStageHeightSecondary(1), null);
					canvas.drawText("$" + String.valueOf(score),
							CardLayout.getStageHeightPrimary(1)
									- TutorialOffsetConfig.layoutValue44,
							CardLayout.getStageHeightSecondary(1)
									+ TutorialOffsetConfig.layoutValue45,
							tutorialPaint);
				} else if (name.equals("Kitty")) {
					canvas.drawBitmap(bitmap2,
							CardLayout.getStageHeightPrimary(2),
							CardLayout.getStageHeightSecondary(2), null);
					canvas.drawText("$" + String.valueOf(score),
							CardLayout.getStageHeightPrimary(2)
									- TutorialOffsetConfig.layoutValue44,
							CardLayout.getStageHeightSecondary(2)
									+ TutorialOffsetConfig.layoutValue45,
							tutorialPaint);

				} else if (name.equals("Bruce")) {
					canvas.drawBitmap(bitmap2,
							CardLayout.getStageHeightPrimary(3),
							CardLayout.getStageHeightSecondary(3), null);
					canvas.drawText("$" + String.valueOf(score),
							CardLayout.getStageHeightPrimary(3)
									- TutorialOffsetConfig.layoutValue44,
							CardLayout.getStageHeightSecondary(3)
									+ TutorialOffsetConfig.layoutValue45,
							tutorialPaint);

				}
			} 
			// After each player, whether or not anything was drawn, the paint from
			// DrawUtils.getPaint is left white with the standard text size.
			tutorialPaint.reset();
			tutorialPaint.setColor(Color.WHITE);
			tutorialPaint.setTextSize(TutorialOffsetConfig.layoutValue08);
		}
	}

}
