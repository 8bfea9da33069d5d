/*
 * Animates a dealt card turning face up in a poker room. On each render the card back narrows
 * horizontally around its centre to zero width, and then the face widens, driven by a scale that
 * falls by 1.8 every flipDuration (250 ms), from 1.0 to -0.8 or below. The single-card constructor
 * serves types 1 and 2 (board slots four and five) and types 3 and 4 (the two hand cards of
 * SeatInfo.getSelf()). The array constructor leaves type at 0 and flips three board cards
 * together. The last frame draws the finished card, writes it into SeatManager's board slots or
 * the seat's hand, may pass the cards to the shared PokerHands evaluator, and sets finished.
 */
package com.dorraro.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.PokerHands;
import com.lanveria.common.utils.BitmapLoader;
import com.dorraro.config.CardResourceConfig;
import com.dorraro.config.land.LandConfig;
import com.dorraro.config.land.LandLayout;
import com.dorraro.config.port.PortConfig;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;

public class CardFlipAnimation extends RoomAnimation {
	
	/**
	 * Static, and each constructor reassigns it from PokerHands.getInstance(), so every instance
	 * shares one evaluator. Its candidateCards field is overwritten after each board evaluation
	 * below.
	 */
	private static PokerHands cardSolver;
	
	/**
	 * Card revealed by types 1 to 4. Each frame turns it into a bitmap through
	 * CardResourceConfig.cardDrawable, and the last frame stores it in a board slot or a hand
	 * slot. The array constructor leaves it at 0 and does not use it.
	 */
	private int cardIndex;
	/**
	 * Cards for type 0, read at indices 0, 1 and 2, so the array needs at least three entries. It
	 * stays null under the single-card constructor, and stopAnimation checks for that.
	 */
	private int[] cardIndices;
	
	/**
	 * Horizontal scale of the single card, or of the first of three. A positive value draws the
	 * back at that fraction of its width. Zero or a negative value draws the face at the absolute
	 * value. The animation ends once the value is at or below -0.8.
	 */
	private float firstScale;
	/**
	 * secondScale and thirdScale do the same for the second and third cards. Only the array
	 * constructor starts them at 1.0, and each frame lowers all three by the same amount, so the
	 * cards stay in step.
	 */
	private float secondScale;
	private float thirdScale;
	
	/**
	 * Half the back bitmap's size, in integer pixels (a 75 px wide back gives 37). Each frame
	 * shifts the card's centre to the origin by these amounts before scaling and shifts it back
	 * afterwards, so the card narrows toward its vertical centre line instead of its left edge.
	 */
	private int halfWidth;
	private int halfHeight;
	
	private Bitmap backBitmap;
	/**
	 * One Matrix reused by every frame and reset at the start of each animated step. The final
	 * frames of types 3 and 4 do not reset it, so they draw with the pose left by the previous
	 * frame.
	 */
	private Matrix matrix;
	
	/**
	 * Selects the branch in render and stopAnimation. Values 1 and 2 fill board slots four and
	 * five, and 3 and 4 fill hand cards 1 and 2. Any other value, including the 0 left by the
	 * array constructor, flips three board cards.
	 */
	private int type = 0;
	
	/**
	 * Each render moves currentTime into lastFrameTime and then reads the clock. The scale step is
	 * therefore the real time between frames, not a fixed amount per frame.
	 */
	private long currentTime;
	private long lastFrameTime;
	/**
	 * Time in ms for the scale to fall by 1.8. At 250 ms and 20 ms per frame, each frame subtracts
	 * 1.8*20/250 = 0.144. After 12 frames the scale is -0.728, and after 13 it is -0.872, so the
	 * 14th frame is the final one.
	 */
	private long flipDuration;
	
	/**
	 * Builds a single-card flip: cardIndex is the card to show, and type picks where it lands. A
	 * reset listener is registered with SeatManager, which the array constructor does not do.
	 */
	public CardFlipAnimation(int cardIndex, int type) {
		super();
		this.priority = 2;
		this.matrix = new Matrix();
		cardSolver = PokerHands.getInstance();
		this.cardIndex = cardIndex;
		this.type = type;
		this.flipDuration = 250;
		// The back is sized for the orientation at construction time. render checks the
		// orientation again on each frame, so after a rotation the face is sized for the new
		// orientation while the back and its halves keep these sizes.
		if (LanveriaApp.getInstance().isPortraitMode()) {
			this.backBitmap = BitmapLoader.getInstance().getSizedResourceBitmap(R.drawable.card_back, 
					PortConfig.getBoardLayout().cardWidth, PortConfig.getBoardLayout().cardHeight);
		} else {
			this.backBitmap = BitmapLoader.getInstance().getSizedResourceBitmap(R.drawable.card_back, 
					LandConfig.landOffsetXt, LandConfig.landOffsetXu);
		}
		
		// If the loader returns null, the halves fall back to 1 so the matrix steps still have a
		// pivot. The null checks then skip every draw of the back.
		if (this.backBitmap != null) {
			this.halfWidth = this.backBitmap.getWidth() / 2;
			this.halfHeight = this.backBitmap.getHeight() / 2;
		} else {
			this.halfWidth = 1;
			this.halfHeight = 1;
		}
		this.firstScale = 1.0f;
		
		// A reset stops a flip that has not finished through stopAnimationQuietly, which skips the
		// board-slot writes done by stopAnimation. A finished flip has already stored its card and
		// is left alone.
		SeatManager.getInstance().addResetListener(new SeatManager.ResetListener() {
			
			@Override
			public void onReset() {
				if (!finished) {
					stopAnimationQuietly();
				}
			}
		});
		// The clock starts here, not at the first draw. The first frame's step therefore covers
		// all the time since construction, and a long delay can clamp the scale to -1 on that
		// first frame.
		this.currentTime = System.currentTimeMillis();
	}
	
	/**
	 * Three-card constructor. type stays 0, so render takes its last branch, and no reset listener
	 * is registered.
	 */
	public CardFlipAnimation(int[] cardIndices){
		super();
		this.priority = 2;
		this.matrix = new Matrix();
		this.flipDuration = 250;
		this.cardIndices = cardIndices;
		cardSolver = PokerHands.getInstance();
		if (LanveriaApp.getInstance().isPortraitMode()) {
			this.backBitmap = BitmapLoader.getInstance().getSizedResourceBitmap(R.drawable.card_back, 
					PortConfig.getBoardLayout().cardWidth, PortConfig.getBoardLayout().cardHeight);
		} else {
			this.backBitmap = BitmapLoader.getInstance().getSizedResourceBitmap(R.drawable.card_back, 
					LandConfig.landOffsetXt, LandConfig.landOffsetXu);
		}
		
		if (this.backBitmap != null) {
			this.halfWidth = this.backBitmap.getWidth() / 2;
			this.halfHeight = this.backBitmap.getHeight() / 2;
		} else {
			this.halfWidth = 1;
			this.halfHeight = 1;
		}
		this.firstScale = 1.0f;
		this.secondScale = 1.0f;
		this.thirdScale = 1.0f;
		this.currentTime = System.currentTimeMillis();
		
	}
	/**
	 * Package-private and 0 by default; nothing in this class assigns them. They are added only to
	 * the hand-card positions of types 3 and 4.
	 */
	int offsetX;
	int offsetY;
	
	/**
	 * Empty, so nothing held here, including backBitmap from BitmapLoader, is freed by this call.
	 */
	@Override
	public void release() {
		
	}
	
	/**
	 * Stops through the parent class without the board-slot writes that the overriding
	 * stopAnimation adds. The reset listener relies on that.
	 */
	public void stopAnimationQuietly() {
		super.stopAnimation();
	}
	
	/**
	 * Picks the orientation again on every frame, so a rotation during the flip switches layouts
	 * and face sizes from the next frame on.
	 */
	@Override
	public void render(Canvas canvas) {
		if (LanveriaApp.getInstance().isPortraitMode()) {
			drawPortrait(canvas);
		} else {
			drawLandscape(canvas);
		}
	}
	
	/**
	 * Advances one landscape frame. Positions come from LandLayout and LandConfig, and bitmap
	 * sizes from LandConfig.landOffsetXt and landOffsetXu.
	 */
	private void drawLandscape(Canvas canvas) {
		// Must run before any branch, since every branch uses the difference between these two
		// times.
		this.lastFrameTime = this.currentTime;
		this.currentTime = System.currentTimeMillis();
		Bitmap cardBitmap;
		// Type 1 places the card at layout index 3 and stores it in boardCard4.
		if (type == 1) {
			cardBitmap = BitmapLoader.getInstance().getSizedResourceBitmap(
					CardResourceConfig.cardDrawable(this.cardIndex), 
					LandConfig.landOffsetXt, LandConfig.landOffsetXu);
			
			// The test runs before this frame's decrement. The frame that takes the scale to -0.8
			// or below still draws the face at that scale, and only the next frame takes the final
			// branch.
			if (this.firstScale > -0.8) {
				this.matrix.reset();
				// The order matters. Translating by minus half the size puts the centre at the
				// origin, the x-only scale narrows the card about that centre, and the last
				// translate adds the half size back plus the seat position. An unscaled card's
				// top-left therefore sits at (seatXAt(3), seatWidthAt(3)).
				this.matrix.postTranslate(-this.halfWidth, -this.halfHeight);
				// With 16 ms since the last frame, the scale drops by 1.8*16/250 = 0.1152. The
				// compound assignment narrows the double result to float.
				this.firstScale -= 1.8 * (this.currentTime - this.lastFrameTime) / this.flipDuration;
				// A long pause stays in range: 600 ms subtracts 4.32, and the clamp returns -1.
				// Values very close to zero are pushed to ±0.01.
				this.firstScale = clampScale(this.firstScale);
				
				// A positive scale shows the back. The upper bound always holds, because the scale
				// only falls from 1.0.
				if (this.firstScale > 0 && this.firstScale <= 1.0f) {
					this.matrix.postScale(this.firstScale, 1);
					this.matrix.postTranslate(LandLayout.seatXAt(3) + this.halfWidth, LandLayout.seatWidthAt(3) + this.halfHeight);
					
					if (this.backBitmap != null) {
						canvas.drawBitmap(this.backBitmap, this.matrix, null);
					}
				} else {
					// The scale is negated so the face is drawn with a positive width growing
					// toward 1, instead of mirrored.
					this.matrix.postScale(-this.firstScale, 1);
					this.matrix.postTranslate(LandLayout.seatXAt(3) + this.halfWidth, LandLayout.seatWidthAt(3) + this.halfHeight);
					
					if (cardBitmap != null) {
						canvas.drawBitmap(cardBitmap, this.matrix, null);
					}
				}
			} else {
				// Final frame: the face is drawn unscaled at the seat position, sounds are played,
				// the card is recorded, and the player's cards may be evaluated.
				if (cardBitmap != null) {
					canvas.drawBitmap(cardBitmap, LandLayout.seatXAt(3), LandLayout.seatWidthAt(3), null);
				}
				// The dealer voice sound plays only when SeatManager has it enabled. The "fp"
				// sound after it plays either way.
				if (SeatManager.getInstance().isDealerVoiceOn()) {
					LanveriaApp.getInstance().playSound("heguan_turn");
				}
				LanveriaApp.getInstance().playSound("fp");	
				// Written before the evaluation below, which reads boardCard4 back from
				// SeatManager.
				SeatManager.getInstance().boardCard4.set(this.cardIndex);
				//第四张牌：自己在牌局中时更新牌型
				int selfSeatId = RoomState.getInstance().getStateB();
				// The seat id comes from RoomState.getStateB(). If the seat is null, all three
				// values stay 0, and the hand-card test below skips evaluation.
				SeatInfo seatInfo = SeatManager.getInstance().getPlayer(selfSeatId);
				int selfState = 0;
				int selfBankroll = 0;
				int selfUserId = 0;
				if (seatInfo != null) {
					// The three values are read together under the seat's monitor, so code that
					// locks the same SeatInfo cannot change them partway through the read.
					synchronized (seatInfo) {
						selfState = seatInfo.getState();
						// selfBankroll and selfUserId hold the seat's first and second hand cards,
						// as returned by getHandCard1 and getHandCard2.
						selfBankroll = seatInfo.getHandCard1();
						selfUserId = seatInfo.getHandCard2();
					}
				}
				// Evaluates only while RoomState reports playing, the seat's state is not 2, and
				// the first hand card is above 0.
				if (RoomState.getInstance().isPlaying() && selfState != 2 && selfBankroll > 0) {
					// Six entries: the four board cards, then the two hand cards, in the order
					// evaluateAndShow receives them.
					int[] tempCardIndexs = new int[6];
					tempCardIndexs[0] = SeatManager.getInstance().boardCard1.get();
					tempCardIndexs[1] = SeatManager.getInstance().boardCard2.get();
					tempCardIndexs[2] = SeatManager.getInstance().boardCard3.get();
					tempCardIndexs[3] = SeatManager.getInstance().boardCard4.get();
					tempCardIndexs[4] = selfBankroll;
					tempCardIndexs[5] = selfUserId;
					// The result becomes the room's card type, and then the evaluator's hint cards
					// replace its candidateCards.
					int resultType = cardSolver.evaluateAndShow(tempCardIndexs);
					RoomState.getInstance().setCardType(resultType);
					cardSolver.candidateCards = cardSolver.getHintCards();
				}
				// Set only after the card is recorded, so from this frame on the reset listener
				// leaves the animation alone.
				finished = true;
			}
		} else if (type == 2) {
			// Type 2 works like type 1, but at layout index 4, with the "heguan_river" voice, and
			// stores the card in boardCard5.
			cardBitmap = BitmapLoader.getInstance().getSizedResourceBitmap(CardResourceConfig.cardDrawable(this.cardIndex), 
					LandConfig.landOffsetXt, LandConfig.landOffsetXu);
			
			if (this.firstScale > -0.8) {
				this.matrix.reset();
				this.matrix.postTranslate(-this.halfWidth, -this.halfHeight);
				this.firstScale -= 1.8 * (this.currentTime - this.lastFrameTime) / this.flipDuration;
				this.firstScale = clampScale(this.firstScale);
				
				if (this.firstScale > 0 && this.firstScale <= 1.0f) {
					this.matrix.postScale(this.firstScale, 1);
					this.matrix.postTranslate(LandLayout.seatXAt(4) + this.halfWidth, LandLayout.seatWidthAt(4) + this.halfHeight);
					
					if (this.backBitmap != null) {
						canvas.drawBitmap(this.backBitmap, this.matrix, null);
					}
				} else {
					this.matrix.postScale(-this.firstScale, 1);
					this.matrix.postTranslate(LandLayout.seatXAt(4) + this.halfWidth, LandLayout.seatWidthAt(4) + this.halfHeight);
					
					if (cardBitmap != null) {
						canvas.drawBitmap(cardBitmap, this.matrix, null);
					}
				}
			} else {
				if (cardBitmap != null) {
					canvas.drawBitmap(cardBitmap, LandLayout.seatXAt(4), LandLayout.seatWidthAt(4), null);
				}
				if (SeatManager.getInstance().isDealerVoiceOn()) {
					LanveriaApp.getInstance().playSound("heguan_river");
				}
				LanveriaApp.getInstance().playSound("fp");
				SeatManager.getInstance().boardCard5.set(this.cardIndex);
				//第五张牌：自己在牌局中时更新牌型
				int selfSeatId = RoomState.getInstance().getStateB();
				SeatInfo seatInfo = SeatManager.getInstance().getPlayer(selfSeatId);
				int selfState = 0;
				int selfBankroll = 0;
				int selfUserId = 0;
				if (seatInfo != null) {
					synchronized (seatInfo) {
						selfState = seatInfo.getState();
						selfBankroll = seatInfo.getHandCard1();
						selfUserId = seatInfo.getHandCard2();
					}
				}
				if (RoomState.getInstance().isPlaying() && selfState != 2 && selfBankroll > 0) {
					// Seven entries: all five board slots, including boardCard5 written just
					// above, then both hand cards.
					int[] tempCardIndexs = new int[7];
					tempCardIndexs[0] = SeatManager.getInstance().boardCard1.get();
					tempCardIndexs[1] = SeatManager.getInstance().boardCard2.get();
					tempCardIndexs[2] = SeatManager.getInstance().boardCard3.get();
					tempCardIndexs[3] = SeatManager.getInstance().boardCard4.get();
					tempCardIndexs[4] = SeatManager.getInstance().boardCard5.get();
					tempCardIndexs[5] = selfBankroll;
					tempCardIndexs[6] = selfUserId;
					int resultType = cardSolver.evaluateAndShow(tempCardIndexs);
					RoomState.getInstance().setCardType(resultType);
					cardSolver.candidateCards = cardSolver.getHintCards();
				}
				finished = true;
			}
		} else if (type == 3) {
			// Type 3 animates hand card 1 at the LandConfig.landPosCx/landPosCy spot plus
			// offsetX/offsetY.
			cardBitmap = BitmapLoader.getInstance().getSizedResourceBitmap(CardResourceConfig.cardDrawable(this.cardIndex), 
					LandConfig.landOffsetXt, LandConfig.landOffsetXu);
			
			if (this.firstScale > -0.8) {
				this.matrix.reset();
				this.matrix.postTranslate(-this.halfWidth, -this.halfHeight);
				// The card is shrunk to 0.8 and rotated 53.3 degrees before the flip scale, then
				// rotated back by 63.3 degrees. The flip axis is therefore tilted, and at full
				// width the card ends turned by a net -10 degrees.
				this.matrix.postScale(0.8f, 0.8f);
				this.matrix.postRotate(53.3f);
				// clampScale is not used here. On the back side a scale close to 0 is drawn as it
				// is, and only the lower bound is applied below.
				this.firstScale -= 1.8 * (this.currentTime - this.lastFrameTime) / this.flipDuration;
				
				if (this.firstScale > 0 && this.firstScale <= 1.0f) {
					this.matrix.postScale(this.firstScale, 1);
					this.matrix.postRotate(-63.3f);
					this.matrix.postTranslate(this.offsetX + LandConfig.landPosCx + this.halfWidth, this.offsetY + LandConfig.landPosCy + this.halfHeight);
					
					if (this.backBitmap != null) {
						canvas.drawBitmap(this.backBitmap, this.matrix, null);
					}
				} else {
					// Limits the face to full width. Values between -1 and -0.8 pass unchanged.
					if (this.firstScale < -1.0f) {
						this.firstScale = -1.0f;
					}
					this.matrix.postScale(-this.firstScale, 1);
					this.matrix.postRotate(-63.3f);
					this.matrix.postTranslate(this.offsetX + LandConfig.landPosCx + this.halfWidth, this.offsetY + LandConfig.landPosCy + this.halfHeight);
					
					if (cardBitmap != null) {
						canvas.drawBitmap(cardBitmap, this.matrix, null);
					}
				}
				
			} else {
				// The matrix is not reset here, so the face keeps the pose of the last animated
				// frame, whose scale lay between -0.8 and -1.0.
				if (cardBitmap != null) {
					canvas.drawBitmap(cardBitmap, this.matrix, null);
				}
				
				// Stores the card as hand card 1 of SeatInfo.getSelf() only while RoomState
				// reports active. Hand cards get no sound and no evaluation.
				if (RoomState.getInstance().isActive()) {
					SeatInfo curSeat = SeatInfo.getSelf();
					if (curSeat != null) {
						synchronized (curSeat) {
							curSeat.setHandCard1(this.cardIndex);
						}
					}
				}
				
				finished = true;
			}
		} else if (type == 4) {
			// Type 4 matches type 3, but rotates back by 43.3 degrees (a net +10), sits at
			// landPosDj/landPosDk, and stores hand card 2.
			cardBitmap = BitmapLoader.getInstance().getSizedResourceBitmap(CardResourceConfig.cardDrawable(this.cardIndex), 
					LandConfig.landOffsetXt, LandConfig.landOffsetXu);
			
			if (this.firstScale > -0.8) {
				this.matrix.reset();
				this.matrix.postTranslate(-this.halfWidth, -this.halfHeight);
				this.matrix.postScale(0.8f, 0.8f);
				this.matrix.postRotate(53.3f);
				this.firstScale -= 1.8 * (this.currentTime - this.lastFrameTime) / this.flipDuration;
				
				if (this.firstScale > 0 && this.firstScale <= 1.0f) {
					this.matrix.postScale(this.firstScale, 1);
					this.matrix.postRotate(-43.3f);
					this.matrix.postTranslate(this.offsetX + LandConfig.landPosDj + this.halfWidth, this.offsetY + LandConfig.landPosDk + this.halfHeight);
					
					if (this.backBitmap != null) {
						canvas.drawBitmap(this.backBitmap, this.matrix, null);
					}
				} else {
					if (this.firstScale < -1.0f) {
						this.firstScale = -1.0f;
					}
					this.matrix.postScale(-this.firstScale, 1);
					this.matrix.postRotate(-43.3f);
					this.matrix.postTranslate(this.offsetX + LandConfig.landPosDj + this.halfWidth, this.offsetY + LandConfig.landPosDk + this.halfHeight);
					
					if (cardBitmap != null) {
						canvas.drawBitmap(cardBitmap, this.matrix, null);
					}
				}
				
			} else {
				if (cardBitmap != null) {
					canvas.drawBitmap(cardBitmap, this.matrix, null);
				}
				
				if (RoomState.getInstance().isActive()) {
					SeatInfo curSeat = SeatInfo.getSelf();
					if (curSeat != null) {
						synchronized (curSeat) {
							curSeat.setHandCard2(this.cardIndex);
						}
					}
				}
				
				finished = true;
			}
		} else {
			// Type 0 fetches three faces from cardIndices[0..2] on every frame, whichever side is
			// drawn.
			Bitmap bitmap = BitmapLoader.getInstance().getSizedResourceBitmap(CardResourceConfig.cardDrawable(this.cardIndices[0]), 
					LandConfig.landOffsetXt, LandConfig.landOffsetXu);
			Bitmap bitmap_2 = BitmapLoader.getInstance().getSizedResourceBitmap(CardResourceConfig.cardDrawable(this.cardIndices[1]), 
					LandConfig.landOffsetXt, LandConfig.landOffsetXu);
			Bitmap bitmap_3 = BitmapLoader.getInstance().getSizedResourceBitmap(CardResourceConfig.cardDrawable(this.cardIndices[2]), 
					LandConfig.landOffsetXt, LandConfig.landOffsetXu);
			
			// Only firstScale decides when the group ends. The other two scales fall by the same
			// amounts each frame, so all three reach the end together.
			if (this.firstScale > -0.8) {
				this.matrix.reset();
				this.matrix.postTranslate(-this.halfWidth, -this.halfHeight);
				this.firstScale -= 1.8 * (this.currentTime - this.lastFrameTime) / this.flipDuration;
				this.firstScale = clampScale(this.firstScale);
				
				if (this.firstScale > 0 && this.firstScale <= 1.0f) {
					this.matrix.postScale(this.firstScale, 1);
					this.matrix.postTranslate(LandLayout.seatXAt(0) + this.halfWidth, LandLayout.seatWidthAt(0) + this.halfHeight);
					
					if (this.backBitmap != null) {
						canvas.drawBitmap(this.backBitmap, this.matrix, null);
					}
				} else {
					this.matrix.postScale(-this.firstScale, 1);
					this.matrix.postTranslate(LandLayout.seatXAt(0) + this.halfWidth, LandLayout.seatWidthAt(0) + this.halfHeight);
					
					if (bitmap != null) {
						canvas.drawBitmap(bitmap, this.matrix, null);
					}
				}
				
				// Reset before each card so that the previous card's scale and position do not
				// carry into its matrix.
				this.matrix.reset();
				this.matrix.postTranslate(-this.halfWidth, -this.halfHeight);
				this.secondScale -= 1.8 * (this.currentTime - this.lastFrameTime) / this.flipDuration;
				this.secondScale = clampScale(this.secondScale);
				
				if (this.secondScale > 0 && this.secondScale <= 1.0f) {
					this.matrix.postScale(this.secondScale, 1);
					this.matrix.postTranslate(LandLayout.seatXAt(1) + this.halfWidth, LandLayout.seatWidthAt(1) + this.halfHeight);
					
					if (this.backBitmap != null) {
						canvas.drawBitmap(this.backBitmap, this.matrix, null);
					}
				} else {
					this.matrix.postScale(-this.secondScale, 1);
					this.matrix.postTranslate(LandLayout.seatXAt(1) + this.halfWidth, LandLayout.seatWidthAt(1) + this.halfHeight);
					
					if (bitmap_2 != null) {
						canvas.drawBitmap(bitmap_2, this.matrix, null);
					}
				}
				
				// The third card uses layout index 2; the first two use 0 and 1.
				this.matrix.reset();
				this.matrix.postTranslate(-this.halfWidth, -this.halfHeight);
				this.thirdScale -= 1.8 * (this.currentTime - this.lastFrameTime) / this.flipDuration;
				this.thirdScale = clampScale(this.thirdScale);
				
				if (this.thirdScale > 0 && this.thirdScale <= 1.0f) {
					this.matrix.postScale(this.thirdScale, 1);
					this.matrix.postTranslate(LandLayout.seatXAt(2) + this.halfWidth, LandLayout.seatWidthAt(2) + this.halfHeight);
					
					if (this.backBitmap != null) {
						canvas.drawBitmap(this.backBitmap, this.matrix, null);
					}
				} else {
					this.matrix.postScale(-this.thirdScale, 1);
					this.matrix.postTranslate(LandLayout.seatXAt(2) + this.halfWidth, LandLayout.seatWidthAt(2) + this.halfHeight);
					
					if (bitmap_3 != null) {
						canvas.drawBitmap(bitmap_3, this.matrix, null);
					}
				}
			} else {
				// The "heguan_flop" voice plays only when enabled, and "fp" always plays. The
				// three faces are then drawn flat at their seat positions.
				if (SeatManager.getInstance().isDealerVoiceOn()) {
					LanveriaApp.getInstance().playSound("heguan_flop");
				}
				LanveriaApp.getInstance().playSound("fp");
				if (bitmap != null) {
					canvas.drawBitmap(bitmap, LandLayout.seatXAt(0), LandLayout.seatWidthAt(0), null);
				}
				if (bitmap_2 != null) {
					canvas.drawBitmap(bitmap_2, LandLayout.seatXAt(1), LandLayout.seatWidthAt(1), null);
				}
				if (bitmap_3 != null) {
					canvas.drawBitmap(bitmap_3, LandLayout.seatXAt(2), LandLayout.seatWidthAt(2), null);
				}
				// Only slots 1 to 3 are written. Slots 4 and 5 are left as they are, and the
				// evaluation below does not read them.
				SeatManager.getInstance().boardCard1.set(this.cardIndices[0]);
				SeatManager.getInstance().boardCard2.set(this.cardIndices[1]);
				SeatManager.getInstance().boardCard3.set(this.cardIndices[2]);
				
				//前三张牌：自己在牌局中时更新牌型
				int selfSeatId = RoomState.getInstance().getStateB();
				SeatInfo seatInfo = SeatManager.getInstance().getPlayer(selfSeatId);
				int selfState = 0;
				int selfBankroll = 0;
				int selfUserId = 0;
				if (seatInfo != null) {
					synchronized (seatInfo) {
						selfState = seatInfo.getState();
						selfBankroll = seatInfo.getHandCard1();
						selfUserId = seatInfo.getHandCard2();
					}
				}
				if (RoomState.getInstance().isPlaying() && selfState != 2 && selfBankroll > 0) {
					// Five entries: three board cards, then the two hand cards.
					int[] tempCardIndexs = new int[5];
					tempCardIndexs[0] = SeatManager.getInstance().boardCard1.get();
					tempCardIndexs[1] = SeatManager.getInstance().boardCard2.get();
					tempCardIndexs[2] = SeatManager.getInstance().boardCard3.get();
					tempCardIndexs[3] = selfBankroll;
					tempCardIndexs[4] = selfUserId;
					int resultType = cardSolver.evaluateAndShow(tempCardIndexs);
					RoomState.getInstance().setCardType(resultType);
					cardSolver.candidateCards = cardSolver.getHintCards();
				}
				finished = true;
			}
		}
		
	}
	
	/**
	 * Portrait counterpart of drawLandscape, with the same types, timing and end-of-flip writes.
	 * Sizes come from PortConfig.getBoardLayout(), and positions come from
	 * PortConfig.getSeatLayout() or the board layout's handCard coordinates.
	 */
	private void drawPortrait(Canvas canvas) {
		this.lastFrameTime = this.currentTime;
		this.currentTime = System.currentTimeMillis();
		Bitmap cardBitmap;
		if (type == 1) {
			cardBitmap = BitmapLoader.getInstance().getSizedResourceBitmap(
					CardResourceConfig.cardDrawable(this.cardIndex), 
					PortConfig.getBoardLayout().cardWidth, PortConfig.getBoardLayout().cardHeight);
			
			if (this.firstScale > -0.8) {
				this.matrix.reset();
				this.matrix.postTranslate(-this.halfWidth, -this.halfHeight);
				this.firstScale -= 1.8 * (this.currentTime - this.lastFrameTime) / this.flipDuration;
				this.firstScale = clampScale(this.firstScale);
				
				if (this.firstScale > 0 && this.firstScale <= 1.0f) {
					this.matrix.postScale(this.firstScale, 1);
					// Seat layout index 3 gives the spot for board slot four, with getSeatWidth(3)
					// used as the top coordinate.
					this.matrix.postTranslate(PortConfig.getSeatLayout().getXPosition(3) + this.halfWidth, PortConfig.getSeatLayout().getSeatWidth(3) + this.halfHeight);
					
					if (this.backBitmap != null) {
						canvas.drawBitmap(this.backBitmap, this.matrix, null);
					}
				} else {
					this.matrix.postScale(-this.firstScale, 1);
					this.matrix.postTranslate(PortConfig.getSeatLayout().getXPosition(3) + this.halfWidth, PortConfig.getSeatLayout().getSeatWidth(3) + this.halfHeight);
					
					if (cardBitmap != null) {
						canvas.drawBitmap(cardBitmap, this.matrix, null);
					}
				}
			} else {
				if (cardBitmap != null) {
					// Last portrait frame for type 1: the face is drawn flat at index 3, then
					// boardCard4 and the evaluation proceed as in landscape.
					canvas.drawBitmap(cardBitmap, PortConfig.getSeatLayout().getXPosition(3), PortConfig.getSeatLayout().getSeatWidth(3), null);
				}
				if (SeatManager.getInstance().isDealerVoiceOn()) {
					LanveriaApp.getInstance().playSound("heguan_turn");
				}
				LanveriaApp.getInstance().playSound("fp");	
				SeatManager.getInstance().boardCard4.set(this.cardIndex);
				//第四张牌：自己在牌局中时更新牌型
				int selfSeatId = RoomState.getInstance().getStateB();
				SeatInfo seatInfo = SeatManager.getInstance().getPlayer(selfSeatId);
				int selfState = 0;
				int selfBankroll = 0;
				int selfUserId = 0;
				if (seatInfo != null) {
					synchronized (seatInfo) {
						selfState = seatInfo.getState();
						selfBankroll = seatInfo.getHandCard1();
						selfUserId = seatInfo.getHandCard2();
					}
				}
				if (RoomState.getInstance().isPlaying() && selfState != 2 && selfBankroll > 0) {
					int[] tempCardIndexs = new int[6];
					tempCardIndexs[0] = SeatManager.getInstance().boardCard1.get();
					tempCardIndexs[1] = SeatManager.getInstance().boardCard2.get();
					tempCardIndexs[2] = SeatManager.getInstance().boardCard3.get();
					tempCardIndexs[3] = SeatManager.getInstance().boardCard4.get();
					tempCardIndexs[4] = selfBankroll;
					tempCardIndexs[5] = selfUserId;
					int resultType = cardSolver.evaluateAndShow(tempCardIndexs);
					RoomState.getInstance().setCardType(resultType);
					cardSolver.candidateCards = cardSolver.getHintCards();
				}
				finished = true;
			}
		} else if (type == 2) {
			cardBitmap = BitmapLoader.getInstance().getSizedResourceBitmap(CardResourceConfig.cardDrawable(this.cardIndex), 
					PortConfig.getBoardLayout().cardWidth, PortConfig.getBoardLayout().cardHeight);
			
			if (this.firstScale > -0.8) {
				this.matrix.reset();
				this.matrix.postTranslate(-this.halfWidth, -this.halfHeight);
				this.firstScale -= 1.8 * (this.currentTime - this.lastFrameTime) / this.flipDuration;
				this.firstScale = clampScale(this.firstScale);
				
				if (this.firstScale > 0 && this.firstScale <= 1.0f) {
					this.matrix.postScale(this.firstScale, 1);
					// Type 2 in portrait uses seat layout index 4.
					this.matrix.postTranslate(PortConfig.getSeatLayout().getXPosition(4) + this.halfWidth, PortConfig.getSeatLayout().getSeatWidth(4) + this.halfHeight);
					
					if (this.backBitmap != null) {
						canvas.drawBitmap(this.backBitmap, this.matrix, null);
					}
				} else {
					this.matrix.postScale(-this.firstScale, 1);
					this.matrix.postTranslate(PortConfig.getSeatLayout().getXPosition(4) + this.halfWidth, PortConfig.getSeatLayout().getSeatWidth(4) + this.halfHeight);
					
					if (cardBitmap != null) {
						canvas.drawBitmap(cardBitmap, this.matrix, null);
					}
				}
			} else {
				if (cardBitmap != null) {
					canvas.drawBitmap(cardBitmap, PortConfig.getSeatLayout().getXPosition(4), PortConfig.getSeatLayout().getSeatWidth(4), null);
				}
				if (SeatManager.getInstance().isDealerVoiceOn()) {
					LanveriaApp.getInstance().playSound("heguan_river");
				}
				LanveriaApp.getInstance().playSound("fp");
				SeatManager.getInstance().boardCard5.set(this.cardIndex);
				//第五张牌：自己在牌局中时更新牌型
				int selfSeatId = RoomState.getInstance().getStateB();
				SeatInfo seatInfo = SeatManager.getInstance().getPlayer(selfSeatId);
				int selfState = 0;
				int selfBankroll = 0;
				int selfUserId = 0;
				if (seatInfo != null) {
					synchronized (seatInfo) {
						selfState = seatInfo.getState();
						selfBankroll = seatInfo.getHandCard1();
						selfUserId = seatInfo.getHandCard2();
					}
				}
				if (RoomState.getInstance().isPlaying() && selfState != 2 && selfBankroll > 0) {
					// The seven-entry array again puts the board slots first and the two hand
					// cards last.
					int[] tempCardIndexs = new int[7];
					tempCardIndexs[0] = SeatManager.getInstance().boardCard1.get();
					tempCardIndexs[1] = SeatManager.getInstance().boardCard2.get();
					tempCardIndexs[2] = SeatManager.getInstance().boardCard3.get();
					tempCardIndexs[3] = SeatManager.getInstance().boardCard4.get();
					tempCardIndexs[4] = SeatManager.getInstance().boardCard5.get();
					tempCardIndexs[5] = selfBankroll;
					tempCardIndexs[6] = selfUserId;
					int resultType = cardSolver.evaluateAndShow(tempCardIndexs);
					RoomState.getInstance().setCardType(resultType);
					cardSolver.candidateCards = cardSolver.getHintCards();
				}
				finished = true;
			}
		} else if (type == 3) {
			cardBitmap = BitmapLoader.getInstance().getSizedResourceBitmap(CardResourceConfig.cardDrawable(this.cardIndex), 
					PortConfig.getBoardLayout().cardWidth, PortConfig.getBoardLayout().cardHeight);
			
			if (this.firstScale > -0.8) {
				this.matrix.reset();
				this.matrix.postTranslate(-this.halfWidth, -this.halfHeight);
				this.matrix.postScale(0.8f, 0.8f);
				// As in landscape, the 53.3 and -63.3 degree rotations give a net -10 degrees,
				// here at handCardX1/handCardY1 plus offsetX/offsetY.
				this.matrix.postRotate(53.3f);
				this.firstScale -= 1.8 * (this.currentTime - this.lastFrameTime) / this.flipDuration;
				
				if (this.firstScale > 0 && this.firstScale <= 1.0f) {
					
					this.matrix.postScale(this.firstScale, 1);
					this.matrix.postRotate(-63.3f);
					this.matrix.postTranslate(this.offsetX + PortConfig.getBoardLayout().handCardX1 + this.halfWidth, this.offsetY + PortConfig.getBoardLayout().handCardY1 + this.halfHeight);
					
					if (this.backBitmap != null) {
						canvas.drawBitmap(this.backBitmap, this.matrix, null);
					}
				} else {
					if (this.firstScale < -1.0f) {
						this.firstScale = -1.0f;
					}
					this.matrix.postScale(-this.firstScale, 1);
					this.matrix.postRotate(-63.3f);
					this.matrix.postTranslate(this.offsetX + PortConfig.getBoardLayout().handCardX1 + this.halfWidth, this.offsetY + PortConfig.getBoardLayout().handCardY1 + this.halfHeight);
					
					if (cardBitmap != null) {
						canvas.drawBitmap(cardBitmap, this.matrix, null);
					}
				}
				
			} else {
				// Drawn with the matrix kept from the previous frame, at its tilted pose.
				if (cardBitmap != null) {
					canvas.drawBitmap(cardBitmap, this.matrix, null);
				}
				
				if (RoomState.getInstance().isActive()) {
					SeatInfo curSeat = SeatInfo.getSelf();
					if (curSeat != null) {
						synchronized (curSeat) {
							curSeat.setHandCard1(this.cardIndex);
						}
					}
				}
				
				finished = true;
			}
		} else if (type == 4) {
			cardBitmap = BitmapLoader.getInstance().getSizedResourceBitmap(CardResourceConfig.cardDrawable(this.cardIndex), 
					PortConfig.getBoardLayout().cardWidth, PortConfig.getBoardLayout().cardHeight);
			
			if (this.firstScale > -0.8) {
				this.matrix.reset();
				this.matrix.postTranslate(-this.halfWidth, -this.halfHeight);
				this.matrix.postScale(0.8f, 0.8f);
				// Hand card 2 in portrait rotates back by 43.3 degrees and is placed at
				// handCardX2/handCardY2.
				this.matrix.postRotate(53.3f);
				this.firstScale -= 1.8 * (this.currentTime - this.lastFrameTime) / this.flipDuration;
				
				if (this.firstScale > 0 && this.firstScale <= 1.0f) {
					this.matrix.postScale(this.firstScale, 1);
					this.matrix.postRotate(-43.3f);
					this.matrix.postTranslate(this.offsetX + PortConfig.getBoardLayout().handCardX2 + this.halfWidth, this.offsetY + PortConfig.getBoardLayout().handCardY2 + this.halfHeight);
					
					if (this.backBitmap != null) {
						canvas.drawBitmap(this.backBitmap, this.matrix, null);
					}
				} else {
					if (this.firstScale < -1.0f) {
						this.firstScale = -1.0f;
					}
					this.matrix.postScale(-this.firstScale, 1);
					this.matrix.postRotate(-43.3f);
					this.matrix.postTranslate(this.offsetX + PortConfig.getBoardLayout().handCardX2 + this.halfWidth, this.offsetY + PortConfig.getBoardLayout().handCardY2 + this.halfHeight);
					
					if (cardBitmap != null) {
						canvas.drawBitmap(cardBitmap, this.matrix, null);
					}
				}
				
			} else {
				if (cardBitmap != null) {
					canvas.drawBitmap(cardBitmap, this.matrix, null);
				}
				
				if (RoomState.getInstance().isActive()) {
					SeatInfo curSeat = SeatInfo.getSelf();
					if (curSeat != null) {
						synchronized (curSeat) {
							curSeat.setHandCard2(this.cardIndex);
						}
					}
				}
				
				finished = true;
			}
		} else {
			Bitmap bitmap = BitmapLoader.getInstance().getSizedResourceBitmap(CardResourceConfig.cardDrawable(this.cardIndices[0]), 
					PortConfig.getBoardLayout().cardWidth, PortConfig.getBoardLayout().cardHeight);
			Bitmap bitmap_2 = BitmapLoader.getInstance().getSizedResourceBitmap(CardResourceConfig.cardDrawable(this.cardIndices[1]), 
					PortConfig.getBoardLayout().cardWidth, PortConfig.getBoardLayout().cardHeight);
			Bitmap bitmap_3 = BitmapLoader.getInstance().getSizedResourceBitmap(CardResourceConfig.cardDrawable(this.cardIndices[2]), 
					PortConfig.getBoardLayout().cardWidth, PortConfig.getBoardLayout().cardHeight);
			
			// The three portrait cards use seat layout indices 0, 1 and 2, each with its own scale
			// and a matrix reset.
			if (this.firstScale > -0.8) {
				this.matrix.reset();
				this.matrix.postTranslate(-this.halfWidth, -this.halfHeight);
				this.firstScale -= 1.8 * (this.currentTime - this.lastFrameTime) / this.flipDuration;
				this.firstScale = clampScale(this.firstScale);
				
				if (this.firstScale > 0 && this.firstScale <= 1.0f) {
					this.matrix.postScale(this.firstScale, 1);
					this.matrix.postTranslate(PortConfig.getSeatLayout().getXPosition(0) + this.halfWidth, PortConfig.getSeatLayout().getSeatWidth(0) + this.halfHeight);
					
					if (this.backBitmap != null) {
						canvas.drawBitmap(this.backBitmap, this.matrix, null);
					}
				} else {
					this.matrix.postScale(-this.firstScale, 1);
					this.matrix.postTranslate(PortConfig.getSeatLayout().getXPosition(0) + this.halfWidth, PortConfig.getSeatLayout().getSeatWidth(0) + this.halfHeight);
					
					if (bitmap != null) {
						canvas.drawBitmap(bitmap, this.matrix, null);
					}
				}
				
				this.matrix.reset();
				this.matrix.postTranslate(-this.halfWidth, -this.halfHeight);
				this.secondScale -= 1.8 * (this.currentTime - this.lastFrameTime) / this.flipDuration;
				this.secondScale = clampScale(this.secondScale);
				
				if (this.secondScale > 0 && this.secondScale <= 1.0f) {
					this.matrix.postScale(this.secondScale, 1);
					this.matrix.postTranslate(PortConfig.getSeatLayout().getXPosition(1) + this.halfWidth, PortConfig.getSeatLayout().getSeatWidth(1) + this.halfHeight);
					
					if (this.backBitmap != null) {
						canvas.drawBitmap(this.backBitmap, this.matrix, null);
					}
				} else {
					this.matrix.postScale(-this.secondScale, 1);
					this.matrix.postTranslate(PortConfig.getSeatLayout().getXPosition(1) + this.halfWidth, PortConfig.getSeatLayout().getSeatWidth(1) + this.halfHeight);
					
					if (bitmap_2 != null) {
						canvas.drawBitmap(bitmap_2, this.matrix, null);
					}
				}
				
				this.matrix.reset();
				this.matrix.postTranslate(-this.halfWidth, -this.halfHeight);
				this.thirdScale -= 1.8 * (this.currentTime - this.lastFrameTime) / this.flipDuration;
				this.thirdScale = clampScale(this.thirdScale);
				
				if (this.thirdScale > 0 && this.thirdScale <= 1.0f) {
					this.matrix.postScale(this.thirdScale, 1);
					this.matrix.postTranslate(PortConfig.getSeatLayout().getXPosition(2) + this.halfWidth, PortConfig.getSeatLayout().getSeatWidth(2) + this.halfHeight);
					
					if (this.backBitmap != null) {
						canvas.drawBitmap(this.backBitmap, this.matrix, null);
					}
				} else {
					this.matrix.postScale(-this.thirdScale, 1);
					this.matrix.postTranslate(PortConfig.getSeatLayout().getXPosition(2) + this.halfWidth, PortConfig.getSeatLayout().getSeatWidth(2) + this.halfHeight);
					
					if (bitmap_3 != null) {
						canvas.drawBitmap(bitmap_3, this.matrix, null);
					}
				}
			} else {
				if (SeatManager.getInstance().isDealerVoiceOn()) {
					LanveriaApp.getInstance().playSound("heguan_flop");
				}
				LanveriaApp.getInstance().playSound("fp");
				if (bitmap != null) {
					canvas.drawBitmap(bitmap, PortConfig.getSeatLayout().getXPosition(0), PortConfig.getSeatLayout().getSeatWidth(0), null);
				}
				if (bitmap_2 != null) {
					canvas.drawBitmap(bitmap_2, PortConfig.getSeatLayout().getXPosition(1), PortConfig.getSeatLayout().getSeatWidth(1), null);
				}
				if (bitmap_3 != null) {
					canvas.drawBitmap(bitmap_3, PortConfig.getSeatLayout().getXPosition(2), PortConfig.getSeatLayout().getSeatWidth(2), null);
				}
				// Recorded in slots 1 to 3 before the read-back below builds the five-entry array
				// from them.
				SeatManager.getInstance().boardCard1.set(this.cardIndices[0]);
				SeatManager.getInstance().boardCard2.set(this.cardIndices[1]);
				SeatManager.getInstance().boardCard3.set(this.cardIndices[2]);
				
				//前三张牌：自己在牌局中时更新牌型
				int selfSeatId = RoomState.getInstance().getStateB();
				SeatInfo seatInfo = SeatManager.getInstance().getPlayer(selfSeatId);
				int selfState = 0;
				int selfBankroll = 0;
				int selfUserId = 0;
				if (seatInfo != null) {
					synchronized (seatInfo) {
						selfState = seatInfo.getState();
						selfBankroll = seatInfo.getHandCard1();
						selfUserId = seatInfo.getHandCard2();
					}
				}
				if (RoomState.getInstance().isPlaying() && selfState != 2 && selfBankroll > 0) {
					int[] tempCardIndexs = new int[5];
					tempCardIndexs[0] = SeatManager.getInstance().boardCard1.get();
					tempCardIndexs[1] = SeatManager.getInstance().boardCard2.get();
					tempCardIndexs[2] = SeatManager.getInstance().boardCard3.get();
					tempCardIndexs[3] = selfBankroll;
					tempCardIndexs[4] = selfUserId;
					int resultType = cardSolver.evaluateAndShow(tempCardIndexs);
					RoomState.getInstance().setCardType(resultType);
					cardSolver.candidateCards = cardSolver.getHintCards();
				}
				finished = true;
			}
		}
	}
	
	/**
	 * Stops through the parent, then sets the board slots to their end values without drawing or
	 * evaluating. Type 1 sets slot 4 and sets slot 5 to -1, and type 2 sets only slot 5. Every
	 * other type sets slots 1 to 3 from cardIndices, or to -1 when it is null, and sets slots 4
	 * and 5 to -1.
	 */
	@Override
	public void stopAnimation() {
		super.stopAnimation();
		if ( type == 1 ) {
			SeatManager.getInstance().boardCard4.set(this.cardIndex);
			SeatManager.getInstance().boardCard5.set(-1);
		}else if ( type == 2 ) {
			SeatManager.getInstance().boardCard5.set(this.cardIndex);
		}else {
			// For types 3 and 4, cardIndices is null, so this path sets all five board slots to
			// -1.
			if ( cardIndices !=null ) {
				SeatManager.getInstance().boardCard1.set(this.cardIndices[0]);
				SeatManager.getInstance().boardCard2.set(this.cardIndices[1]);
				SeatManager.getInstance().boardCard3.set(this.cardIndices[2]);
			}else {
				SeatManager.getInstance().boardCard1.set(-1);
				SeatManager.getInstance().boardCard2.set(-1);
				SeatManager.getInstance().boardCard3.set(-1);
			}				
			SeatManager.getInstance().boardCard4.set(-1);
			SeatManager.getInstance().boardCard5.set(-1);
		}
	}
	
	//限制在[-1,1]之间，并避免缩放值过于接近0
	public float clampScale(float value) {
		// Examples: -1.3 returns -1.0, 1.2 returns 1.0, 0.004 returns 0.01 and -0.004 returns
		// -0.01.
		if (value < -1.0f) {
			return -1.0f;
		}
		
		if (value > 1.0f) {
			return 1.0f;
		}
		
		if (value < 0.01 && value > 0) {
			return 0.01f;
		}
		
		if (value < 0 && value > -0.01) {
			return -0.01f;
		}
		
		// An exact 0 falls in neither small-value range and is returned unchanged.
		return value;
	}
}
