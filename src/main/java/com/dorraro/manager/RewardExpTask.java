/*
 * Background task that asks the server method Members.rewardExp for an experience reward and
 * applies the reply. onThreadRun sends the request with an empty parameter map and 15000 as the
 * last argument, reads the ret object, adds a positive offsetExp to the stored exp total, and
 * resets the room timeout from result and playtime. onAfterUIRun then plays an exp animation on
 * the seat getStateB returns and requests table info. The expOffset field carries the amount from
 * the worker step to the UI step.
 */
package com.dorraro.manager;

import com.lanveria.common.BackgroundTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;
import com.dorraro.animation.SingleExpAnimation;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;

import java.util.TreeMap;

import org.json.JSONObject;

class RewardExpTask extends BackgroundTask {
	PhpResult phpResult = new PhpResult();
	String method = "Members.rewardExp";
	/**
	 * Written in onThreadRun and read in onAfterUIRun; stays 0 when the request fails or ret is
	 * missing, so no animation plays.
	 */
	int expOffset = 0;
	final RewardExpConfirmHandler owner;

	RewardExpTask( RewardExpConfirmHandler owner )
	{
		this.owner = owner;
	}

	@Override
	public void onAfterUIRun() {
		// UI effects run only after a successful request. The exp total may already
		// have been raised in onThreadRun even when this returns early.
		if (phpResult.resultCode != 0)
		{
			return;
		}
		if (RoomState.getInstance().isEnabled() && expOffset > 0)
		{
			SeatManager.getInstance().addAnimation(new SingleExpAnimation(RoomState.getInstance().getStateB(), expOffset));
		}
        // Table info is requested only when a socket client exists.
        if (owner.owner.roomActivity.getSocketClient() != null) {
            owner.owner.roomActivity.getSocketClient().sendTableInfoRequest();
        }
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> param = new TreeMap<String, Object>();
		final PhpRequest phpRequest = new PhpRequest();
		phpRequest.setMode(0);
		phpRequest.request(phpResult, method, param, 15000);
		if (phpResult.resultCode != 0)
		{
			return;
		}
		// Every value the task uses comes from the ret object; without it the task stops before
		// touching exp or the timeout.
		JSONObject jRoot = JsonUtil.getJSONObject(phpResult.json, "ret");
		if (null == jRoot)
		{
			phpResult.setErrorMessage( "ret is null" );
			return;
		}
		int result = JsonUtil.getInt(jRoot,"result",0);
		expOffset = JsonUtil.getInt(jRoot,"offsetExp",0);
		int playTime=JsonUtil.getInt(jRoot,"playtime",0);
		// Only a positive offset changes the total; for example, exp 1200 with offsetExp 50
		// becomes 1250, while 0 or a negative value leaves it unchanged.
		if (expOffset > 0)
		{
			MessageManager.getInstance().setExp(MessageManager.getInstance().getExp() + expOffset);
		}
		// Runs even when offsetExp is 0; a missing result or playtime field defaults to 0.
		RoomState.getInstance().resetTimeout(result, playTime);
	}

	@Override
	public void onUIBackPressed() {
	}
}
