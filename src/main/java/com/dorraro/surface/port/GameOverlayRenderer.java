/*
 * Draws the game HUD layer onto a Canvas on each drawOverlay call: a background pane, a ticker
 * message from SeatManager, match-position info, a gold box with its caption, and a centered line
 * with the last message and room codes. Content and switches come from the RoomState, SeatManager,
 * MessageManager and MatchManager singletons, and positions come from PortConfig.getHudLayout().
 * The ticker keeps state between calls (current text, offset, frame times), so the same renderer
 * must be reused each frame for the text to move. The gold box swing keeps its angle in RoomState
 * countC and its direction in rotateReverse.
 */
package com.dorraro.surface.port;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BitmapPool;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.DrawUtils;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.common.utils.LanguageUtil;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.common.utils.ScreenMetrics;
import com.lanveria.login.LoginMethod;
import com.lanveria.message.MessageManager;
import com.dorraro.config.port.PortConfig;
import com.dorraro.message.MatchManager;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;

import java.util.Date;

public class GameOverlayRenderer {
	/**
	 * Background pane, scaled in init to barWidth by barRight; drawPane skips it once it is null
	 * or recycled.
	 */
	private Bitmap paneBitmap;
	private Bitmap clickBitmap;
	/**
	 * Ticker baseline: a horizontal line running maxWidth px right from (scoreX, scoreOffset);
	 * scrolling text is laid along it, with scrollOffset as the horizontal offset.
	 */
	private Path textPath;
	/**
	 * Time of the current drawScrollingText call in ms; with lastFrameTime it gives the elapsed
	 * time that sets how far the text moves.
	 */
	private long frameTime;
	/**
	 * Width of the current ticker text plus 1 px; once scrollOffset passes minus this width, the
	 * text has left the line and the offset restarts.
	 */
	private int textWidth ; 
	private long lastFrameTime;
	/**
	 * Offset in px along textPath; negative values move the text left, and it resets to 0 whenever
	 * the text changes.
	 */
	private float scrollOffset;
	/**
	 * Ticker speed is (screen height / 4 + 20) pixels per 6000 ms. For example, an 800 px tall
	 * screen gives 220 px per 6 s, so a 30 ms frame moves 220*30/6000 = 1.1 px. Fractional steps
	 * are kept, so short frame gaps still move the text.
	 */
	private  final long scrollPeriod = 6000L;
	/**
	 * Visible ticker width; text no wider than this is drawn still instead of scrolling.
	 */
	private  final int maxWidth = PortConfig.getHudLayout().scoreWidth;
	/**
	 * Text seen on the previous call, compared with the new text to detect a change; starts empty.
	 */
	private String currentText = "";
	/**
	 * Swing direction: false while countC rises, true while it falls.
	 */
	private boolean rotateReverse = false;
	/**
	 * Static, so it is shared by every renderer. The constructor reads it from Prefs with
	 * key "opencardtype" and default true.
	 */
	public static boolean cardTypeEnabled =true;//开关牌型，默认开

	int displayMode = 1;
		
	Date timestamp;

	public GameOverlayRenderer() {
		init();
		rotateReverse = false;
		// The baseline is built once here and rebuilt on every scrolling frame in
		// drawScrollingText.
		this.textPath = new Path();
		this.textPath.moveTo(PortConfig.getHudLayout().scoreX, PortConfig.getHudLayout().scoreOffset);
		this.textPath.lineTo(PortConfig.getHudLayout().scoreX + this.maxWidth, PortConfig.getHudLayout().scoreOffset);
		cardTypeEnabled=Prefs.putBooleanObject("opencardtype", Boolean.valueOf(true));//开关牌型，默认开
	}

	public void drawOverlay(Canvas canvas) {
		BitmapPool pool = LanveriaApp.getInstance().getDialogHelper();
		Paint paint = DrawUtils.getPaint();
		// The pane is drawn first, so every later element lands on top of it.
		this.drawPane(canvas, pool);
		String text = SeatManager.getInstance().getText();
		// SeatManager must not return null here; an empty string skips the ticker.
		if (!text.equals("") && text.length() != 0) {
			this.drawScrollingText(canvas, text, PortConfig.getHudLayout().scoreX, PortConfig.getHudLayout().scoreOffset);
		}
		int badgeCount = RoomState.getInstance().badgeCount;
		// Match info appears only in match mode 1 while the MatchManager streak is 0.
		if ( MessageManager.getInstance().getMatchMode() == 1 && MatchManager.getInstance().getStreak() == 0) {
			this.drawMatchInfo(canvas);
		}
		// The gold box is drawn for every gold box mode except 1.
		if (MessageManager.getInstance().getGoldBoxMode() != 1) {
			this.drawGoldBox(canvas);
		}
		// Builds the last message, two spaces, then $code/$codeAlt; for example, message Hi with
		// codes 10 and 20 gives "Hi  $10/$20", centered across the screen width at the bottom bar.
		this.drawCenteredText(
				canvas,
				String.valueOf(RoomState.getInstance().getLastMessage()) + " "
						+ " " + "$" + RoomState.getInstance().getRoomCode()
						+ "/" + "$" + RoomState.getInstance().getRoomCodeAlt(),
				ScreenMetrics.getScreenWidth(), PortConfig.getHudLayout().getBottomBarY());
	}
	private void releaseClickBitmap() {
		this.clickBitmap.recycle();
		this.clickBitmap = null;
	}
	private void drawPane(Canvas canvas, BitmapPool pool) {
		if (this.paneBitmap != null && !this.paneBitmap.isRecycled()) {
			// counterA equal to 12 highlights the pane with the bright paint; any other value dims
			// it with the gray paint, drawn at barX on the top edge.
			if (RoomState.getInstance().getCounterA() == 12) {
				canvas.drawBitmap(this.paneBitmap,
						PortConfig.getHudLayout().barX, 0, DrawUtils.getBrightPaint());
			} else {
				canvas.drawBitmap(this.paneBitmap,
						PortConfig.getHudLayout().barX, 0, DrawUtils.getGrayPaint());
			}
		}
	}

	private void drawClickButton(Canvas canvas, BitmapPool pool) {
		if (this.clickBitmap != null && !this.clickBitmap.isRecycled())
			canvas.drawBitmap(this.clickBitmap, PortConfig.getHudLayout().chipX,
					0, DrawUtils.getBrightPaint());
	}

	/**
	 * x is a span width, not a position: the start is (x - width)/2, so a 200 px text in an 800 px
	 * span starts at 300. The text is drawn bold in light cyan at alpha 125 of 255.
	 */
	private void drawCenteredText(Canvas canvas, String text, int x, int y) {
		if ((text != null) && (text.length() != 0)) {
			Paint paint = DrawUtils.getPaint();
			paint.setFakeBoldText(true);
			paint.setTextSize(PortConfig.getHudLayout().subtitleGap);
			paint.setColor(Color.rgb(224, 255, 255));
			paint.setAlpha(125);
			int textWidth = (int) paint.measureText(text);
			canvas.drawText(text, (x - textWidth) / 2, y, paint);
		}
	}

	/**
	 * Fits text into width px starting at x: wide text is cut and left-aligned, and narrow text is
	 * centered within the span.
	 */
	private void drawClippedText(Canvas canvas, String text, int x, int y,
			int width, Paint paint) {
		if ((text == null) || (text.length() == 0)) {
			return;
		}
		int textWidth = (int) paint.measureText(text);
		if (textWidth > width) {
			// breakText counts how many leading characters fit within width; the appended .. is
			// drawn past that width.
			int length = paint.breakText(text, true, width, null);
			text = text.substring(0, length);
			text = String.valueOf(text) + "..";
			canvas.drawText(text, x, y, paint);
		} else {
			// For example, a width of 100 and a 60 px text give a start of x + 20.
			canvas.drawText(text, (width - textWidth) / 2 + x, y, paint);
		}
	}

	private void init() {
		// Both bitmaps are scaled once here: the pane to the HUD bar size, and the click bitmap to
		// a chip-area slot.
		this.paneBitmap = BitmapLoader.getInstance().getScaledBitmap(
				R.drawable.chatten_simple_pane,
				PortConfig.getHudLayout().barWidth,
				PortConfig.getHudLayout().barRight);
		this.clickBitmap = BitmapLoader.getInstance().getScaledBitmap(
				R.drawable.chatclick, 
				PortConfig.getChipAreaLayout().slotWidth,
				PortConfig.getChipAreaLayout().slotHeight);
	}
	private void drawRankArcText(Canvas canvas) {
		if (RoomState.getInstance().getTicks() > 0 && cardTypeEnabled) {//开关牌型，默认开
			String posStr = "";
			Paint paint = DrawUtils.getPaint();
			paint.setAntiAlias(false);
			paint.setColor(Color.WHITE);
			paint
					.setTextSize(PortConfig
							.getHudLayout().scoreMargin);
			switch (RoomState.getInstance().getTicks()) {
			case 1:
				posStr = LanveriaApp.getInstance().getString(R.string.user_hjths);
				break;
			case 2:
				posStr = LanveriaApp.getInstance().getString(R.string.user_ths);
				break;
			case 3:
				posStr = LanveriaApp.getInstance().getString(R.string.user_sty);
				break;
			case 4:
				posStr = LanveriaApp.getInstance().getString(R.string.user_hl);
				break;
			case 5:
				posStr = LanveriaApp.getInstance().getString(R.string.user_th);
				break;
			case 6:
				posStr = LanveriaApp.getInstance().getString(R.string.user_sz);
				break;
			case 7:
				posStr = LanveriaApp.getInstance().getString(R.string.user_st);
				break;
			case 8:
				posStr = LanveriaApp.getInstance().getString(R.string.user_ld);
				break;
			case 9:
				posStr = LanveriaApp.getInstance().getString(R.string.user_dz);
				break;
			case 10:
				posStr = LanveriaApp.getInstance().getString(R.string.user_gp);
				break;
			}
			if (posStr == null || "".equals(posStr)) {
				return;
			}
			textPath.reset();
			int centerX = NumberUtil.scaleHeight(10);
			int centerY = NumberUtil.scaleWidth(50);
			int radius = NumberUtil.scaleWidth(72);
			RectF rect = new RectF(centerX - radius, centerY - radius, centerX
					+ radius, centerY + radius);
			textPath.addArc(rect, 100, -110);
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawTextOnPath(posStr, textPath, 0, 0, paint);
		}
	}

	/**
	 * Nothing is drawn when the gold box text is empty. Text equal to get_goldbox shows the open
	 * box, and any other text shows the closed box. The text is then drawn under the box.
	 */
	private void drawGoldBox(Canvas canvas) {
		String string = RoomState.getInstance().getGoldBoxText();
		if ((string == null) || (string.equals(""))) {
			return;
		}
		Paint paint = DrawUtils.getPaint();
		// The layout's paint settings are applied first, then the color is forced to yellow for
		// the caption and for the rotated box.
		PortConfig.getHudLayout().setPaint(paint);
		paint.setColor(Color.YELLOW);
		BitmapPool pool = LanveriaApp.getInstance().getDialogHelper();
		// Holds the closed or the open box bitmap, depending on the branch.
		Bitmap godboxcloseBitmap = null;
		if (!string
				.equals(LanveriaApp.getInstance().getString(R.string.get_goldbox))) {
			// The pool is keyed by name as well as resource; a null result skips the box, but the
			// caption is still drawn.
			godboxcloseBitmap = pool.getBitmap(R.drawable.close_godbox,
					"wazi_close",
					PortConfig.getHudLayout().potWidthHud,
					PortConfig.getHudLayout().potHeightHud);
			if (godboxcloseBitmap != null) {
				// counterA equal to 7 highlights the box; otherwise it is drawn gray.
				if (RoomState.getInstance().getCounterA() == 7) {
					canvas.drawBitmap(godboxcloseBitmap,
							PortConfig.getHudLayout().potX,
							PortConfig.getHudLayout().timerY, DrawUtils.getBrightPaint());
				} else {
					canvas.drawBitmap(godboxcloseBitmap,
							PortConfig.getHudLayout().potX,
							PortConfig.getHudLayout().timerY, DrawUtils.getGrayPaint());
				}
			}
		} else {
			godboxcloseBitmap = pool.getBitmap(R.drawable.open_godbox,
					"wazi_open",
					PortConfig.getHudLayout().potWidthHud,
					PortConfig.getHudLayout().potHeightHud);
			if (godboxcloseBitmap != null) {
				if (RoomState.getInstance().getCounterA() == 7) {
					canvas.drawBitmap(godboxcloseBitmap,
							PortConfig.getHudLayout().potX,
							PortConfig.getHudLayout().timerY, DrawUtils.getBrightPaint());
				} else if (RoomState.getInstance().isInviteOpen()) {
					// swing the open box back and forth between -20 and 20 degrees
					if (rotateReverse) {
						// The angle moves one degree per frame: while rising, countC goes past 20
						// to 21, flips direction and steps back to 20, then falls to -21 and flips
						// again, so it spans -21 to 21.
						if (RoomState.getInstance().getCountC() < -20) {
							rotateReverse = false;
							RoomState.getInstance().setCountC(RoomState.getInstance().getCountC()+1);
						}
						else {
							RoomState.getInstance().setCountC(RoomState.getInstance().getCountC()-1);
						}
					} else {
						if (RoomState.getInstance().getCountC() > 20) {
							rotateReverse = true;
							RoomState.getInstance().setCountC(RoomState.getInstance().getCountC()-1);
						}
						else {
							RoomState.getInstance().setCountC(RoomState.getInstance().getCountC()+1);
						}
					}
					// Moves the box centre to the origin, rotates by countC degrees there, then
					// moves the centre to (potX + w/2, timerY + h/2), so the box turns about its
					// own centre.
					Matrix m = DrawUtils.getMatrix();
					m.postTranslate(-PortConfig.getHudLayout().potWidthHud / 2, 
							-PortConfig.getHudLayout().potHeightHud / 2);
					m.postRotate(RoomState.getInstance().getCountC());
					m.postTranslate(PortConfig.getHudLayout().potX
							+ PortConfig.getHudLayout().potWidthHud / 2, 
							PortConfig.getHudLayout().timerY
							+ PortConfig.getHudLayout().potHeightHud / 2);
					canvas.drawBitmap(godboxcloseBitmap, m, paint);
				} else {
					// When the invite is not open, the open box stays still and gray.
					canvas.drawBitmap(godboxcloseBitmap,
							PortConfig.getHudLayout().potX,
							PortConfig.getHudLayout().timerY, DrawUtils.getGrayPaint());
				}
			}
		}
		// The caption starts at potX, sits padding plus 8 scaled px below the box, and gets
		// potWidthHud minus padding as its width.
		drawClippedText(
				canvas,
				string,
				PortConfig.getHudLayout().potX,
				(PortConfig.getHudLayout().timerY
						+ PortConfig.getHudLayout().potHeightHud + PortConfig.getHudLayout().getPadding() + NumberUtil
						.scaleHeight(8)),
				(PortConfig.getHudLayout().potWidthHud - PortConfig.getHudLayout().getPadding()), paint);
	}

	private void drawMatchInfo(Canvas canvas) {
		Bitmap bk, userBk;
		// Seats left to fill: seat state minus SeatManager's player count; below 1 nothing is
		// drawn, not even the user background.
		int playerSize = RoomState.getInstance().getSeatState()
				- SeatManager.getInstance().getPlayerCount();
		if (playerSize < 1)
			return;
		bk = null;
		userBk = null;
		// Counts 1 to 9 pick match_user_info1 to match_user_info9; larger counts leave bk null, so
		// only the user background is drawn.
		switch (playerSize) {
		case 1:
			if (bk == null) {
				bk = BitmapLoader.getInstance().getScaledBitmap(
						R.drawable.match_user_info1,
						PortConfig.getHudLayout().rankWidth,
						PortConfig.getHudLayout().rankOffset);
			}
			break;
		case 2:
			if (bk == null) {
				bk = BitmapLoader.getInstance().getScaledBitmap(
						R.drawable.match_user_info2,
						PortConfig.getHudLayout().rankWidth,
						PortConfig.getHudLayout().rankOffset);
			}
			break;
		case 3:
			if (bk == null) {
				bk = BitmapLoader.getInstance().getScaledBitmap(
						R.drawable.match_user_info3,
						PortConfig.getHudLayout().rankWidth,
						PortConfig.getHudLayout().rankOffset);
			}
			break;
		case 4:
			if (bk == null) {
				bk = BitmapLoader.getInstance().getScaledBitmap(
						R.drawable.match_user_info4,
						PortConfig.getHudLayout().rankWidth,
						PortConfig.getHudLayout().rankOffset);
			}
			break;
		case 5:
			if (bk == null) {
				bk = BitmapLoader.getInstance().getScaledBitmap(
						R.drawable.match_user_info5,
						PortConfig.getHudLayout().rankWidth,
						PortConfig.getHudLayout().rankOffset);
			}
			break;
		case 6:
			if (bk == null) {
				bk = BitmapLoader.getInstance().getScaledBitmap(
						R.drawable.match_user_info6,
						PortConfig.getHudLayout().rankWidth,
						PortConfig.getHudLayout().rankOffset);
			}
			break;
		case 7:
			if (bk == null) {
				bk = BitmapLoader.getInstance().getScaledBitmap(
						R.drawable.match_user_info7,
						PortConfig.getHudLayout().rankWidth,
						PortConfig.getHudLayout().rankOffset);
			}
			break;
		case 8:
			if (bk == null) {
				bk = BitmapLoader.getInstance().getScaledBitmap(
						R.drawable.match_user_info8,
						PortConfig.getHudLayout().rankWidth,
						PortConfig.getHudLayout().rankOffset);
			}
			break;
		case 9:
			if (bk == null) {
				bk = BitmapLoader.getInstance().getScaledBitmap(
						R.drawable.match_user_info9,
						PortConfig.getHudLayout().rankWidth,
						PortConfig.getHudLayout().rankOffset);
			}
			break;
		}
		if (bk != null) {
			// The banner's x shifts by login method: FB_TL left 2, FB_IT and FB_PT left 20, FB_DE
			// left 25, FB_EN and FB_ID left 80, FB_RU right 200, FB_FR right 80 (height-scaled),
			// FB_VN right 20; FANTI moves left 80 only when languageType is 2.
			switch (LanveriaApp.getLoginMethod()) {
			case FB_TL:
				canvas.drawBitmap(bk, PortConfig.getHudLayout().rankX
						- NumberUtil.scaleWidth(2),
						PortConfig.getHudLayout().rankY, null);
				break;
			case FB_IT:
				canvas.drawBitmap(bk, PortConfig.getHudLayout().rankX
						- NumberUtil.scaleWidth(20),
						PortConfig.getHudLayout().rankY, null);
				break;
			case FB_PT:
				canvas.drawBitmap(bk, PortConfig.getHudLayout().rankX
						- NumberUtil.scaleWidth(20),
						PortConfig.getHudLayout().rankY, null);
				break;
			case FB_DE:
				canvas.drawBitmap(bk, PortConfig.getHudLayout().rankX
						- NumberUtil.scaleWidth(25),
						PortConfig.getHudLayout().rankY, null);
				break;
			case FB_EN:
			case FB_ID:
				canvas.drawBitmap(bk, PortConfig.getHudLayout().rankX
						- NumberUtil.scaleWidth(80),
						PortConfig.getHudLayout().rankY, null);
				break;
			case FB_RU:
				canvas.drawBitmap(bk, PortConfig.getHudLayout().rankX
						+ NumberUtil.scaleWidth(200),
						PortConfig.getHudLayout().rankY, null);
				break;
			case FB_FR:
				canvas.drawBitmap(bk, PortConfig.getHudLayout().rankX
						+ NumberUtil.scaleHeight(80),
						PortConfig.getHudLayout().rankY, null);
				break;
			case FB_VN:
				canvas.drawBitmap(bk, PortConfig.getHudLayout().rankX
						+ NumberUtil.scaleWidth(20),
						PortConfig.getHudLayout().rankY, null);
				break;
			case FANTI:
				switch (LanguageUtil.languageType) {
				case 2:
					canvas.drawBitmap(bk, PortConfig.getHudLayout().rankX
							- NumberUtil.scaleWidth(80),
							PortConfig.getHudLayout().rankY, null);
					break;
				default:
					canvas.drawBitmap(bk, PortConfig.getHudLayout().rankX,
							PortConfig.getHudLayout().rankY, null);
					break;
				}
				break;
			default:
				canvas.drawBitmap(bk, PortConfig.getHudLayout().rankX,
						PortConfig.getHudLayout().rankY, null);
				break;
			}

		}
		// The user background is drawn for any count of 1 or more, at sideWidth and headerHeight.
		userBk = BitmapLoader.getInstance().getScaledBitmap(
				R.drawable.match_user_info, 
				PortConfig.getHudLayout().chipWidthHud,
				PortConfig.getHudLayout().chipHeightHud);
		if (userBk != null) {
			canvas.drawBitmap(userBk, PortConfig.getHudLayout().getSideWidth(),
					PortConfig
							.getHudLayout().getHeaderHeight(), null);
		}
	}
	/**
	 * Text containing "#lanveria#" is split into a yellow lead segment and a blue remainder, and only
	 * the first two segments are drawn. Only this branch sets scrollTextDone. Plain text scrolls
	 * forever without setting it.
	 */
	public void drawScrollingText(Canvas canvas, String text, int x, int y) {
		// Shifts the timestamps so that frameTime - lastFrameTime is the ms elapsed since the
		// previous call.
		this.lastFrameTime = this.frameTime;
		this.frameTime = System.currentTimeMillis();
		Paint paint = DrawUtils.getPaint();
		// paint2 is a fresh Paint for the yellow lead segment; paint, from DrawUtils, takes the
		// blue remainder or the plain white text.
		Paint paint2 = new Paint();
		if (text.contains("#lanveria#")) {
			paint.setColor(Color.rgb(124, 173, 206));
			paint.setAntiAlias(false);
			paint.setTextSize(PortConfig.getHudLayout().scoreMargin);
			paint2.setColor(Color.rgb(244, 205, 50));
			paint2.setAntiAlias(false);
			paint2.setTextSize(PortConfig.getHudLayout().scoreMargin);
			if (!this.currentText.equals(text)) {
				this.currentText = text;
				this.scrollOffset = 0.0F;
			}
			String[] textArray = text.split("#lanveria#");
			// split drops trailing empty strings, so "A#lanveria#" yields one element. That case and
			// text with no segment after the marker are marked done without drawing.
			if (textArray.length >= 2) {
				// The total is measured with the blue paint and the lead with the yellow one; c
				// then shifts the second segment so it starts after the first.
				this.textWidth = ((int) paint.measureText(textArray[0]
						+ textArray[1]) + 1);
				int c = (int) paint2.measureText(textArray[0]);
				if (this.textWidth <= this.maxWidth) {
					canvas.drawText(textArray[0], x, y, paint2);
					canvas.drawText(textArray[1], x + c, y, paint);
					RoomState.getInstance().scrollTextDone = true;
				} else {
                                        // The product is computed in integers before the float
                                        // division, so height/4 truncates: 1082 px gives 270 + 20
                                        // = 290 px per 6 s.
                                        float i = (((ScreenMetrics.getScreenHeight()/4) + 20) * ((this.frameTime) - (this.lastFrameTime)));
					i = i/scrollPeriod;
					this.scrollOffset -= i;
					this.textPath.reset();
					this.textPath.moveTo(PortConfig.getHudLayout().scoreX, PortConfig.getHudLayout().scoreOffset);
					this.textPath.lineTo(PortConfig.getHudLayout().scoreX + this.maxWidth, PortConfig.getHudLayout().scoreOffset);
					canvas.drawTextOnPath(textArray[0], this.textPath,
							this.scrollOffset, 0.0F, paint2);
					canvas.drawTextOnPath(textArray[1], this.textPath, c
							+ this.scrollOffset, 0.0F, paint);
					// Once the text has moved its full width left, it is marked done and restarts
					// from the line's start.
					if (this.scrollOffset <= -this.textWidth) {
						RoomState.getInstance().scrollTextDone = true;
						this.scrollOffset = 0.0F;
					}
				}
			} else {
				RoomState.getInstance().scrollTextDone = true;
			}
		} else {
			paint.setAntiAlias(false);
			paint.setColor(Color.WHITE);
			paint.setTextSize(PortConfig.getHudLayout().scoreMargin);
			paint.setTypeface(Typeface.SERIF);
			this.textWidth = ((int) paint.measureText(text) + 1);


			if (!this.currentText.equals(text)) {
				this.currentText = text;
				this.scrollOffset = 0.0F;
				// FB_AR starts with the text's right end at the window's right edge: a width of
				// 500 and a maxWidth of 300 give offset 200, drawn at -200.
				if(LanveriaApp.getLoginMethod()== LoginMethod.FB_AR){
                    this.scrollOffset = this.textWidth-this.maxWidth;
                }
			}
			// Fitting text is drawn still at (x, y), though the timestamps above still update on
			// every call.
			if (this.textWidth <= this.maxWidth) {
				canvas.drawText(this.currentText, x, y, paint);
			} else {
				float i = ((ScreenMetrics.getScreenHeight()/4 + 20) *(this.frameTime - this.lastFrameTime));
				i = i/this.scrollPeriod;
				this.scrollOffset -= i;
				this.textPath.reset();
				this.textPath.moveTo(PortConfig.getHudLayout().scoreX, PortConfig.getHudLayout().scoreOffset);
				this.textPath.lineTo(PortConfig.getHudLayout().scoreX + this.maxWidth, PortConfig.getHudLayout().scoreOffset);
				
				switch (LanveriaApp.getLoginMethod()) {
					case FB_AR:
						// right-to-left: scroll in the opposite direction
						canvas.drawTextOnPath(this.currentText, this.textPath, -this.scrollOffset, 0.0F, paint);
                        // The FB_AR text moves right as the offset falls; once it has moved its
                        // full width, it returns to the start position.
                        if(-this.scrollOffset>=this.textWidth){
                            this.scrollOffset = this.textWidth-this.maxWidth;
                        }
                        break;
					default:
                        canvas.drawTextOnPath(this.currentText, this.textPath, this.scrollOffset, 0.0F, paint);
                        // Default text moves left and, once fully past the start, reappears at
                        // offset 0 with its left end at the line start.
                        if(this.scrollOffset<=-this.textWidth)//默认
                        {
                            this.scrollOffset = 0.0F;
                        }
                        break;

				}
			}
		}
	}

	
}
