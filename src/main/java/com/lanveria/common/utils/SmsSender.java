package com.lanveria.common.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.text.TextUtils;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.IntEventListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SmsSender {
	// 信息包发送状态为成功
	public static final int RESULT_OK = 0;

	// 信息包内容为空
	public static final int ERROR_EMPTY_CONTENT = RESULT_OK + 1;

	// 信息包目标号码为空
	public static final int ERROR_EMPTY_NUMBER = RESULT_OK + 2;

	// 目前手机状态不能发短信
	public static final int ERROR_NOT_ALLOWED = RESULT_OK + 4;

	// 发送状态字符串常量
	public static final String SENT_ACTION = "SENT_SMS_ACTION";

	// 送达状态字符串常量
	public static final String DELIVERED_ACTION = "DELIVERED_SMS_ACTION";

	// 带发送结果回调的发送短信方法
	public static int sendSmsWithCallback(Context context, String number,
			String sms, IntEventListener dialog) {
		// Checks run in this order and each shows the same failure popup for 3000 ms, so only the
		// return code tells them apart.
		if (!PhoneUtils.hasSimCard()
				|| PhoneUtils.isAirplaneModeOn(context)) {
			LanveriaApp.getInstance().showPopupMessage(
					LanveriaApp.getInstance().getString(
							R.string.pay_type_sms_send_fail), 3000);
			return ERROR_NOT_ALLOWED;
		}
		if (TextUtils.isEmpty(number)) {
			LanveriaApp.getInstance().showPopupMessage(
					LanveriaApp.getInstance().getString(
							R.string.pay_type_sms_send_fail), 3000);
			return ERROR_EMPTY_NUMBER;
		}
		if (TextUtils.isEmpty(sms)) {
			LanveriaApp.getInstance().showPopupMessage(
					LanveriaApp.getInstance().getString(
							R.string.pay_type_sms_send_fail), 3000);
			return ERROR_EMPTY_CONTENT;
		}
		SmsManager manager = SmsManager.getDefault();
		int length = sms.length();
		// Request code 0 and flags 0 on the same action mean every call shares one PendingIntent
		// per action.
		PendingIntent sentPI = PendingIntent.getBroadcast(context, 0,
				new Intent(SENT_ACTION), PendingIntent.FLAG_IMMUTABLE);

		PendingIntent deliveredPI = PendingIntent.getBroadcast(context, 0,
				new Intent(DELIVERED_ACTION), PendingIntent.FLAG_IMMUTABLE);

		// Longer text is split by divideMessage, and each part is sent on its own with the same
		// PendingIntents. The sent broadcast therefore fires once per part.
		if (length > 70) {
			ArrayList<String> msgs = manager.divideMessage(sms);
			Iterator<String> iterator = msgs.iterator();
			while (iterator.hasNext()) {
				String msg = iterator.next();
				manager.sendTextMessage(number, null, msg, sentPI, deliveredPI);
			}
		} else {
			manager.sendTextMessage(number, null, sms, sentPI, deliveredPI);
		}
		IntentFilter sendFilter = new IntentFilter(SENT_ACTION);
		SmsSendReceiver sendReceiver = new SmsSendReceiver(dialog, context);
		// A new receiver is registered on every successful call, after the message is handed to
		// SmsManager. dialog may be null, as sendSmsSimple passes.
		context.registerReceiver(sendReceiver, sendFilter);
		return RESULT_OK;
	}

	/**
	 * 群发短信接口实现
	 */
	public static void sendSmsToAll(Context context,
			Map<Integer, String> numbers, String sms) {
		// Keys are ignored and each number gets its own send. Result codes are dropped, and a
		// number listed twice is sent twice.
		Set<Integer> keySet = numbers.keySet();
		Iterator<Integer> iterator = keySet.iterator();
		while (iterator.hasNext()) {
			Integer key = iterator.next();
			String number = numbers.get(key);
			sendSms(context, number, sms);
		}
	}

	/**
	 * 发短信的方法，不提示也不注册发送结果的监听
	 */
	public static int sendSms(Context context, String number, String sms) {
		// Same checks as sendSmsWithCallback, but silent: no popup and no receiver.
		if (!PhoneUtils.hasSimCard()
				|| PhoneUtils.isAirplaneModeOn(context)) {
			return ERROR_NOT_ALLOWED;
		}
		if (TextUtils.isEmpty(number)) {
			return ERROR_EMPTY_NUMBER;
		}
		if (TextUtils.isEmpty(sms)) {
			return ERROR_EMPTY_CONTENT;
		}
		SmsManager manager = SmsManager.getDefault();
		int length = sms.length();

		PendingIntent sentPI = PendingIntent.getBroadcast(context, 0,
				new Intent(SENT_ACTION), PendingIntent.FLAG_IMMUTABLE);

		PendingIntent deliveredPI = PendingIntent.getBroadcast(context, 0,
				new Intent(DELIVERED_ACTION), PendingIntent.FLAG_IMMUTABLE);
		// 长短信拆分后逐条发送
		if (length > 70) {
			ArrayList<String> msgs = manager.divideMessage(sms);
			Iterator<String> iterator = msgs.iterator();
			while (iterator.hasNext()) {
				String msg = iterator.next();
				manager.sendTextMessage(number, null, msg, sentPI, deliveredPI);
			}
		} else {
			manager.sendTextMessage(number, null, sms, sentPI, deliveredPI);
		}
		return RESULT_OK;
	}

	/**
	 * 简单的发短信方法
	 */
	public static int sendSmsSimple(Context context, String number, String sms) {
		return sendSmsWithCallback(context, number, sms, null);
	}

	/**
	 * 以指定优先级注册发送结果接收者的发短信方法
	 */
	public static int sendSmsWithPriority(Context context, String number,
			String sms) {
		// The receiver is registered before sending and stays registered even when sendSms
		// refuses. The method returns 0 whatever sendSms returned.
		IntentFilter filter = new IntentFilter(SENT_ACTION);
		int priority = 333;
		filter.setPriority(priority);
		BindResultReceiver receiver = new BindResultReceiver(context);
		context.registerReceiver(receiver, filter);
		sendSms(context, number, sms);
		return 0;
	}

}
