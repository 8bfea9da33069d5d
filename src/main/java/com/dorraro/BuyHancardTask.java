/*
 * Fetches the buy-in configuration for the current table on a background thread and hands it to
 * the ShopManager. onThreadRun posts the small blind and table id. It stores the returned "ret"
 * object as the presenter's cachedConfig and parses it. onAfterUIRun then passes the result to the
 * listener, unless the activity is finishing or no listener was given.
 */
package com.dorraro;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;
import com.dorraro.message.RoomState;

import java.util.TreeMap;

import org.json.JSONObject;

class BuyHancardTask
  extends BackgroundTask
{
  final ShopManager presenter;
  private final TaskCallback listener;
  PhpRequest post = new PhpRequest();
  PhpResult result = new PhpResult();
  
  BuyHancardTask(ShopManager paramRoomPresenter, TaskCallback paramTaskCallback)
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
    this.post.setMode(0);
    params.put("smallBlind", RoomState.getInstance().getBlind());
    params.put("tid", MessageManager.getInstance().getTid());
    // The request fills this.result in place, and a resultCode of 0 afterwards means the server
    // answered successfully within 10000.
    this.post.request(this.result, "Act.getBuyHancard", params, 10000);
    if (this.result.resultCode == 0)
    {
      JSONObject ret = JsonUtil.getJSONObject(this.result.json, "ret");
      if (ret != null)
      {
        this.presenter.cachedConfig = ret;
        this.presenter.parseBuyinConfig(ret);
      } else {
        // A successful response that has no "ret" object becomes failure code -2, so the listener
        // never sees success without a parsed config.
        this.result.resultCode = -2;
      }
    }
  }
  
  public void onUIBackPressed() {}
}
