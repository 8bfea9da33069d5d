/*
 * Claims a finished mission's reward. onThreadRun posts the mission key to "Missions.finish" and
 * writes the reward string and any error code onto the RewardClaimCallback. onAfterUIRun adds the
 * reward to the player's money and then notifies that same callback. The dialog object is shared
 * across both steps: the worker thread writes amount and failCode, and the UI step reads amount.
 */
package com.dorraro;

import com.lanveria.common.BackgroundTask;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;
import com.solratro.RewardClaimCallback;

import java.util.TreeMap;

import org.json.JSONObject;

class MissionFinishTask
  extends BackgroundTask
{
  final ShopManager presenter;
  private final String mission;
  private final RewardClaimCallback dialog;
  PhpResult result = new PhpResult();
  PhpRequest post = new PhpRequest();
  /**
   * This is the task's own status, kept apart from result.resultCode. It stays -1 until a "ret"
   * object arrives and then holds the response's errno; only a value of 0 lets onAfterUIRun credit
   * the reward.
   */
  int resultCode = -1;
  
  MissionFinishTask(ShopManager presenter, String mission, RewardClaimCallback dialog)
  {
    this.presenter = presenter;
    this.mission = mission;
    this.dialog = dialog;
  }
  
  public void onAfterUIRun()
  {
    // For example, mmoney 5000 with amount "300" becomes 5300. An empty reward string skips the
    // credit even when errno is 0.
    if ((this.resultCode == 0) && (!this.dialog.amount.equals("")))
    {
      long mmoney = MessageManager.getInstance().getMmoney();
      MessageManager.getInstance().setMmoney(mmoney + NumberUtil.getLong(this.dialog.amount));
    }
    
    this.result.notifyResult(this.dialog);
  }
  
  public void onThreadRun()
  {
    TreeMap params = new TreeMap();
    params.put("mission", this.mission);
    this.post.setMode(0);
    this.post.request(this.result, "Missions.finish", params, 15000);
    if (this.result.resultCode == 0)
    {
      JSONObject ret = JsonUtil.getJSONObject(this.result.json, "ret");
      if (ret == null) {
        this.result.setErrorMessage("null ret");
      } else {
        this.resultCode = JsonUtil.getInt(ret, "errno", 2147483642);
        this.dialog.amount = JsonUtil.getString(ret, "reward", "");
        if (this.resultCode != 0)
        {
          this.dialog.failCode = JsonUtil.getInt(ret, "errno", 999);
          // A nonzero errno marks the request result as -2, so the callback sees a failure even
          // though the request itself succeeded.
          this.result.resultCode = -2;
        }
      }
    }
  }
  
  public void onUIBackPressed()
  {
    if (this.post != null) {
      // A back press cancels the request and tells the dialog it was aborted with an empty
      // message.
      this.post.abort();
    }
    this.dialog.onAbort("");
  }
}
