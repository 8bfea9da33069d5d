/*
 * Sends one feedback message and can attach a picture to it: onThreadRun posts
 * "Feedback.sendFeedBack" and reads the returned fid into owner.feedbackId. When a picture path is
 * given and the fid is positive, it then uploads the picture and stores the server's isSave value
 * in owner.saveFlag. Start and end times go to the UploadReporter session 100008, and onAfterUIRun
 * passes the result to the callback while the UI is available. A back press aborts the request.
 */
package com.lanveria.entity.help;

import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.NetworkUtils;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.message.MessageManager;
import com.lanveria.php.UploadHelper;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpRequestHelper;
import com.lanveria.php.PhpResult;

import java.util.HashMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

class SendFeedbackTask extends BackgroundTask{
	final FaqRepository owner;
	private final String title;
	private final String content;
	private final String picturePath;
	private final SendFeedbackCallback callback;
	private PhpResult phpResult=new PhpResult();
	private PhpRequest post = new PhpRequest();

	private int value = 0;
	SendFeedbackTask(FaqRepository owner, String message, String title, String picturePath, SendFeedbackCallback callback){
		this.owner=owner;
		this.content = message;
		this.title = title;
		this.picturePath = picturePath;
		this.callback = callback;
	}
	@Override
	public void onAfterUIRun() {
		// Recorded in seconds whenever the UI phase runs, whether or not the callback is then
		// called.
		UploadReporter.sessionFor(100008).recordParam(100008, "end_time", System.currentTimeMillis() / 1000, false);
		if(owner.context!=null&&owner.context.isUiAvailable()){
			phpResult.dispatch(callback);
		}
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		// Joins device details with '#', as in "model#release#sdk#net#hash", where sdk is the API
		// level string and hash is the same device hash sent as deviceno and vid.
		String deviceInfo=new StringBuilder(android.os.Build.MODEL).append("#").append(
				android.os.Build.VERSION.RELEASE).append("#").append(
				android.os.Build.VERSION.SDK).append("#").append(
				NetworkUtils.getNetTypeName(owner.context)).append("#").append(
				PhpRequestHelper.getInstance().macDeviceIdHash()).toString();
		params.put("appid", PHPCMDConstants.CURRENT_FAQ_APPID);
		params.put("deviceno", PhpRequestHelper.getInstance().macDeviceIdHash());
		params.put("fcontact", deviceInfo);
		params.put("ftype", 1);
		params.put("fwords", content);
		params.put("game", "tx");
		params.put("title", title);
		params.put("vid", PhpRequestHelper.getInstance().macDeviceIdHash());
		// VIP users send 2, all others 0.
		if(MessageManager.getInstance().isVip())
		   value=2;
		else
		   value=0;
		params.put("vip", value);
		post.setMode(1001);
		// Recorded just before the request, in seconds, so end_time minus start_time covers the
		// request and the upload.
		UploadReporter.sessionFor(100008).recordParam(100008, "start_time", System.currentTimeMillis() / 1000, false);
		post.execute(phpResult,"Feedback.sendFeedBack", params, 10000);
		AppLog.logInfoMessage(SendFeedbackTask.this , "发送用户反馈 method ------------------>" + "Feedback.sendFeedBack");
		if(phpResult.resultCode != -5){
			// Only resultCode 0 is parsed; any other code, -5 included, reaches the callback
			// unchanged.
			if(phpResult.resultCode == 0){
				AppLog.logInfoMessage(SendFeedbackTask.this , "发送用户反馈 是否成功返回值 result ------------------>" + phpResult.response);
				if(phpResult != null){
					if(phpResult.resultCode != 0){
						AppLog.logErrorWithTrace(SendFeedbackTask.this, phpResult.response);
						phpResult.resultCode = -1;
					}else
						try {
							JSONObject jo = new JSONObject(phpResult.response);
							JSONObject dataJson = jo.getJSONObject("ret");
							owner.feedbackId = NumberUtil.getInt(dataJson.getString("fid"),-1);
							UploadReporter.sessionFor(100008).recordParam(100008, "feed_tpl_id", owner.feedbackId, false);
							UploadReporter.sessionFor(100008).recordParam(100008, "ret_msg", owner.feedbackId, false);
							try{
								// Upload the attached picture for the newly created feedback
								if(picturePath != null && owner.feedbackId > 0 ){
									TreeMap<String, Object> feedParams = new TreeMap<String, Object>();
									feedParams.put("mid", MessageManager.getInstance().getMid());
									feedParams.put("fid", owner.feedbackId);
									feedParams.put("appid", PHPCMDConstants.CURRENT_FAQ_APPID);
									feedParams.put("game", "tx");
									HashMap<String, String> apiMap = new HashMap<String, String>();
									apiMap.put("api", PhpRequestHelper.getInstance().toSignedJson(feedParams, "Feedback.mSendFeedBackPicture", 1));
									String sended = UploadHelper.uploadFile(PHPCMDConstants.CURRENT_URL, picturePath, apiMap, 0);
									
									JSONObject pictureJsonObj = new JSONObject(sended);
									JSONObject jObj = JsonUtil.getJSONObject(pictureJsonObj, "ret");
									// If "ret" is missing, saveFlag keeps its earlier value; a
									// malformed upload reply reaches the outer catch and sets -2
									// even though the text feedback was already accepted.
									if(jObj != null)
									owner.saveFlag = jObj.getInt("isSave");
								}
							} catch (NumberFormatException e) {
								AppLog.logErrorWithTrace(SendFeedbackTask.this, e + " param fid FormatException");
							}
						} catch (JSONException e) {
							AppLog.logErrorException(SendFeedbackTask.this , e);
							phpResult.resultCode = -2;
						}
				}
			}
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
