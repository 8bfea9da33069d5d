/*
 * Keeps the FAQ entries and feedback data for a help screen, and starts the background tasks that
 * fetch or send them through TipsTaskLauncher. fetchFaq can answer its callback at once from a
 * JSON string cached in Prefs under "help_faq", and it still starts FaqLoadTask to refresh that
 * data. The tasks call back into parseFeedbacks and parseFaqResult, which turn failures into
 * negative codes on the shared PhpResult before it is dispatched. feedbackId and saveFlag are
 * written by SendFeedbackTask and read through getters. The fetch and send methods dereference
 * context, so they need the one-argument constructor.
 */
package com.lanveria.entity.help;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.utils.LanguageUtil;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.php.PhpResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaqRepository{

	/**
	 * Holds title and content strings in alternating order, one pair per FAQ entry, in reverse of
	 * the server's array order.
	 */
	public List<String> list=new ArrayList<String>();
	/**
	 * Holds msgtitle and rptitle strings in alternating order, one pair per feedback entry, in
	 * reverse array order.
	 */
	public List<String> feedbackTitles = new ArrayList<String>();
	/**
	 * Stays -1 until a sent feedback returns an id; SendFeedbackTask writes this field directly.
	 */
	int feedbackId=-1;
	LanveriaActivity context;
	private String loadingMessage;
	/**
	 * parseFaq returns this value unchanged on a JSON error and a doubled copy on success, so
	 * callers detect failure by comparing with it.
	 */
	private String failSentinel = "@$**";
	int saveFlag=0;
	public FaqRepository(LanveriaActivity context){
		this.context=context;
	}
	public FaqRepository(){}
	
	/**
	 * Empties newData after copying it, so the caller's list ends up empty; a null or empty
	 * newData just clears the list.
	 */
	public void replaceList(List<String> newData) {
		if(list != null)
		synchronized (list) {
			list.clear();
			if ( null != newData && 0 != newData.size() ) {
				 for(String s : newData)
				list.add(s);
				 newData.clear();
			}
		}
	}
	
	public void fetchFeedbacks(QuestionListCallback callback){
		TipsTaskLauncher.executeWithTips(context, context.getString(R.string.market_geting_data), 
				true, new GetFeedbackTask(this,callback));
	}
	
	public void sendFeedback(SendFeedbackCallback callback,String strMessage,String strPicPath, String strTitle ){
		TipsTaskLauncher.executeWithTips(context, context.getString(R.string.help_send_loading), 
		true, new SendFeedbackTask(this,  strMessage, strTitle, strPicPath, callback));
	}
	
	
		
	/**
	 * Maps LanguageUtil.txLanguage to a server code: 0 gives "tw", 1 "cn", 2 "en", any other value
	 * "tl".
	 */
	public void fetchFaq(FaqListCallback callback) {
		String language = "en";
		switch (LanguageUtil.txLanguage) {
		case 0:
			language="tw";
			break;
		case 1:
			language="cn";
			break;
		case 2:
			language="en";
			break;
		default:
			language="tl";
			break;
		}
		loadingMessage = null;
		// When roomFlagA is set and a cache exists, getStoredFaq has already filled list, so
		// onSucceed runs before the network task, and the task gets a null message instead of the
		// loading text.
		if(!Prefs.roomFlagA){
			loadingMessage = context.getString(R.string.market_geting_data);
		}else{
			String faqCache = getStoredFaq("help_faq");
					if(faqCache == null)
						loadingMessage = context.getString(R.string.market_geting_data);
					else {
						callback.onSucceed();
						loadingMessage = null;
					}
		}
		TipsTaskLauncher.executeWithTips(context, loadingMessage, true, new FaqLoadTask(this,language,callback));
	}
	
	// Returns the key when a cached value exists, otherwise null
	public String getStoredFaq(String key){
		// The key doubles as the default value, so a result equal to the key, or an empty one,
		// means nothing is cached.
		String str = Prefs.getString(key,key);
		if(key.equals(str) || "".equals(str)){
			key = null;
		}
		else if(key.equals("help_faq")){
			parseFaq(str,failSentinel,1);
		}
		return key;
	}
	
	public void setSaveFlag(int a){
		saveFlag=a;
	}
	// mode 0 also writes the raw response to the cache
	public String parseFaq(String rst,String failSentinel,int mode){
		try {
			JSONObject jo = new JSONObject(rst);
			JSONArray joa=jo.getJSONArray("ret");
			AppLog.logInfoMessage(FaqRepository.this,"getFAQFeedbacks  ret------------------>"+jo.getString("ret"));
			int length=joa.length();
			List<String> temList = new ArrayList<String>();
			for(int i=length-1;i>=0;i--){
				JSONObject temjo=joa.getJSONObject(i);
				temList.add(temjo.getString("title"));
				temList.add(temjo.getString("content"));
			}
			replaceList(temList);
			if(mode==0){
				Prefs.putString("help_faq", rst);
			}
			
		} catch (JSONException e) {
			AppLog.logErrorException(FaqRepository.this, e);
			return failSentinel;
		}
		// Only the local parameter is changed, and the field keeps its value; for example, a
		// sentinel "x" comes back as "xx", which never equals the caller's "x".
		failSentinel =new StringBuilder(String.valueOf(failSentinel)).append(failSentinel).toString();
		return failSentinel;
	} 

	public void parseFeedbackId(PhpResult result){
		AppLog.logInfoMessage(FaqRepository.this , "发送用户反馈 是否成功返回值 result ------------------>" + result.response);
		if(result != null){
			// Maps the outcome onto resultCode: a non-zero server code becomes -1, malformed JSON
			// -2, and an fid that throws NumberFormatException -3.
			if(result.resultCode != 0){
				AppLog.logErrorWithTrace(FaqRepository.this, result.response);
				result.resultCode = -1;
			}else
				try {
					JSONObject jo = new JSONObject(result.response);
					JSONObject dataJson = jo.getJSONObject("ret");
					try {
						feedbackId = NumberUtil.getInt(dataJson.getString("fid"),-1);
					} catch (NumberFormatException e) {
						AppLog.logErrorWithTrace(FaqRepository.this, e + " param fid FormatException");
						result.resultCode = -3;
					}
				} catch (JSONException e) {
					AppLog.logErrorException(FaqRepository.this , e);
					result.resultCode = -2;
				}
		}
	}

	public void parseFeedbacks(PhpResult result){
		AppLog.logInfoMessage(FaqRepository.this,result.response);
		// Cleared before any check, so the list stays empty when the result is not usable.
		feedbackTitles.clear();
		if(result!=null) {
			if(result.resultCode != 0){
				AppLog.logErrorWithTrace(FaqRepository.this,result.response);
				result.resultCode = -3;
			}else
				try {
					JSONObject jo = new JSONObject(result.response);
					JSONArray joa=jo.getJSONArray("ret");
					AppLog.logInfoMessage(FaqRepository.this,"sendFeetback  ret------------------>"+jo.getString("ret"));
					int length=joa.length();
					for(int i=length-1;i>=0;i--){
						JSONObject temjo=joa.getJSONObject(i);
						AppLog.logInfoMessage(FaqRepository.this,"msgtitle--- --------->"+temjo.getString("msgtitle"));
						AppLog.logInfoMessage(FaqRepository.this,"rptitle  --------->"+temjo.getString("rptitle"));
						feedbackTitles.add(temjo.getString("msgtitle"));
						feedbackTitles.add(temjo.getString("rptitle"));
					}
				} catch (JSONException e) {
					AppLog.logErrorException(FaqRepository.this, e);
					result.resultCode = -2;
				}
		}
	}
	
	public void parseFaqResult(PhpResult result){
		AppLog.logInfoMessage(FaqRepository.this, result.response);
		// A non-zero server code becomes -3, a parse failure -2; a success leaves 0 and caches the
		// response.
		if(result.resultCode!=0) {
			AppLog.logErrorWithTrace(FaqRepository.this,result.response);
			result.resultCode = -3;
		}
		else if(parseFaq(result.response, failSentinel, 0).equals(failSentinel)){
			result.resultCode = -2;
		}
	}
	
	public int getFeedbackId(){
		return feedbackId;
	}
	
	public List<String> getList(){
		return list;
	}
	public int getSaveFlag(){
		return saveFlag;
	}
}
