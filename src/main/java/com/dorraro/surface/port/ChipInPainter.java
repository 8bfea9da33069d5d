/*
 * Draws the player's action area of a room screen onto a Canvas: the chip display through
 * ChipDrawer and a row of three action buttons. Their textures, pressed states and labels come
 * from the RoomState singleton, the PortConfig HUD layout, SeatConfig and the current login
 * method. draw is the entry point: from the action mode, the active seat and the player's own seat
 * state it picks either label-style buttons (drawButtonLabel) or full green/orange buttons
 * (drawButtonBackground). Both append the call amount to the "goon" label in compact units and
 * then place the text with per-login pixel offsets, splitting some labels over two lines. All
 * button text passes through drawText with the shared DrawUtils paint.
 */
package com.dorraro.surface.port;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.DrawUtils;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.LanguageUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.login.LoginMethod;
import com.dorraro.RoomActivity;
import com.dorraro.config.SeatConfig;
import com.dorraro.config.port.PortConfig;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.RoomState;

import java.math.BigDecimal;

public class ChipInPainter {
	/**
	 * Owning activity; used only to look up popup windows by numeric id.
	 */
	RoomActivity activity;
	/**
	 * Created in the constructor with a reference back to this painter; draw delegates the chip
	 * display to it.
	 */
	private ChipDrawer chipDrawer;
	/**
	 * Supplies the button label arrays and the add label, and is handed the paint before every
	 * text draw.
	 */
	private SeatConfig labelDrawer = new SeatConfig();
	/**
	 * Localized unit suffixes appended after scaled call amounts in the local-unit format, from
	 * the smallest unit (divides by 1000) to the largest (divides by 100000000).
	 */
	private String unitQian, unitWan, unitQianWan, unitYi;
	/**
	 * Language mode captured once at construction; a value of 2 turns off the local-unit amount
	 * format even when the preference is on.
	 */
	int localMode;
	public ChipInPainter(RoomActivity activity) {
		super();
		this.activity = activity;
		unitQian = LanveriaApp.getContext().getResources()
				.getString(R.string.money_qian);
		unitWan = LanveriaApp.getContext().getResources()
				.getString(R.string.money_wan);
		unitQianWan = LanveriaApp.getContext().getResources()
				.getString(R.string.money_qianwan);
		unitYi = LanveriaApp.getContext().getResources()
				.getString(R.string.money_yi);
		// Read once here, so a language change after construction is not seen by this painter.
		localMode = LanguageUtil.languageMode;
		// Built last, after the unit strings and language mode are set, because it receives this
		// half-built painter.
		chipDrawer = new ChipDrawer(this);
	}

	/**
	 * True only when popup window 103 exists and reports itself as shown.
	 */
	private boolean isRaisePopupShowing() {
		BasePopupWindow raisePopup = activity
				.getPopupWindow(103);
		return raisePopup != null && raisePopup.isPopupWindowShow();
	}

	/**
	 * Posts message 1002 with no payload, and only while popup 103 is showing; otherwise it does
	 * nothing.
	 */
	private void notifyPopupDismiss() {
		if (isRaisePopupShowing()) {
			new PopupMessage(this, 1002, null)
					.post();
		}
	}

	/**
	 * Centres a bitmap followed by text inside a span of width aver that starts at 0, drawing both
	 * at the same y. Example: aver 200, bitmap 40 wide, text 60 wide gives a total of 100, so the
	 * bitmap starts at 50 and the text at 90. A null bitmap counts as zero width.
	 */
	private void drawBitmapWithText(Canvas canvas, Bitmap bm, String text, int x,
			int y, int aver) {
		int bm_x = bm != null ? bm.getWidth() : 0;
		Paint paint = DrawUtils.getPaint();
		// Total width of bitmap plus text; the cast truncates the fractional text width.
		int text_x = (int) (bm_x + paint.measureText(text));
		// Left edge that centres the total width; it turns negative when the content is wider than
		// aver.
		int bm_aver = (aver - text_x) / 2;
		if (bm != null) {
			canvas.drawBitmap(bm, bm_aver, y, paint);
			bm_aver += bm.getWidth();
		}
		canvas.drawText(text, bm_aver, y, paint);
	}

	// 绘制按钮标签
	private void drawButtonLabel(Canvas canvas, String string, int flag) {
		Bitmap texture = null;
		// getButtonState is compared one-based against the zero-based slot, so a button state of 1
		// highlights slot 0 with the chosen texture.
		if (flag == RoomState.getInstance().getButtonState() - 1) {
			texture = BitmapLoader
					.getInstance()
					.getSizedResourceBitmap(R.drawable.chipin_choose,
							PortConfig.getHudLayout().buttonWidth,
							PortConfig.getHudLayout().buttonHeight);
		} else {
			texture = BitmapLoader
					.getInstance()
					.getSizedResourceBitmap(R.drawable.chipin_no,
							PortConfig.getHudLayout().buttonWidth,
							PortConfig.getHudLayout().buttonHeight);
		}

		// The pressed paint is used when the pressed-button value, also one-based, equals this
		// slot plus one; a failed bitmap load skips the background but still draws the text.
		if (texture != null)
			if (RoomState.getInstance().getPressedButton() == flag + 1) {
				canvas.drawBitmap(texture, PortConfig.getHudLayout()
						.getButtonX(flag), PortConfig.getHudLayout().getButtonY(),
						DrawUtils.getPressedPaint());
			} else {
				canvas.drawBitmap(texture, PortConfig.getHudLayout()
						.getButtonX(flag), PortConfig.getHudLayout().getButtonY(),
						DrawUtils.getNormalPaint());
			}

		// Only the "goon" label gets the current call amount appended, with no space between label
		// and number in this method.
		if (string
				.equals(LanveriaApp.getContext().getString(R.string.goon)))
			switch (LanveriaApp.getLoginMethod()) {
			case FANTI:
			case SINA:
				// Local-unit format, used for FANTI and SINA when the preference is on and
				// localMode is not 2. Amounts from 1000 to 9999 are divided by 1000, from 10000 to
				// 9999999 by 10000, from 10000000 to 99999999 by 10000000, and from 100000000 up
				// by 100000000, each followed by its unit. Example: 25000 gives formatAmount(2.5)
				// = "2.5" plus the wan unit. Amounts below 1000, including zero and negatives, are
				// appended raw.
				if (Prefs.getBoolean("gamelocalzetip",
						false)
						&& localMode != 2)
					if (RoomState.getInstance().getCallAmount() >= 1000
							&& RoomState.getInstance().getCallAmount() < 10000)
						string += formatAmount((float) RoomState
								.getInstance().getCallAmount() / 1000)
								+ unitQian;
					else if (RoomState.getInstance().getCallAmount() >= 10000
							&& RoomState.getInstance().getCallAmount() < 10000000)
						string += formatAmount((float) RoomState
								.getInstance().getCallAmount() / 10000)
								+ unitWan;
					else if (RoomState.getInstance().getCallAmount() >= 10000000
							&& RoomState.getInstance().getCallAmount() < 100000000)
						string += formatAmount((float) RoomState
								.getInstance().getCallAmount() / 10000000)
								+ unitQianWan;
					else if (RoomState.getInstance().getCallAmount() >= 100000000)
						string += formatAmount((float) RoomState
								.getInstance().getCallAmount() / 100000000)
								+ unitYi;
					else
						string += RoomState.getInstance()
								.getCallAmount();
				else {
					// Compact Latin format: 1 to 9999 raw, then K, M and B by dividing by 1000,
					// 1000000 and 1000000000 and rounding to the nearest whole. Example: 15600
					// gives 15.6, which rounds to "16K". Zero, negatives and amounts of
					// 10000000000000 or more append nothing.
					if (RoomState.getInstance().getCallAmount() > 0
							&& RoomState.getInstance().getCallAmount() < 10000)
						string += RoomState.getInstance()
								.getCallAmount();
					else if (RoomState.getInstance().getCallAmount() >= 10000
							&& RoomState.getInstance().getCallAmount() < 10000000)
						string += Math.round((float) RoomState
								.getInstance().getCallAmount() / 1000)
								+ "K";
					else if (RoomState.getInstance().getCallAmount() >= 10000000
							&& RoomState.getInstance().getCallAmount() < 10000000000l)
						string += Math.round((float) RoomState
								.getInstance().getCallAmount() / 1000000)
								+ "M";
					else if (RoomState.getInstance().getCallAmount() >= 10000000000l
							&& RoomState.getInstance().getCallAmount() < 10000000000000l)
						string += Math.round((float) RoomState
								.getInstance().getCallAmount() / 1000000000)
								+ "B";
				}
				break;
			default: {
				// Same compact K/M/B rules for every other login method, without the local-unit
				// option.
				if (RoomState.getInstance().getCallAmount() > 0
						&& RoomState.getInstance().getCallAmount() < 10000)
					string += RoomState.getInstance().getCallAmount();
				else if (RoomState.getInstance().getCallAmount() >= 10000
						&& RoomState.getInstance().getCallAmount() < 10000000) {
					string += Math.round((float) RoomState
							.getInstance().getCallAmount() / 1000)
							+ "K";
				} else if (RoomState.getInstance().getCallAmount() >= 10000000
						&& RoomState.getInstance().getCallAmount() < 10000000000l)
					string += Math.round((float) RoomState
							.getInstance().getCallAmount() / 1000000)
							+ "M";
				else if (RoomState.getInstance().getCallAmount() >= 10000000000l
						&& RoomState.getInstance().getCallAmount() < 10000000000000l)
					string += Math.round((float) RoomState
							.getInstance().getCallAmount() / 1000000000)
							+ "B";
			}
				break;
			}

		// Places the label by login method. Labels that match a known long text are split into two
		// lines; everything else is drawn on one line at a per-language x shift.
		switch (LanveriaApp.getLoginMethod()) {
		// The look_fold text is cut after its seventh character into two lines. Single-line labels
		// here sit at a fixed scale(45) from the button's left edge instead of using the layout's
		// text offset.
		case FB_TL:
			if (string.equals(LanveriaApp.getContext().getString(
					R.string.look_fold)))
				drawTwoLineLabel(
						string.substring(0, 7),
						string.substring(7, string.length()),
						canvas, flag);
			else {
				drawText(canvas,
						string,
						PortConfig.getHudLayout()
								.getButtonX(flag)
								+ NumberUtil.scale(45),
						PortConfig.getHudLayout().getButtonY()
								+ PortConfig.getHudLayout().getTextOffsetY());
			}
			break;
		// look_fold is split at its first "/", and the slash is kept on the first line; the text
		// must contain a "/" or the [1] index throws.
		case FB_IT:
			if (string.equals(LanveriaApp.getContext().getString(
					R.string.look_fold)))
				drawTwoLineLabel(
						string.split("/")[0] + "/",
						string.split("/")[1], canvas,
						flag);
			else
			{
				drawText(canvas,
						string,
						PortConfig.getHudLayout()
								.getButtonX(flag)
								+ PortConfig.getHudLayout()
										.getTextOffsetX()
								- NumberUtil.scale(8),
						PortConfig.getHudLayout().getButtonY()
								+ PortConfig.getHudLayout().getTextOffsetY());
			}
			break;
		// The Vietnamese goon_every and auto_look texts are drawn as two lines directly, 10 scaled
		// units above and below the text baseline, rather than through drawTwoLineLabel.
		case FB_VN:
			if (string.equals(LanveriaApp.getContext().getString(
					R.string.goon_every)))
				{

					// The split word is re-appended to the first line; the resource text must have
					// text after "mọi", or split(...)[1] throws ArrayIndexOutOfBoundsException.
					drawText(canvas, string.split("mọi")[0]
							+ "mọi", PortConfig
							.getHudLayout()
							.getButtonX(flag)
							+ PortConfig.getHudLayout().getTextOffsetX()
							- NumberUtil.scale(8),
							PortConfig.getHudLayout().getButtonY()
									+ PortConfig.getHudLayout()
											.getTextOffsetY()
									- NumberUtil.scale(10));
					drawText(canvas, string.split("mọi")[1],
							PortConfig.getHudLayout().getButtonX(flag)
									+ PortConfig.getHudLayout().getTextOffsetX()
									- NumberUtil.scale(8),
							PortConfig.getHudLayout().getButtonY()
									+ PortConfig.getHudLayout().getTextOffsetY()
									+ NumberUtil.scale(10));
				}
			else if (string.equals(LanveriaApp.getContext().getString(
					R.string.auto_look)))
				{

					// Same two-line pattern around "động"; here the second part is trimmed before
					// drawing.
					drawText(canvas, string.split("động")[0]
							+ "động", PortConfig
							.getHudLayout()
							.getButtonX(flag)
							+ PortConfig.getHudLayout().getTextOffsetX()
							- NumberUtil.scale(8),
							PortConfig.getHudLayout().getButtonY()
									+ PortConfig.getHudLayout()
											.getTextOffsetY()
									- NumberUtil.scale(10));
					// The second line keeps the same x as the first, so both lines start at the
					// same left edge.
					drawText(canvas, string.split("động")[1]
							.trim(), PortConfig.getHudLayout()
							.getButtonX(flag)
							+ PortConfig.getHudLayout().getTextOffsetX()
							- NumberUtil.scale(8),
							PortConfig.getHudLayout().getButtonY()
									+ PortConfig.getHudLayout()
											.getTextOffsetY()
									+ NumberUtil.scale(10));
				}
			else
				{
					drawText(canvas,
							string,
							PortConfig.getHudLayout()
									.getButtonX(flag)
									+ PortConfig.getHudLayout()
											.getTextOffsetX()
									- NumberUtil.scale(8),
							PortConfig.getHudLayout().getButtonY()
									+ PortConfig.getHudLayout()
											.getTextOffsetY());
				}

			break;
		// German labels are cut at fixed character positions, and the character at each cut index
		// (12, 5 and 11) is left out of both lines, so a change to these resource strings needs
		// new indices here.
		case FB_DE:
			if (string.equals(LanveriaApp.getContext().getString(
					R.string.look_fold)))
				drawTwoLineLabel(
						string.substring(0, 12),
						string.substring(13, string.length()),
						canvas, flag);
			else if (string.equals(LanveriaApp.getContext().getString(
					R.string.goon_every)))
				drawTwoLineLabel(
						string.substring(0, 5),
						string.substring(6, string.length()),
						canvas, flag);
			else if (string.equals(LanveriaApp.getContext().getString(
					R.string.auto_look)))
				drawTwoLineLabel(
						string.substring(0, 11),
						string.substring(12, string.length()),
						canvas, flag);
			else
				drawText(canvas,
						string,
						PortConfig.getHudLayout()
								.getButtonX(flag)
								+ PortConfig.getHudLayout()
										.getTextOffsetX()
								- NumberUtil.scale(8),
						PortConfig.getHudLayout().getButtonY()
								+ PortConfig.getHudLayout().getTextOffsetY());
			break;
		// Only goon_every is split, leaving out the character at index 5.
		case FB_PT:
			if (string.equals(LanveriaApp.getContext().getString(
					R.string.goon_every)))
				drawTwoLineLabel(
						string.substring(0, 5),
						string.substring(6, string.length()),
						canvas, flag);
			else
				drawText(canvas,
						string,
						PortConfig.getHudLayout()
								.getButtonX(flag)
								+ PortConfig.getHudLayout()
										.getTextOffsetX()
								- NumberUtil.scale(8),
						PortConfig.getHudLayout().getButtonY()
								+ PortConfig.getHudLayout().getTextOffsetY());
			break;
		// Indonesian labels are matched against literal text rather than resources. The exact
		// matches must come before the contains("Panggil") test: otherwise "Panggil apapun" would
		// be cut at index 7 and keep the space at the start of its second line.
		case FB_ID:
			// Gives "Panggil" and "apapun"; "Cek/Balik" gives "Cek/" and "Balik"; "Cek otomatis"
			// gives "Cek" and "otomatis". Any other label containing "Panggil" is cut after its
			// first seven characters, which moves an appended amount to the second line.
			if (string.equals("Panggil apapun"))
				drawTwoLineLabel(
						string.substring(0, 7),
						string.substring(8, string.length()),
						canvas, flag);
			else if (string.equals("Cek/Balik"))
				drawTwoLineLabel(
						string.substring(0, 4),
						string.substring(4, string.length()),
						canvas, flag);
			else if (string.equals("Cek otomatis"))
				drawTwoLineLabel(
						string.substring(0, 3),
						string.substring(4, string.length()),
						canvas, flag);
			else if (string.contains("Panggil"))
				drawTwoLineLabel(
						string.substring(0, 7),
						string.substring(7, string.length()),
						canvas, flag);
			else
				drawText(canvas,
						string,
						PortConfig.getHudLayout()
								.getButtonX(flag)
								+ PortConfig.getHudLayout()
										.getTextOffsetX()
								- NumberUtil.scale(8),
						PortConfig.getHudLayout().getButtonY()
								+ PortConfig.getHudLayout().getTextOffsetY());
			break;
		case FB_FR:
			if (string.equals(LanveriaApp.getContext().getString(
					R.string.look_fold)))
				drawTwoLineLabel(
						string.substring(0, 9),
						string.substring(10, string.length()),
						canvas, flag);
			else {
				drawText(canvas,
						string,
						PortConfig.getHudLayout()
								.getButtonX(flag)
								+ PortConfig.getHudLayout()
										.getTextOffsetX()
								- NumberUtil.scale(8),
						PortConfig.getHudLayout().getButtonY()
								+ PortConfig.getHudLayout().getTextOffsetY());
			}
			break;
		// auto_look is split on spaces and only the first two words are drawn, so any third word
		// is dropped.
		case FB_AR:
			if (string.equals(LanveriaApp.getContext().getString(
					R.string.look_fold)))
				drawTwoLineLabel(
						string.split("/")[0] + "/",
						string.split("/")[1], canvas,
						flag);
			else if (string.equals(LanveriaApp.getContext().getString(
					R.string.auto_look)))
				drawTwoLineLabel(string.split(" ")[0],
						string.split(" ")[1], canvas,
						flag);
			else {
				drawText(canvas,
						string,
						PortConfig.getHudLayout()
								.getButtonX(flag)
								+ PortConfig.getHudLayout()
										.getTextOffsetX()
								- NumberUtil.scale(8),
						PortConfig.getHudLayout().getButtonY()
								+ PortConfig.getHudLayout().getTextOffsetY());
			}
			break;
		// Login methods without a case, including FANTI and SINA, draw one line at the layout text
		// offset minus 8 scaled units.
		default:
			drawText(canvas, string, PortConfig.getHudLayout()
					.getButtonX(flag)
					+ PortConfig.getHudLayout().getTextOffsetX()
					- NumberUtil.scale(8), PortConfig.getHudLayout()
					.getButtonY() + PortConfig.getHudLayout().getTextOffsetY());
			break;
		}

	}

	/**
	 * Draws two strings at the same x, shifted left by a per-language amount and placed one
	 * spacing above and below the button's text baseline.
	 */
	private void drawTwoLineLabel(String first, String second,
			Canvas canvas, int position) {
		// Default left shift of 13 scaled units, kept for login methods without a case below, such
		// as FB_VN.
		int length = NumberUtil.scale(13);
		// Vertical half-gap between the lines; it uses the width scale even though it moves text
		// vertically.
		int space = NumberUtil.scaleWidth(10);
		// FB_TL and FB_PT use no shift, FB_IT and FB_AR 10 scaled units, and FB_DE, FB_FR and
		// FB_ID 7.
		switch (LanveriaApp.getLoginMethod()) {
		case FB_TL: {

			length = 0;
		}
			break;
		case FB_IT: {

			length = NumberUtil.scale(10);
		}
			break;
		case FB_DE: {

			length = NumberUtil.scale(7);
		}
			break;
		case FB_FR: {
			length = NumberUtil.scale(7);
		}
			break;

		case FB_AR: {
			length = NumberUtil.scale(10);
		}
			break;
		case FB_ID: {

			length = NumberUtil.scale(7);
		}
			break;
		case FB_PT: {

			length = 0;
		}
			break;
		}

		drawText(canvas, first,
				PortConfig.getHudLayout().getButtonX(position)
						+ PortConfig.getHudLayout().getTextOffsetX() - length,
				PortConfig.getHudLayout().getButtonY() + PortConfig.getHudLayout().getTextOffsetY()
						- space);
		drawText(canvas, second,
				PortConfig.getHudLayout().getButtonX(position)
						+ PortConfig.getHudLayout().getTextOffsetX() - length,
				PortConfig.getHudLayout().getButtonY() + PortConfig.getHudLayout().getTextOffsetY()
						+ space);
	}

	// 绘制按钮背景
	private void drawButtonBackground(Canvas canvas, String string,
			int i) {
		// Popup 101 overrides the third slot: while it is shown, slot 2 gets the orange texture
		// and the add label instead of the given string.
		BasePopupWindow popup = activity
				.getPopupWindow(101);
		// The nested checks run in order, so isPopupWindowNull and isPopupWindowShow are only
		// called on a non-null popup.
		if (popup != null)
			if (popup.isPopupWindowNull() != true)
				if (popup.isPopupWindowShow() == true && i == 2) {
					// A scaled texture sized to the layout's button width and height; a null
					// result skips the image but still draws the label.
					Bitmap texture = BitmapLoader
							.getInstance()
							.getScaledBitmap(R.drawable.orange_button_9,
									PortConfig.getHudLayout().buttonWidth,
									PortConfig.getHudLayout().buttonHeight);

					if (texture != null)
						if (RoomState.getInstance().getPressedButton() == i + 1) {
							canvas.drawBitmap(
									texture,
									PortConfig.getHudLayout().getButtonX(i),
									PortConfig.getHudLayout().getButtonY(),
									DrawUtils.getPressedPaint());
						} else {
							canvas.drawBitmap(
									texture,
									PortConfig.getHudLayout().getButtonX(i),
									PortConfig.getHudLayout().getButtonY(),
									DrawUtils.getNormalPaint());
						}
					// Per-login left shift of the add label: 15 scaled units for ID, IT and VN, 20
					// for DE, none for others.
					switch (LanveriaApp.getLoginMethod()) {
					case FB_ID:
						drawText(canvas,
								labelDrawer.getAddLabel(),
								PortConfig.getHudLayout()
										.getButtonX(i)
										+ PortConfig.getHudLayout()
												.getTextOffsetX()
										- NumberUtil.scale(15),
								PortConfig.getHudLayout().getButtonY()
										+ PortConfig.getHudLayout()
												.getTextOffsetY());
						break;
					case FB_IT:
						drawText(canvas,
								labelDrawer.getAddLabel(),
								PortConfig.getHudLayout()
										.getButtonX(i)
										+ PortConfig.getHudLayout()
												.getTextOffsetX()
										- NumberUtil.scale(15),
								PortConfig.getHudLayout().getButtonY()
										+ PortConfig.getHudLayout()
												.getTextOffsetY());
						break;
					case FB_DE:
						drawText(canvas,
								labelDrawer.getAddLabel(),
								PortConfig.getHudLayout()
										.getButtonX(i)
										+ PortConfig.getHudLayout()
												.getTextOffsetX()
										- NumberUtil.scale(20),
								PortConfig.getHudLayout().getButtonY()
										+ PortConfig.getHudLayout()
												.getTextOffsetY());
						break;

					case FB_VN: {

						drawText(canvas,
								labelDrawer.getAddLabel(),
								PortConfig.getHudLayout()
										.getButtonX(i)
										+ PortConfig.getHudLayout()
												.getTextOffsetX()
										- NumberUtil.scale(15),
								PortConfig.getHudLayout().getButtonY()
										+ PortConfig.getHudLayout()
												.getTextOffsetY());
					}
						break;
					default:
						drawText(canvas,
								labelDrawer.getAddLabel(),
								PortConfig.getHudLayout()
										.getButtonX(i)
										+ PortConfig.getHudLayout()
												.getTextOffsetX(),
								PortConfig.getHudLayout().getButtonY()
										+ PortConfig.getHudLayout()
												.getTextOffsetY());
						break;
					}

					// Returning here keeps the green button and the passed label from also being
					// drawn over the orange one in slot 2.
					return;
				}
		// An empty label leaves the slot blank: no texture and no text.
		if (!string.equals("")) {
			Bitmap texture = BitmapLoader
					.getInstance()
					.getScaledBitmap(R.drawable.green_button_9,
							PortConfig.getHudLayout().buttonWidth,
							PortConfig.getHudLayout().buttonHeight);

			if (texture != null)
				if (RoomState.getInstance().getPressedButton() == i + 1) {
					canvas.drawBitmap(texture,
							PortConfig.getHudLayout().getButtonX(i),
							PortConfig.getHudLayout().getButtonY(),
							DrawUtils.getPressedPaint());
				} else {
					canvas.drawBitmap(texture,
							PortConfig.getHudLayout().getButtonX(i),
							PortConfig.getHudLayout().getButtonY(),
							DrawUtils.getNormalPaint());
				}

			// The goon label gets the call amount appended, then goes to a separate placement
			// switch that uses fixed scaled offsets from the button's left edge instead of the
			// layout text offset.
			if (string.equals(LanveriaApp.getContext().getString(
					R.string.goon))) {
				switch (LanveriaApp.getLoginMethod()) {
				case FANTI:
				case SINA:
					// Local-unit format as in drawButtonLabel, but with a space between label and
					// amount. Example: 9999 becomes 9.999, formatAmount rounds it to "10", so the
					// text ends in " 10" plus the qian unit.
					if (Prefs
							.getBoolean("gamelocalzetip",
									false)
							&& localMode != 2)
						if (RoomState.getInstance().getCallAmount() >= 1000
								&& RoomState.getInstance().getCallAmount() < 10000)
							string += " "
									+ formatAmount((float) RoomState
											.getInstance()
											.getCallAmount() / 1000)
									+ unitQian;
						else if (RoomState.getInstance()
								.getCallAmount() >= 10000
								&& RoomState.getInstance()
										.getCallAmount() < 10000000)
							string += " "
									+ formatAmount((float) RoomState
											.getInstance()
											.getCallAmount() / 10000)
									+ unitWan;
						else if (RoomState.getInstance()
								.getCallAmount() >= 10000000
								&& RoomState.getInstance()
										.getCallAmount() < 100000000)
							string += " "
									+ formatAmount((float) RoomState
											.getInstance()
											.getCallAmount() / 10000000)
									+ unitQianWan;
						else if (RoomState.getInstance()
								.getCallAmount() >= 100000000)
							string += " "
									+ formatAmount((float) RoomState
											.getInstance()
											.getCallAmount() / 100000000)
									+ unitYi;
						else
							string += " "
									+ RoomState.getInstance()
											.getCallAmount();
					else {
						// In the K/M/B format only amounts 1 to 9 get a leading space; 10 to 9999
						// and the scaled K/M/B values follow the label directly.
						if (RoomState.getInstance().getCallAmount() > 0
								&& RoomState.getInstance()
										.getCallAmount() < 10000)
							if (RoomState.getInstance()
									.getCallAmount() > 0
									&& RoomState.getInstance()
											.getCallAmount() < 10)
								string += " "
										+ RoomState.getInstance()
												.getCallAmount();
							else
								string += RoomState.getInstance()
										.getCallAmount();
						else if (RoomState.getInstance()
								.getCallAmount() >= 10000
								&& RoomState.getInstance()
										.getCallAmount() < 10000000)
						{
							string += Math.round((float) RoomState
									.getInstance().getCallAmount() / 1000)
									+ "K";
						} else if (RoomState.getInstance()
								.getCallAmount() >= 10000000
								&& RoomState.getInstance()
										.getCallAmount() < 10000000000l)
							string += Math.round((float) RoomState
									.getInstance().getCallAmount() / 1000000)
									+ "M";
						else if (RoomState.getInstance()
								.getCallAmount() >= 10000000000l
								&& RoomState.getInstance()
										.getCallAmount() < 10000000000000l)
							string += Math.round((float) RoomState
									.getInstance().getCallAmount() / 1000000000)
									+ "B";
					}
					break;
				// Same as the preceding branch for other login methods, including the single-digit
				// space rule.
				default: {
					if (RoomState.getInstance().getCallAmount() > 0
							&& RoomState.getInstance()
									.getCallAmount() < 10000) {
						if (RoomState.getInstance()
								.getCallAmount() > 0
								&& RoomState.getInstance()
										.getCallAmount() < 10)
							string += " "
									+ RoomState.getInstance()
											.getCallAmount();
						else
							string += RoomState.getInstance()
									.getCallAmount();
					} else if (RoomState.getInstance().getCallAmount() >= 10000
							&& RoomState.getInstance()
									.getCallAmount() < 10000000)
					{
						string += Math.round((float) RoomState
								.getInstance().getCallAmount() / 1000)
								+ "K";
					} else if (RoomState.getInstance().getCallAmount() >= 10000000
							&& RoomState.getInstance()
									.getCallAmount() < 10000000000l)
						string += Math.round((float) RoomState
								.getInstance().getCallAmount() / 1000000)
								+ "M";
					else if (RoomState.getInstance()
							.getCallAmount() >= 10000000000l
							&& RoomState.getInstance()
									.getCallAmount() < 10000000000000l)
						string += Math.round((float) RoomState
								.getInstance().getCallAmount() / 1000000000)
								+ "B";
				}
					break;
				}

				// x is the button's left edge plus scaled width 23 (ID), 18 (DE), 28 (VN) or 32
				// (others).
				switch (LanveriaApp.getLoginMethod()) {
				case FB_ID:
					drawText(canvas,
							string,
							PortConfig.getHudLayout()
									.getButtonX(i)
									+ NumberUtil.scaleWidth(23),
							PortConfig.getHudLayout().getButtonY()
									+ PortConfig.getHudLayout().getTextOffsetY());
					break;
				case FB_DE:
					drawText(canvas,
							string,
							PortConfig.getHudLayout()
									.getButtonX(i)
									+ NumberUtil.scaleWidth(18),
							PortConfig.getHudLayout().getButtonY()
									+ PortConfig.getHudLayout().getTextOffsetY());
					break;

				case FB_VN: {

					drawText(canvas,
							string,
							PortConfig.getHudLayout()
									.getButtonX(i)
									+ NumberUtil.scaleWidth(28),
							PortConfig.getHudLayout().getButtonY()
									+ PortConfig.getHudLayout().getTextOffsetY());
				}
					break;
				default:
					drawText(canvas,
							string,
							PortConfig.getHudLayout()
									.getButtonX(i)
									+ NumberUtil.scaleWidth(32),
							PortConfig.getHudLayout().getButtonY()
									+ PortConfig.getHudLayout().getTextOffsetY());
					break;
				}
			} else {
				// Labels other than goon are shifted left from the layout text offset by
				// per-language, per-label amounts; labels not listed use the plain offset.
				switch (LanveriaApp.getLoginMethod()) {
				case FB_IT:
					if (string.equals(LanveriaApp.getContext().getString(
							R.string.look))) {
						drawText(canvas,
								string,
								PortConfig.getHudLayout()
										.getButtonX(i)
										+ PortConfig.getHudLayout()
												.getTextOffsetX()
										- NumberUtil.scaleWidth(5),
								PortConfig.getHudLayout().getButtonY()
										+ PortConfig.getHudLayout()
												.getTextOffsetY());
					} else if (string.equals(LanveriaApp.getContext()
							.getString(R.string.fold))) {
						drawText(canvas,
								string,
								PortConfig.getHudLayout()
										.getButtonX(i)
										+ PortConfig.getHudLayout()
												.getTextOffsetX()
										- NumberUtil.scaleWidth(5),
								PortConfig.getHudLayout().getButtonY()
										+ PortConfig.getHudLayout()
												.getTextOffsetY());

					} else if (string.equals(LanveriaApp.getContext()
							.getString(R.string.add))) {
						drawText(canvas,
								string,
								PortConfig.getHudLayout()
										.getButtonX(i)
										+ PortConfig.getHudLayout()
												.getTextOffsetX()
										- NumberUtil.scaleWidth(7),
								PortConfig.getHudLayout().getButtonY()
										+ PortConfig.getHudLayout()
												.getTextOffsetY());
					} else if (string.equals(LanveriaApp.getContext()
							.getString(R.string.goon))) {
						drawText(canvas,
								string,
								PortConfig.getHudLayout()
										.getButtonX(i)
										+ PortConfig.getHudLayout()
												.getTextOffsetX()
										- NumberUtil.scaleWidth(5),
								PortConfig.getHudLayout().getButtonY()
										+ PortConfig.getHudLayout()
												.getTextOffsetY());
					} else {
						drawText(canvas,
								string,
								PortConfig.getHudLayout()
										.getButtonX(i)
										+ PortConfig.getHudLayout()
												.getTextOffsetX(),
								PortConfig.getHudLayout().getButtonY()
										+ PortConfig.getHudLayout()
												.getTextOffsetY());

					}
					break;
				case FB_FR:
					if (string.equals(LanveriaApp.getContext().getString(
							R.string.fold))) {
						drawText(canvas,
								string,
								PortConfig.getHudLayout()
										.getButtonX(i)
										+ PortConfig.getHudLayout()
												.getTextOffsetX()
										- NumberUtil.scale(20),
								PortConfig.getHudLayout().getButtonY()
										+ PortConfig.getHudLayout()
												.getTextOffsetY());
					} else if (string.equals(LanveriaApp.getContext()
							.getString(R.string.add))) {
						drawText(canvas,
								string,
								PortConfig.getHudLayout()
										.getButtonX(i)
										+ PortConfig.getHudLayout()
												.getTextOffsetX()
										- NumberUtil.scale(12),
								PortConfig.getHudLayout().getButtonY()
										+ PortConfig.getHudLayout()
												.getTextOffsetY());
					} else if (string.equals(LanveriaApp.getContext()
							.getString(R.string.allin))) {
						drawText(canvas,
								string,
								PortConfig.getHudLayout()
										.getButtonX(i)
										+ PortConfig.getHudLayout()
												.getTextOffsetX()
										- NumberUtil.scale(18),
								PortConfig.getHudLayout().getButtonY()
										+ PortConfig.getHudLayout()
												.getTextOffsetY());
					} else {
						drawText(canvas,
								string,
								PortConfig.getHudLayout()
										.getButtonX(i)
										+ PortConfig.getHudLayout()
												.getTextOffsetX(),
								PortConfig.getHudLayout().getButtonY()
										+ PortConfig.getHudLayout()
												.getTextOffsetY());
					}
					break;
				case FB_DE:
					if (string.equals(LanveriaApp.getContext().getString(
							R.string.allin))) {
						drawText(canvas,
								string,
								PortConfig.getHudLayout()
										.getButtonX(i)
										+ PortConfig.getHudLayout()
												.getTextOffsetX(),
								PortConfig.getHudLayout().getButtonY()
										+ PortConfig.getHudLayout()
												.getTextOffsetY());
					} else {
						drawText(canvas,
								string,
								PortConfig.getHudLayout()
										.getButtonX(i)
										+ PortConfig.getHudLayout()
												.getTextOffsetX()
										- NumberUtil.scale(20),
								PortConfig.getHudLayout().getButtonY()
										+ PortConfig.getHudLayout()
												.getTextOffsetY());
					}
					break;
				case FB_TL:
					if (string.equals(LanveriaApp.getContext().getString(
							R.string.allin))) {
						drawText(canvas,
								string,
								PortConfig.getHudLayout()
										.getButtonX(i)
										+ PortConfig.getHudLayout()
												.getTextOffsetX()
										- NumberUtil.scale(16),
								PortConfig.getHudLayout().getButtonY()
										+ PortConfig.getHudLayout()
												.getTextOffsetY());
					} else {
						drawText(canvas,
								string,
								PortConfig.getHudLayout()
										.getButtonX(i)
										+ PortConfig.getHudLayout()
												.getTextOffsetX()
										+ NumberUtil.scale(6),
								PortConfig.getHudLayout().getButtonY()
										+ PortConfig.getHudLayout()
												.getTextOffsetY());
					}
					break;
				case FB_VN:
					if (string.equals(LanveriaApp.getContext().getString(
							R.string.add))) {
						drawText(canvas,
								string,
								PortConfig.getHudLayout()
										.getButtonX(i)
										+ PortConfig.getHudLayout()
												.getTextOffsetX()
										- NumberUtil.scale(23),
								PortConfig.getHudLayout().getButtonY()
										+ PortConfig.getHudLayout()
												.getTextOffsetY());
					} else if (string.equals(LanveriaApp.getContext()
							.getString(R.string.fold))) {
						drawText(canvas,
								string,
								PortConfig.getHudLayout()
										.getButtonX(i)
										+ PortConfig.getHudLayout()
												.getTextOffsetX()
										- NumberUtil.scale(8),
								PortConfig.getHudLayout().getButtonY()
										+ PortConfig.getHudLayout()
												.getTextOffsetY());
					} else if (string.equals(LanveriaApp.getContext()
							.getString(R.string.look))) {
						drawText(canvas,
								string,
								PortConfig.getHudLayout()
										.getButtonX(i)
										+ PortConfig.getHudLayout()
												.getTextOffsetX()
										- NumberUtil.scale(12),
								PortConfig.getHudLayout().getButtonY()
										+ PortConfig.getHudLayout()
												.getTextOffsetY());
					} else {
						drawText(canvas,
								string,
								PortConfig.getHudLayout()
										.getButtonX(i)
										+ PortConfig.getHudLayout()
												.getTextOffsetX(),
								PortConfig.getHudLayout().getButtonY()
										+ PortConfig.getHudLayout()
												.getTextOffsetY());
					}
					break;
				// Login methods without a case draw at the plain layout text offset with no shift.
				default:
					drawText(canvas,
							string,
							PortConfig.getHudLayout()
									.getButtonX(i)
									+ PortConfig.getHudLayout()
											.getTextOffsetX(),
							PortConfig.getHudLayout().getButtonY()
									+ PortConfig.getHudLayout().getTextOffsetY());
				}
			}
		}

	}

	// 绘制文本
	private void drawText(Canvas canvas, String string, int x, int y) {
		// Every label shares the one paint object from DrawUtils; it is passed to labelDrawer
		// before drawing, so any change that object makes applies to this text.
		Paint paint = DrawUtils.getPaint();
		labelDrawer.setPaint(paint);
		canvas.drawText(string, x, y, paint);
	}

	// 配置绘笔
	private void configurePaint(Paint paint) {
		// Changes the passed paint in place: white, anti-aliased, fake bold, at the table layout
		// font size.
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setFakeBoldText(true);
		paint.setTextSize(PortConfig.getTableLayout().fontSize);
	}

	/**
	 * Formats a scaled amount with at most one decimal: a whole number when the value rounded
	 * half-up to one decimal ends in 0, otherwise the raw value's text cut after its first decimal
	 * digit. Examples: 3.0 gives "3", 2.5 gives "2.5", 9.999 gives "10".
	 */
	private String formatAmount(float amount) {
		BigDecimal bg = new BigDecimal(amount);
		// Rounding to one decimal is used only to decide whether a whole number is shown.
		float f1 = bg.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
		// Position of the decimal point in the rounded float's string form, which for these values
		// always holds a point and at least one digit after it.
		int idx = (f1 + "").lastIndexOf(".");
		// A tenth digit of 0 means the rounded value is whole, so the number is rounded half-up
		// again at scale 0 and printed without a point.
		if ((f1 + "").substring(idx + 1, idx + 2).equals("0")) {
			return bg.setScale(0, BigDecimal.ROUND_HALF_UP) + "";

		} else {
			// Cuts the unrounded float's text one character past its decimal point, so extra
			// digits are dropped, not rounded.
			String num2 = (amount + "").substring(0, (amount + "")
					.lastIndexOf(".") + 2);
			return num2;
		}
	}
	
	
	/**
	 * Draws nothing unless the player has a seat and the room is in a game. Chips are drawn first,
	 * then at most one row of buttons, labels or backgrounds, chosen by action mode and whose turn
	 * it is.
	 */
	public void draw(Canvas canvas) {

		SeatInfo myInfo = SeatInfo.getSelf();
		// Both checks happen before anything is drawn, so outside a game even the chip display is
		// skipped.
		if (myInfo == null || !RoomState.getInstance().isInGame()) {
			return;
		}

		long betted;
		int state;
		// Reads the bet and state together under the seat's lock so the pair comes from one
		// update.
		synchronized (myInfo) {
			betted = myInfo.getCurrentBet();
			state = myInfo.getState();
		}

		// SINA logins never get the chip display; others get it when the action mode is 0 or the
		// player's state is 21.
		if (LanveriaApp.getLoginMethod() != LoginMethod.SINA) {
			// State 21 brings the chip display up even when the action mode is not 0.
			if (RoomState.getInstance().getActionMode() == 0 || state == 21) {
				chipDrawer.draw(canvas);
			}
		}
		// 绘制按钮
		if (RoomState.getInstance().getActionMode() == 1
				&& RoomState.getInstance().getActiveSeat() != RoomState.getInstance().getStateB()) {
			// In mode 1, when the active seat differs from getStateB, label buttons appear only if
			// the player has already bet more than zero.
			if (betted > 0) {
				// The label array is chosen by action mode minus one, here always index 0; the
				// loop needs at least three entries.
				String[] labels = labelDrawer.getOptionLabels(RoomState.getInstance()
						.getActionMode() - 1);
				// The three slots are painted left to right by index; each index chooses its x
				// from the HUD layout.
				for (int i = 0; i < 3; i++)
					drawButtonLabel(canvas, labels[i], i);
			}
		} else {
			// For modes above 1, full buttons appear only while the active seat equals getStateB,
			// using the label set for mode minus one.
			if (RoomState.getInstance().getActionMode() > 1
					&& RoomState.getInstance().getActiveSeat() == RoomState.getInstance().getStateB()) {
				String[] labels = labelDrawer.getOptionLabels(RoomState.getInstance()
						.getActionMode() - 1);
				for (int i = 0; i < 3; i++)
					drawButtonBackground(canvas, labels[i], i);
			}
		}
	}

}
