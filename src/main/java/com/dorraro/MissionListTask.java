/*
 * Loads the room mission list and rebuilds the shared list held by MessageManager. Each mission
 * becomes a map of strings whose "type" is "1" for the daily-login entry and "0" for server
 * missions. The list is then sorted with DailyTasksComparator and marked as loaded. onAfterUIRun
 * passes the result to the listener when one is set, and a back press aborts the request. Because
 * the list is cleared in place, anything else holding that list object sees it empty until the
 * loop refills it.
 */
package com.dorraro;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.entity.DailyTasks.DailyTasksComparator;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MissionListTask
  extends BackgroundTask
{
  final ShopManager presenter;
  private final TaskCallback listener;
  com.lanveria.php.PhpResult phpResult = new com.lanveria.php.PhpResult();
  com.lanveria.php.PhpRequest post = new com.lanveria.php.PhpRequest();
  
  MissionListTask(ShopManager presenter, TaskCallback listener)
  {
    this.presenter = presenter;
    this.listener = listener;
  }
  
  public void onAfterUIRun()
  {
    if (this.listener != null) {
      this.phpResult.notifyResult(this.listener);
    }
  }
  
  public void onThreadRun()
  {
    TreeMap params = new TreeMap();
    // MissionQueryTask calls the same "Missions.getById" endpoint with different parameters.
    params.put("roomTask", Integer.valueOf(1));
    this.post.setMode(0);
    this.post.request(this.phpResult, "Missions.getById", params, 15000);
    
    // If the request fails, or "ret" or "missions" is absent, the shared list and the loaded flag
    // are left exactly as they were. The listener then gets the request's own result.
    if (this.phpResult.resultCode == 0)
    {
      JSONObject ret = JsonUtil.getJSONObject(this.phpResult.json, "ret");
      if (ret != null)
      {
        JSONArray missions = JsonUtil.getJSONArray(ret, "missions");
        
        if (missions != null) {
          try
          {
            // The list is created only the first time and cleared afterwards, so MessageManager
            // keeps the same list object across reloads.
            if (MessageManager.getInstance().getMissionList() == null) {
              MessageManager.getInstance().setMissionList(new ArrayList());
            }
            else
            {
              MessageManager.getInstance().getMissionList().clear();
            }
            
            // the daily login reward is shown as the first mission entry
            if (MessageManager.getInstance().getEveryDayAcca() > 0)
            {
              // This entry carries only type, mission, name, reward, status and desc, with no
              // progress or props keys. Code that reads the list must allow for those keys being
              // absent.
              Map entry = new HashMap();
              entry.put("type", "1");
              entry.put("mission", "DailyLogin");
              entry.put("name", LanveriaApp.getInstance().getString(R.string.daily_login_reward));
              entry.put("reward", LanveriaApp.getInstance().getString(R.string.random));
              entry.put("status", "1");
              entry.put("desc", LanveriaApp.getInstance().getString(R.string.daily_login_reward));
              MessageManager.getInstance().getMissionList().add(entry);
            }
            
            for (int i = 0; i < missions.length(); i++)
            {
              Map entry = new HashMap();
              JSONObject item = missions.getJSONObject(i);
              // Missions whose status is "2" are left out. For example, if three missions have
              // statuses "0", "2" and "1", only two entries are added.
              if (!"2".equals(item.getString("status")))
              {
                entry.put("type", "0");
                entry.put("name", item.getString("name"));
                entry.put("desc", item.getString("desc"));
                entry.put("progress", item.getString("progress"));
                // Only "props" is optional; any other missing field throws JSONException and stops
                // the loop, and the entries added so far are dropped below.
                entry.put("props", item.optString("props", ""));
                entry.put("reward", item.getString("reward"));
                
                entry.put("status", item.getString("status"));
                entry.put("mission", item.getString("mission"));
                
                MessageManager.getInstance().getMissionList().add(entry);
              }
            }
            // Sorting runs after the daily-login entry is inserted, so that entry's final position
            // is decided by DailyTasksComparator rather than by insertion order.
            Collections.sort(MessageManager.getInstance().getMissionList(), new DailyTasksComparator());
            // The loaded flag is set only after every mission has parsed and the list is sorted.
            MessageManager.getInstance().setMissionLoaded(true);
          }
          catch (JSONException e)
          {
            // A parse failure drops the partial list and is reported to the listener as an error.
            e.printStackTrace();
            MessageManager.getInstance().getMissionList().clear();
            MessageManager.getInstance().setMissionLoaded(false);
            this.phpResult.setErrorMessage("missions parse error");
          }
        }
      }
    }
  }
  
  public void onUIBackPressed()
  {
    if (this.post != null) {
      this.post.abort();
    }
  }
}
