/*
 * Holds the betting state and display helpers for a seat-based card table: per-seat bets, the
 * current bet, the amount offered for each bet option, and the labels and text for them. betAmount
 * reads the pot through getTotalBets, which adds the local seatBets to amounts pulled from
 * SeatManager into serverBets, and it reads room values from RoomState. It rounds the result to a
 * chip with roundToChip and then to a display unit with roundToUnit, and formatBet turns it into
 * text using the same unit regime. The bet state is static and shared by all callers. Instances
 * hold only the localized option labels, the add label and the chip image ids built in the
 * constructor.
 */
package com.dorraro.config;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.LanguageUtil;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.login.LoginMethod;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;

public class SeatConfig {

	/**
	 * HUNDRED_MILLION, TEN_MILLION, TEN_THOUSAND and ONE_THOUSAND are used only in roundToUnit's
	 * SINA/FANTI regime. THOUSAND, MILLION and BILLION are used only in its K/M/B regime.
	 */
	private static final long HUNDRED_MILLION = 100000000;
	private static final long TEN_MILLION = 10000000;

	private static final long THOUSAND = 1000;

	private static final long MILLION = 1000000;
	private static final long BILLION = 1000000000;

	private static final long ONE_THOUSAND = 1000;
	private static final long TEN_THOUSAND = 10000;

	/**
	 * These unit suffixes for formatBet's SINA/FANTI regime are read once when the class loads.
	 * The application instance must already have its resources at that point, and a later locale
	 * change does not refresh them.
	 */
	private static String unitHundredMillion = LanveriaApp.getInstance().getResources().getString(R.string.money_yi);

	private static String unitTenMillion = LanveriaApp.getInstance().getResources().getString(R.string.money_qianwan);

	private static String unitThousand = LanveriaApp.getInstance().getResources().getString(R.string.money_qian);

	private static String unitTenThousand = LanveriaApp.getInstance().getResources().getString(R.string.money_wan);

	/**
	 * Set only through setCurrentBet. When it is nonzero, betAmount offers 3, 5 and 8 times it,
	 * and getButtonState reports 2 instead of 3.
	 */
	private static long currentBet = 0;

	public static int selectedOption = -1;
	/**
	 * The round bet of seats 1 to 9 (slot 0 unused), filled through setSeatBet, which ignores
	 * seats outside 0 to 9.
	 */
	public static long[] seatBets = new long[10];
	/**
	 * Refilled on every getTotalBets call, so its contents reflect only the most recent call.
	 */
	public static long[] serverBets = new long[8];
	private static String[] seatNames = new String[8];

	private String addLabel;
	private String[][] optionLabels;
	/**
	 * Four chip image ids filled in the constructor. The field is final, but callers can still
	 * change the array's contents.
	 */
	public final int[] chipImages;

	/**
	 * The amount substituted into the landscape add label by getAddLabel.
	 */
	public static long addAmount = 0;

	public SeatConfig() {
		Resources resources = LanveriaApp.getInstance().getResources();
		// three button labels for each of the seven option states
		optionLabels = new String[7][3];
		optionLabels[0][0] = resources
				.getString(R.string.look_fold);
		optionLabels[0][1] = resources
				.getString(R.string.auto_look);
		optionLabels[0][2] = resources
				.getString(R.string.goon_every);

		optionLabels[1][0] = resources
				.getString(R.string.fold);
		optionLabels[1][1] = resources
				.getString(R.string.goon);
		optionLabels[1][2] = resources
				.getString(R.string.add);

		optionLabels[2][0] = resources
				.getString(R.string.fold);
		optionLabels[2][1] = resources
				.getString(R.string.look);
		optionLabels[2][2] = resources
				.getString(R.string.add);

		optionLabels[3][0] = resources
				.getString(R.string.fold);
		optionLabels[3][1] = resources
				.getString(R.string.allin);
		optionLabels[3][2] = "";

		optionLabels[4][0] = resources
				.getString(R.string.fold);
		optionLabels[4][1] = resources
				.getString(R.string.goon);
		optionLabels[4][2] = resources
				.getString(R.string.allin);

		optionLabels[5][0] = resources
				.getString(R.string.fold);
		optionLabels[5][1] = resources
				.getString(R.string.goon);
		optionLabels[5][2] = "";

		optionLabels[6][0] = resources
				.getString(R.string.look_fold);
		optionLabels[6][1] = resources
				.getString(R.string.goon);
		// getOptionLabels uses row 6 in place of row 0 while he owes chips to call.
		optionLabels[6][2] = resources
				.getString(R.string.goon_every);

		/* 是否是横屏 */
		boolean isLandscape = LanveriaApp.getInstance().isLandscapeMode();

		// Chosen once at construction. getAddLabel checks orientation again at call time and
		// substitutes {add} only in landscape, so a label built in portrait is returned unchanged.
		if (isLandscape) {
			addLabel = resources.getString(R.string.add_money);
		} else {
			addLabel = resources.getString(R.string.submit);
		}

		chipImages = new int[4];
		chipImages[0] = R.drawable.chip_4;
		chipImages[1] = R.drawable.chip_20;
		chipImages[2] = R.drawable.chip_80;
		chipImages[3] = R.drawable.chip_200;

	}

	/**
	 * Sums the local seat bets and the eight amounts from SeatManager. This is not a pure
	 * getter: each call overwrites serverBets and seatNames.
	 */
	public static long getTotalBets() {

		long sum = 0;

		for (int i = 0; i < seatBets.length; i++) {
			sum += seatBets[i];
		}

		// Cleared first so that a slot SeatManager does not write counts as zero rather than
		// keeping the previous call's amount.
		for (int i = 0; i < serverBets.length; i++) {
			serverBets[i] = 0;
		}

		SeatManager.getInstance().fillAmounts(serverBets, seatNames, 8);

		for (int i = 0; i < serverBets.length; i++) {
			sum += serverBets[i];
		}

		return sum;
	}

	public static long getCurrentBet() {
		return currentBet;
	}

	public static int getButtonState() {

		int state = 1;

		// Example: a total of 900 with room id 50 (chip 100) gives 300, so state 1 is chosen when
		// 300 exceeds getLastSyncTime(). Otherwise the choice between 2 and 3 depends only on
		// whether currentBet is nonzero. The getTotalBets call also refreshes serverBets.
		long allin = roundToChip(getTotalBets() / 3.0f);

		if (allin > RoomState.getInstance().getLastSyncTime()) {
			state = 1;
		} else {
			if (currentBet != 0) {
				state = 2;
			} else {
				state = 3;
			}
		}

		return state;
	}

	public static void setCurrentBet(long bet) {
		currentBet = bet;
	}

	private static long roundToUnit(long value) {

		long temp = 0;

		// There are two rounding regimes. The first applies when login is SINA or FANTI,
		// Prefs.putBooleanObject("gamelocalzetip", false) returns true and languageType is not 2:
		// the value rounds to the largest of 10^8, 10^7, 10^4 or 10^3 that it reaches. Otherwise
		// it rounds to the nearest billion, million or, from 10,000 up, thousand.
		if (LanveriaApp.getLoginMethod() == LoginMethod.SINA
				|| LanveriaApp.getLoginMethod() == LoginMethod.FANTI) {

			if (
			Prefs.putBooleanObject("gamelocalzetip", false)
					&& LanguageUtil.languageType != 2) {

				// Example: 23,456 reaches 10^4 but not 10^7, so it becomes 10,000 * round(2.3456)
				// = 20,000. 7,600 becomes 8,000. Values from 10^4 up to 10^7 round to
				// ten-thousands, so 9,999,999 becomes 10,000,000.
				if (value / HUNDRED_MILLION != 0) {
					temp = HUNDRED_MILLION
							* Math.round(((float) value / HUNDRED_MILLION));
				} else if (value / TEN_MILLION != 0) {
					temp = TEN_MILLION
							* Math.round(((float) value / TEN_MILLION));
				} else if (value / TEN_THOUSAND != 0) {
					temp = TEN_THOUSAND
							* Math.round((float) value / TEN_THOUSAND);
				} else if (value / ONE_THOUSAND != 0) {
					temp = ONE_THOUSAND
							* Math.round((float) value / ONE_THOUSAND);
				} else {
					temp = value;
				}
			} else {

				// Below 10,000 the value passes through, so 7,600 stays 7,600 here. 1,500,000
				// becomes 2,000,000 because Math.round rounds a half upward.
				if (value / BILLION != 0) {
					temp = BILLION * Math.round((float) value / BILLION);
				} else if (value / MILLION != 0) {
					temp = MILLION * Math.round((float) value / MILLION);
				} else if (value / 1000 >= 10) {
					temp = THOUSAND * Math.round((float) value / THOUSAND);
				} else {
					temp = value;
				}
			}
		} else

		{
			if (value / BILLION != 0) {
				temp = BILLION * Math.round((float) value / BILLION);
			} else if (value / MILLION != 0) {
				temp = MILLION * Math.round((float) value / MILLION);
			} else if (value / 1000 >= 10) {
				temp = THOUSAND * Math.round((float) value / THOUSAND);
			} else {
				temp = value;
			}
		}

		return temp;
	}

	/**
	 * Abbreviates an amount with a K, M or B suffix.
	 */
	public static String formatAmount(long amount) {
		// Integer division truncates, so 1,999 gives "1K" and 2,500,000 gives "2M". Amounts below
		// 1,000, negatives included, are printed as they are.
		if (amount >= 1000 && amount < 1000000) {
			return new StringBuilder(String.valueOf(amount / 1000)).append("K")
					.toString();
		} else if (amount >= 1000000 && amount < 1000000000) {
			return new StringBuilder(String.valueOf(amount / 1000000))
					.append("M").toString();
		} else if (amount >= 1000000000) {
			return new StringBuilder(String.valueOf(amount / 1000000000))
					.append("B").toString();
		} else {
			return new StringBuilder(String.valueOf(amount)).toString();
		}
	}

	public static void setSeatBet(int seat, long bet) {
		if (seat < 0 || seat > 9) {
			return;
		}
		seatBets[seat] = bet;
	}

	public String getAddLabel() {

		String label = addLabel;

		if (LanveriaApp.getInstance().isLandscapeMode()) {
			// ChipFormatter.formatAbbreviated(addAmount) fills the {add} placeholder each time the
			// method is called.
			label = label.replace("{add}",
					ChipFormatter.formatAbbreviated(addAmount));
		}

		return label;
	}

	public String[] getOptionLabels(int option) {

		// Clamped to 0..5, so row 6 can be reached only through option 0 and the amount he
		// owes.
		option = option < 0 ? 0
				: option;
		option = option > 5 ? 5 : option;
		String[] labels = null;

		// Row 6 replaces row 0 whenever RoomState.getServerTime() is positive. The returned array
		// is the stored row itself, so a caller that writes into it changes the labels for every
		// later call.
		if (option == 0) {
			if (RoomState.getInstance().getServerTime() > 0) {
				labels = optionLabels[6];
			} else {
				labels = optionLabels[0];
			}

		} else if (option == 1) {
			labels = optionLabels[1];
		} else {
			labels = optionLabels[option];
		}

		return labels;
	}

	public static boolean canBetOption(int option, long alreadyBet) {

		boolean ret = false;

		// True when the option's amount exceeds alreadyBet, or when all of these hold: the amount
		// is below getLastSyncTime(); either getStateC() is not 2 or getHitCount() differs from
		// the amount; getHitCount() is nonzero; and getLastSyncTime() is below alreadyBet. Option
		// 0's amount is -1, so for a non-negative alreadyBet only the compound clause can make it
		// true. Each betAmount call re-reads the pot through getTotalBets.
		if ((betAmount(option) < RoomState.getInstance().getLastSyncTime()
				&& (RoomState.getInstance().getStateC() != 2 || RoomState
						.getInstance().getHitCount() != betAmount(option))
				&& RoomState.getInstance().getHitCount() != 0
				&& RoomState.getInstance().getLastSyncTime() < alreadyBet)
				|| betAmount(option) > alreadyBet) {
			ret = true;
		}

		return ret;
	}

	public static long roundToChip(float amount) {

		long ret = 0;

		// The chip is twice the room id. Example with room id 50 (chip 100): 300 is an exact
		// multiple and returns 300. 250 gives (long)(2.5 + 0.5) = 3, so 300. 30 gives (long)0.8 =
		// 0, which is raised to one chip, so 100. Zero counts as an exact multiple and returns 0,
		// so only non-multiples get the one-chip minimum.
		if (amount % (RoomState.getInstance().getRoomId() * 2) == 0) {
			ret = (long) amount;
		} else {
			// 这里加0.5将值附近的较大值都上浮一个筹码
			ret = (long) ((amount) / (RoomState.getInstance().getRoomId() * 2) + 0.5);

			if (ret <= 0) {
				ret = 1;
			}

			ret = ret * (RoomState.getInstance().getRoomId() * 2);
		}

		return ret;
	}

	public static long betAmount(int option) {
		long bet = 0;
		// The option is clamped to 0..3. Option 0 returns -1 at once, skipping both rounding
		// steps, and formatBet shows it as "All-in".
		option = option < 0 ? 0
				: option;
		option = option > 3 ? 3
				: option;

		if (option == 0) {
			bet = -1;
			return bet;
		} else {
			// Pot-based sizes apply when a third of the pot, chip-rounded, is above
			// getLastSyncTime(). Options 3, 2 and 1 then offer a third of the pot, two thirds of
			// it, and all of it. getTotalBets runs again inside each case, so the pot is read
			// anew.
			if (roundToChip(getTotalBets() / 3.0f) > RoomState
					.getInstance().getLastSyncTime()) {
				switch (option) {
				case 3:
					bet = roundToChip(getTotalBets() / 3.0f);
					break;
				case 2:
					bet = roundToChip(2L * getTotalBets() / 3.0f);
					break;
				case 1:
					bet = roundToChip((float) (getTotalBets()));
					break;
				}

			} else {
				// Example with currentBet 300 and room id 50: option 1 gives roundToChip(2400) =
				// 2400. roundToUnit keeps this as 2,400 in the K/M regime but turns it into 2,000
				// in the SINA/FANTI regime.
				if (currentBet != 0) {
					switch (option) {
					case 3:
						bet = roundToChip(3 * currentBet);
						break;
					case 2:
						bet = roundToChip(5 * currentBet);
						break;
					case 1:
						bet = roundToChip(8 * currentBet);
						break;
					}
				} else {
					// With no current bet, the sizes are fixed multiples of the room id and skip
					// roundToChip. 6, 10 and 16 times the room id are already whole multiples of
					// the chip, which is twice the room id.
					switch (option) {
					case 3:
						bet = 6 * RoomState.getInstance().getRoomId();
						break;
					case 2:
						bet = 10 * RoomState.getInstance().getRoomId();
						break;
					case 1:
						bet = 16 * RoomState.getInstance().getRoomId();
						break;
					}
				}
			}

			// A zero result falls back to one chip (twice the room id) before unit rounding.
			if (bet == 0) {
				bet = 2 * RoomState.getInstance().getRoomId();
			}
			bet = roundToUnit(bet);
		}
		return bet;
	}

	public static String formatBet(int option) {
		long bet = betAmount(option);

		if (bet == -1) {
			return "All-in";
		}

		if (LanveriaApp.getLoginMethod() == LoginMethod.SINA
				|| LanveriaApp.getLoginMethod() == LoginMethod.FANTI) {

			if (
			Prefs.putBooleanObject("gamelocalzetip", false)
					&& LanguageUtil.languageType != 2) {
				// This uses the same regime test as roundToUnit, so these units line up with the
				// rounding betAmount applied. Integer division truncates: 2,000,000 prints as 200
				// followed by unitTenThousand, and 12,345 as 1 followed by unitTenThousand.
				if (bet < 1000) {
					return new StringBuilder(String.valueOf(bet)).toString();
				} else if (bet >= 1000 && bet < 10000) {
					return new StringBuilder(String.valueOf(bet / 1000))
							.append(unitThousand).toString();
				} else if (bet >= 10000 && bet < 10000000) {
					return new StringBuilder(String.valueOf(bet / 10000))
							.append(unitTenThousand).toString();
				} else if (bet >= 10000000 && bet < 100000000) {
					return new StringBuilder(String.valueOf(bet / 10000000))
							.append(unitTenMillion).toString();
				} else if (bet >= 100000000) {
					return new StringBuilder(String.valueOf(bet / 100000000))
							.append(unitHundredMillion).toString();
				} else {
					return new StringBuilder(String.valueOf(bet)).toString();
				}
			} else {
				if (bet >= 1000 && bet < 1000000) {
					// Exact thousands print as integers. Otherwise the float quotient is printed,
					// so 2,500 gives "2.5K". This regime rounds only from 10,000 up, so 7,600
					// shows as "7.6K".
					if (bet % 1000 == 0) {
						return new StringBuilder(String.valueOf(bet / 1000))
								.append("K").toString();
					} else {
						return new StringBuilder(
								String.valueOf((bet + 0.0f) / 1000))
								.append("K").toString();
					}
				} else if (bet >= 1000000) {
					if (bet % 1000000 == 0) {
						return new StringBuilder(String.valueOf(bet / 1000000))
								.append("M").toString();
					} else {
						return new StringBuilder(
								String.valueOf((bet + 0.0f) / 1000000))
								.append("M").toString();
					}
				} else {
					return new StringBuilder(String.valueOf(bet)).toString();
				}
			}
		} else {
			// Same K/M formatting as the branch above. Bets below 1,000, and negative ones other
			// than -1, print as plain numbers.
			if (bet >= 1000 && bet < 1000000) {
				if (bet % 1000 == 0) {
					return new StringBuilder(String.valueOf(bet / 1000))
							.append("K").toString();
				} else {
					return new StringBuilder(String.valueOf((bet + 0.0f) / 1000))
							.append("K").toString();
				}
			} else if (bet >= 1000000) {
				if (bet % 1000000 == 0) {
					return new StringBuilder(String.valueOf(bet / 1000000))
							.append("M").toString();
				} else {
					return new StringBuilder(String.valueOf((bet + 0.0f) / 1000000))
							.append("M").toString();
				}
			} else {
				return new StringBuilder(String.valueOf(bet)).toString();
			}
		}

	}

	/**
	 * Text size depends on orientation and login method, and mixes two conversions: FB_DE, and
	 * FB_AR in landscape, use spToPx while the rest use dpToPx. FB_IT has its own size only in
	 * landscape and takes the 16 dp default in portrait. A null login method throws
	 * NullPointerException at the switch.
	 */
	public void setPaint(Paint paint) {
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);

		if (LanveriaApp.getInstance().isPortraitMode()) {
			LoginMethod method = LanveriaApp.getLoginMethod();
			switch (method) {
			case FB_FR:
			case FB_PT:
				paint.setTextSize(NumberUtil.dpToPx(14));
				break;
			case FB_AR:
				paint.setTextSize(NumberUtil.dpToPx(15));
				break;
			case FB_DE:
				paint.setTextSize(NumberUtil.spToPx(13));
				break;
			case FB_EN:
			case FB_TL:
			case FB_ID:
				paint.setTextSize(NumberUtil.dpToPx(15));
				break;
			default:
				paint.setTextSize(NumberUtil.dpToPx(16));
				break;
			}
		} else {
			LoginMethod method = LanveriaApp.getLoginMethod();
			switch (method) {
			case FB_FR:
			case FB_PT:
			case FB_IT:
			case FB_EN:
			case FB_TL:
			case FB_ID:
				paint.setTextSize(NumberUtil.dpToPx(16));
				break;
			case FB_DE:
				paint.setTextSize(NumberUtil.spToPx(17));
				break;
			case FB_AR:
				paint.setTextSize(NumberUtil.spToPx(18));
				break;
			default:
				paint.setTextSize(NumberUtil.dpToPx(20));
				break;
			}
		}
	}

}
