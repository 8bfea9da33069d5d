/*
 * Sends a speaker message (name and text) on a worker thread and reads the result code. On success
 * it either updates the stored speaker count or deducts the cost from the player's money, and from
 * the room money when in a room. On the UI thread it then shows a toast for codes 1, -2 and -3 and
 * reports the PhpResult to the callback. resulutCode carries the server result from onThreadRun to
 * onAfterUIRun.
 */
package com.lanveria.php;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.AppInitializer;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.message.MessageManager;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;
import com.solratro.PopupState;

import java.util.TreeMap;

import org.json.JSONObject;

class SendSpeakerTask extends BackgroundTask {

	final String name;
	final String message;
	PhpResult php = new PhpResult();
	private final LanveriaActivity activity;
	private final TaskCallback callback;

	/**
	 * Stays 0 when the request fails or result cannot be read, and then no toast is shown.
	 */
	int resulutCode = 0;

	SendSpeakerTask(String name, String message,LanveriaActivity activity, TaskCallback callback) {
		this.name = name;
		this.message = message;
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onAfterUIRun() {
		LanveriaApp.getInstance();
		if (resulutCode == 1) {// 发送成功，提示文字标示成功
			LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.xiaolb_sendsussce));
		}
		if (resulutCode == -2) {
			LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.xiaolb_sorry));
		}
		if (resulutCode == -3) {
			LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.xiaolb_sorrya));			
		}
		
		if (!activity.isFinishing() && callback != null ) {
			php.notifyCallback(callback);
		}
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> params = new TreeMap<>();
		TreeMap<String, Object> msg = new TreeMap<>();
		msg.put("name", name);
		msg.put("message", message);
		// msg is nested as a map under the msg key of params.
		params.put("msg", msg);
		PhpRequest post = new PhpRequest();
		post.setRetries(0);
		post.send(php, "Gifts.sendSpeaker", params, 15000, true, false);
		if (php.resultCode == 0) {
			JSONObject ret = JsonUtil.getJSONObject(php.response, "ret");
			if (ret == null) {
				php.setErrorMessage(AppInitializer.getCallerLocation() + " null ret");
			}
			try {
				// A missing field throws JSONException, caught below, which stops the remaining
				// steps. For example, result 1 with no useType still shows the success toast but
				// changes no balance.
				resulutCode = ret.getInt("result");// 发送结果
				if (resulutCode == 1) {// 发送成功!
					StatUploader.track(15011,false);
					//1为扣钱，0为不扣
					int useType = ret.getInt("useType");
					// With useType 0, the count sent by the server replaces the local speaker
					// count.
					if(useType == 0){ 
						StatUploader.track(15012,false);
						int count = ret.getInt("count");
						MessageManager.getInstance().setSpeakerCount(count);
						
					}else if(useType == 1){ 
						StatUploader.track(15013,false);
						MessageManager mgr = MessageManager.getInstance();
						// 扣费情况
						mgr.setMmoney(mgr.getMmoney()-mgr.getSpeakerCost());
						// 游戏中要扣房间余额 
						if(mgr.useRoomMoney && RoomState.getInstance().isInRoom() ){
							// Done only when useRoomMoney is set and the player is in a room; the
							// player's seat is then given the new room money.
							mgr.setRoomMoney(mgr.getRoomMoney()-mgr.getSpeakerCost());//减去相应的金额
							SeatInfo.getSelf().setMoney(mgr.getRoomMoney());
						}
					}
				
					PopupState.old = "";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	
	}

	@Override
	public void onUIBackPressed() {

	}
}
