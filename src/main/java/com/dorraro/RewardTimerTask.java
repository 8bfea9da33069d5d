/*
 * Polls "Missions.getRewTask" for the current blind. On the worker thread, it pushes the refresh
 * interval, pending count, seat index and notice onto a RoomStateCallback. onAfterUIRun then
 * notifies the same callback unless the activity is finishing.
 */
package com.dorraro;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;
import com.dorraro.message.RoomState;

import java.util.TreeMap;

import org.json.JSONObject;

class RewardTimerTask
  extends BackgroundTask
{
  final ShopManager presenter;
  private final RoomStateCallback callback;
  PhpResult phpResult = new PhpResult();
  PhpRequest post = new PhpRequest();
  
  RewardTimerTask(ShopManager presenter, RoomStateCallback callback)
  {
    this.presenter = presenter;
    this.callback = callback;
  }
  
  public void onAfterUIRun()
  {
    if (!this.presenter.activity.isFinishing()) {
      this.phpResult.notifyResult(this.callback);
    }
  }
  
  public void onThreadRun()
  {
    TreeMap params = new TreeMap();
    
    this.post.setMode(0);
    params.put("bli", RoomState.getInstance().getBlind());
    this.post.request(this.phpResult, "Missions.getRewTask", params, 20000);
    // If the request fails or "ret" is missing, none of the setters run, so the callback keeps
    // whatever values it had before.
    if (this.phpResult.resultCode == 0)
    {
      JSONObject ret = JsonUtil.getJSONObject(this.phpResult.json, "ret");
      if (ret != null)
      {
        long qtime = JsonUtil.getLong(ret, "qtime", 0L);
        // the interval is capped at 600
        qtime = qtime > 600L ? 600L : qtime;
        
        // A missing "qtime" gives an interval of 0; for example, 1200 becomes 600.
        this.callback.setRefreshInterval(qtime);
        int num = JsonUtil.getInt(ret, "num", 0);
        this.callback.setPendingCount(num);
        // When "bgc" is missing, the callback receives -1 rather than a seat number. A missing
        // "num" gives 0 and a missing "rewdesc" gives an empty notice.
        int bgc = JsonUtil.getInt(ret, "bgc", -1);
        this.callback.setSeatIndex(bgc);
        String notice = JsonUtil.getString(ret, "rewdesc", "");
        this.callback.setNotice(notice);
      }
    }
  }
  
  public void onUIBackPressed() {}
}
