/*
 * Animates tutorial card flips as a horizontal squash. Each draw call lowers a scale factor by
 * 0.15, shows the card back while the factor is positive and the card face after that, then
 * settles on the face. One constructor sets up a single card for types 1–4 and looks up the
 * current player's stage coordinates; the other sets up three cards that the final else branch of
 * draw flips side by side. When a flip ends, draw writes the card value into the shared
 * TutorialData, sets finished and calls the FinishListener once, guarded by canFinish.
 */
package com.lanveria.tutorial.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.message.MessageManager;
import com.lanveria.tutorial.config.TutorialOffsetConfig;
import com.lanveria.tutorial.entity.CardItem;
import com.lanveria.tutorial.entity.PlayerInfo;
import com.lanveria.tutorial.entity.TutorialData;
import com.dorraro.config.CardResourceConfig;
import com.dorraro.config.land.CardLayout;
import com.dorraro.config.land.LandConfig;
import com.dorraro.config.land.LandLayout;

import java.util.List;

//发牌翻牌动画
public class CardDealAnimation extends TutorialAnimation {
	/**
	 * Picks the branch in draw. The three-card constructor leaves it at 0, so those cards go to
	 * the last else branch.
	 */
	private int type = 0;
	private Matrix transform = new Matrix();
	/**
	 * Makes types 1 and 2 play the flip sound only on the first settled frame.
	 */
	private boolean flipEffectPlayed = false;
	/**
	 * Cleared after the listener has been called, so later draw calls in the settled state don't
	 * call it again.
	 */
	public boolean canFinish = true;
	public FinishListener listener;
	
	//同时翻开的三张牌
	private int[] cardValues;
	
	//单张翻开的牌
	private int cardValue;
	/**
	 * Stage coordinates of the player whose username matches the current nickname. Only types 3
	 * and 4 use them, and they stay 0 if no player matches.
	 */
	private int x;
	private int y;
	
	/**
	 * Flip progress for each card, starting at 1.0. A card counts as flipped once its value is no
	 * longer above -0.8.
	 */
	private float firstScale;
	private float secondScale;
	private float thirdScale;
	
	/**
	 * Half the size of the scaled card back. It is used to move the pivot to the card centre
	 * before scaling and rotating.
	 */
	private int halfCardWidth;
	private int halfCardHeight;
	
	// type = 1、2 在固定位置翻开一张
	// type = 3、4 在当前玩家座位附近翻开一张
	public CardDealAnimation(int value, int type, FinishListener listener) {
		this.cardValue = value;
		this.type = type;
		Bitmap bitmap = BitmapLoader.getInstance().getScaledBitmap(R.drawable.card_back, LandConfig.landOffsetXt, LandConfig.landOffsetXu);
		// Taken from the card back, and the face bitmaps are scaled to the same LandConfig size,
		// so one pivot fits both.
		halfCardWidth = bitmap.getWidth() / 2;
		halfCardHeight = bitmap.getHeight() / 2;
		
		firstScale = 1.0f;
		// Scans every player and keeps the last match. The player's money value is what CardLayout
		// turns into x and y.
		for (int i = 0; i < TutorialData.getInstance().getPlayerList().size(); i++) {
			PlayerInfo info = TutorialData.getInstance().getPlayerList().get(i);
			if(info.getUsername().equals(MessageManager.getInstance().getMnick())) {
				x = CardLayout.getStageXPrimary(info.getMoney());
				y = CardLayout.getStageXSecondary(info.getMoney());
			}
		}
		if (listener != null) {
			this.listener = listener;
		}
	}
	
	//三张牌同时翻开
	public CardDealAnimation(int values[], FinishListener listener) {
		// Must hold at least three values, because draw reads indices 0, 1 and 2.
		this.cardValues = values;
		Bitmap bitmap = BitmapLoader.getInstance().getScaledBitmap(R.drawable.card_back, LandConfig.landOffsetXt, LandConfig.landOffsetXu);
		halfCardWidth = bitmap.getWidth() / 2;
		halfCardHeight = bitmap.getHeight() / 2;
		
		firstScale = 1.0f;
		secondScale = 1.0f;
		thirdScale = 1.0f;
		
		if (listener != null && canFinish) {
			this.listener = listener;
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// Type 1 flips a single card at LandLayout seat index 3.
		if (type == 1) {
			//牌的背面渲染前半段
			Bitmap bitmapBack = BitmapLoader.getInstance().getScaledBitmap(R.drawable.card_back, LandConfig.landOffsetXt, LandConfig.landOffsetXu);
			//牌的正面渲染后半段
			Bitmap bitmapFront = BitmapLoader.getInstance().getScaledBitmap(CardResourceConfig.cardDrawable(cardValue), LandConfig.landOffsetXt, LandConfig.landOffsetXu);
			// The factor goes 0.85, 0.7 … 0.1 over six frames showing the back, then -0.05 … about
			// -0.8 showing the face.
			if (firstScale > -0.8) {
				transform.reset();
				// Centring first makes the scale act around the card middle. For example, with a
				// half width of 50 and a factor of 0.4, the left edge at -50 becomes -20, then
				// lands at seatX+30.
				transform.postTranslate(-halfCardWidth, -halfCardHeight);
				firstScale -= 0.15;
				if (firstScale > 0.0f) {
					transform.postScale(firstScale, 1);
					transform.postTranslate(LandLayout.seatXAt(3) + halfCardWidth, LandLayout.seatWidthAt(3) + halfCardHeight);
					if (null != bitmapBack) {
						canvas.drawBitmap(bitmapBack, transform, null);
					}
				} else {
					// The negative factor is negated so the face widens again from its edge-on
					// position.
					transform.postScale(-firstScale, 1);
					transform.postTranslate(LandLayout.seatXAt(3) + halfCardWidth, LandLayout.seatWidthAt(3) + halfCardHeight);
					if (null != bitmapFront) {
						canvas.drawBitmap(bitmapFront, transform, null);
					}
				}
			} else {
				if (null != bitmapFront) {
					// Once the flip is done, the face is drawn unscaled with its top-left corner
					// at the seat position.
					canvas.drawBitmap(bitmapFront, LandLayout.seatXAt(3), LandLayout.seatWidthAt(3), null);
				}
				if (!flipEffectPlayed) {
					LanveriaApp.getInstance().playEffect("fp");
					flipEffectPlayed = true;
				}
				CardItem item = new CardItem();
				item.setChipValue(cardValue);
				// Appends only while the list holds at most three items. After the three-card flip
				// has added three, this card becomes the fourth.
				if (TutorialData.getInstance().getStepList().size() <= 3) {
					TutorialData.getInstance().getStepList().add(item);
				}
				finished = true;
				if (listener != null && canFinish) {
					listener.finish();
					canFinish = false;
				}
			}
		} else if (type == 2){
			//牌的背面渲染前半段
			Bitmap bitmapBack = BitmapLoader.getInstance().getScaledBitmap(R.drawable.card_back, LandConfig.landOffsetXt, LandConfig.landOffsetXu);
			//牌的正面渲染后半段
			Bitmap bitmapFront = BitmapLoader.getInstance().getScaledBitmap(CardResourceConfig.cardDrawable(cardValue), LandConfig.landOffsetXt, LandConfig.landOffsetXu);
			// Type 2 is the same flip at seat index 4.
			if (firstScale > -0.8) {
				transform.reset();
				transform.postTranslate(-halfCardWidth, -halfCardHeight);

				firstScale -= 0.15;
				if (firstScale > 0.0f) {
					transform.postScale(firstScale, 1);
					transform.postTranslate(LandLayout.seatXAt(4) + halfCardWidth, LandLayout.seatWidthAt(4) + halfCardHeight);
					if (null != bitmapBack) {
						canvas.drawBitmap(bitmapBack, transform, null);
					}
				} else {
					transform.postScale(-firstScale, 1);
					transform.postTranslate(LandLayout.seatXAt(4) + halfCardWidth, LandLayout.seatWidthAt(4) + halfCardHeight);
					if (null != bitmapFront) {
						canvas.drawBitmap(bitmapFront, transform, null);
					}
				}
			} else {
				
				if (null != bitmapFront) {
					canvas.drawBitmap(bitmapFront, LandLayout.seatXAt(4), LandLayout.seatWidthAt(4), null);
				}
				if (!flipEffectPlayed) {
					LanveriaApp.getInstance().playEffect("fp");
					flipEffectPlayed = true;
				}
				List<CardItem> list = TutorialData.getInstance().getStepList();
				// Records the card and finishes only when exactly four items exist, so the type 1
				// card must already be stored. Until then it keeps drawing the face without
				// finishing.
				if (list.size() == 4) {
					CardItem item = new CardItem();
					item.setChipValue(cardValue);
					if (list.size() <= 4) {
						list.add(item);
					}
					finished = true;
					if (listener != null && canFinish) {
						listener.finish();
						canFinish = false;
					}
				}
			}
		} else if (type == 3){
			
			Bitmap bitmapBack = BitmapLoader.getInstance().getScaledBitmap(R.drawable.card_back, LandConfig.landOffsetXt, LandConfig.landOffsetXu);
			Bitmap bitmapFront = BitmapLoader.getInstance().getScaledBitmap(CardResourceConfig.cardDrawable(cardValue), LandConfig.landOffsetXt, LandConfig.landOffsetXu);
			
			if (firstScale > -0.8) {
				transform.reset();
				transform.postTranslate(-halfCardWidth, -halfCardHeight);
				
				// Types 3 and 4 first shrink the card to 80% and tilt it by 53.3°, then squash its
				// width, then rotate back by a type-specific angle before moving it next to the
				// player's stage position.
				transform.postScale(0.8f, 0.8f);
				transform.postRotate(53.3f);
				
				firstScale -= 0.15;
				// The extra upper bound keeps the back only for factors from just above 0 to 1.
				// Everything else takes the face path.
				if (firstScale > 0.0f && firstScale <= 1) {
					transform.postScale(firstScale, 1);
					transform.postRotate(-63.3f);
					transform.postTranslate(x + TutorialOffsetConfig.layoutValue36 + halfCardWidth, y + TutorialOffsetConfig.layoutValue37 + halfCardHeight);
					if (null != bitmapBack) {
						canvas.drawBitmap(bitmapBack, transform, null);
					}
				} else {
					transform.postScale(-firstScale, 1);
					transform.postRotate(-63.3f);
					transform.postTranslate(x + TutorialOffsetConfig.layoutValue36 + halfCardWidth, y + TutorialOffsetConfig.layoutValue37 + halfCardHeight);
					if (null != bitmapFront) {
						canvas.drawBitmap(bitmapFront, transform, null);
					}
				}
			} else {
				if (null != bitmapFront) {
					// Reuses the matrix left by the last animated frame, so the face stays tilted
					// where the flip ended instead of moving to a fixed point.
					canvas.drawBitmap(bitmapFront, transform, null);
				}
				
				LanveriaApp.getInstance().playEffect("fp");
				
				// Stores the value as posX of the third player in the list, so the list needs at
				// least three entries.
				TutorialData.getInstance().getPlayerList().get(2).setPosX(cardValue);
				finished = true;
				if (listener != null && canFinish) {
					listener.finish();
					canFinish = false;
				}
			}
		} else if (type == 4){
			Bitmap bitmapBack = BitmapLoader.getInstance().getScaledBitmap(R.drawable.card_back, LandConfig.landOffsetXt, LandConfig.landOffsetXu);
			Bitmap bitmapFront = BitmapLoader.getInstance().getScaledBitmap(CardResourceConfig.cardDrawable(cardValue), LandConfig.landOffsetXt, LandConfig.landOffsetXu);
			
			if (firstScale > -0.8) {
				transform.reset();
				transform.postTranslate(-halfCardWidth, -halfCardHeight);
				
				transform.postScale(0.8f, 0.8f);
				transform.postRotate(53.3f);
				
				firstScale -= 0.15;
				if (firstScale > 0.0f && firstScale <= 1) {
					transform.postScale(firstScale, 1);
					// Type 4 rotates back by 43.3° instead of 63.3° and uses the other pair of
					// offsets.
					transform.postRotate(-43.3f);
					transform.postTranslate(x + TutorialOffsetConfig.layoutValue38 + halfCardWidth, y + TutorialOffsetConfig.layoutValue39 + halfCardHeight);
					if (null != bitmapBack) {
						canvas.drawBitmap(bitmapBack, transform, null);
					}
				} else {
					transform.postScale(-firstScale, 1);
					transform.postRotate(-43.3f);
					transform.postTranslate(x + TutorialOffsetConfig.layoutValue38 + halfCardWidth, y + TutorialOffsetConfig.layoutValue39 + halfCardHeight);
					if (null != bitmapFront) {
						canvas.drawBitmap(bitmapFront, transform, null);
					}
				}
			} else {
				if (null != bitmapFront) {
					canvas.drawBitmap(bitmapFront, transform, null);
				}
				LanveriaApp.getInstance().playEffect("fp");
				
				// Same as type 3, but the value goes into posY.
				TutorialData.getInstance().getPlayerList().get(2).setPosY(cardValue);
				finished = true;
				if (listener != null && canFinish) {
					listener.finish();
					canFinish = false;
				}
			}
		} else {
			//牌的背面渲染前半段
			Bitmap bitmapBack = BitmapLoader.getInstance().getScaledBitmap(R.drawable.card_back, LandConfig.landOffsetXt, LandConfig.landOffsetXu);
			//牌的正面渲染后半段
			Bitmap bitmapFront1 = BitmapLoader.getInstance().getScaledBitmap(CardResourceConfig.cardDrawable(cardValues[0]), LandConfig.landOffsetXt, LandConfig.landOffsetXu);
			Bitmap bitmapFront2 = BitmapLoader.getInstance().getScaledBitmap(CardResourceConfig.cardDrawable(cardValues[1]), LandConfig.landOffsetXt, LandConfig.landOffsetXu);
			Bitmap bitmapFront3 = BitmapLoader.getInstance().getScaledBitmap(CardResourceConfig.cardDrawable(cardValues[2]), LandConfig.landOffsetXt, LandConfig.landOffsetXu);
			
			if (firstScale > -0.8) {
				transform.reset();
				transform.postTranslate(-halfCardWidth, -halfCardHeight);
				firstScale -= 0.15;
				if (firstScale > 0.0f && firstScale <= 1) {
					transform.postScale(firstScale, 1);
					transform.postTranslate(LandLayout.seatXAt(0) + halfCardWidth, LandLayout.seatWidthAt(0) + halfCardHeight);
					if (null != bitmapBack) {
						canvas.drawBitmap(bitmapBack, transform, null);
					}
				} else {
					transform.postScale(-firstScale, 1);
					transform.postTranslate(LandLayout.seatXAt(0) + halfCardWidth, LandLayout.seatWidthAt(0) + halfCardHeight);
					if (null != bitmapFront1) {
						canvas.drawBitmap(bitmapFront1, transform, null);
					}
				}
				
				// Each card resets the shared matrix before building its own transform, and all
				// three factors move in step.
				transform.reset();
				transform.postTranslate(-halfCardWidth, -halfCardHeight);
				secondScale -= 0.15;
				if (secondScale > 0.0f && secondScale <= 1) {
					transform.postScale(secondScale, 1);
					transform.postTranslate(LandLayout.seatXAt(1) + halfCardWidth, LandLayout.seatWidthAt(1) + halfCardHeight);
					if (null != bitmapBack) {
						canvas.drawBitmap(bitmapBack, transform, null);
					}
				} else {
					transform.postScale(-secondScale, 1);
					transform.postTranslate(LandLayout.seatXAt(1) + halfCardWidth, LandLayout.seatWidthAt(1) + halfCardHeight);
					if (null != bitmapFront2) {
						canvas.drawBitmap(bitmapFront2, transform, null);
					}
				}
				
				transform.reset();
				transform.postTranslate(-halfCardWidth, -halfCardHeight);
				thirdScale -= 0.15;
				if (thirdScale > 0.0f && thirdScale <= 1) {
					transform.postScale(thirdScale, 1);
					transform.postTranslate(LandLayout.seatXAt(2) + halfCardWidth, LandLayout.seatWidthAt(2) + halfCardHeight);
					if (null != bitmapBack) {
						canvas.drawBitmap(bitmapBack, transform, null);
					}
				} else {
					transform.postScale(-thirdScale, 1);
					transform.postTranslate(LandLayout.seatXAt(2) + halfCardWidth, LandLayout.seatWidthAt(2) + halfCardHeight);
					if (null != bitmapFront3) {
						canvas.drawBitmap(bitmapFront3, transform, null);
					}
				}
			} else {
				// After the flip, all three faces are drawn unscaled at seat indices 0, 1 and 2.
				if (null != bitmapFront1) {
					canvas.drawBitmap(bitmapFront1, LandLayout.seatXAt(0), LandLayout.seatWidthAt(0), null);
				}
				if (null != bitmapFront2) {
					canvas.drawBitmap(bitmapFront2, LandLayout.seatXAt(1), LandLayout.seatWidthAt(1), null);
				}
				if (null != bitmapFront3) {
					canvas.drawBitmap(bitmapFront3, LandLayout.seatXAt(2), LandLayout.seatWidthAt(2), null);
				}
				LanveriaApp.getInstance().playEffect("fp");
				List<CardItem> list = TutorialData.getInstance().getStepList();
				CardItem item1 = new CardItem();
				item1.setChipValue(cardValues[0]);
				CardItem item2 = new CardItem();
				item2.setChipValue(cardValues[1]);
				CardItem item3 = new CardItem();
				item3.setChipValue(cardValues[2]);
				// Adds the three cards only when the list is empty. That makes this the first
				// flip, and repeated settled frames don't add duplicates.
				if (list.size() <= 0) {
					list.add(item1);
					list.add(item2);
					list.add(item3);
				}
				finished = true;
				if (listener != null && canFinish) {
					listener.finish();
					canFinish = false;
				}
			}
		}
	}

}
