/*
 * Loads promotional activities ("huodong") from the server, parses the JSON replies into Huodong
 * objects and passes the results to screen callbacks. Each request runs inside a BackgroundTask
 * started by TipsTaskLauncher: the request and parsing happen in onThreadRun, and the callback is
 * invoked from onAfterUIRun. inithuodongData or initNewHuoDongData calls Act.getNowAct, and
 * explainhuodongContent then builds and sorts huodonglist and points the shared huodong field at
 * its first entry. Most getters read that field, and later reward, questionnaire and image calls
 * write into it, so the getters return whatever the last finished call left there. getH5Data
 * separately picks the event (h5Huodong) that the H5 and lottery-wheel getters read.
 */
package com.lanveria.entity.huodong;

import android.graphics.Bitmap;
import android.util.Base64;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.common.utils.BytesUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;
import com.solratro.DialogWindow;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManyHuoDongManager {
	 private LanveriaActivity context;
	 /**
	  * Set to true when explainhuodongContent parses a non-empty "ret" array; nothing in this
	  * class sets it back to false.
	  */
	 private boolean  isExisthuodong = false;
	 /**
	  * Current activity. explainhuodongContent sets it to the first sorted entry, and
	  * explainhuodongContent's post == 1 reward path replaces it with a fresh Huodong; the getters
	  * below dereference it, so it must already be set when they are called.
	  */
	 Huodong huodong;
     List<Huodong> huodonglist;
	 /**
	  * Tag images keyed by their tabImg address, filled by gethuodongTagData.
	  */
	 Map<String, Bitmap> map = new HashMap<String, Bitmap>();
	 /**
	  * Static, so it is shared by all instances. While it is true, inithuodongData always asks the
	  * server; explainhuodongContent clears it after a non-empty parse, and from then on a
	  * non-empty "huodong_zhuanpan" preference is parsed instead of sending a request.
	  */
	 public static Boolean needGetAct = true;
	 /**
	  * Shared scratch object: explainhuodongContent stores each array element here, and the cached
	  * path of inithuodongData stores the parsed preference here.
	  */
	 JSONObject jsonObject;
	public ManyHuoDongManager(LanveriaActivity context){
		this.context = context;
	}
	/**
	 * Each getter from here on reads the current huodong, so its values change whenever a later
	 * call replaces or updates that object.
	 */
	public int getAtcType(){
		return huodong.actType;
	}
	public List<Huodong> getHuodonglist() {
		return huodonglist;
	}
	public int getIsNeedUserInfo()
	{
	    return huodong.getUserInfo;
	}

	public String getIdSerialNumber()
	{
	    return huodong.idSerialNumber;
	}

	public  boolean getIsExisthuodong()
	{
	    return isExisthuodong;
	}
	public Bitmap gethuodongimage(){
		return huodong.huodongImage;
	}
	public Bitmap getTagimage(){
		return huodong.tagImage;
	}
	public List<Bitmap> getTaglist(){
		return huodong.taglist;
	}
	public Bitmap getZhuanpan(){		
		return huodong.zhuanpan;
	}
	public String gethuodongtitle(){		
		return huodong.huodongTitle;
	}

	public String gethuodongcontext(){
		return huodong.huodongContext;
	}
	public String gethuodongtime(){
		return huodong.huodongTime;
	}
	public String getHuodongImageURL(){
		return huodong.huodongImageURL;
	}
	public String getDec(){
		return huodong.dec;
	}
	public String getTipscontent(){
		return huodong.tipsContent;
	}
	public String getThisGift(){
		return huodong.thisGift;
	}
	public long getRewardMoney(){
		return huodong.rewardMoney;
	}
	public int getJump(){
		return huodong.jump;
	}
	public int getResult() {
		return huodong.result;
	}
	public int getIscangetreward() {
		return huodong.isCanGetReward;
	}
	public LinkedHashMap<String, String> getQuestionnaireMap() {
		return huodong.questionnaireMap;
	}
	
	public Map<String, Bitmap> getMap() {
		return map;
	}

	/**
	 * Replaces the map reference itself; gethuodongTagData afterwards writes into the map passed
	 * here.
	 */
	public void setMap(Map<String, Bitmap> map) {
		this.map = map;
	}
	
	
	public int getColorValue(){
		return huodong.colorValue;
	}

	/**
	 * huodonglist is replaced with a new empty list before "ret" is checked. With a missing or
	 * empty array the list stays empty, resultCode becomes -2, and huodong keeps whatever it held
	 * before.
	 */
	public void explainhuodongContent(PhpResult phpResult) {
		 huodonglist = new ArrayList<Huodong>();
		AppLog.logDebugMessage(this, "explainhuodongContent phpResult:" + phpResult.json);
		JSONArray jSONArray = JsonUtil.getJSONArray(phpResult.json, "ret");
		AppLog.logDebugMessage(this, "ret:" + jSONArray);
		if (jSONArray == null) {
			phpResult.resultCode = -2;
		} else if (jSONArray.length() == 0) {
			phpResult.resultCode = -2;
		} else {
			// Stops later inithuodongData calls from refetching once real data has arrived.
			needGetAct = false;
			isExisthuodong = true;
			if(jSONArray != null && jSONArray.length() > 0)
			{
				for (int i = 0; i < jSONArray.length(); i++)
				{
					// A new Huodong is built for every array element; after sorting, the
					// getters read the first sorted element.
					huodong = null;
					huodong = new Huodong();
					jsonObject = JsonUtil.getJSONObject(jSONArray, i);
					// The times are read in seconds and multiplied by 1000 for Date. For example,
					// startTime 86400 becomes 86,400,000 ms, one day after the epoch, and is
					// formatted in the device's default time zone; a missing value of 0 formats as
					// the epoch date.
					long startTime = JsonUtil.getLong(jsonObject, "startTime", 0);
					long endTime = JsonUtil.getLong(jsonObject, "endTime", 0);
					DateFormat format = new SimpleDateFormat("yyyy/MM/dd");
					String time = new StringBuffer().append(format.format(new Date(startTime* 1000L))).append("-").
							append(format.format(new Date(endTime * 1000L))).toString();
					// time always contains the "-" separator, so this test always passes and
					// huodongTime is always set.
					if (!time.equals("null")) {
						huodong.huodongTime = time;
					}
					// The server may send the literal text "null"; here it becomes an empty
					// address.
					if (JsonUtil.getString(jsonObject, "actInfoUrl", "").equals("null")) {
						huodong.actInfoURL = "";
					} else {
						String actInfoURL = JsonUtil.getString(jsonObject, "actInfoUrl", "");
						huodong.actInfoURL = actInfoURL;
					}
					
					huodong.plus = JsonUtil.getInt(jsonObject, "plus", 0);
					huodong.status = JsonUtil.getInt(jsonObject, "status", 0);
					if (JsonUtil.getString(jsonObject, "description", "").equals("null")) {
						huodong.huodongContext = "";
					} else {
						// Each '#' in the description becomes a line break, so "a#b" is shown on
						// two lines.
						String description = JsonUtil.getString(jsonObject, "description", "").replaceAll("#", "\n");
						huodong.huodongContext = description;
					}
					if (JsonUtil.getString(jsonObject, "title", "").equals("null")) {
						huodong.huodongTitle = "";
					} else {
						huodong.huodongTitle = JsonUtil.getString(jsonObject, "title", "");
					}
					if (JsonUtil.getString(jsonObject, "submitInfo", "").equals("null")) {
						// When submitInfo is the text "null", the button label comes from the
						// immediate_get string resource.
						huodong.butInfo =  context.getString(R.string.immediate_get);
					} else {
						huodong.butInfo =  JsonUtil.getString(jsonObject, "submitInfo", "");
					}
					// A missing imgurl and the text "null" both give the placeholder "img"; tabImg
					// below falls back to "tag" the same way.
					if (JsonUtil.getString(jsonObject, "imgurl", null) == null) {
						huodong.huodongImageURL = "img";
					} else if(JsonUtil.getString(jsonObject, "imgurl", null).equals("null")) {
						huodong.huodongImageURL = "img";
					} else {
						huodong.huodongImageURL = JsonUtil.getString(jsonObject, "imgurl", null);
					}
					if (JsonUtil.getString(jsonObject, "tabImg", null) == null) {
						huodong.tabImg = "tag";
					} else if (JsonUtil.getString(jsonObject, "tabImg", null).equals("null")) {
						huodong.tabImg = "tag";
					} else {
						huodong.tabImg =  JsonUtil.getString(jsonObject, "tabImg", null);
					}
					huodong.sort = JsonUtil.getInt(jsonObject, "sort", 0);
					huodong.huodongId = JsonUtil.getString(jsonObject, "actID", null);
					huodong.lotteryInfo = JsonUtil.getJSONObject(jsonObject, "lotteryInfo");
					// The wheel image is read from the nested lotteryInfo object rather than from
					// the element itself.
					huodong.zhuanpanImg  = JsonUtil.getString(huodong.lotteryInfo, "img", null);
					huodong.isLottery = JsonUtil.getInt(jsonObject, "isLottery", 0);
					huodong.actType = JsonUtil.getInt(jsonObject, "actType", 0);
					JSONObject questionnaireExtraInfo = JsonUtil.getJSONObject(jsonObject, "extraQuota");
					if (questionnaireExtraInfo != null) {
						huodong.questionnaireExtraInfo = questionnaireExtraInfo;
					}
					JSONObject questionnaireInfo = JsonUtil.getJSONObject(jsonObject, "extraInfo");
					// extraOrder is a '|'-separated list of keys that fixes the question order.
					// For example, "q2|q1" inserts q2 and then q1 into the LinkedHashMap, and a
					// key missing from extraInfo gets "". Without extraOrder the keys follow the
					// JSONObject's own iteration order.
					String strorder = JsonUtil.getString(jsonObject, "extraOrder", "");
					String[] extraOrder = null;
					if (strorder != null && !strorder.equals("")) {
						extraOrder = strorder.split("\\|");
					}
					if (questionnaireInfo != null && questionnaireInfo.length() > 0) {
						huodong.questionnaireMap = new LinkedHashMap<String, String>();
						if (extraOrder != null) {
							for (int j = 0; j < extraOrder.length; j++) {
								huodong.questionnaireMap.put(extraOrder[j], JsonUtil.getString(questionnaireInfo, extraOrder[j], ""));
							}
						} else {
							for (Iterator<String> it = questionnaireInfo.keys(); it.hasNext();) {
								String temp = it.next();
								huodong.questionnaireMap.put(temp, JsonUtil.getString(questionnaireInfo, temp, ""));
							}
						}
					}
					// Read back through getImgVersion when this event is the one chosen by
					// getH5Data.
					huodong.version = JsonUtil.getString(jsonObject, "version", null);
					huodonglist.add(huodong);
				}
				// After sorting, index 0 is the item treated as the current activity, and the
				// huodong field holds it.
				Collections.sort(huodonglist, new HuodongComp());
				huodong = huodonglist.get(0);
			}
		}
	}
	
	// Orders by plus descending, then by sort ascending.
	public class HuodongComp implements Comparator<Huodong> {
		public int compare(Huodong h1, Huodong h2) {

			// Higher plus comes first. For example, if h1.plus is 3 and h2.plus is 1, then 1 -
			// 3 = -2, so h1 is ordered ahead.
			int diff = h2.plus - h1.plus; 
			if (diff != 0) {
				return diff;
			} else {
				// If plus is equal, the lower sort value comes first. For example, sort 1 against
				// sort 5 gives 1 - 5 = -4, so the sort-1 item is ordered first.
				return  h1.sort - h2.sort;
			}
		}
	}

	
	/**
	 * Copies every entry of ret.lotteryInfo.list into the caller's map as strings. resultCode
	 * becomes -2 when ret, lotteryInfo or list is missing; a key whose value cannot be read as a
	 * string is skipped after its stack trace is printed.
	 */
	public  void explainhuodongZhuanpanData(PhpResult phpResult, Map<String, String> zhuanpan){
		JSONObject  LoyYboxResult = JsonUtil.getJSONObject(phpResult.json, "ret");
		if(LoyYboxResult == null){
			phpResult.resultCode = -2;
		} else {
			JSONObject info = JsonUtil.getJSONObject(LoyYboxResult, "lotteryInfo");
			JSONObject infolist = info == null ? null : JsonUtil.getJSONObject(info, "list");
			AppLog.logDebugMessage(this, "explainhuodongZhuanpanData:" + infolist);
			if (infolist == null) {
				phpResult.resultCode = -2;
				return;
			}
			Iterator<String> iterator = infolist.keys();
			String key = null;
			while (iterator.hasNext()) {

				try {
					key = iterator.next();
					zhuanpan.put(key, infolist.getString(key));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	
	/**
	 * dec is cleared first, so a reply without dec cannot leave an earlier message behind. This
	 * method requires huodong to be non-null.
	 */
	public  void explainhuodongRewardData(PhpResult phpResult){
		huodong.dec = null;
		JSONObject  LoyYboxResult = JsonUtil.getJSONObject(phpResult.json, "ret");
		AppLog.logDebugMessage(this, "explainhuodongRewardData ret:" + LoyYboxResult);
		if(LoyYboxResult == null || LoyYboxResult.length() == 0){
			phpResult.resultCode = -2;
		} else {
			// isShowSubmit defaults to 0 when it is absent.
			huodong.isCanGetReward = JsonUtil.getInt(LoyYboxResult, "isShowSubmit", 0);
			if (JsonUtil.getString(LoyYboxResult, "dec", "") != null && 
					!JsonUtil.getString(LoyYboxResult, "dec", "").equals("")) {
				huodong.dec = JsonUtil.getString(LoyYboxResult, "dec", "");
				// Only a non-empty dec is shown as an app-wide banner.
				if (huodong.dec != null && !huodong.dec.equals("")) {
					LanveriaApp.getInstance().showBanner(huodong.dec);
				}
			} 
		}
	}
	
	/**
	 * The reply is handled along one of three paths. A huodongRewardCallBack with hasReward 0 is
	 * told to show its pop-up and nothing else changes. post == 1 records the outcome of claiming
	 * a reward. Otherwise msgFlag 3 handles a questionnaire reply, and any other msgFlag fills in
	 * the reward details.
	 */
	public  void explainhuodongGetRewardData(Object callBack, PhpResult phpResult, 
			int post, int msgFlag) {
		JSONObject  LoyYboxResult = JsonUtil.getJSONObject(phpResult.json, "ret");
		AppLog.logDebugMessage(this, "explainhuodongGetRewardData ret:" + LoyYboxResult);
		if(LoyYboxResult == null){
			phpResult.resultCode = -2;
		} else if (LoyYboxResult.length() == 0) {
			phpResult.resultCode = -2;
		} else {
			if (callBack instanceof ManyGameHuoDongActivity.huodongRewardCallBack) {
				// hasReward defaults to 1, so a reply without the field continues to the paths
				// below.
				int hasReward = JsonUtil.getInt(LoyYboxResult, "hasReward", 1);
				if (hasReward == 0) {
					((ManyGameHuoDongActivity.huodongRewardCallBack)callBack).setNeedToShowPop(hasReward);
					return;
				}
				
			}
			if (post == 1) {
				// The current activity is replaced by a fresh object that holds only the gift
				// fields, so getters for other fields then return the new object's defaults.
				huodong = null;
				huodong = new Huodong();
				huodong.thisGift = JsonUtil.getString(LoyYboxResult, "thisGift", "");
				huodong.isCanGetReward = JsonUtil.getInt(LoyYboxResult, "isShowSubmit", 0);
				huodong.result = JsonUtil.getInt(LoyYboxResult, "result", 0);
				// The dec text is stored on MessageManager instead of on the activity.
				MessageManager.getInstance().lotteryTip = JsonUtil.getString(LoyYboxResult, "dec", "");
				AppLog.logDebugMessage(this, "huodong.result:" + huodong.result);
				// Any result other than 1 becomes resultCode -1, so deliver reports it as an
				// error.
				if (huodong.result != 1) {
					phpResult.resultCode = -1;
				}
			} else {
				// Also reached from submitQuestionnaire, which passes 3 for both post and msgFlag.
				// The questions are ordered by extraOrder in the same way as explainhuodongContent
				// orders them.
				if (msgFlag == 3) {
					huodong.result = JsonUtil.getInt(LoyYboxResult, "result", 0);
					huodong.thisGift = JsonUtil.getString(LoyYboxResult, "thisGift", "");
					huodong.tipsContent = JsonUtil.getString(LoyYboxResult, "dec", "");
					AppLog.logDebugMessage(this, "huodong.result:" + huodong.result);
					 JSONObject questionnaireInfo = JsonUtil.getJSONObject(LoyYboxResult, "extraInfo");
					String strorder = JsonUtil.getString(LoyYboxResult, "extraOrder", "");
					String[] extraOrder = null;
					if (strorder != null && !strorder.equals("")) {
						extraOrder = strorder.split("\\|");
					}
					if (questionnaireInfo != null && questionnaireInfo.length() > 0) {
						LinkedHashMap<String, String> _questionnaireMap = new LinkedHashMap<String, String>();
						if (extraOrder != null) {
							for (int j = 0; j < extraOrder.length; j++) {
								String value = JsonUtil.getString(questionnaireInfo, extraOrder[j], "");
									_questionnaireMap.put(extraOrder[j], value);
							}
						} else {
							for (Iterator<String> it = questionnaireInfo.keys(); it.hasNext();) {
								String key = it.next();
								String value = JsonUtil.getString(questionnaireInfo, key, "");
									_questionnaireMap.put(key, value);
								System.out.println(key + "=" + value);
							}
						}
						String title = JsonUtil.getString(LoyYboxResult, "popTitle", "");
						// Only a SubmitQuestionnaireCallBack receives the pop-up title and the
						// ordered questions; any other callback receives neither.
						if (callBack != null && callBack instanceof SubmitQuestionnaireCallBack) {
							((SubmitQuestionnaireCallBack)callBack).setData(title, _questionnaireMap);
						}
					}
					if (huodong.result != 1) {
						phpResult.resultCode = -1;
					}
				} else {
					// The reward details are written into the existing huodong, so this path
					// requires the activity list to have been loaded first.
					huodong.isCanGetReward = JsonUtil.getInt(LoyYboxResult, "isShowSubmit", 0);
					huodong.tipsContent = JsonUtil.getString(LoyYboxResult, "dec", "");
					huodong.rewardMoney = JsonUtil.getLong(LoyYboxResult, "money", 0);
					huodong.jump = JsonUtil.getInt(LoyYboxResult, "jump", 0);
					huodong.jumpArr = JsonUtil.getJSONArray(LoyYboxResult, "jumpExt");
					huodong.getUserInfo = JsonUtil.getInt(LoyYboxResult, "getUserInfo", 0);
					huodong.idSerialNumber = JsonUtil.getString(LoyYboxResult, "idSerialNumber", "");
				}
			}
		}
	}
	
	
	
	
	/**
	 * Sends the given order and phone details to Act.saveUserInfo with a 30,000 ms timeout (1 * 30
	 * * 1000). The reply is not inspected and no callback is made.
	 */
	public  void getGood(final String sn,final String orderID,final String money,
			final String userphoneNum,final String amount) {
		TipsTaskLauncher.executeWithTips(context, null, false, new BackgroundTask() {
			PhpResult getGood = new PhpResult();
			PhpRequest getGoodPost = new PhpRequest();
			@Override
			public void onThreadRun() {
				TreeMap<String, Object> params = new TreeMap<String, Object>();
				params.put("id", sn);
				params.put("orderID", orderID);
				params.put("money", money);
				params.put("useMobile", userphoneNum);
				params.put("amount", amount);
				getGoodPost.setMode(0);
				getGoodPost.execute(getGood, "Act.saveUserInfo", params, 1 * 30 * 1000);
			}

			@Override
			public void onAfterUIRun() {

	 		}

			@Override
			public void onUIBackPressed() {
				
				
			}
			
		});
		
	}
	
	
	public  void gethuodongReWardData(final HttpDataCallBack callBack, 
			final String actid, final int post, final int msgFlag) {
		// When post is 1, null is passed instead of the waiting text.
		String wait = null;
		if (post != 1) {
			wait = context.getString(R.string.huodong_reward_wait);
		}
		// Parsing is done in onThreadRun and only for resultCode 0; onAfterUIRun then hands the
		// reply to deliver.
		TipsTaskLauncher.executeWithTips(context, wait, false, new BackgroundTask() {
			PhpResult huodongRewardGet = new PhpResult();
			PhpRequest huodongrewardpost = new PhpRequest();
			// The version preference is read when the task object is built, before onThreadRun
			// runs.
			String version = Prefs.getString("huodong_version", "");
			@Override
			public void onAfterUIRun() {
				deliver(callBack, huodongRewardGet);
			}

			@Override
			public void onThreadRun() {
				TreeMap<String, Object> params = new TreeMap<String, Object>();
				params.put("actID", actid);
				params.put("isGetAward", post);
				params.put("actVer", "2.1");
				if (!version.equals("")) {
					params.put("aVersion", version);
				}
				// msgFlag serves both as the request mode and as the parsing branch chosen in
				// explainhuodongGetRewardData.
				huodongrewardpost.setMode(msgFlag);
				huodongrewardpost.execute(huodongRewardGet, "Act.getAward", params , 1 * 10 * 1000);
				if (huodongRewardGet.resultCode == 0) {
					explainhuodongGetRewardData(callBack, huodongRewardGet, post, msgFlag);
				}
			}

			@Override
			public void onUIBackPressed() {
				
				
			}
			
		});
		
	}
	
	
	public void getH5Data(final String actid, final int post,final ManyGameHuoDongActivity.getH5DataCallBack callBack){
		// The event is chosen before the request is sent, so getH5String, getImgVersion and the
		// wheel getters refer to it even if the request fails.
		h5Huodong = find(actid);
		TipsTaskLauncher.executeWithTips(context, "", true, new BackgroundTask() {
			PhpResult H5Data = new PhpResult();
			PhpRequest H5DataPost = new PhpRequest();
			String h5Msg = "";
			String h5Page = "";
			@Override
			public void onAfterUIRun() {
				if (callBack != null) {
					if (H5Data.resultCode == 0) {
						callBack.onServerData(h5Page, h5Msg);
					} else {
						// On failure the raw JSON and the boxed result code are passed on.
						callBack.onServerError(H5Data.json, Integer.valueOf(H5Data.resultCode));
					}
				}
			}

			@Override
			public void onThreadRun() {
				TreeMap<String, Object> params = new TreeMap<String, Object>();
				params.put("actID", actid);
				params.put("do", post);
				H5DataPost.setMode(0);
				H5DataPost.execute(H5Data, "Act.actHtml", params, 10 * 1000);
				if (H5Data.resultCode == 0) {
					// For post 1 the reply is not parsed, so onServerData receives two empty
					// strings.
					if (post != 1) {
						JSONObject jSONObject = JsonUtil.getJSONObject(H5Data.json, "ret");
					
						if (jSONObject != null) {
							String msg = JsonUtil.getString(jSONObject, "msg", "");
							h5Msg = msg;
							// the page arrives Base64-encoded and packed
							String content = JsonUtil.getString(jSONObject, "html", "");
							// The html field is Base64-decoded with flag 0 (Base64.DEFAULT) and
							// then inflated; new String uses the platform's default charset.
							byte[] send = BytesUtil.inflate(Base64.decode(content, 0));
							String result = new String(send); 
							h5Page = result;
						}
					}
				}
			}

			@Override
			public void onUIBackPressed() {
				
				
			}
			
		});

	}
	
	/**
	 * The bitmap is stored on the current huodong and in BitmapCache. onAfterUIRun reads huodong
	 * again, so it reports from whichever object is current at that moment; a null bitmap is
	 * reported as a load error for the URL.
	 */
	public void gethuodongImageData(final HttpLoadImageCallBack callBack, final String huodongImageURL) {
		TipsTaskLauncher.executeWithTips(context, "", false, new BackgroundTask() {

			@Override
			public void onAfterUIRun() {
				deliverImage(callBack, huodongImageURL, huodong.huodongImage);
			}

			@Override
			public void onThreadRun() {
				huodong.huodongImage= PhpRequest.loadBitmap(huodongImageURL);
				BitmapCache.putUserBitmap(huodongImageURL, huodong.huodongImage);
			}

			@Override
			public void onUIBackPressed() {
				
			}
			
		});

	}
	
	/**
	 * Sends each answer as a string value under extraInfo, with do = 3, to Act.saveAnswer. On
	 * success the reply is parsed on the msgFlag 3 path, which sets result, thisGift and
	 * tipsContent on huodong.
	 */
	public void submitQuestionnaire(final TaskCallback callBack, final String actid, final HashMap<String, Integer> values, final DialogWindow dw) {
		String wait = context.getString(R.string.huodong_submitquestionnaire_wait);		
		TipsTaskLauncher.executeWithTips(context, wait, false, new BackgroundTask() {
			PhpResult huodongDataSet = new PhpResult();
			PhpRequest huodongdataSetpost = new PhpRequest();
			String version = Prefs.getString("huodong_version", "");
			@Override
			public void onAfterUIRun() {
				// The callback is notified before any gift pop-up is shown.
				huodongDataSet.notifyCallback(callBack);
				if (huodongDataSet.resultCode == 0) {
					// thisGift is "" when the reply has no gift; "0" also counts as no gift, so
					// neither shows the pop-up.
					if (!huodong.thisGift.equals("0") && !huodong.thisGift.equals("")) {
					LanveriaApp.getInstance().showPopupWithTitle(huodong.thisGift, huodong.tipsContent, 1, null);
					}
				}
				
			}

			@Override
			public void onThreadRun() {
				AppLog.logDebugMessage(this, "actid = " + actid);
				TreeMap<String, Object> params = new TreeMap<String, Object>();
				TreeMap<String, Object> obj = new TreeMap<String, Object>();
				for (Iterator<String> it = values.keySet().iterator(); it.hasNext();) {
					String key = it.next();
					// Each Integer answer is unboxed and then sent as text; for example, 2 is sent
					// as "2".
					int value = values.get(key);
					obj.put(key, value+"");
				}
				params.put("actID", actid);
				params.put("do", 3);
				params.put("actVer", "2.1");
				if (!version.equals("")) {
					params.put("aVersion", version);
				}
				params.put("extraInfo", obj);
				huodongdataSetpost.setMode(0);
				huodongdataSetpost.request(huodongDataSet, "Act.saveAnswer", params, 10 * 1000);
				
				if (huodongDataSet.resultCode == 0) {
					explainhuodongGetRewardData(callBack, huodongDataSet, 3, 3);
				}
				
			}

			@Override
			public void onUIBackPressed() {
				
			}
			
		});

	}

	/**
	 * Same as gethuodongImageData, except that the image also goes into map under its tabImg key.
	 */
	public void gethuodongTagData(final HttpLoadImageCallBack callBack, final String tabImg) {
		TipsTaskLauncher.executeWithTips(context, "", false, new BackgroundTask() {

			@Override
			public void onAfterUIRun() {
				deliverImage(callBack, tabImg, huodong.tagImage);
			}

			@Override
			public void onThreadRun() {
				AppLog.logDebugMessage(this, "gethuodongTagData tabImg:" + tabImg);
				huodong.tagImage= PhpRequest.loadBitmap(tabImg);
				// The key is the image address, so loading the same tab twice overwrites the
				// earlier entry.
				map.put(tabImg, huodong.tagImage);
				BitmapCache.putUserBitmap(tabImg, huodong.tagImage);
			}

			@Override
			public void onUIBackPressed() {
				
			}
			
		});

	}
	
	/**
	 * Unlike inithuodongData, this variant always asks the server, also sends isHtmlAct = 1, and
	 * makes no follow-up reward request.
	 */
	public void initNewHuoDongData(final TaskCallback callBack) {

		String wait = context.getString(R.string.huodong_content_wait);
		TipsTaskLauncher.executeWithTips(context, wait, true, new BackgroundTask() {
			PhpResult huodongData = new PhpResult();
			PhpRequest huodongDataPost = new PhpRequest();
			String version = Prefs.getString("huodong_version", "");
			int Flag = 0;
			
			@Override
			public void onAfterUIRun() {
				if (Flag == 1) {
					callBack.onSucceed();
				} else {
					callBack.onFailed();
				}
			}

			@Override
			public void onThreadRun() {
				TreeMap<String, Object> params2 = new TreeMap<String, Object>();
				params2.put("isNew", 1);
				params2.put("isHtmlAct", 1);
				
				params2.put("allowLottery", 1);
				
	    		params2.put("allowType", "0|1|2|3");

    		    //获取2.1版本的活动内容
				params2.put("actVer", "2.1");
				if (!version.equals("")) {
					params2.put("aVersion", version);
				}
				
				huodongDataPost.setMode(0);
				huodongDataPost.execute(huodongData, "Act.getNowAct", params2, 10 * 1000);
				// Flag becomes 1 whenever the request itself succeeds, even if
				// explainhuodongContent then sets resultCode to -2 because "ret" is empty.
				if (huodongData.resultCode == 0) {
					explainhuodongContent(huodongData);
					Flag = 1;
				} else {
					Flag = 0;
				}
			}

			@Override
			public void onUIBackPressed() {
				
			}
			
		});

	}
	
	/**
	 * Loads the activity list from the cached preference or from Act.getNowAct, parses it and,
	 * unless the first activity has actType 8, fetches that activity's reward state with
	 * Act.getAward (isGetAward 0) in the same background run.
	 */
	public void inithuodongData(final HttpFramCallBack callBack) {

		String wait = context.getString(R.string.huodong_content_wait);
		TipsTaskLauncher.executeWithTips(context, wait, true, new BackgroundTask() {
			PhpResult huodongData = new PhpResult();
			PhpResult huodongRewardGet = new PhpResult();
			PhpRequest huodongDataPost = new PhpRequest();
			PhpRequest huodongrewardpost = new PhpRequest();
			String version = Prefs.getString("huodong_version", "");
			String jsonStr = Prefs.getString("huodong_zhuanpan", "");
			@Override
			public void onAfterUIRun() {
				// The list is handed over whenever it was parsed; a failed load reports its code.
				if (huodongData.resultCode == 0 || (huodonglist != null && !huodonglist.isEmpty())) {
					// The count passed is the list size, or 0 when there is no list.
					callBack.onFramLoad(huodonglist, 1, huodonglist == null ? 0 : huodonglist.size());
				} else {
					callBack.onLoadError(huodongData.resultCode, huodongData.message, 1, 0);
				}
			}

			@Override
			public void onThreadRun() {
				AppLog.logDebugMessage(this, "jsonStr:" + jsonStr);
				// The cached JSON is used only when it is non-empty and needGetAct has been
				// cleared by an earlier successful parse.
				if (!jsonStr.equals("") && !needGetAct) {
					try {
						jsonObject = new JSONObject(jsonStr);
						huodongData.json = jsonObject;
						AppLog.logDebugMessage(this, "inithuodongData huodongData.json:" + huodongData.json);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					TreeMap<String, Object> params2 = new TreeMap<String, Object>();
					params2.put("isNew", 1);
					
					params2.put("allowLottery", 1);
					
		    		params2.put("allowType", "0|1|2|3");

	    		    //获取2.1版本的活动内容
					params2.put("actVer", "2.1");
					if (!version.equals("")) {
						params2.put("aVersion", version);
					}
					huodongDataPost.setMode(0);
					huodongDataPost.execute(huodongData, "Act.getNowAct", params2, 10 * 1000);
				}
				// A failed request keeps its result code and the previous huodonglist.
				if (huodongData.resultCode != 0) {
					return;
				}
				// This replaces huodonglist, leaving it empty when there is no "ret" array.
				explainhuodongContent(huodongData);
				// For example, a first activity with actType 3 triggers the reward request, while
				// actType 8 skips it. With an empty list the array check below fails, and the -2
				// set by explainhuodongContent is overwritten with -1.
				if (huodonglist.isEmpty() || huodonglist.get(0).actType != 8) {
					JSONArray jSONArray = JsonUtil.getJSONArray(huodongData.json, "ret");
					if(jSONArray != null && jSONArray.length() > 0) {
						TreeMap<String, Object> params = new TreeMap<String, Object>();
						params.put("actID", huodonglist.get(0).huodongId);
						params.put("isGetAward", 0);
						params.put("actVer", "2.1");
						if (!version.equals("")) {
							params.put("aVersion", version);
						}
						huodongrewardpost.setMode(0);
						huodongrewardpost.execute(huodongRewardGet, "Act.getAward", params, 10 * 1000);
						if (huodongRewardGet.resultCode == 0) {
							// Fills isCanGetReward and dec on the first sorted activity, which
							// explainhuodongContent has just made current.
							explainhuodongRewardData(huodongRewardGet);
						} 
					} else {
						huodongData.resultCode = -1;
					}
					
				}
			}

			@Override
			public void onUIBackPressed() {
				// Both requests may be in flight, so both are aborted, and the screen is told with
				// PhpResult.ABORTED.
				if (huodongDataPost != null) {
					huodongDataPost.abort();
				}

				if (huodongrewardpost != null) {
					huodongrewardpost.abort();
				}
				callBack.onLoadError(PhpResult.ABORTED, "", 1, 0);
			}

		});
	}

	/** Hands a reward or lottery reply to the screen: the "ret" data, or the result code. */
	private static void deliver(HttpDataCallBack callBack, PhpResult result) {
		// A null callback makes the reply go nowhere; the parsing done in the background still
		// keeps its effects on huodong.
		if (callBack == null) {
			return;
		}
		if (result.resultCode == 0) {
			callBack.onServerData(JsonUtil.getJSONObject(result.json, "ret"), null);
		} else {
			// A non-empty message is passed instead of the numeric code. For example, a result
			// with code -1 and message "" passes Integer -1.
			callBack.onServerError(result.json, result.message != null && result.message.length() > 0
					? (Object) result.message : (Object) Integer.valueOf(result.resultCode));
		}
	}

	private static void deliverImage(HttpLoadImageCallBack callBack, String url, Bitmap bitmap) {
		if (callBack == null) {
			return;
		}
		// A null bitmap counts as a failure and reports the URL instead.
		if (bitmap != null) {
			callBack.onImageLoad(bitmap);
		} else {
			callBack.onImageLoadError(url, null);
		}
	}

	/** Id of the event the list should open on: the first event of the sorted list. */
	public String getHuodongId() {
		// "" is returned when nothing has been parsed yet or when the first event has no actID.
		return (huodonglist == null || huodonglist.isEmpty() || huodonglist.get(0).huodongId == null) ? ""
				: huodonglist.get(0).huodongId;
	}

	/** The listed event of the id, else the current one. */
	private Huodong find(String actid) {
		if (huodonglist != null) {
			// The event's own id is what calls equals, so a null actid never matches and falls
			// back to the current huodong.
			for (Huodong h : huodonglist) {
				if (h.huodongId != null && h.huodongId.equals(actid)) {
					return h;
				}
			}
		}
		return huodong;
	}

	/** The event whose H5 page was asked for last (getH5Data). */
	private Huodong h5Huodong;

	/** Address of that event's H5 page (actInfoUrl of Act.getNowAct). */
	public String getH5String() {
		// "" is returned when no event has been chosen or the event has no address.
		return h5Huodong == null || h5Huodong.actInfoURL == null ? "" : h5Huodong.actInfoURL;
	}

	public String getImgVersion() {
		// "" is returned when no event has been chosen or when its reply had no version.
		return h5Huodong == null || h5Huodong.version == null ? "" : h5Huodong.version;
	}

	/** Lottery wheel image of that event, null when it has none or it was shown already. */
	public String getZhuanpanImg() {
		// After getH5HasShowed has been called, this returns null until clearH5 is called.
		return h5Huodong == null || h5Showed ? null : h5Huodong.zhuanpanImg;
	}

	/** Marks the wheel of the current H5 page as shown. */
	public boolean getH5HasShowed() {
		// The previous state is returned and the flag is then set. For example, right after
		// clearH5 the first call returns false and every later call returns true.
		boolean showed = h5Showed;
		h5Showed = true;
		return showed;
	}

	public void clearH5() {
		// Resets only the shown flag; h5Huodong stays chosen.
		h5Showed = false;
	}

	private boolean h5Showed = false;

	/** Downloads the lottery wheel image of the H5 page's event into its zhuanpan. */
	public void getZhuanpanIamge(final HttpLoadImageCallBack callBack) {
		// The event is captured at call time, so a later getH5Data cannot redirect where this
		// bitmap is stored.
		final Huodong h5 = h5Huodong;
		final String url = h5 == null ? null : h5.zhuanpanImg;
		// Without a wheel address the method returns at once and the callback is never called.
		if (url == null || url.length() == 0) {
			return;
		}
		TipsTaskLauncher.executeWithTips(context, null, false, new BackgroundTask() {
			@Override
			public void onAfterUIRun() {
				deliverImage(callBack, url, h5.zhuanpan);
			}

			@Override
			public void onThreadRun() {
				h5.zhuanpan = PhpRequest.loadBitmap(url);
			}

			@Override
			public void onUIBackPressed() {
			}
		});
	}
}
