/*
 * Calls "Members.setMoney" and records the outcome on a RewardCallback. The possible outcomes are
 * a verification challenge (image, error code and validConf items), a server message for code
 * 2000, or success. On success, the new money total goes into MessageManager along with any reward
 * amount. onAfterUIRun only forwards phpResult; the callback reads the detail from its own fields,
 * which onThreadRun set.
 */
package com.dorraro;

import com.lanveria.common.AppInitializer;
import com.lanveria.common.BackgroundTask;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;
import com.solratro.RewardCallback;

import java.util.TreeMap;

import org.json.JSONObject;

class MoneySetTask
  extends BackgroundTask
{
  final ShopManager presenter;
  private final String verifyCode;
  private final RewardCallback dialog;
  
  MoneySetTask(ShopManager paramRoomPresenter, String paramString, RewardCallback paramRewardCallback)
  {
    this.presenter = paramRoomPresenter;
    this.verifyCode = paramString;
    this.dialog = paramRewardCallback;
  }
  
  PhpResult phpResult = new PhpResult();
  
  public void onAfterUIRun()
  {
    this.phpResult.notifyResult(this.dialog);
  }
  
  public void onThreadRun()
  {
    TreeMap localTreeMap = new TreeMap();
    localTreeMap.put("stype", Integer.valueOf(0));
    localTreeMap.put("sflag", Integer.valueOf(0));
    localTreeMap.put("sext", "");
    // The code is sent only when it is non-null and non-empty, so a call without one reaches the
    // challenge branches below.
    if ((this.verifyCode != null) && (!"".equals(this.verifyCode))) {
      localTreeMap.put("verifyCode", this.verifyCode);
    }
    PhpRequest post = new PhpRequest();
    post.setMode(0);
    post.request(this.phpResult, "Members.setMoney", localTreeMap, 15000);
    
    if (this.phpResult.resultCode == 0)
    {
      JSONObject localJSONObject = JsonUtil.getJSONObject(this.phpResult.json, "ret");
      if (localJSONObject != null)
      {
        int errorCode = JsonUtil.getInt(localJSONObject, "errorCode", 0);
        // 2001 and 2002 ask for a verification code
        if ((errorCode == 2001) || (errorCode == 2002))
        {
          // resultCode 1 marks a handled non-success. The return skips the money parsing entirely.
          this.phpResult.resultCode = 1;
          this.dialog.dialogTitle = JsonUtil.getString(localJSONObject, "verifyImage", "");
          this.dialog.errorCode = errorCode;
          this.dialog.dialogItems = JsonUtil.getJSONArray(localJSONObject, "validConf");
          return;
        }
        

        if (errorCode == 2000)
        {
          this.phpResult.resultCode = 1;
          // For code 2000, the server's "dec" text becomes the result message that the callback
          // receives.
          this.phpResult.message = JsonUtil.getString(localJSONObject, "dec", "");
          this.dialog.errorCode = errorCode;
          return;
        }
      }
      

      // After the special codes, the response counts as a success only if "result" equals 1. Any
      // other value, including a missing one, sets resultCode to 1 and leaves the money untouched.
      if (localJSONObject == null)
      {
        this.phpResult.setErrorMessage(AppInitializer.getCallerLocation() + " null ret");
      } else if (1 != JsonUtil.getInt(localJSONObject, "result", 0))
      {
        this.phpResult.resultCode = 1;
      }
      else
      {
        // The large default acts as a sentinel: when "mmoney" is missing, an error is reported
        // instead of storing that value.
        long mmoney = JsonUtil.getLong(localJSONObject, "mmoney", 9223372036854775802L);
        if (mmoney == 9223372036854775802L)
        {
          this.phpResult.setErrorMessage(AppInitializer.getCallerLocation() + " null money");
        } else {
          this.dialog.resultCode = 0;
          MessageManager.getInstance().setMmoney(mmoney);
          long money = JsonUtil.getLong(localJSONObject, "money", 0L);
          // Only a positive "money" is recorded as the reward. For example, 0 or a missing key
          // leaves the previous reward amount in place.
          if (money - 0L > 0L) {
            MessageManager.getInstance().setRewardMoney((int)money);
          }
        }
      }
    }
  }
  
  public void onUIBackPressed() {}
}
