/*
 * Fetches a recommended table for the current blind and lets ShopManager.parseTableInfo read the
 * whole PhpResult. onAfterUIRun then notifies the listener with that same result, whatever state
 * the activity is in.
 */
package com.dorraro;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;
import com.dorraro.message.RoomState;

import java.util.TreeMap;

class RecomTableTask
  extends BackgroundTask
{
  final ShopManager presenter;
  private final TaskCallback listener;
  PhpResult phpResult = new PhpResult();
  PhpRequest post = new PhpRequest();
  
  RecomTableTask(ShopManager presenter, TaskCallback listener)
  {
    this.presenter = presenter;
    this.listener = listener;
  }
  
  public void onAfterUIRun()
  {
    this.phpResult.notifyResult(this.listener);
  }
  
  public void onThreadRun()
  {
    TreeMap params = new TreeMap();
    params.put("blind", RoomState.getInstance().getBlind());
    this.post.setMode(0);
    this.post.request(this.phpResult, "Tables.getRecomTable", params, 10000);
    // parseTableInfo runs only on success. A failed request reaches the listener with its code
    // unchanged.
    if (this.phpResult.resultCode == 0) {
      this.presenter.parseTableInfo(this.phpResult);
    }
  }
  
  public void onUIBackPressed() {}
}
