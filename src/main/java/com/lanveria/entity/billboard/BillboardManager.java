/*
 * Starts billboard network work and parses its JSON replies. requestRank, requestBoards and
 * requestDetail launch BoardLoadTask, SummaryLoadTask and ImageDownloadTask through
 * TipsTaskLauncher. parseTopResult and parseRankResult turn a PhpResult into AvatarInfo and
 * RankEntry lists, which are stored in fields and read back through the getters. Failures are
 * reported by rewriting result.resultCode: -3 when the server code is nonzero and -2 on a JSON
 * error. Rank requests and rank parses also record report parameters under session 100022.
 */
package com.lanveria.entity.billboard;

import android.app.Activity;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.php.PhpResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillboardManager {
    private Activity activity = null;
    private List<AvatarInfo> topEntries=null;               //头像排行榜信息
    private List<RankEntry> rankList=null;                  // 主排行列表
	private List<RankEntry> moreList=null;                  // 扩展列表
	/**
	 * Stays 10000 until a successful rank parse reads "max".
	 */
	private int maxRank = 10000;                                  //排行榜上的最大用户数
	
    public  BillboardManager( Activity context ){
    	activity = context;
    }
    
    //处理 头像排行榜
    final void parseTopResult(PhpResult result){
    	// A new list is created on every call, so a null result or a nonzero code leaves it empty.
    	// A JSON error keeps whatever entries were added before the failure.
    	topEntries = new ArrayList<AvatarInfo>();
		if(result!=null){
			if(result.resultCode != 0){
				AppLog.logErrorWithTrace(this,"code:"+ result.resultCode +
						"  josn:"+result.json);
				result.resultCode = -3;// 未知错误，一般是返回结果中的aRc 不是0
			} else {
				try {
					JSONObject json = new JSONObject(result.response);
					JSONObject ret = json.getJSONObject("ret");
					JSONObject itemJson ;
					AvatarInfo item;
					// Reads exactly "top1", "top2" and "top3" from "ret". A missing entry or a
					// missing "ico" throws JSONException, which sets the code to -2.
					for (int i = 1; i <= 3; i++) {
						itemJson = ret.getJSONObject("top" + i);
						item =new AvatarInfo();
						item.avatarUrl=itemJson.getString("ico");
						// "all" and "frd" are optional: a missing or non-integer value becomes 0
						// instead of failing the whole parse.
						try {
							item.level =itemJson.getInt("all");
						}catch(Exception e){
							item.level = 0;
						}
						try {
							item.score = itemJson.getInt("frd");
						}catch(Exception e){
							item.score = 0;
						}
						topEntries.add(item);
					}
				}catch (JSONException jo){
					AppLog.logErrorException(this,jo);
					result.resultCode = -2;
				}
			}
		}
    }
    
    // 解析排行榜结果："my" 为自己的记录，"max" 为最大人数，"list" 与 "more" 为排行列表
    final void parseRankResult(PhpResult result){
    	AppLog.logDebugTag("Jwn", Thread.currentThread().getName() + 
				"Into BillboardManager.decodeBoardFromPhpResult");
    	// Both lists are replaced before parsing, so old ranks never mix with new ones, including
    	// on failure.
    	rankList = new ArrayList<RankEntry>();
		moreList = new ArrayList<RankEntry>();
    	if(result!=null){
			if(result.resultCode != 0){
				AppLog.logErrorWithTrace(this,"code:"+ result.resultCode +
						"  josn:"+result.json);
				result.resultCode = -3;// 未知错误，一般是返回结果中的aRc 不是0
				UploadReporter.sessionFor(100022)
				.recordParam(100022, "ret_msg", result.json, false, new int[]{1});
				UploadReporter.sessionFor(100022)
				.recordParam(100022, "ret_code", 1, false, new int[0]);
			}else{
				try {
					new RankEntry();
					JSONObject json = new JSONObject(result.response);
					JSONObject ret = json.getJSONObject("ret");
					// "my" is an array of [userId, score, rank, trend]. On success, the user's own
					// entry is always rankList[0]; for example, [1234, 5000, 17, 1] becomes userId
					// 1234, score 5000, rank 17, trend 1.
					JSONArray array = ret.getJSONArray("my");
					RankEntry item = new RankEntry();
					item.userId = array.getInt(0);
					item.score = array.getLong(1);
					item.rank = array.getInt(2);
					item.trend = array.getInt(3);
					rankList.add(item);
					
					// "max" is required here; if it is absent, a JSONException is thrown and the
					// rest of the lists are not read.
					maxRank = ret.getInt("max"); 
					array=ret.getJSONArray("list");
					int len= array.length();

					for(int i = 0; i < len; i++){
						JSONArray jArray = array.getJSONArray(i);
						item = new RankEntry ();

						item.userId= jArray.getInt(0);
						item.score =jArray.getLong(1);
						item.rank = jArray.getInt(2);
						item.trend = jArray.getInt(3);
						rankList.add(item);
					}

					// Entries under "more" use the same four-field layout but go to moreList, not
					// rankList.
					array=ret.getJSONArray("more");
					len= array.length();
					for(int i = 0; i < len; i++){
						JSONArray jArray = array.getJSONArray(i);
						item = new RankEntry ();
						item.userId= jArray.getInt(0);
						item.score =jArray.getLong(1);
						item.rank = jArray.getInt(2);
						item.trend = jArray.getInt(3);
						moreList.add(item);
					}

					// ret_code 0 is recorded only after "my", "max", "list" and "more" have all
					// parsed.
					UploadReporter.sessionFor(100022)
					.recordParam(100022, "ret_code", 0, false, new int[0]);

				}catch (JSONException jo){
					// rankList may still hold the entries added before the failing field.
					AppLog.logErrorException(this,jo);
					result.resultCode = -2;
					UploadReporter.sessionFor(100022)
					.recordParam(100022, "ret_msg", jo.toString(), false, new int[0]);
				}
			}
		}
		AppLog.logDebugTag("Jwn", Thread.currentThread().getName() + 
				"Outa BillboardManager.decodeBoardFromPhpResult");
    }
    
    public void requestRank(int rankType, int kind, int rankVal, TaskCallback callback){
    	// Cleared before the task starts, so getRankList does not return the previous board while
    	// the new one loads.
    	rankList = new ArrayList<RankEntry>();
    	// rankType 1 and 2 get their own labels, and any other value gets the third; rankVal 1
    	// selects the national label, and any other value selects the friends label.
    	if (rankType == 1) {
    		UploadReporter.sessionFor(100022)
        	.recordParam(100022, "rank_id", "资产排行榜", false, new int[0]);
		} else if (rankType == 2) {
			UploadReporter.sessionFor(100022)
        	.recordParam(100022, "rank_id", "大赢家排行榜", false, new int[0]);
		} else {
			UploadReporter.sessionFor(100022)
        	.recordParam(100022, "rank_id", "赌王排行榜", false, new int[0]);
		} 
    	UploadReporter.sessionFor(100022)
    	.recordParam(100022, "subrank_id", rankVal == 1 ? "全国排行榜" : "好友排行榜", false, new int[0]);
    	// The start time is recorded in whole seconds since the epoch.
    	UploadReporter.sessionFor(100022)
    	.recordParam(100022, "start_time", System.currentTimeMillis() / 1000, false, new int[0]);
    	BackgroundTask loadTask = new BoardLoadTask(this, rankType, kind, rankVal, callback);
    	TipsTaskLauncher.executeWithTips(activity, activity.getString(R.string.fetching_billboards), true, loadTask);
    }
    
    public void requestDetail(TaskCallback taskCallback, String url) {
		BackgroundTask loadTask = new ImageDownloadTask(this, url, taskCallback);
		// Unlike the board requests, icon downloads are launched with an empty tip text and false.
		TipsTaskLauncher.executeWithTips(activity, "", false, loadTask);
    }
    
    public void requestBoards(TaskCallback callback) {
    	TipsTaskLauncher.executeWithTips(activity, activity.getString(R.string.fetching_billboards), true, 
				new SummaryLoadTask(this, callback));
    }
    
	public void cancelRequest(TaskCallback callback) {
		
	}

    public List<AvatarInfo> getTopEntries() {
    	// Never returns null: before the first top parse, a new empty list is returned each time.
    	return topEntries == null ? new ArrayList<AvatarInfo>() : topEntries;
    }
    
    public List<RankEntry> getRankList() {
    	return rankList;
    }
    
    /**
     * Null until parseRankResult runs, because requestRank resets only rankList.
     */
    public List<RankEntry> getMoreList() {
    	return moreList;
    }
    
    public int getMaxRank() {
    	return maxRank;
    }
    
    public boolean isActivityGone() {
    	// True when there is no activity or it is finishing.
    	return activity == null || activity.isFinishing();
    }
}
