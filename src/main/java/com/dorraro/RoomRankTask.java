package com.dorraro;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Requests room rankings for the own player and all seated players.
 */
class RoomRankTask
  extends BackgroundTask
{
  final ShopManager presenter;
  private final boolean autoRefresh;
  private final TaskCallback listener;
  PhpResult result = new PhpResult();
  PhpRequest post = new PhpRequest();
  
  RoomRankTask(ShopManager paramRoomPresenter, boolean paramBoolean, TaskCallback paramTaskCallback)
  {
    this.presenter = paramRoomPresenter;
    this.autoRefresh = paramBoolean;
    this.listener = paramTaskCallback;
  }
  
  public void onAfterUIRun()
  {
    if (!this.presenter.activity.isFinishing()) {
      if (this.listener != null) {
        this.result.notifyResult(this.listener);
      }
    }
  }
  
  public void onThreadRun()
  {
    TreeMap localTreeMap = new TreeMap();
    localTreeMap.put("tid", MessageManager.getInstance().getTid());
    // "auto" is sent only for automatic refreshes.
    if (this.autoRefresh) {
      localTreeMap.put("auto", Integer.valueOf(1));
    }
    // the own player plus everyone seated
    List localList = new ArrayList();
    // A standing player is left out of the list of ids.
    if (!RoomState.getInstance().isStanding()) {
      localList.add(Integer.valueOf(MessageManager.getInstance().getMid()));
    }
    // Seats are numbered 1 to 9; empty seats return null and are skipped.
    for (int i = 1; i <= 9; i++) {
      SeatInfo localSeatInfo = SeatManager.getInstance().getPlayer(i);
      if (localSeatInfo != null) {
        localList.add(Integer.valueOf(localSeatInfo.getUid()));
      }
    }
    int j = localList.size();
    int [] arrayOfInt = new int[j];
    // The boxed ids are copied into an int array for the "mids" parameter.
    for (int i = 0; i < j; i++) {
      arrayOfInt[i] = ((Integer)localList.get(i)).intValue();
    }
    localTreeMap.put("mids", arrayOfInt);
    this.post.setMode(0);
    this.post.request(this.result, "Topboard.getRoomRank", localTreeMap, 15000);
    if (this.result.resultCode == 0)
    {
      JSONArray localJSONArray1 = JsonUtil.getJSONArray(this.result.json, "ret");
      if (localJSONArray1 != null)
      {
        ArrayList localArrayList = new ArrayList();
        for (int i = 0; i < localJSONArray1.length(); i++)
        {
          // Entries that are not objects are skipped instead of failing the whole list.
          JSONObject localJSONObject = JsonUtil.getJSONObject(localJSONArray1, i);
          if (localJSONObject != null)
          {
            // All values are stored as strings; numeric fields fall back to "0" when absent.
            HashMap localHashMap = new HashMap();
            localHashMap.put("mid", String.valueOf(JsonUtil.getInt(localJSONObject, "mid", 0)));
            localHashMap.put("name", JsonUtil.getString(localJSONObject, "name", ""));
            localHashMap.put("chip", JsonUtil.getString(localJSONObject, "chip", ""));
            localHashMap.put("rank", String.valueOf(JsonUtil.getInt(localJSONObject, "rank", 0)));
            localHashMap.put("sex", String.valueOf(JsonUtil.getInt(localJSONObject, "sex", 0)));
            localHashMap.put("head", JsonUtil.getString(localJSONObject, "img", ""));
            localArrayList.add(localHashMap);
          }
        }
        // The list replaces the activity's ranking from the worker thread.
        this.presenter.activity.dealerList = localArrayList;
      }
      else
      {
        this.result.resultCode = -2;
      }
    }
  }
  
  public void onUIBackPressed() {}
}
