/*
 * Fetches the user's feedback list off the UI thread: onThreadRun posts "Feedback.mGetFeedback"
 * with a 15-second timeout and lets the owner parse the reply into feedbackTitles. onAfterUIRun
 * then hands the result to the callback, and a back press aborts the request and reports an abort.
 */
package com.lanveria.entity.help;

import com.lanveria.common.BackgroundTask;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class GetFeedbackTask extends BackgroundTask{
	final FaqRepository owner;
	private final QuestionListCallback callback;
	private PhpResult phpResult=new PhpResult();
	private PhpRequest post = new PhpRequest();
	GetFeedbackTask(FaqRepository owner,QuestionListCallback callback){
		this.owner=owner;
		this.callback=callback;
	}
	@Override
	public void onAfterUIRun() {
		// The callback runs only while the owner's activity still reports a usable UI.
		if(owner.context!=null&&owner.context.isUiAvailable())
		phpResult.dispatch(callback);
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("appid", PHPCMDConstants.CURRENT_FAQ_APPID);
		params.put("game", "tx");
		post.setMode(1001);
		post.execute(phpResult,"Feedback.mGetFeedback", params, 15000);
		if(phpResult.resultCode == 0){
			owner.parseFeedbacks(phpResult);
		}
	}

	@Override
	public void onUIBackPressed() {
		if(post != null) {
			post.abort();
		}
		callback.onAbort("");
	}

}
