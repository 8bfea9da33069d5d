/*
 * Reads incoming socket packets for login, speaker and push events and hands them to the UI.
 * Speaker messages feed the speaker queue and system messages, and inside a room they also feed
 * room chat and the banner. A push of type 511 becomes a rate-limited BillboardTask popup, and any
 * other positive type becomes a PushBroadcastTask broadcast. The static fields are shared by all
 * instances and track the last billboard time and the speaker flags. Each handler that reads a
 * packet calls decryptBody first.
 */
package com.message.socket.manager;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.message.MessageManager;
import com.lanveria.message.PayManager;
import com.message.socket.Packet;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;
import com.dorraro.socket.ValueResolver;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageHandler {
	/**
	 * 60000 * 3 is 180000 ms, which is three minutes.
	 */
	private static final long	TOAST_INTERVAL_MS	= 60000 * 3;
	private static String		msg					= null;
	public static boolean		speakerShown		= false;
	private static byte[]		lock				= new byte[0];
	public static boolean		speakerPending		= false;
	public static long			lastBillboardTime	= 0;

	public static void showBillboardIfDue(long now) {
		// The test is strictly greater. With lastBillboardTime at 1,000,000, a now of 1,180,000
		// adds nothing and 1,180,001 adds the billboard. The initial value of 0 lets the first
		// call through.
		if (now - lastBillboardTime > TOAST_INTERVAL_MS) {
			MessageManager.getInstance().addSpeakerMessage(
					LanveriaApp.getInstance().getString(R.string.xiaolb_m) + "#lanveria#" + MessageManager.getInstance().getBillboardContent());
			lastBillboardTime = now;
		}
	}

	/**
	 * Builds "name:" + "#lanveria#" + content for the speaker queue, and in a room also feeds room
	 * chat and the speaker banner.
	 */
	public void showSpeakerMessage(String name, String contents) {
		SpeakerMessage speakerMessage = new SpeakerMessage();
		if (name == null || name == null) {
			return;
		}
		speakerMessage.name = new StringBuilder().append(name).append(":").toString();
		speakerMessage.content = contents;
		String msg = new StringBuilder().append(speakerMessage.name).append("#lanveria#").append(speakerMessage.content)
				.toString();
		MessageManager.getInstance().addSpeakerMessage(msg);
		speakerShown = true;
		speakerPending = true;
		if (MessageManager.getInstance().inRoom) {
			SeatManager.getInstance().setText(new StringBuilder().append(speakerMessage.name).append("#lanveria#").append(speakerMessage.content)
					.toString(), true);
			// 此处增加显示小喇叭
			RoomState.getInstance().showSpeaker(name, new StringBuilder().append(speakerMessage.content).append("#lanveria#").toString());
		}
		RoomState.getInstance().addSystemMessage(name, speakerMessage.content);

		// Any speaker message restarts the three-minute wait in showBillboardIfDue, so billboard
		// content is not queued right after live speaker traffic.
		lastBillboardTime = System.currentTimeMillis();
	}

	/** 应答登陆成功协议 */
	public void onLoginSuccess(Packet packet) {
		packet.decryptBody();
		AppLog.logDebugMessage(this, "ProceesLoginSuccess");
	}

	/** 应答登陆失败协议 */
	public void onLoginFailed(Packet packet) {
		packet.decryptBody();
		int errorCode = packet.readInt();
		errorCode = ValueResolver.resolveInt(this, errorCode);

		if (LanveriaApp.getInstance().isDebug())
			AppLog.logInfoArgs(this, "ProcessLoginFailed", errorCode);

	}

	/** 应答登出成功协议 */
	public void onLoginOutSuccess(Packet packet) {
		if (LanveriaApp.getInstance().isDebug())
			AppLog.logDebugMessage(this, "ProceesLoginOutSuccess");
	}

	// 响应大喇叭消息
	public void onSpeakerMessage(Packet packet) {
		packet.decryptBody();
		// The raw text is kept in the static msg field and not in a local.
		msg = packet.readString();
		try {
			if (msg == null || msg == null) {
				return;
			}
			JSONObject jsObj = new JSONObject(msg);
			// Only type 200 is handled. A missing type, speaker, name or message throws
			// JSONException, which is caught below, so nothing is shown.
			if (null != jsObj && jsObj.getInt("type") == 200) {
				String name = null;
				String contents = null;
				JSONObject jsObj2 = jsObj.getJSONObject("speaker");
				name = jsObj2.getString("name");
				contents = jsObj2.getString("message");
				showSpeakerMessage(name, contents);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 推送消息
	public void onPushMessage(Packet packet) {
		packet.decryptBody();
		// The fields are read in order as type, client type, then data. The method stops at the
		// first read error without logging.
		int type = packet.readInt();
		if (packet.hasError()) {
			return;
		}
		int client_type = packet.readInt();
		if (packet.hasError()) {
			return;
		}
		String wire_data = packet.readString();
		if (packet.hasError()) {
			return;
		}
		if (wire_data != null) {
			try {
				JSONObject jsObj = new JSONObject(wire_data);
				if (null != jsObj) {
					AppLog.logInfoArgs("ybb", jsObj.toString());
					int data_type = jsObj.optInt("type", 0);
					if (data_type > 0) {
						if (data_type == 511) {
							// A 511 push is dropped entirely when type 3 is hidden, and the return
							// also skips the final log line.
							if(PayManager.getInstance().toastHiddenTypes.contains(3))
								return;
							if (BitmapCache.isUnderDailyLimit("top toast date record:string", "top toast count record:int", PayManager.getInstance().toastDailyLimit)) {
								// 小于限定次数
								long currentTime = System.currentTimeMillis();
								// The elapsed time is converted to seconds. If the last toast was
								// 90,000 ms ago, passTime is 90, and with a toastInterval of 120
								// no toast is shown.
								long passTime = (currentTime - MessageManager.getInstance().getLastTopToastTime()) / 1000;
								if ( passTime >= PayManager.getInstance().toastInterval ) {
									// 满足发送频率
									// 更新次数
									BitmapCache.addInt("top toast count record:int", 1);
									MessageManager.getInstance().saveTopToastTime();
									// optJSONObject returns null when "data" is absent, and then
									// no toast is posted.
									JSONObject jsData = jsObj.optJSONObject("data");
									if (null != jsData) {
										final String msg = jsData.optString("msg", "");
										final int rid = jsData.optInt("tid", 0);
										new BillboardTask(this, 33210, null, msg, rid).post();
									}
								}
							}
						} else {
							// Other positive types take their room id from typeID rather than tid,
							// and default to 0 and an empty message when data is absent.
							int rid = 0;
							JSONObject jsData = jsObj.optJSONObject("data");
							String msg = "";
							if (null != jsData) {
								rid = jsData.optInt("typeID", 0);
								msg = jsData.optString("msg", "");
							}
							new PushBroadcastTask(this, 1385, null, data_type, rid, msg).post();
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// This runs after JSON errors and for a type of 0 or less, but not after the early
		// returns.
		AppLog.logInfoArgs(this, type, client_type, wire_data);
	}
}
