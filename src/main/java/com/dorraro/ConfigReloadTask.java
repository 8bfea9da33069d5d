package com.dorraro;

import com.lanveria.common.BackgroundTask;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Checks whether the player is gagged and updates the stored gag state.
 */
class ConfigReloadTask
  extends BackgroundTask
{
  final ShopManager presenter;
  PhpResult phpResult = new PhpResult();
  PhpRequest post = new PhpRequest();
  
  ConfigReloadTask(ShopManager presenter)
  {
    this.presenter = presenter;
  }
  
  public void onAfterUIRun() {}
  
  public void onThreadRun()
  {
    TreeMap params = new TreeMap();
    this.post.setMode(0);
    this.post.request(this.phpResult, "Misc.gagStatus", params, 15000);
    if (this.phpResult.resultCode == 0)
    {
      JSONObject ret = JsonUtil.getJSONObject(this.phpResult.json, "ret");
      if (ret != null)
      {
        // -2 marks a missing errorNo; only 1 means gagged, and every other value clears the gag.
        int i = JsonUtil.getInt(ret, "errorNo", -2);
        if (i == 1) {
          this.presenter.parseGagStatus(ret);
        } else {
          MessageManager.getInstance().clearGag();
        }
      }
    }
  }
  
  public void onUIBackPressed() {}
}
