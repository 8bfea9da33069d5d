/*
 * Fetches and settles daily missions through background tasks: loadMissions, finishMission and
 * setMoney each start a task under a tips dialog. Once a request succeeds, the task calls
 * parseMissions, handleAwardResult or applyMoneyResult on its worker thread. Those methods fill
 * the shared missions list and resultCode, which callers read after the task dispatches its
 * response.
 */
package com.lanveria.entity.DailyTasks;

import android.content.Context;
import android.graphics.Bitmap;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppInitializer;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyTasksManager {
	
	/**
	 * One map per mission, built by parseMissions, holding strings for the raw fields and ints for
	 * button resources.
	 */
	public ArrayList<Map<String, Object>> missions;	
	/**
	 * Holds -1 until a reply sets 0 for success or an award call stores its errno; finishMission
	 * and setMoney reset it first so an earlier outcome is not read again.
	 */
	public int resultCode;
	public Map<String, Bitmap> imageCache;
	
	public DailyTasksManager()
	{
		missions = new ArrayList<Map<String, Object>>();
		resultCode = -1;		
		imageCache = new HashMap<String, Bitmap>();		
	}
	
	void handleAwardResult(PhpResult req, RewardCallback result, String missionId) {
		// Runs for a successful Missions.finish reply; a missing "ret" only records an error
		// message and leaves resultCode at -1.
		JSONObject ret = JsonUtil.getJSONObject(req.json, "ret");
		if (ret == null) {
			req.setErrorMessage("null ret");
			return;
		}
		// A missing "errno" falls back to 2147483642, so it counts as an error and not as success.
		int errno = JsonUtil.getInt(ret, "errno", 2147483642);

		// The reward text reaches the callback before errno is checked, so it is set even when the
		// award fails.
		result.rewardAmount = JsonUtil.getString(ret, "reward", "");	
		switch (errno) {
		case 0: {
			resultCode = 0;
			break;
		}
		default: {
			resultCode = errno;
			req.setErrorMessage("error errno");
		}
		}
	}
	
	final void applyMoneyResult(PhpResult req) {
		JSONObject ret = JsonUtil.getJSONObject(req.json, "ret");
		if (ret == null) {
			req.setErrorMessage(AppInitializer.getCallerLocation() + " null ret");
			return;
		}
		// Any "result" other than 1, including a missing one, sets the request's resultCode to 1
		// without an error message.
		int result = JsonUtil.getInt(ret, "result", 0);
		if (result !=1) {
			req.resultCode = 1;

			return;
		}
		// Long.MAX_VALUE - 5 marks a missing "mmoney" key, which is reported before any balance
		// update.
		long mmoney = JsonUtil.getLong(ret, "mmoney", Long.MAX_VALUE - 5);
		if (mmoney == Long.MAX_VALUE - 5) {
			req.setErrorMessage(AppInitializer.getCallerLocation() + " null money");
			return;
		}
		MessageManager.getInstance().updateMoney(mmoney);
		long money = JsonUtil.getLong(ret, "money", 0);
		// With money of zero or less, resultCode stays at the -1 set by setMoney, even though the
		// balance was already updated.
		if (money - 0l> 0) {//领奖成功后刷新筹码数
			resultCode = 0;
			MessageManager.getInstance().showRewardMoney((int)money);
		}
	}
	
	public void loadImage(final LanveriaActivity activity, final TaskCallback callback, final String imgUrl) {
		TipsTaskLauncher.executeWithTips(activity, "", false, new DownloadImageTask(this, imgUrl, callback));			
	}
	
	public void setMoney(final LanveriaActivity activity, final RewardCallback callback, final String verifiedImageCode) {		
		resultCode = -1;
	    String title = activity.getString(R.string.php_pochan);
		TipsTaskLauncher.executeWithTips(activity, title, false, new SetMoneyTask(this, verifiedImageCode, callback));	
	}
	
	public void finishMission(final LanveriaActivity activity, final String mission, final RewardCallback callback) {			
		 resultCode = -1;
	    String title = activity.getString(R.string.awardgetting);
		TipsTaskLauncher.executeWithTips(activity, title, false, new FinishMissionTask(this, mission, callback));
	}
	
	/**
	 * The list value given here is sent to the server as the "filter" parameter.
	 */
	public void loadMissions(final DailyTasksActivity activity, final TaskCallback callback, final int getMissionIdFromList)	{		
		String tips = activity.getString(R.string.listgetting);
		TipsTaskLauncher.executeWithTips(activity, tips, true, new MissionsByIdTask(this, getMissionIdFromList, activity, callback));						
	}	
	
	void parseMissions(PhpResult req){
		// Cleared first, so a failed parse leaves the list empty or holding only the entries read
		// before the error.
		missions.clear();
		Map<String, Object> map = null;
		Context app_context = LanveriaApp.getInstance().getApplicationContext();
		
		final JSONObject ret = JsonUtil.getJSONObject(req.json, "ret");
		if (ret == null) {
			req.setErrorMessage(AppInitializer.getCallerLocation() + " null ret");
			return;
		}
		final JSONArray jsonArray =JsonUtil.getJSONArray(ret, "missions");
		if (jsonArray == null) {
			req.setErrorMessage(AppInitializer.getCallerLocation() + " null missions");
			return;
		}
		try {
			int len = jsonArray.length();
			for (int k = 0; k < len; k++) {
				map = new HashMap<String, Object>();
				final JSONObject entry = jsonArray.getJSONObject(k);			
				final String name = JsonUtil.getString(entry, "name", "");               //任务名称
				final String status = JsonUtil.getString(entry, "status", "");           //状态
				final String mission = JsonUtil.getString(entry, "mission", "");         //任务Id
				final String desc = JsonUtil.getString(entry, "desc", "");               //任务描述
				final String reward = JsonUtil.getString(entry, "reward", "");           //奖励
				final String props = JsonUtil.getString(entry, "props", "");             //道具
				final String icon_url = JsonUtil.getString(entry, "icon", "");           //icon
				final String sortOrder = JsonUtil.getString(entry, "sortOrder", "");     //排序
				final String progress = JsonUtil.getString(entry, "progress", "");       //进度
				final int type = JsonUtil.getInt(entry, "optype", 0);
				// "bli" is read only when optype is 1; other types store 0 under "smallBlind".
				final int level = (type == 1)?JsonUtil.getInt(entry, "bli", 0):0;
				map.put("type", "0");
				map.put("mission", mission);
				map.put("name", name);
				map.put("desc", desc);
				map.put("progress", progress);
				map.put("reward", reward);
				map.put("props", props);
				map.put("status", status);
				map.put("icon", icon_url);
				map.put("sortOrder", sortOrder);
				map.put("isToHigherTask", type);
				map.put("smallBlind", level);
				map.put("title", name);
				// Statuses "0" and "1" each pick a button image and text; any other status,
				// including the empty default, shows the complete text with image 0.
				if (status.equals("0")) {
					map.put("buttonImage", R.drawable.gray_button_9);
					map.put("buttonText", app_context.getString(R.string.incomplete));
				}
				else if(status.equals("1"))
				{
					map.put("buttonImage", R.drawable.brown_btn);
					map.put("buttonText", app_context.getString(R.string.receive_reward));
				}
				else {
					map.put("buttonText", app_context.getString(R.string.complete));
					map.put("buttonImage", 0);
				}
				//按照老虎机任务的配置进度设置老虎机按钮的状态
				if (mission.equals("TESHULAOHUJI")) {
					// Writes static counters on DailyTasksActivity, defaulting to 0 done out of
					// 100 when the keys are missing.
					DailyTasksActivity.completedCount = Integer.valueOf(JsonUtil.getString(entry, "curPlaySlotsCount", "0"));
					DailyTasksActivity.totalCount = Integer.valueOf(JsonUtil.getString(entry, "playSlotsCount", "100"));
				}
				@SuppressWarnings("unused")
				String tempMsg = app_context.getString(R.string.progressin) + ":";
				missions.add(map);
			}
		}
		catch (JSONException e) {
			AppLog.logErrorException(this, e);
			req.setErrorMessage(AppInitializer.getCallerLocation() + " parse missions");
		} 
	}
}
