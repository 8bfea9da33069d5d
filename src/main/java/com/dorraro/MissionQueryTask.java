/*
 * Queries mission status for the current blind and routes the response by the listener's type.
 * Before branching, it caps "qtime" and stores it as the activity's refreshInterval. A
 * TipVisibilityCallback receives whether any mission group is non-empty, plus a pending count and
 * a notice. A RoomInfoCallback instead receives the raw "ret" object along with the num, bgc and
 * rewdesc values. The result reaches the listener only while the activity is not finishing.
 */
package com.dorraro;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;
import com.dorraro.message.RoomState;

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

class MissionQueryTask
  extends BackgroundTask
{
  final ShopManager presenter;
  private final TaskCallback listener;
  private final RoomActivity activity;
  PhpResult phpResult = new PhpResult();
  PhpRequest post = new PhpRequest();
  
  MissionQueryTask(ShopManager presenter, TaskCallback listener, RoomActivity activity)
  {
    this.presenter = presenter;
    this.listener = listener;
    this.activity = activity;
  }
  
  public void onAfterUIRun()
  {
    if (!this.activity.isFinishing()) {
      this.phpResult.notifyResult(this.listener);
    }
  }
  
  public void onThreadRun()
  {
    TreeMap params = new TreeMap();
    
    params.put("cate", Integer.valueOf(-1));
    params.put("bli", RoomState.getInstance().getBlind());
    this.post.setMode(0);
    this.post.request(this.phpResult, "Missions.getById", params, 10000, true);
    
    if (this.phpResult.resultCode == 0)
    {
      JSONObject ret = JsonUtil.getJSONObject(this.phpResult.json, "ret");
      if (ret != null)
      {
        int qtime = JsonUtil.getInt(ret, "qtime", 0);
        // For example, a qtime of 900 becomes 600, 120 stays 120, and a missing key gives 0.
        qtime = qtime > 600 ? 600 : qtime;
        this.presenter.activity.refreshInterval = qtime;
        boolean found = false;
        String notice;
        int num;
        int bgc;
        if ((this.listener instanceof TipVisibilityCallback))
        {
          JSONArray missions = JsonUtil.getJSONArray(ret, "missions");
          
          // the tip is shown when any mission group is not empty
          try
          {
            for (int i = 0; i < missions.length(); i++)
            {
              // "missions" is read as an array of arrays. For example, [[],[{...}]] sets found to
              // true at index 1. A null array or a non-array element throws, and the catch leaves
              // found false.
              if (((JSONArray)missions.get(i)).length() > 0)
              {
                found = true;
                break;
              }
            }
          }
          catch (Exception e)
          {
            found = false;
          }
          
          ((TipVisibilityCallback)this.listener).setTipShown(found);
          num = JsonUtil.getInt(ret, "num", 0);
          ((TipVisibilityCallback)this.listener).setPendingCount(num);
          
          notice = JsonUtil.getString(ret, "rewdesc", "");
          ((TipVisibilityCallback)this.listener).setNotice(notice);
        }
        else if ((this.listener instanceof RoomInfoCallback))
        {
          ((RoomInfoCallback)this.listener).setInfo(ret);
          num = JsonUtil.getInt(ret, "num", 0);
          ((RoomInfoCallback)this.listener).setInfoFlag(num);
          // When "bgc" is missing, the callback receives -1.
          bgc = JsonUtil.getInt(ret, "bgc", -1);
          ((RoomInfoCallback)this.listener).setInfoIndex(bgc);
          notice = JsonUtil.getString(ret, "rewdesc", "");
          ((RoomInfoCallback)this.listener).setInfoText(notice);
        }
      }
    }
    else {
      // Any failed request becomes -1 here, which replaces the request's specific code before the
      // listener sees it.
      this.phpResult.resultCode = -1;
    }
  }
  
  public void onUIBackPressed() {}
}
