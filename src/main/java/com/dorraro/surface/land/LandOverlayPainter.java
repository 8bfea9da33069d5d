/*
 * Paints the land-table overlay onto a Canvas each frame. drawOverlay calls the private painters
 * in a fixed order, so later layers cover earlier ones: pane bitmaps, the marquee text from
 * SeatManager, match info, the signal icon, the rank title, the gold box and a centred room-code
 * line. Game state is read from the RoomState, MessageManager, MatchManager and SeatManager
 * singletons. The marquee and gold box keep state between calls (currentText, scrollOffset, frame
 * times, rotatingBack, RoomState's countC), so their motion depends on one call per frame.
 */
package com.dorraro.surface.land;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.DrawUtils;
import com.lanveria.common.BitmapPool;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.common.utils.Prefs;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.ScreenMetrics;
import com.lanveria.common.utils.LanguageUtil;
import com.lanveria.login.LoginMethod;
import com.lanveria.message.MessageManager;
import com.dorraro.config.SignalLevelConfig;
import com.dorraro.config.land.InfoLayout;
import com.dorraro.config.land.LandConfig;
import com.dorraro.message.MatchManager;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;

public class LandOverlayPainter {
	/**
	 * Static, so it is shared by all painters. The constructor overwrites it from the result of
	 * Prefs.putBooleanObject for key "opencardtype". When it is false, drawRankTitle draws
	 * nothing.
	 */
	public static boolean openCardEnabled = true;
    /**
     * This is the measured marquee text width plus one pixel. drawScrollingText compares it with
     * lineWidth to choose between static and scrolling text, and also uses it as the scroll-reset
     * limit.
     */
    private int textWidth;
	/**
	 * lastFrameTime and currentFrameTime are shifted at the start of each drawScrollingText call.
	 * Their difference is the elapsed time that drives the scroll step.
	 */
	private long lastFrameTime;
	private long currentFrameTime;
	/**
	 * Position of the text along scrollPath. It falls by the step each frame in left-scrolling
	 * mode and is reset when the text changes or has fully left the line.
	 */
	private float scrollOffset;
    /**
     * Visible marquee length in pixels. Text no wider than this is drawn in place; wider text
     * scrolls.
     */
    private final int lineWidth = LandConfig.landPosCX;
    /**
     * Direction of the gold box swing. When true, the angle in RoomState countC is decreasing.
     */
    private boolean rotatingBack = false; 
    /**
     * The last marquee text seen. A different message restarts the scroll from its start offset.
     */
    private String currentText = "";
    /**
     * Time base of the scroll speed: step = (screenWidth / 4 + 20) * elapsedMs / 6000 px. Example:
     * width 1280 and a 30 ms frame give 10200 / 6000 = 1.7 px; fractional steps are kept, so
     * short frames still move the text.
     */
    private final long durationMs = 6000;
    /**
     * A horizontal line from (uiMarkW, uiMarkX) that is lineWidth long, along which scrolling text
     * is drawn. Each scrolling frame rebuilds it, so later layout changes are picked up.
     */
    private Path scrollPath;
    private Bitmap bgBitmap;
    private Bitmap iconBitmap;

	/**
	 * Builds the scroll path once, reads the open-card preference into the static flag and loads
	 * the two pane bitmaps.
	 */
	public LandOverlayPainter() {
		scrollPath = new Path();
		scrollPath.moveTo(InfoLayout.uiMarkW, InfoLayout.uiMarkX);
		scrollPath.lineTo(InfoLayout.uiMarkW + lineWidth, InfoLayout.uiMarkX);
		openCardEnabled = Prefs.putBooleanObject("opencardtype", Boolean.valueOf(true));
        init();
	}

    private void init(){
    	// The background is sized to landPosCT by landPosCU, and the icon is scaled to landPosCV
    	// by landPosCW.
    	bgBitmap = BitmapLoader.getInstance().getSizedResourceBitmap(R.drawable.chatten_simple_pane_bg, LandConfig.landPosCT, LandConfig.landPosCU);
    	iconBitmap = BitmapLoader.getInstance().getScaledBitmap(R.drawable.chatten_simple_pane_icon, LandConfig.landPosCV, LandConfig.landPosCW);
    }

    /**
     * Recycles both pane bitmaps and nulls the fields. drawPaneBitmaps checks for null and for
     * recycled bitmaps, so the pane then simply stops drawing. A second call without init would
     * dereference null.
     */
    private void recycleBitmaps(){
    	bgBitmap.recycle();
    	bgBitmap = null;
    	iconBitmap.recycle();
    	iconBitmap = null;
    }
    
	private void drawPaneBitmaps(Canvas canvas, BitmapPool pool) {
		if (bgBitmap != null && !bgBitmap.isRecycled()) {
			// The background uses the bright paint only when counterA is 12; any other value draws
			// it gray. The icon is always gray.
			if (RoomState.getInstance().getCounterA() == 12) {
				canvas.drawBitmap(bgBitmap, InfoLayout.uiMarkS, InfoLayout.uiMarkT, DrawUtils.getBrightPaint());
			} else {
				canvas.drawBitmap(bgBitmap, InfoLayout.uiMarkS, InfoLayout.uiMarkT, DrawUtils.getGrayPaint());
			}
		}
		if (iconBitmap != null && !iconBitmap.isRecycled()) {
			canvas.drawBitmap(iconBitmap, InfoLayout.uiMarkU, InfoLayout.uiMarkV, DrawUtils.getGrayPaint());
		}
	}

	/**
	 * centerX is the full width to centre across, not a midpoint. The x position is (centerX -
	 * textWidth) / 2: a width of 1280 and a 200 px text give x 540.
	 */
	private void drawCenteredText(Canvas canvas, String text, int centerX, int y, Paint paint) {
		if (text == null || text.length() == 0) {
			return;
		}
		// setAlpha must follow setColor, because setColor replaces the alpha with the colour's own
		// alpha of 255.
		paint.setColor(Color.rgb(224, 255, 255));
		paint.setAlpha(125);
		int splitLength = (centerX - (int) paint.measureText(text)) / 2;
		canvas.drawText(text, splitLength, y, paint);
	}

	/**
	 * Text wider than maxWidth is cut to the characters that fit and "..". Otherwise the text is
	 * centred in the maxWidth span that starts at startX.
	 */
	private void drawTruncatedText(Canvas canvas, String text, int startX,
			int baseY, int maxWidth, Paint paint) {
		if (text == null || text.length() == 0) {
			return;
		}
		int calcTextWidth = (int) paint.measureText(text);
		if (calcTextWidth > maxWidth) {
			// breakText counts only the characters that fit in maxWidth. The two dots are added
			// after them and are not counted against maxWidth.
			int count = paint.breakText(text, true, maxWidth, null);
			String res = text.substring(0, count);
			canvas.drawText((new StringBuilder(res)).append("..").toString(), startX, baseY, paint);
		} else {
			// Example: startX 10, maxWidth 100 and a 60 px text give x = (100 - 60) / 2 + 10 = 30.
			int splitLength = (maxWidth - calcTextWidth) / 2 + startX;
			canvas.drawText((new StringBuilder(text)).toString(), splitLength, baseY, paint);
		}
	}

	/**
	 * Draws one frame of a sprite strip through a clip window 29 units wide and 25 tall. Index 0
	 * draws nothing.
	 */
	private void drawSignalIcon(Canvas canvas) {
		if (SignalLevelConfig.selectedIndex == 0) {
			return;
		}
		// save and restore keep the clip from affecting the layers drawn after this one.
		canvas.save();
		Bitmap icon;
		canvas.clipRect(NumberUtil.scaleX(21), NumberUtil.scaleY(124),
						NumberUtil.scaleX(50), NumberUtil.scaleY(149));
		// Indices 1 to 3 use the 87 unit wifi strip, which holds three 29 unit frames. Each index
		// past 1 shifts the strip 29 units left: index 3 draws at scaleX(20) - 2 * scaleX(29).
		if (SignalLevelConfig.selectedIndex < 4) {
			icon = BitmapLoader.getInstance().getScaledBitmap(R.drawable.wifi_icon,
							NumberUtil.scaleX(87), NumberUtil.scaleY(25));
			if (icon != null && !icon.isRecycled()) {
				canvas.drawBitmap(icon, NumberUtil.scaleX(20) - (SignalLevelConfig.selectedIndex % 4 - 1) * NumberUtil.scaleX(29),
								NumberUtil.scaleY(124), DrawUtils.getGrayPaint());
			}
		} else {
			// Indices from 4 up use the 145 unit mobile strip, which holds five frames. (index -
			// 4) % 5 picks the frame, so index 8 shifts four frames and index 9 wraps back to the
			// first.
			icon = BitmapLoader.getInstance().getScaledBitmap(R.drawable.mobile_icon,
							NumberUtil.scaleX(145), NumberUtil.scaleY(25));
			if (icon != null && !icon.isRecycled()) {
				canvas.drawBitmap(icon, NumberUtil.scaleX(20) - (SignalLevelConfig.selectedIndex - 4) % 5 * NumberUtil.scaleX(29),
								NumberUtil.scaleY(124), DrawUtils.getGrayPaint());
			}
		}
		canvas.restore();
	}

	private void drawRankTitle(Canvas canvas) {
		// Nothing is drawn when ticks is zero or negative, when openCardEnabled is false, or when
		// extraReady is set.
		if (RoomState.getInstance().getTicks() <= 0 || !openCardEnabled ||
				RoomState.getInstance().extraReady) {
			return;
		}
		String text = "";
		Paint paint;
		paint = DrawUtils.getPaint();
		paint.setAntiAlias(false);
		paint.setColor(Color.WHITE);
		paint.setTextSize(InfoLayout.uiMarkY);
		// Ticks 1 to 10 each select a string resource. Any other value leaves the text empty, and
		// the check below then draws nothing.
		switch (RoomState.getInstance().getTicks()) {
			default:
				break;
			case 1: // '\001'
				text = LanveriaApp.getInstance().getString(R.string.user_hjths);
				break;

			case 2: // '\002'
				text = LanveriaApp.getInstance().getString(R.string.user_ths);
				break;

			case 3: // '\003'
				text = LanveriaApp.getInstance().getString(R.string.user_sty);
				break;

			case 4: // '\004'
				text = LanveriaApp.getInstance().getString(R.string.user_hl);
				break;

			case 5: // '\005'
				text = LanveriaApp.getInstance().getString(R.string.user_th);
				break;

			case 6: // '\006'
				text = LanveriaApp.getInstance().getString(R.string.user_sz);
				break;

			case 7: // '\007'
				text = LanveriaApp.getInstance().getString(R.string.user_st);
				break;

			case 8: // '\b'
				text = LanveriaApp.getInstance().getString(R.string.user_ld);
				break;

			case 9: // '\t'
				text = LanveriaApp.getInstance().getString(R.string.user_dz);
				break;

			case 10: // '\n'
				text = LanveriaApp.getInstance().getString(R.string.user_gp);
				break;
		}
		if (text != null && !"".equals(text)) {
			canvas.drawText(text,  NumberUtil.scaleX(48),
							NumberUtil.scaleY(405), paint);
		}
	}

	/**
	 * Null or empty gold box text draws nothing. The open box is used only when the text equals
	 * get_goldbox; counterA 7 highlights either box.
	 */
	private void drawGoldBox(Canvas canvas) {
		// The label text also decides which box bitmap is used: closed or open.
		String s = RoomState.getInstance().getGoldBoxText();
		if (s != null && !s.equals("")) {
			Paint paint = DrawUtils.getPaint();
			InfoLayout.setPaint(paint);
			paint.setColor(Color.WHITE);
			paint.setTextSize(NumberUtil.scaleX(13));
			// Box bitmaps are fetched from the app's BitmapPool at getUiMarkO by getUiMarkP.
			BitmapPool bitmapPool = LanveriaApp.getInstance().getDialogHelper();
			Bitmap box;
			if (!s.equals(LanveriaApp.getInstance().getString(R.string.get_goldbox))) {
				box = bitmapPool.getBitmap(
								R.drawable.close_godbox, "", InfoLayout.getUiMarkO(),
								InfoLayout.getUiMarkP());
				if (box != null) {
					if (RoomState.getInstance().getCounterA() == 7) {
						canvas.drawBitmap(box, InfoLayout.getUiMarkM(), InfoLayout.getUiMarkN(),
								DrawUtils.getBrightPaint());
					} else {
						canvas.drawBitmap(box, InfoLayout.getUiMarkM(), InfoLayout.getUiMarkN(),
								DrawUtils.getGrayPaint());
					}
				}
			} else {
				box = bitmapPool.getBitmap(
								R.drawable.open_godbox, "",InfoLayout.getUiMarkO(),
								InfoLayout.getUiMarkP());
				if (box != null) {
					if (RoomState.getInstance().getCounterA() == 7) {
						canvas.drawBitmap(box, InfoLayout.getUiMarkM(), InfoLayout.getUiMarkN(),
								DrawUtils.getBrightPaint());
					} else if (RoomState.getInstance().isInviteOpen()) {
						// swing the box back and forth between -20 and 20 degrees
						if (rotatingBack) {
							// The angle lives in RoomState countC and moves one degree per frame.
							// At 21 the direction flips and the same frame steps back to 20, so
							// the swing actually peaks at 21 and -21.
							if (RoomState.getInstance().getCountC() < -20) {
								rotatingBack = false;
								RoomState.getInstance().setCountC(RoomState.getInstance().getCountC() + 1);
							} else {
								RoomState.getInstance().setCountC(RoomState.getInstance().getCountC() - 1);
							}
						} else {
							if (RoomState.getInstance().getCountC() > 20) {
								rotatingBack = true;
								RoomState.getInstance().setCountC(RoomState.getInstance().getCountC() - 1);
							} else {
								RoomState.getInstance().setCountC(RoomState.getInstance().getCountC() + 1);
							}
						}
						// The matrix moves the box centre to the origin, rotates by countC
						// degrees, then moves the centre to (M + O/2, N + P/2). The box therefore
						// turns about its own centre instead of its corner.
						Matrix matrix = DrawUtils.getMatrix();
						matrix.postTranslate(-InfoLayout.getUiMarkO() / 2,
										-InfoLayout.getUiMarkP() / 2);
						matrix.postRotate(RoomState.getInstance().getCountC());
						matrix.postTranslate(InfoLayout.getUiMarkM() + InfoLayout.getUiMarkO() / 2,
										InfoLayout.getUiMarkN() + InfoLayout.getUiMarkP() / 2);
						// The rotated box uses the white text paint rather than the gray or bright
						// paint.
						canvas.drawBitmap(box, matrix, paint);
					} else {
						canvas.drawBitmap(box, InfoLayout.getUiMarkM(), InfoLayout.getUiMarkN(),
								DrawUtils.getGrayPaint());
					}
				}
			}
			// The label sits below the box at x M + 2 and y N + P + I + 2. It is limited to width
			// O - I, so longer text is cut with "..".
			drawTruncatedText(canvas, s, InfoLayout.getUiMarkM() + NumberUtil.scaleX(2), InfoLayout
						.getUiMarkN()
						+ InfoLayout.getUiMarkP()
						+ InfoLayout.getUiMarkI()
						+ NumberUtil.scaleY(2),
						InfoLayout.getUiMarkO() - InfoLayout.getUiMarkI(),
						paint);
		}
	}

	private void drawMatchInfo(Canvas canvas) {
		// Difference between RoomState getSeatState and SeatManager's player count. Below 1,
		// nothing is drawn.
		int playerCount = RoomState.getInstance().getSeatState() - SeatManager.getInstance().getPlayerCount();
		if (playerCount < 1) {
			return;
		}
		Bitmap matchBmp;
		// Values 1 to 9 each pick a matching bitmap. A larger value leaves matchBmp null, so only
		// the general info bitmap below is drawn.
		switch (playerCount) {
			default:
				matchBmp = null;
				break;
			case 1: // '\001'
				matchBmp = BitmapLoader.getInstance()
						.getScaledBitmap(R.drawable.match_user_info1, InfoLayout.getUiTextB(), InfoLayout.getUiTextC());
                    break;

                case 2: // '\002'
                	matchBmp = BitmapLoader.getInstance()
						.getScaledBitmap(R.drawable.match_user_info2, InfoLayout.getUiTextB(), InfoLayout.getUiTextC());
                    break;

                case 3: // '\003'
                	matchBmp = BitmapLoader.getInstance()
						.getScaledBitmap(R.drawable.match_user_info3, InfoLayout.getUiTextB(), InfoLayout.getUiTextC());
                    break;

                case 4: // '\004'
                	matchBmp = BitmapLoader.getInstance()
						.getScaledBitmap(R.drawable.match_user_info4, InfoLayout.getUiTextB(), InfoLayout.getUiTextC());
                    break;

                case 5: // '\005'
                	matchBmp = BitmapLoader.getInstance()
						.getScaledBitmap(R.drawable.match_user_info5, InfoLayout.getUiTextB(), InfoLayout.getUiTextC());
                    break;

                case 6: // '\006'
                	matchBmp = BitmapLoader.getInstance()
						.getScaledBitmap(R.drawable.match_user_info6, InfoLayout.getUiTextB(), InfoLayout.getUiTextC());
                    break;

                case 7: // '\007'
                	matchBmp = BitmapLoader.getInstance()
						.getScaledBitmap(R.drawable.match_user_info7, InfoLayout.getUiTextB(), InfoLayout.getUiTextC());
                    break;

                case 8: // '\b'
                	matchBmp = BitmapLoader.getInstance()
						.getScaledBitmap(R.drawable.match_user_info8, InfoLayout.getUiTextB(), InfoLayout.getUiTextC());
                    break;

                case 9: // '\t'
                	matchBmp = BitmapLoader.getInstance()
						.getScaledBitmap(R.drawable.match_user_info9, InfoLayout.getUiTextB(), InfoLayout.getUiTextC());
                    break;
                }
			if (matchBmp != null) {
				// The x offset depends on the login method. FANTI shifts 80 units left only when
				// languageType is 2; RU, FR and VN shift right; several other methods shift left
				// by 2 to 80; any unlisted method uses no offset.
				switch (LanveriaApp.getLoginMethod()) {
					case FANTI:
						if (LanguageUtil.languageType == 2) {
							canvas.drawBitmap(matchBmp, InfoLayout.getButtonPosZ() - NumberUtil.scaleX(80),
									InfoLayout.getButtonPosA(), null);
						} else {
							canvas.drawBitmap(matchBmp, InfoLayout.getButtonPosZ(),
									InfoLayout.getButtonPosA(), null);
						}
						break;

					case FB_ID:
					case FB_EN:
						canvas.drawBitmap(matchBmp, InfoLayout.getButtonPosZ() - NumberUtil.scaleX(80),
								InfoLayout.getButtonPosA(), null);
						break;

					case FB_TL:
						canvas.drawBitmap(matchBmp, InfoLayout.getButtonPosZ() - NumberUtil.scaleX(2),
								InfoLayout.getButtonPosA(), null);
						break;

					case FB_IT:
						canvas.drawBitmap(matchBmp, InfoLayout.getButtonPosZ() - NumberUtil.scaleX(20),
								InfoLayout.getButtonPosA(), null);
						break;

					case FB_PT:
						canvas.drawBitmap(matchBmp, InfoLayout.getButtonPosZ() - NumberUtil.scaleX(20),
								InfoLayout.getButtonPosA(), null);
						break;

					case FB_DE:
						canvas.drawBitmap(matchBmp, InfoLayout.getButtonPosZ() - NumberUtil.scaleX(25),
								InfoLayout.getButtonPosA(), null);
						break;

					case FB_RU:
						canvas.drawBitmap(matchBmp, InfoLayout.getButtonPosZ() + NumberUtil.scaleX(200),
								InfoLayout.getButtonPosA(), null);
						break;

					case FB_FR:
						canvas.drawBitmap(matchBmp, InfoLayout.getButtonPosZ() + NumberUtil.scaleX(82),
								InfoLayout.getButtonPosA(), null);
						break;

					case FB_VN:
						canvas.drawBitmap(matchBmp, InfoLayout.getButtonPosZ() + NumberUtil.scaleX(20),
								InfoLayout.getButtonPosA(), null);
						break;

					default:
						canvas.drawBitmap(matchBmp, InfoLayout.getButtonPosZ(),
								InfoLayout.getButtonPosA(), null);
						break;
				}
			}
			// This general info bitmap is drawn whenever the difference is at least 1, whatever
			// the per-count bitmap was.
			Bitmap infoBmp = BitmapLoader.getInstance()
					.getScaledBitmap(R.drawable.match_user_info, InfoLayout.getUiTextX(), InfoLayout.getUiTextY());
			if (infoBmp != null) {
				canvas.drawBitmap(infoBmp, InfoLayout.getButtonGapV(),
						InfoLayout.getButtonGapW(), null);
			}

	}

	/**
	 * Text containing "#lanveria#" is drawn as its first two parts in the highlight colour. split
	 * drops trailing empty parts, so "a#lanveria#" yields one part, which draws nothing and only sets
	 * extraEnabled.
	 */
	public void drawScrollingText(Canvas canvas, String text,
			int startX, int y) {
		String message = text;
		// Elapsed time is measured between successive calls, so the scroll speed is only correct
		// when this runs exactly once per frame.
		lastFrameTime = currentFrameTime;
		currentFrameTime = System.currentTimeMillis();
		String separator = "#lanveria#";
		Paint paint = DrawUtils.getPaint();
		// A fresh Paint is built on every call for the highlighted parts.
		Paint highlightPaint = new Paint();
		if (message.contains(separator)) {
			paint.setColor(Color.rgb(124, 173, 206));
			paint.setAntiAlias(false);
			paint.setTextSize(InfoLayout.uiMarkY);
			paint.setTypeface(Typeface.SERIF);
			highlightPaint.setColor(Color.rgb(244, 205, 50));
			highlightPaint.setAntiAlias(false);
			highlightPaint.setTextSize(InfoLayout.uiMarkY);
			highlightPaint.setTypeface(Typeface.SERIF);
			// A change of message restarts the scroll at offset 0.
			if (!currentText.equals(message)) {
				currentText = message;
				scrollOffset = 0.0F;
			}
			String parts[] = message.split(separator);
			if (parts.length < 2) {
				RoomState.getInstance().extraEnabled = true;
			} else {
				// The total width covers only the first two parts, plus one pixel. Any later parts
				// are ignored.
				textWidth = 1 + (int) highlightPaint.measureText((new StringBuilder(String
						.valueOf(parts[0])))
						.append(parts[1]).toString());
				// The second part is drawn this far after the first, so the two read as one line
				// in different calls.
				int firstWidth = (int) highlightPaint.measureText(parts[0]);
				// Text that fits is drawn in place and marks extraEnabled at once. Wider text sets
				// extraEnabled only after one full scroll.
				if (textWidth <= lineWidth) {
					canvas.drawText(parts[0], startX, y, highlightPaint);
					canvas.drawText(parts[1], startX + firstWidth, y, highlightPaint);
					RoomState.getInstance().extraEnabled = true;
				} else {
					// scroll distance grows with the time elapsed since the last frame
					float step = (float) (((ScreenMetrics.getScreenWidth() / 4 + 20) * (currentFrameTime - lastFrameTime)))
							/ durationMs;
					scrollOffset = scrollOffset - step;
					scrollPath.reset();
					scrollPath.moveTo(InfoLayout.uiMarkW, InfoLayout.uiMarkX);
					scrollPath.lineTo(InfoLayout.uiMarkW + lineWidth,
							InfoLayout.uiMarkX);
					canvas.drawTextOnPath(parts[0], scrollPath, scrollOffset,
							0.0F, highlightPaint);
					canvas.drawTextOnPath(parts[1], scrollPath, scrollOffset + firstWidth,
							0.0F, highlightPaint);
					// Once the offset reaches -textWidth, the whole text has left the line start.
					// Example: a 300 px text at 1.7 px per frame takes about 177 frames, after
					// which it restarts at offset 0.
					if (scrollOffset <= (float) (-textWidth)) {
						RoomState.getInstance().extraEnabled = true;
						scrollOffset = 0.0F;
					}
				}
			}
		} else {
			paint.setColor(Color.WHITE);
			paint.setAntiAlias(false);
			paint.setTextSize(InfoLayout.uiMarkY);
			paint.setTypeface(Typeface.SERIF);
			textWidth = 1 + (int) paint.measureText(message);
			if (!currentText.equals(message)) {
				currentText = message;
				scrollOffset = 0.0F;
				// For FB_AR the scroll starts at textWidth - lineWidth. Example: a 500 px text in
				// a 300 px line starts at 200, drawn at hOffset -200, so its right end meets the
				// line end.
				if (LanveriaApp.getLoginMethod() == LoginMethod.FB_AR) {
					scrollOffset = textWidth - lineWidth;
				}
			}
			if (textWidth <= lineWidth) {
				canvas.drawText(currentText, startX, y, paint);
			} else {
				float step = (float) (((ScreenMetrics.getScreenWidth() / 4 + 20) * (currentFrameTime - lastFrameTime)))
						/ durationMs;
				scrollOffset = scrollOffset - step;
				scrollPath.reset();
				scrollPath.moveTo(InfoLayout.uiMarkW, InfoLayout.uiMarkX);
				scrollPath.lineTo(InfoLayout.uiMarkW + lineWidth,
						InfoLayout.uiMarkX);
				// FB_AR draws at -scrollOffset, so the falling offset moves the text right. The
				// default case moves it left.
				switch (LanveriaApp.getLoginMethod()) {
				case FB_AR:
					canvas.drawTextOnPath(currentText, scrollPath, -(scrollOffset),
							 0.0F, paint);
					// When hOffset reaches textWidth the text has passed the line end. The offset
					// is then reset to the right-aligned start: 200 in the example above.
					if (-(scrollOffset) >= (float) (textWidth)) {
						scrollOffset = textWidth - lineWidth;
					}
					break;
				default:
					canvas.drawTextOnPath(currentText, scrollPath, scrollOffset,
							0.0F, paint);
					// Left scrolling restarts at offset 0 once the text is fully off the line
					// start, so the text reappears at the left edge.
					if (scrollOffset <= (float) (-textWidth)) {
						scrollOffset = 0.0F;
					}
					break;
				}
			}
		}
	}
    public void drawOverlay(Canvas canvas){
    	// Drawing order sets layering: each call below paints over the ones before it.
    	String mes = "";
		BitmapPool bitmapPool = LanveriaApp.getInstance().getDialogHelper();
		Paint paint = DrawUtils.getPaint();
		drawPaneBitmaps(canvas, bitmapPool);
		mes = SeatManager.getInstance().getText();
		// The marquee runs only for non-empty SeatManager text, so its frame timer does not
		// advance on frames without text.
		if (!mes.equals("") && mes.length() != 0) {
			drawScrollingText(canvas, mes, InfoLayout.uiMarkW,
							InfoLayout.uiMarkX);
		}
		// Match info appears only when match mode is 1 and the streak is 0.
		if (MessageManager.getInstance().getMatchMode() == 1 && MatchManager.getInstance().getStreak() == 0) {
			drawMatchInfo(canvas);
		}
		drawSignalIcon(canvas);
		drawRankTitle(canvas);
		// Gold box mode 1 hides the box.
		if (MessageManager.getInstance().getGoldBoxMode() != 1) {
			drawGoldBox(canvas);
		}
		// InfoLayout configures the shared paint for the bottom line; drawCenteredText then
		// overrides its colour and alpha.
		InfoLayout.setPaint(paint);
		// Builds the last message, two spaces, then both room codes each prefixed by "$". Example:
		// "Hi", 12 and 34 give "Hi  $12/$34". A null last message becomes "null".
		mes = (new StringBuilder(String.valueOf(RoomState.getInstance().getLastMessage()))).append(
				" ").append(" ").append("$").append(RoomState.getInstance().getRoomCode()).append(
				"/").append("$").append(RoomState.getInstance().getRoomCodeAlt())
				.toString();
		// The line is centred across the full screen width at height getUiSizeO.
		drawCenteredText(canvas, mes,
						ScreenMetrics.getScreenWidth(), InfoLayout.getUiSizeO(), paint);

    }
}
