/*
 * Paints the static part of a tutorial frame: players' cards, table cards, and hint images chosen
 * by the tutorial step number. drawTutorial stores the view and calls drawPlayers and then
 * drawTableCards, so table cards and hints are painted over player cards. Seat positions come from
 * CardLayout stage coordinates and table slots from LandLayout, shifted by TutorialOffsetConfig
 * and NumberUtil scaled offsets. Card data is read from the TutorialData singleton on every call.
 */
package com.lanveria.tutorial.surface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.DrawUtils;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.message.MessageManager;
import com.lanveria.tutorial.TutorialView;
import com.lanveria.tutorial.config.TutorialOffsetConfig;
import com.lanveria.tutorial.entity.CardItem;
import com.lanveria.tutorial.entity.PlayerInfo;
import com.lanveria.tutorial.entity.TutorialData;
import com.dorraro.config.CardResourceConfig;
import com.dorraro.config.land.CardLayout;
import com.dorraro.config.land.LandConfig;
import com.dorraro.config.land.LandLayout;

import java.util.List;

public class CardTableRenderer {
	/**
	 * Each of these bitmap fields is reassigned right before it is drawn, so no bitmap from an
	 * earlier frame is ever drawn.
	 */
	private Bitmap leftFoldBitmap;
	private Bitmap rightFoldBitmap;
	/**
	 * Shared by all rotated card loads. Each use resets it first, because postRotate adds onto the
	 * existing transform and would otherwise stack the previous card's angle.
	 */
	private Matrix rotateMatrix = new Matrix();
	private Bitmap selfRightBitmap;
	private Bitmap selfLeftBitmap;
	private Bitmap leftCardBitmap;
	private Bitmap rightCardBitmap;
	PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0,
			Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private TutorialView tutorialView;

	/**
	 * Draws one card bitmap with its top-left at (posXpri, posXsec) and no Paint, the same way in
	 * every branch. The card number, step and username only decide which state tutorialPaint is
	 * reset to. Callers pass 0 for cards with code -1, so those never match the first condition.
	 */
	private void drawCardBitmap(Canvas canvas, int posXpri, int posXsec,
			int cardnumber, String username, int tutorialStep,
			Paint tutorialPaint, Bitmap matrixBitmap) {
		if ((cardnumber == 771 && (tutorialStep == 4 || tutorialStep == 3))
				|| (cardnumber == 270 && tutorialStep == 12)) {
			tutorialPaint.reset();
			tutorialPaint.setAlpha(122);
			canvas.drawBitmap(matrixBitmap, posXpri, posXsec, null);
			tutorialPaint.reset();
			tutorialPaint.setColor(Color.WHITE);
			tutorialPaint.setTextSize(TutorialOffsetConfig.layoutValue08);
		} else {
			tutorialPaint.reset();
			tutorialPaint.setAlpha(122);
			if (tutorialStep >= 20 && username.equals("Bruce")) {
				canvas.drawBitmap(matrixBitmap, posXpri, posXsec, null);
			} else {
				tutorialPaint.reset();
				tutorialPaint.setColor(Color.WHITE);
				tutorialPaint.setTextSize(TutorialOffsetConfig.layoutValue08);
				canvas.drawBitmap(matrixBitmap, posXpri, posXsec, null);
			}
		}
	}

	/**
	 * Draws the step 5 or step 6 hint, then both cards of each player in TutorialData's list.
	 * getPosX and getPosY give the two card codes, and getMoney gives the seat index passed to
	 * CardLayout. A code of 0 draws nothing, -1 loads at the smaller scaleCard size, and any other
	 * code loads at layoutValue42 by layoutValue43.
	 */
	private void drawPlayers(Canvas canvas, int tutorialStep) {
		canvas.setDrawFilter(pfd);
		Bitmap maxToLeft, maxToRight;
		List<PlayerInfo> mPlayList = TutorialData.getInstance()
				.getPlayerList();
		Paint tutorialPaint = DrawUtils.getPaint();
		tutorialPaint.setAntiAlias(true);
		tutorialPaint.setColor(Color.WHITE);
		tutorialPaint.setTextSize(TutorialOffsetConfig.layoutValue08);

		if (tutorialStep == 5) {
			maxToLeft = BitmapLoader
					.getInstance()
					.getSizedResourceBitmap(
							R.drawable.maxcard_tip,
							NumberUtil.scaleWidth(54),
							NumberUtil.scaleHeight(73));
			Matrix maxToLefMatrix = new Matrix();
			// The translation places the hint near stage seat 1; postRotate then turns it by -10
			// degrees about a pivot given in canvas coordinates after that translation.
			maxToLefMatrix.postTranslate(CardLayout.getStageXPrimary(1)
					+ NumberUtil.scaleWidth(96),
					CardLayout.getStageXSecondary(1)
							+ NumberUtil.scaleHeight(50));
			maxToLefMatrix.postRotate(-10, CardLayout.getStageXPrimary(1)
					+ NumberUtil.scaleWidth(115), CardLayout
					.getStageXSecondary(1)
					+ NumberUtil.scaleHeight(82));
			canvas.drawBitmap(maxToLeft, maxToLefMatrix, tutorialPaint);

		} else if (tutorialStep == 6) {
			maxToRight = BitmapLoader
					.getInstance()
					.getSizedResourceBitmap(
							R.drawable.maxcard_tip,
							NumberUtil.scaleWidth(54),
							NumberUtil.scaleHeight(73));
			Matrix maxToRightMatrix = new Matrix();
			// Step 6 mirrors the step 5 hint for seat 3 by subtracting the x offsets instead of
			// adding them.
			maxToRightMatrix.postTranslate(CardLayout.getStageXPrimary(3)
					- NumberUtil.scaleWidth(93),
					CardLayout.getStageXSecondary(3)
							+ NumberUtil.scaleHeight(58));
			maxToRightMatrix.postRotate(-10, CardLayout.getStageXPrimary(3)
					- NumberUtil.scaleWidth(115), CardLayout
					.getStageXSecondary(3)
					+ NumberUtil.scaleHeight(82));
			canvas.drawBitmap(maxToRight, maxToRightMatrix, tutorialPaint);
		}

		for (int i = 0; i < mPlayList.size(); i++) {
			PlayerInfo mPlayersInfo = mPlayList.get(i);
			String myName = MessageManager.getInstance().getMnick();
			int card1 = mPlayersInfo.getPosX();
			int card2 = mPlayersInfo.getPosY();
			String username = mPlayersInfo.getUsername();
			int seatNumber = mPlayersInfo.getMoney();

			// The player whose username equals the local nickname always gets the standard
			// offsets: layoutValue28/29 at -10 degrees for the left card and layoutValue30/31 at
			// +10 degrees for the right card.
			if (username.equals(myName)) {

				if (card1 != 0) {
					rotateMatrix.reset();
					rotateMatrix.postRotate(-10);
					selfLeftBitmap = BitmapLoader.getInstance().getMatrixBitmap(
							CardResourceConfig.cardDrawable(card1),
									TutorialOffsetConfig.layoutValue42, TutorialOffsetConfig.layoutValue43, rotateMatrix);
					drawCardBitmap(
							canvas,
							CardLayout.getStageXPrimary(seatNumber)
									+TutorialOffsetConfig.layoutValue28,
							CardLayout.getStageXSecondary(seatNumber)
									+TutorialOffsetConfig.layoutValue29, card1, username, tutorialStep,
							tutorialPaint, selfLeftBitmap);
				}

				if (card2 != 0) {
					rotateMatrix.reset();
					rotateMatrix.postRotate(10);
					selfRightBitmap = BitmapLoader.getInstance().getMatrixBitmap(
							CardResourceConfig.cardDrawable(card2),
									TutorialOffsetConfig.layoutValue42, TutorialOffsetConfig.layoutValue43, rotateMatrix);
					drawCardBitmap(
							canvas,
							CardLayout.getStageXPrimary(seatNumber)
									+ TutorialOffsetConfig.layoutValue30,
							CardLayout.getStageXSecondary(seatNumber)
									+TutorialOffsetConfig.layoutValue31, card2, username, tutorialStep,
							tutorialPaint, selfRightBitmap);
				}
			} else {
				// Code -1 still goes through cardDrawable, but at the scaleCardWidth(22) by
				// scaleCardHeight(32) size, with offsets layoutValue32/33 and a -15 degree turn.
				if (card1 == -1) {
					rotateMatrix.reset();
					rotateMatrix.postRotate(-15);
					leftFoldBitmap = BitmapLoader.getInstance().getMatrixBitmap(
							CardResourceConfig.cardDrawable(card1),
									NumberUtil.scaleCardWidth(22), NumberUtil.scaleCardHeight(32),
							rotateMatrix);
					drawCardBitmap(
							canvas,
							CardLayout.getStageXPrimary(seatNumber)
									+ TutorialOffsetConfig.layoutValue32,
							CardLayout.getStageXSecondary(seatNumber)
									+TutorialOffsetConfig.layoutValue33, 0, username, tutorialStep,
							tutorialPaint, leftFoldBitmap);

				} else if (card1 != 0) {
					rotateMatrix.reset();
					rotateMatrix.postRotate(-10);
					leftCardBitmap = BitmapLoader.getInstance().getMatrixBitmap(
							CardResourceConfig.cardDrawable(card1), TutorialOffsetConfig.layoutValue42, TutorialOffsetConfig.layoutValue43,
							rotateMatrix);
					// At seat 3, layoutValue28 is subtracted rather than added, which puts the
					// card on the other side of the seat point.
					if (seatNumber == 3) {
						drawCardBitmap(
								canvas,
								CardLayout.getStageXPrimary(seatNumber)
										-TutorialOffsetConfig.layoutValue28,
								CardLayout.getStageXSecondary(seatNumber)
										+ TutorialOffsetConfig.layoutValue29, card1,
								username, tutorialStep, tutorialPaint,
								leftCardBitmap);

					} else {
						drawCardBitmap(
								canvas,
								CardLayout.getStageXPrimary(seatNumber)
										+ TutorialOffsetConfig.layoutValue28,
								CardLayout.getStageXSecondary(seatNumber)
										+ TutorialOffsetConfig.layoutValue29, card1,
								username, tutorialStep, tutorialPaint,
								leftCardBitmap);

					}

				}
				// The right-side -1 code uses the same small size, a +10 degree turn and offsets
				// layoutValue34/35.
				if (card2 == -1) {
					rotateMatrix.reset();
					rotateMatrix.postRotate(10);
					rightFoldBitmap = BitmapLoader.getInstance().getMatrixBitmap(
							CardResourceConfig.cardDrawable(card2), NumberUtil.scaleCardWidth(22), 
							NumberUtil.scaleCardHeight(32), rotateMatrix);
					drawCardBitmap(
							canvas,
							CardLayout.getStageXPrimary(seatNumber)
									+ TutorialOffsetConfig.layoutValue34,
							CardLayout.getStageXSecondary(seatNumber)
									+ TutorialOffsetConfig.layoutValue35, 0, username, tutorialStep,
							tutorialPaint, rightFoldBitmap);

				} else if (card2 != 0) {
					rotateMatrix.reset();
					rotateMatrix.postRotate(10);
					rightCardBitmap = BitmapLoader.getInstance().getMatrixBitmap(
							CardResourceConfig.cardDrawable(card2), TutorialOffsetConfig.layoutValue42, TutorialOffsetConfig.layoutValue43,
							rotateMatrix);

					// At seat 3, the right card's x is the seat x minus scaleWidth(76) instead of
					// plus layoutValue30, and y keeps layoutValue31.
					if (seatNumber == 3) {
						drawCardBitmap(
								canvas,
								CardLayout.getStageXPrimary(seatNumber)
								    -NumberUtil.scaleWidth(76),
								CardLayout.getStageXSecondary(seatNumber)
										+ TutorialOffsetConfig.layoutValue31, card2,
								username, tutorialStep, tutorialPaint,
								rightCardBitmap);

					} else {
						drawCardBitmap(
								canvas,
								CardLayout.getStageXPrimary(seatNumber)
										+ TutorialOffsetConfig.layoutValue30,
								CardLayout.getStageXSecondary(seatNumber)
										+ TutorialOffsetConfig.layoutValue31, card2,
								username, tutorialStep, tutorialPaint,
								rightCardBitmap);
					}

				}
			}
		}
	}

	/**
	 * Draws each CardItem from TutorialData's step list into slot i, then the step-specific hints.
	 * The slot's left and top come from LandLayout.seatXAt(i) and seatWidthAt(i), and its size is
	 * layoutValue40 by layoutValue41. A paint with alpha 122 or 255 is stored on the item
	 * according to step and index, but the card bitmap itself is drawn with no Paint.
	 */
	private void drawTableCards(Canvas canvas, int tutorialStep) {
		List<CardItem> mTutorialStepList = TutorialData.getInstance()
				.getStepList();
		Paint tutorialPaint = new Paint();
		tutorialPaint.setAntiAlias(true);
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		for (int i = 0; i < mTutorialStepList.size(); i++) {
			Rect mRect;
			CardItem tutorialCardItem = mTutorialStepList.get(i);
			// In steps 29 and 30, items 0, 3 and 4 are raised by scaleHeight(8) and get no paint
			// set; the other items keep their slot and receive the alpha-122 paint.
			if (tutorialStep == 29 || tutorialStep == 30) {
				if (i == 0 || i == 3 || i == 4) {
					mRect = new Rect(LandLayout.seatXAt(i),
							LandLayout.seatWidthAt(i)
									- NumberUtil.scaleHeight(8),
							LandLayout.seatXAt(i) + TutorialOffsetConfig.layoutValue40,
							LandLayout.seatWidthAt(i) + TutorialOffsetConfig.layoutValue41
									- NumberUtil.scaleHeight(8));

				} else {
					tutorialPaint.setAlpha(122);
					tutorialCardItem.setPaint(tutorialPaint);
					mRect = new Rect(LandLayout.seatXAt(i),
							LandLayout.seatWidthAt(i),
							LandLayout.seatXAt(i) + TutorialOffsetConfig.layoutValue40,
							LandLayout.seatWidthAt(i) + TutorialOffsetConfig.layoutValue41);

				}
			} else {
				mRect = new Rect(LandLayout.seatXAt(i),
						LandLayout.seatWidthAt(i),
						LandLayout.seatXAt(i) + TutorialOffsetConfig.layoutValue40,
						LandLayout.seatWidthAt(i) + TutorialOffsetConfig.layoutValue41);
				// In steps 3 and 4, item 4 gets alpha 122; in steps 12, 17 and 22, items 1 and 2
				// do. Every other item and step gets 255.
				if (tutorialStep == 3 || tutorialStep == 4) {
					if (i == 4) {
						tutorialPaint.reset();
						tutorialPaint.setAlpha(122);
					} else {
						tutorialPaint.setAlpha(255);
					}
				} else if (tutorialStep == 12 || tutorialStep == 17
						|| tutorialStep == 22) {

					if (i == 1 || i == 2) {
						tutorialPaint.reset();
						tutorialPaint.setAlpha(122);
					} else {
						tutorialPaint.setAlpha(255);
					}
				} else {
					tutorialPaint.setAlpha(255);
				}
				tutorialCardItem.setPaint(tutorialPaint);
			}

			// getChipValue supplies the card code for cardDrawable, and drawBitmap stretches the
			// loaded bitmap into mRect.
			int num = tutorialCardItem.getChipValue();
			canvas.drawBitmap(
					BitmapLoader.getInstance().getScaledBitmap(
							CardResourceConfig.cardDrawable(num), 0, 0),
					null, mRect, null);
		}

		Bitmap tutorialMaxCardtip;
		Paint tutorialPaint2 = DrawUtils.getPaint();
		tutorialPaint2.reset();
		tutorialPaint2.setAntiAlias(true);
		// Step 4 puts the landOffsetXt by landOffsetXu hint at the top-left of table slots 0 to 3,
		// plus a scaleWidth(50) by scaleHeight(70) hint turned +10 degrees beside stage seat 5.
		if (tutorialStep == 4) {

			tutorialMaxCardtip = BitmapLoader.getInstance()
					.getSizedResourceBitmap(R.drawable.maxcard_tip,
							LandConfig.landOffsetXt, LandConfig.landOffsetXu);
			canvas.drawBitmap(tutorialMaxCardtip, LandLayout.seatXAt(0),
					LandLayout.seatWidthAt(0), tutorialPaint2);
			canvas.drawBitmap(tutorialMaxCardtip, LandLayout.seatXAt(1),
					LandLayout.seatWidthAt(1), tutorialPaint2);
			canvas.drawBitmap(tutorialMaxCardtip, LandLayout.seatXAt(2),
					LandLayout.seatWidthAt(2), tutorialPaint2);
			canvas.drawBitmap(tutorialMaxCardtip, LandLayout.seatXAt(3),
					LandLayout.seatWidthAt(3), tutorialPaint2);
			tutorialMaxCardtip = BitmapLoader
					.getInstance()
					.getSizedResourceBitmap(
							R.drawable.maxcard_tip,
							NumberUtil.scaleWidth(50),
							NumberUtil.scaleHeight(70));
			Matrix maxToRightMatrix = new Matrix();
			maxToRightMatrix.postTranslate(CardLayout.getStageXPrimary(5)
					+ NumberUtil.scaleWidth(118),
					CardLayout.getStageXSecondary(5)
							+ NumberUtil.scaleHeight(54));
			maxToRightMatrix.postRotate(10, CardLayout.getStageXPrimary(5)
					+ NumberUtil.scaleWidth(145), CardLayout
					.getStageXSecondary(5)
					+ NumberUtil.scaleHeight(82));
			canvas.drawBitmap(tutorialMaxCardtip, maxToRightMatrix,
					tutorialPaint2);
		} else if (tutorialStep == 5) {
			tutorialMaxCardtip = BitmapLoader.getInstance()
					.getSizedResourceBitmap(R.drawable.maxcard_tip,
							LandConfig.landOffsetXt, LandConfig.landOffsetXu);
			canvas.drawBitmap(tutorialMaxCardtip, LandLayout.seatXAt(1),
					LandLayout.seatWidthAt(1), tutorialPaint2);
			canvas.drawBitmap(tutorialMaxCardtip, LandLayout.seatXAt(3),
					LandLayout.seatWidthAt(3), tutorialPaint2);
			canvas.drawBitmap(tutorialMaxCardtip, LandLayout.seatXAt(4),
					LandLayout.seatWidthAt(4), tutorialPaint2);
			tutorialMaxCardtip = BitmapLoader
					.getInstance()
					.getSizedResourceBitmap(
							R.drawable.maxcard_tip,
							NumberUtil.scaleWidth(50),
							NumberUtil.scaleHeight(70));
			Matrix maxToLefMatrix = new Matrix();
			maxToLefMatrix.postTranslate(CardLayout.getStageXPrimary(1)
					+ NumberUtil.scaleWidth(118),
					CardLayout.getStageXSecondary(1)
							+ NumberUtil.scaleHeight(54));
			maxToLefMatrix.postRotate(10, CardLayout.getStageXPrimary(1)
					+ NumberUtil.scaleWidth(145), CardLayout
					.getStageXSecondary(1)
					+ NumberUtil.scaleHeight(82));
			canvas.drawBitmap(tutorialMaxCardtip, maxToLefMatrix, tutorialPaint2);
		} else if (tutorialStep == 6) {
			tutorialMaxCardtip = BitmapLoader.getInstance()
					.getSizedResourceBitmap(R.drawable.maxcard_tip,
							LandConfig.landOffsetXt, LandConfig.landOffsetXu);
			canvas.drawBitmap(tutorialMaxCardtip, LandLayout.seatXAt(2),
					LandLayout.seatWidthAt(2), tutorialPaint2);
			canvas.drawBitmap(tutorialMaxCardtip, LandLayout.seatXAt(3),
					LandLayout.seatWidthAt(3), tutorialPaint2);
			canvas.drawBitmap(tutorialMaxCardtip, LandLayout.seatXAt(4),
					LandLayout.seatWidthAt(4), tutorialPaint2);
			tutorialMaxCardtip = BitmapLoader
					.getInstance()
					.getSizedResourceBitmap(
							R.drawable.maxcard_tip,
							NumberUtil.scaleWidth(50),
							NumberUtil.scaleHeight(70));
			Matrix maxToRightMatrix = new Matrix();
			maxToRightMatrix.postTranslate(CardLayout.getStageXPrimary(3)
					- NumberUtil.scaleWidth(67),
					CardLayout.getStageXSecondary(3)
							+ NumberUtil.scaleHeight(50));
			maxToRightMatrix.postRotate(10, CardLayout.getStageXPrimary(3)
					- NumberUtil.scaleWidth(60), CardLayout
					.getStageXSecondary(3)
					+ NumberUtil.scaleHeight(72));
			canvas.drawBitmap(tutorialMaxCardtip, maxToRightMatrix,
					tutorialPaint2);
		} else if (tutorialStep == 7) {

			int screenwidth = tutorialView.getWidth();
			int screenheight = tutorialView.getHeight();
			int offsetWidth = LandConfig.landOffsetBT;

			int offsetHeight = LandConfig.landOffsetBU;

			// The image is centred with integer halves. For a 1280 by 720 view and a 400 by 200
			// image, x = (1280 − 400) / 2 = 440 and y = (720 − 200) / 2 = 260, and the image is
			// then drawn scaleHeight(32) higher.
			int x = (screenwidth - offsetWidth) / 2;
			int y = (screenheight - offsetHeight) / 2;

            Bitmap mNewYouTip = BitmapLoader.getInstance().getScaledBitmap(R.drawable.new_youwin, offsetWidth, offsetHeight);
			canvas.drawBitmap(mNewYouTip, x, y - NumberUtil.scaleHeight(32),
					null);

		}

	}

	/**
	 * 绘制游戏界面
	 */
	public void drawTutorial(TutorialView tutorialView, Canvas canvas,
			int tutorialStep) {
		// Must be set before drawTableCards runs, because step 7 reads the view's width and height
		// from it.
		this.tutorialView = tutorialView;
		drawPlayers(canvas, tutorialStep);
		drawTableCards(canvas, tutorialStep);

	}

}
