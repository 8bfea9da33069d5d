package com.dorraro.config;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;

/**
 * The avatars a seat shows until the player's own picture has loaded, one for VIP players and one
 * for the others; each is decoded once.
 */
public class DefaultAvatars {

	private static Bitmap normalAvatar;
	private static Bitmap vipAvatar;

	public static synchronized Bitmap getNormalAvatar() {
		if (normalAvatar == null || normalAvatar.isRecycled()) {
			normalAvatar = BitmapFactory.decodeResource(LanveriaApp.getInstance().getResources(), R.drawable.men_head);
		}
		return normalAvatar;
	}

	public static synchronized Bitmap getVipAvatar() {
		if (vipAvatar == null || vipAvatar.isRecycled()) {
			vipAvatar = BitmapFactory.decodeResource(LanveriaApp.getInstance().getResources(), R.drawable.men_head1);
		}
		return vipAvatar;
	}
}
