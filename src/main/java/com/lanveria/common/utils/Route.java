package com.lanveria.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanveria.entity.hall.HallActivity;
import com.lanveria.entity.newmarket.recharge.NewMarketActivityFb;
import com.lanveria.entity.op.OpeningShowActivity;
import com.lanveria.login.androidmarket.LoginAndroidMarketActivity;

/**
 * Where the screens lead: splash, login, hall and mall.
 */
public class Route {

	public static final String ACTION_LOGOUT = "com.lanveria.intent.action.LOGOUT";

	/**
	 * The screen after the splash: the login screen.
	 */
	public static Intent getMainIntent(Context context) {
		return new Intent(context, LoginAndroidMarketActivity.class);
	}

	/**
	 * The app's start screen, opened from notifications.
	 */
	public static Intent getLaunchIntent(Context context) {
		return new Intent(context, OpeningShowActivity.class);
	}

	public static void startIntent(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * Back to the login screen, signed out.
	 */
	public static void toLogin(Context context) {
		Intent intent = getMainIntent(context);
		intent.setAction(ACTION_LOGOUT);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startIntent(context, intent);
	}

	public static void onLogout(Context context) {
		toLogin(context);
	}

	/**
	 * Back to the login screen, which logs in again with the current login method.
	 */
	public static void restart(Context context) {
		Intent intent = getMainIntent(context);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startIntent(context, intent);
	}

	public static void toMain(Context context) {
		startIntent(context, getMainIntent(context));
	}

	public static void toLobby(Context context) {
		startIntent(context, new Intent(context, HallActivity.class));
	}

	public static void toMall(Context context) {
		startIntent(context, new Intent(context, NewMarketActivityFb.class));
	}

	public static void goToShop(Context context) {
		toMall(context);
	}

	public static void toMarket(Context context) {
		toMall(context);
	}

	/**
	 * To the hall, the screen the room was entered from.
	 */
	public static void toPrevious(Context context) {
		toLobby(context);
	}

	/**
	 * To the mall, telling it where to go back to.
	 */
	public static void toTarget(Context context, String target) {
		Intent intent = new Intent(context, NewMarketActivityFb.class);
		intent.putExtra(target, true);
		startIntent(context, intent);
	}
}
