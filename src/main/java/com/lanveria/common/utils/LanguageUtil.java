package com.lanveria.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The language the game is shown in: 0 traditional Chinese, 1 simplified Chinese, 2 English,
 * 3 any other (Thai).
 */
public class LanguageUtil {

	public static final int TRADITIONAL_CHINESE = 0;

	public static final int SIMPLIFIED_CHINESE = 1;

	public static final int ENGLISH = 2;

	public static final int OTHER = 3;

	public static int languageType = OTHER;

	public static int txLanguage = OTHER;

	public static int language = OTHER;

	public static int displayMode = OTHER;

	public static int languageMode = OTHER;

	private static Locale locale;

	/**
	 * Takes the language from the context's configuration.
	 */
	public static void updateLocale(Context context) {
		locale = context.getResources().getConfiguration().locale;
		int type = typeOf(locale);
		languageType = type;
		txLanguage = type;
		language = type;
		displayMode = type;
		languageMode = type;
	}

	/**
	 * Puts the language taken by updateLocale back into the context's resources.
	 */
	public static void updateResources(Context context) {
		if (locale == null) {
			return;
		}
		Resources resources = context.getResources();
		Configuration config = resources.getConfiguration();
		config.locale = locale;
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}

	static int typeOf(Locale locale) {
		if (locale == null) {
			return OTHER;
		}
		String lang = locale.getLanguage();
		if ("zh".equals(lang)) {
			String country = locale.getCountry();
			if ("TW".equals(country) || "HK".equals(country) || "MO".equals(country)) {
				return TRADITIONAL_CHINESE;
			}
			return SIMPLIFIED_CHINESE;
		}
		if ("en".equals(lang)) {
			return ENGLISH;
		}
		return OTHER;
	}
}
