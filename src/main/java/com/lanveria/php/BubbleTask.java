/*
 * Asks the server on a worker thread whether the shop bubble should show, and passes the answer to
 * MessageManager. Then, on the UI thread, it reports the PhpResult to the callback. onThreadRun
 * fills the result field and onAfterUIRun reads it afterwards, so the two phases share that field.
 */
package com.lanveria.php;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.message.MessageManager;

import java.util.TreeMap;

import org.json.JSONObject;

class BubbleTask extends BackgroundTask{
	
	final private int click;
	PhpResult result = new PhpResult();
	private final LanveriaActivity activity;
	private final TaskCallback callback;
	
	PhpRequest post = new PhpRequest();
	BubbleTask( int click, LanveriaActivity activity, TaskCallback callback ) {
		
		this.click = click;
		this.activity = activity;
		this.callback = callback;
	}
	
	@Override
	public void onThreadRun() {
		TreeMap<String, Object> b = new TreeMap<String, Object>();
		b.put("click", click);
		// A single attempt: the request is never retried.
		post.setRetries(0);//不重连
		post.send( result, "Goods.getShopBubble", b, 15000, true, false );
		if (result.resultCode == 0) {
			JSONObject ret = JsonUtil.getJSONObject(result.response, "ret");//1有，0没有
			if (ret == null) {
				// A successful reply with no ret object is turned into -2, so resultCode is no
				// longer 0 when the callback is notified.
				result.resultCode = -2;
			} else {
				// A show of 1 displays the bubble; any other value, or a missing show field (read
				// as 0), hides it.
				MessageManager.getInstance().setBubbleVisible( JsonUtil.getInt(ret, "show", 0) == 1); 
			}
		}
	}
	
	@Override
	public void onUIBackPressed() {
		
	}
	
	@Override
	public void onAfterUIRun() {
		// Skipped while the activity is finishing, so no callback runs against a closing screen.
		if (!activity.isFinishing() && callback != null ) {
			result.notifyCallback(callback);
		}
	}
}
