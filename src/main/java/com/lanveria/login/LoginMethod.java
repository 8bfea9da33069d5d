package com.lanveria.login;

/**
 * The platform/region the app signs in to. The constant's name is the prefix of its server set in
 * PHPCMDConstants (NAME_URL, NAME_DATA, NAME_SID, ...), which PHPCMDConstants.init looks up by
 * reflection; the code is what Prefs "debug_login_method" stores.
 */
public enum LoginMethod {
	FB_TL(1), FANTI(2), SINA(3), FB_AR(4), FB_ID(5), FB_VN(6), FB_RU(7), FB_IT(8), FB_PT(9), FB_EN(10),
	FB_DE(11), FB_FR(12), FB_SP(13), FB_TR(14), GREE_JP(15), GREE_EN(16);

	private final int code;

	private LoginMethod(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	/** The method stored under code, or null for an unknown code. */
	public static LoginMethod fromCode(int code) {
		for (LoginMethod method : values()) {
			if (method.code == code) {
				return method;
			}
		}
		return null;
	}

	public boolean isFacebookLogin() {
		return name().startsWith("FB_");
	}

	/** Platforms with the one-tap guest login beside their own account login. */
	public boolean isQuickLogin() {
		return this != SINA;
	}

	/** Platforms a table picture can be shared to (Facebook, Weibo). */
	public boolean supportsShare() {
		return isFacebookLogin() || this == SINA;
	}

	/** Platforms whose friends can be invited to a table. */
	public boolean canInvite() {
		return isFacebookLogin() || name().startsWith("GREE_");
	}
}
