/*
 * Turns chip amounts into short display strings and supplies localized player-action labels and
 * preset Paint text styles for drawing them. Each amount formatter first picks a style from the
 * login method; for SINA and FANTI a stored preference and LanguageUtil.languageType can switch it
 * to localized large-number units. formatRounded post-processes formatAbbreviated, which reuses
 * formatGrouped for the integer part of its K/M/B forms; the unit branches share formatOneDecimal
 * and trimDecimal. Labels and unit words are static strings read from LanveriaApp resources, so
 * the application instance must exist when the class loads.
 */
package com.dorraro.config;

import android.graphics.Color;
import android.graphics.Paint;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.DrawUtils;
import com.lanveria.common.utils.LanguageUtil;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.login.LoginMethod;

import java.math.BigDecimal;

public class ChipFormatter {
	static {
		// Static initializers run in textual order, so this runs before the field initializers
		// further down; actionNames has no initializer there, so the array built here is kept.
		initActionNames();
	}

	public static void resetActionNames() {
		// Only clears the cache; the next getActionName call rebuilds it from current resources.
		actionNames = null;
	}

	private static void initActionNames() {
		// Array order must match the ACTION_* constants: 22 entries, index 0 is ACTION_SELF_NEXT
		// and index 21 is ACTION_OUT.
		actionNames = new String[] { LanveriaApp.getInstance().getResources().getString(R.string.user_self_next),
				LanveriaApp.getInstance().getResources().getString(R.string.user_state_chiping),
				LanveriaApp.getInstance().getResources().getString(R.string.user_fold),
				LanveriaApp.getInstance().getResources().getString(R.string.user_goon),
				LanveriaApp.getInstance().getResources().getString(R.string.user_look), LanveriaApp.getInstance().getResources().getString(R.string.user_add),
				LanveriaApp.getInstance().getResources().getString(R.string.user_allin), LanveriaApp.getInstance().getResources().getString(R.string.user_win),
				LanveriaApp.getInstance().getResources().getString(R.string.user_zp), LanveriaApp.getInstance().getResources().getString(R.string.user_gp_win),
				LanveriaApp.getInstance().getResources().getString(R.string.user_dz_win), LanveriaApp.getInstance().getResources().getString(R.string.user_ld_win),
				LanveriaApp.getInstance().getResources().getString(R.string.user_st_win),
				LanveriaApp.getInstance().getResources().getString(R.string.user_sz_win),
				LanveriaApp.getInstance().getResources().getString(R.string.user_th_win),
				LanveriaApp.getInstance().getResources().getString(R.string.user_hl_win),
				LanveriaApp.getInstance().getResources().getString(R.string.user_sty_win),
				LanveriaApp.getInstance().getResources().getString(R.string.user_ths_win),
				LanveriaApp.getInstance().getResources().getString(R.string.user_hjths_win),
				LanveriaApp.getInstance().getResources().getString(R.string.user_bigblind),
				LanveriaApp.getInstance().getResources().getString(R.string.user_smallblind),
				LanveriaApp.getInstance().getResources().getString(R.string.user_out) };
	}

	public static String getSitLabel() {
		// After resetSitLabel the field stays null, so every call reads the resource afresh
		// without storing it.
		return sitLabel != null ? sitLabel : LanveriaApp.getInstance().getResources().getString(R.string.sitStr);
	}

	public static void resetSitLabel() {
		sitLabel = null;
	}

	/**
	 * Either localized units with one decimal or comma grouping, switching to whole thousands plus
	 * "K" from 100000 upward.
	 */
	public static String formatGrouped(long money) {
		String chips_val = "";
		if (LanveriaApp.getLoginMethod() == LoginMethod.SINA || LanveriaApp.getLoginMethod() == LoginMethod.FANTI) {
			// The value read here with default false, together with languageType not being 2,
			// selects the localized-unit branch.
			boolean str_localze_bo = Prefs.putBooleanObject("gamelocalzetip", false);
			if (str_localze_bo && LanguageUtil.languageType != 2) {
				if (money < 1000) {
					chips_val = money + "";
				} else if (money >= 1000 && money < 10000) {// 千为单位,并且只显示一位小数
					// For example 2500 gives 2500/1000f = 2.5, formatted as "2.5" and followed by
					// thousandUnit.
					chips_val = formatOneDecimal(money / 1000f) + thousandUnit;
				} else if (money >= 10000 && money < 10000000) {// 万为单位,并且只显示一位小数
					// For example 25000 gives 2.5 followed by tenThousandUnit; this band runs up
					// to 9,999,999.
					chips_val = formatOneDecimal(money / 10000f) + tenThousandUnit;
				} else if (money >= (10000 * 1000) && money < (10000 * 10000)) {// 千万为单位
					chips_val = formatOneDecimal(money / (10000 * 1000f)) + tenMillionUnit;
				} else if (money >= 10000 * 10000) {// 亿为单位
					chips_val = formatOneDecimal(money / (10000 * 10000f)) + hundredMillionUnit;
				} else {
						chips_val = String.valueOf(money);
				}
			} else {
				long z = 0;
				// Below 100000, z stays 0 and the full amount is grouped, e.g. 98765 becomes
				// "98,765".
				if (money >= 100000) {
					z = money / 1000;
				}
				if (z > 0) {
					String chips = String.valueOf(z).trim();
					// For example 1,234,567 gives z = 1234, which is grouped to "1,234K"; the
					// remainder below a thousand is dropped.
					chips_val = chips.replaceAll(THOUSANDS_SEPARATOR_REGEX, "$1,") + "K";
				} else {
					String chips = String.valueOf(money).trim();
					chips_val = chips.replaceAll(THOUSANDS_SEPARATOR_REGEX, "$1,");
				}
			}
		} else {
			long z = 0;
			if (money >= 100000) {
				z = money / 1000;
			}
			if (z > 0) {
				String chips = String.valueOf(z).trim();
				chips_val = chips.replaceAll(THOUSANDS_SEPARATOR_REGEX, "$1,") + "K";
			} else {
				String chips = String.valueOf(money).trim();
				chips_val = chips.replaceAll(THOUSANDS_SEPARATOR_REGEX, "$1,");
			}
		}
		return chips_val;
	}

	/**
	 * Shorter than formatGrouped: whole M or K for the FB and GREE logins, one-decimal "k"
	 * otherwise.
	 */
	public static String formatCompact(long money) {
		String text = "";
		if (LanveriaApp.getLoginMethod() == LoginMethod.FB_VN || LanveriaApp.getLoginMethod() == LoginMethod.FB_ID
						|| LanveriaApp.getLoginMethod() == LoginMethod.GREE_JP || LanveriaApp.getLoginMethod() == LoginMethod.GREE_EN) {// FB_VN、FB_ID、GREE用户
			if (money >= 1000000) {
				// Integer division truncates, so 2,900,000 shows as "2M".
				text = (money / 1000000) + "M";
			} else if (money > 100000) {
				text = (money / 1000) + "K";
			} else {
				text = money + "";
			}
		} else if (LanveriaApp.getLoginMethod() == LoginMethod.SINA || LanveriaApp.getLoginMethod() == LoginMethod.FANTI) { // sina
			boolean str_localze_bo = Prefs.putBooleanObject("gamelocalzetip", false);
			if (str_localze_bo && LanguageUtil.languageType != 2) {
				if (money < 1000) {
					text = money + "";
				} else if (money >= 1000 && money < 10000) {// 千为单位,并且只显示一位小数
					text = formatOneDecimal(money / 1000f) + thousandUnit;
				} else if (money >= 10000 && money < 10000000) {// 万为单位,并且只显示一位小数
					text = formatOneDecimal(money / 10000f) + tenThousandUnit;
				} else if (money >= (10000 * 1000) && money < (10000 * 10000)) {// 千万为单位
					text = formatOneDecimal(money / (10000 * 1000f)) + tenMillionUnit;
				} else if (money >= 10000 * 10000) {// 亿为单位
					text = formatOneDecimal(money / (10000 * 10000f)) + hundredMillionUnit;
				} else {
					text = String.valueOf(money);
				}
			} else {
				if (money < 1000) {
				text = String.valueOf(money);
			} else if (money % 1000 != 0) {
				// Truncates to hundreds before dividing, e.g. 1250 becomes 1200/1000f = 1.2,
				// giving "1.2k".
				float c = (money / 100 * 100) / 1000f;
				text = c + "k";
			} else {
				// Exact thousands skip the decimal, e.g. 5000 becomes "5k".
				text = (money / 1000) + "k";
			}
			}
		} else {
			if (money < 1000) {
				text = String.valueOf(money);
			} else if (money % 1000 != 0) {
				float c = (money / 100 * 100) / 1000f;
				text = c + "k";
			} else {
				text = (money / 1000) + "k";
			}
		}
		return text;
	}

	/**
	 * 按第一位小数四舍五入，去掉小数部分，保留单位
	 */
	public static String formatRounded(long money) {
		   // For example "1,234.5K" splits into "1,234" and "5K"; the 5 rounds the integer part up
		   // to "1,235" and the result is "1,235K". Text without a dot is returned as is.
		   String text = formatAbbreviated(money);
		   String[] strs =text.split("\\."); 
		    if(strs.length==2){
		    	if(strs[1].length()>0){
		    		    if(String.valueOf(strs[1].charAt(0)).matches("\\d")){		
		 		 if(strs[1].charAt(0)>='5'){
		 	    	strs[0]=String.valueOf(NumberUtil.getInt(strs[0].replace(",", ""))+1).replaceAll(THOUSANDS_SEPARATOR_REGEX, "$1,");
		 		    }  }	
		 			    // Strips the digits so only the unit suffix is left to append.
		 			    strs[1] =strs[1].replaceAll("\\d*","");
		    	}
		    	 text =strs[0]+strs[1];
		    }
		    return text;
	}

	/**
	 * Like formatGrouped, but the thousands band shows up to two decimals, and larger amounts use
	 * K, M or B with one truncated decimal.
	 */
	public static String formatAbbreviated(long money) {
		String chips_val = "";

		if (LanveriaApp.getLoginMethod() == LoginMethod.SINA || LanveriaApp.getLoginMethod() == LoginMethod.FANTI) {// sina用户
			boolean str_localze_bo = Prefs.putBooleanObject("gamelocalzetip", false);

			if (str_localze_bo && LanguageUtil.languageType != 2) {
				if (money < 1000) {
					chips_val = money + "";
				} else if (money >= 1000 && money < 10000) {// 千为单位
					// For example 1234 gives "1.234", which trimDecimal cuts to "1.23"; 2000 gives
					// "2.0", which becomes "2".
					String item_value = money / 1000f + "";
					item_value=trimDecimal(item_value);

					chips_val = item_value + thousandUnit;
				} else if (money >= 10000 && money < 10000000) {// 万为单位
					String item_value = money / 10000f + "";
					item_value=trimDecimal(item_value);

					chips_val = item_value + tenThousandUnit;
				} else if (money >= (10000 * 1000) && money < (10000 * 10000)) {// 千万为单位
					String item_value = money / (10000f * 1000f) + "";
					item_value=trimDecimal(item_value);
					chips_val = item_value + tenMillionUnit;
				} else if (money >= 10000 * 10000) {// 亿为单位
					String item_value = money / (10000f * 10000f) + "";
					item_value=trimDecimal(item_value);
					chips_val = item_value + hundredMillionUnit;
				} else {
                    chips_val = String.valueOf(money);
				}
			} else {
				// In this branch formatGrouped also skips localized units, and below 100000 it
				// only inserts commas.
				if (money <10000) {
					chips_val = formatGrouped(money);
				} else if (money < 10000 * 1000) {
					if (money % 1000 != 0) {
						// For example 12345 gives c = 12300 and c1 = 12.3; the last two characters
						// ".3" yield "12.3K". 12045 yields "12.0K".
						float c = money / 100 * 100;
						float c1 = c / 1000;
						String dotStr = String.valueOf(c1).substring(String.valueOf(c1).length() - 2, String.valueOf(c1).length());
						chips_val = formatGrouped(money / 1000) + dotStr + "K";
					} else {
						chips_val = formatGrouped(money / 1000) + "K";
					}
				} else if (money < 10000L * 10000 * 100) {
					if (money % (1000 * 1000) != 0) {
						// For example 12,345,678 gives c = 123, then c1 = 12.3; the dot plus one
						// digit yields "12.3M".
						float c = money / (100 * 1000);
						float c1 = (c * 100 * 1000) / (1000 * 1000);
						String dotstr = String.valueOf(c1).substring(String.valueOf(c1).indexOf("."),
								String.valueOf(c1).indexOf(".") + 2);

						chips_val = formatGrouped(money / (1000 * 1000)) + dotstr + "M";
					} else {
						chips_val = formatGrouped(money / (1000 * 1000)) + "M";
					}
				} else {
					if (money % (1000 * 1000 * 1000) != 0) {
						// For example 12,345,678,901 is truncated to 12,300,000,000, c1 is 12.3,
						// and the result is "12.3B".
						float c = money / (100 * 1000 * 1000) * (100 * 1000 * 1000);
						float c1 = c / (1000 * 1000 * 1000);
						String dotstr = String.valueOf(c1).substring(String.valueOf(c1).length() - 2,
								String.valueOf(c1).length());
						chips_val = formatGrouped(money / (1000 * 1000 * 1000)) + dotstr + "B";

					} else {
						chips_val = formatGrouped(money / (1000 * 1000 * 1000)) + "B";
					}
				}
			}

		} else {
			if (money < 10000) {
				chips_val = formatGrouped(money);
			} else if (money < 10000 * 1000) {
				if (money % 1000 != 0) {
					float c = money / 100 * 100;
					float c1 = c / 1000;
					String dotStr = String.valueOf(c1).substring(String.valueOf(c1).length() - 2,
							String.valueOf(c1).length());
					chips_val = formatGrouped(money / 1000) + dotStr + "K";
				} else {
					chips_val = formatGrouped(money / 1000) + "K";
				}
			} else if (money < 10000L * 10000 * 100) {
				if (money % (1000 * 1000) != 0) {
					float c = money / (100 * 1000);
					float c1 = (c * 100 * 1000) / (1000 * 1000);
					String dotstr = String.valueOf(c1).substring(String.valueOf(c1).indexOf("."),
							String.valueOf(c1).indexOf(".") + 2);

					chips_val = formatGrouped(money / (1000 * 1000)) + dotstr + "M";
				} else {
					chips_val = formatGrouped(money / (1000 * 1000)) + "M";
				}
			} else {
				if (money % (1000 * 1000 * 1000) != 0) {
					float c = money / (100 * 1000 * 1000) * (100 * 1000 * 1000);
					float c1 = c / (1000 * 1000 * 1000);
					String dotstr = String.valueOf(c1).substring(String.valueOf(c1).length() - 2,
							String.valueOf(c1).length());
					chips_val = formatGrouped(money / (1000 * 1000 * 1000)) + dotstr + "B";

				} else {
					chips_val = formatGrouped(money / (1000 * 1000 * 1000)) + "B";
				}
			}
		}
		return chips_val;
	}

	public static void setNormalTextPaint(Paint paint) {
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setTextSize(NumberUtil.dipToPx(14));
	}

	public static void setGoldTextPaint(Paint paint) {
		// Opaque gold, the same 14dip size as the normal style, plus fake bold.
		paint.setColor(Color.rgb(0xFF, 0xD7, 0));
		paint.setAntiAlias(true);
		paint.setFakeBoldText(true);
		paint.setTextSize(NumberUtil.dipToPx(14));
	}
	public static void setDimTextPaint(Paint paint) {
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setFakeBoldText(true);
		paint.setTextSize(NumberUtil.dipToPx(14));
		// Paint.setColor also sets alpha, so the alpha must come after it; 0x88 is 136 of 255.
		paint.setAlpha(0x88);
	}

	/**
	 * 将颜色过滤器应用到Paint实例上。
	 */
	public static void applyColorFilter(Paint paint) {
		// Replaces any color filter already set on the paint.
		paint.setColorFilter(DrawUtils.getLightingFilter());
	}

	/**
	 * 小数部分最多保留两位，只有一位小数时按一位小数格式化
	 */
	private static String trimDecimal(String prices) {
		// Cuts without rounding: "1.239" becomes "1.23", while a single decimal goes through
		// formatOneDecimal, so "2.0" becomes "2". Strings without a dot pass unchanged.
		if (prices.contains(".")) {
			String temp2 = prices.substring(prices.indexOf('.') + 1);
			if (temp2.length() == 1) {
				prices = formatOneDecimal(Float.parseFloat(prices));
			} else {
				if (temp2.length() > 2) {
					prices = prices.substring(0,prices.lastIndexOf(".") + 3);

				}
			}
		}
		return prices;
	}

	/**
	 * 获取小数后只有一位的数字，第一位小数四舍五入为0时只显示整数
	 */
	private static String formatOneDecimal (float price) {
		// new BigDecimal(float) holds the float's exact binary value, and that is what gets
		// rounded.
		BigDecimal bigDecimal = new BigDecimal(price);
		BigDecimal bigDecimal2 = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
		String priceTemp = bigDecimal2.floatValue()+"";
		String priceText = "";
		String firstDecimal = priceTemp.substring(priceTemp.lastIndexOf(".") + 1, priceTemp.lastIndexOf(".") + 2);
		// 处理一位小数后的逻辑
		if (firstDecimal.equals("0")) {
			// The fraction is dropped when rounding to one decimal gives a 0 there, e.g. 1.96
			// rounds to 2.0, so the result is "2".
			priceText = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP) + "";
		} else {
			String priceStr=price+"";
			// Otherwise the float's own string is cut after one decimal, e.g. 2.5 gives "2.5".
			priceText = priceStr.substring(0, priceStr.lastIndexOf(".") + 2);
		}
		return priceText;
	}

	/**
	 * Matches each digit followed by a multiple of three digits up to the end; with "$1," it turns
	 * "1234567" into "1,234,567".
	 */
	private static final String THOUSANDS_SEPARATOR_REGEX = "(\\d)(?=(\\d{3})+$)";

	private static String[] actionNames;
	/**
	 * Indexes into actionNames; values 7 to 18 are the win states tested by isWinAction.
	 */
	public static final int ACTION_SELF_NEXT = 0;
	public static final int ACTION_CHIPING = 1;
	public static final int ACTION_FOLD = 2;
	public static final int ACTION_GOON = 3;
	public static final int ACTION_LOOK = 4;
	public static final int ACTION_ADD = 5;
	public static final int ACTION_ALLIN = 6;
	public static final int ACTION_WIN = 7;
	public static final int ACTION_ZP_WIN = 8;
	public static final int ACTION_GP_WIN = 9;
	public static final int ACTION_DZ_WIN = 10;
	public static final int ACTION_LD_WIN = 11;
	public static final int ACTION_ST_WIN = 12;
	public static final int ACTION_SZ_WIN = 13;
	public static final int ACTION_TH_WIN = 14;
	public static final int ACTION_HL_WIN = 15;
	public static final int ACTION_STY_WIN = 16;
	public static final int ACTION_THS_WIN = 17;
	public static final int ACTION_HJTHS_WIN = 18;
	public static final int ACTION_BIG_BLIND = 19;
	public static final int ACTION_SMALL_BLIND = 20;
	public static final int ACTION_OUT = 21;
	/**
	 * Equals the number of labels; getActionName rejects it as out of range.
	 */
	public static final int ACTION_LAST = 22;

	/**
	 * The unit words below are read once at class load, and no method here reassigns them.
	 */
	private static String sitLabel = LanveriaApp.getInstance().getResources().getString(R.string.sitStr);
	private static String thousandUnit = LanveriaApp.getInstance().getResources().getString(R.string.money_qian);
	private static String tenThousandUnit = LanveriaApp.getInstance().getResources().getString(R.string.money_wan);
	private static String tenMillionUnit = LanveriaApp.getInstance().getResources().getString(R.string.money_qianwan);
	private static String hundredMillionUnit = LanveriaApp.getInstance().getResources().getString(R.string.money_yi);

	public static final String getActionName(int index) {
		if (actionNames == null) {
			// Rebuilds the labels after resetActionNames.
			initActionNames();
		}
		if (index < ACTION_SELF_NEXT || index > ACTION_OUT) {
			// Out-of-range indexes give an empty string instead of an array exception.
			return "";
		}
		return actionNames[index];
	}

	public static boolean isWinAction(int uState) {
		// True for the twelve states from ACTION_WIN through ACTION_HJTHS_WIN.
		return uState >= ACTION_WIN && uState <= ACTION_HJTHS_WIN;
	}

	public static void setPaint(Paint paint) {
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);// 抗锯齿
		paint.setFakeBoldText(true);
		// Larger 24dip bold white text, unlike the 14dip styles above.
		paint.setTextSize(NumberUtil.dipToPx(24));
	}
}
