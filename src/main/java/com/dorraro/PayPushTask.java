/*
 * Requests the pushed payment list from "payment.pushPay" and passes the "ret" object to
 * ShopManager.parsePayList. The listener is notified on the UI side, unless the activity is
 * finishing or no listener was given.
 */
package com.dorraro;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.login.LoginMethod;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

class PayPushTask
  extends BackgroundTask
{
  final ShopManager presenter;
  private final TaskCallback listener;
  PhpResult result = new PhpResult();
  PhpRequest post = new PhpRequest();
  
  PayPushTask(ShopManager paramRoomPresenter, TaskCallback paramTaskCallback)
  {
    this.presenter = paramRoomPresenter;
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
    TreeMap params = new TreeMap();
    // Only the FANTI login method sends "id" and "ptype"; every other login sends an empty
    // parameter map. The id is one of two values, chosen by testing whether the literal "79" ends
    // with PHPCMDConstants.CURRENT_SID.
    if (LanveriaApp.getLoginMethod() == LoginMethod.FANTI) {
      params.put("id", "79".endsWith(PHPCMDConstants.CURRENT_SID) ? Integer.valueOf(41847) : Integer.valueOf(41846));
      params.put("ptype", Integer.valueOf(197));
    }
    this.post.setMode(0);
    this.post.request(this.result, "payment.pushPay", params, 15000);
    if (this.result.resultCode == 0)
    {
      JSONObject ret = JsonUtil.getJSONObject(this.result.json, "ret");
      if (ret != null) {
        this.presenter.parsePayList(ret);
      } else {
        // A successful response without "ret" becomes -2, and parsePayList is skipped.
        this.result.resultCode = -2;
      }
    }
  }
  
  public void onUIBackPressed() {}
}
