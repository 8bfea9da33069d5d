/*
 * Fetches win messages from the server as a background task. onThreadRun sends "Members.getWin"
 * into the shared phpResult, and parseUserMessageResult runs only when resultCode is 0.
 * onAfterUIRun forwards that same phpResult, success or not, to the callback. Back aborts a
 * request that was already created and then calls onAbort.
 */
package com.lanveria.entity.message;

import com.lanveria.TaskCallback;
import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class WinMessageTask
  extends BackgroundTask
{
  final MessageManager manager;
  private final TaskCallback callback;
  PhpResult phpResult = new PhpResult();
  /**
   * Null until onThreadRun runs, so a back press before that skips abort and only notifies the
   * callback.
   */
  PhpRequest post = null;
  
  WinMessageTask(MessageManager manager, TaskCallback callback)
  {
    this.manager = manager;
    this.callback = callback;
  }
  
  @Override
  public void onAfterUIRun()
  {
    this.phpResult.deliverTo(this.callback);
  }
  
  @Override
  public void onThreadRun()
  {
    TreeMap<String, Object> params = new TreeMap<String, Object>();
    this.post = new PhpRequest();
    this.post.setMode(0);
    this.post.send(this.phpResult, "Members.getWin", params, 15000);
    AppLog.logDebugTag("PHP", "userMessge=" + this.phpResult.response);
    if (this.phpResult.resultCode == 0) {
      this.manager.parseUserMessageResult(this.phpResult);
    }
  }
  
  @Override
  public void onUIBackPressed()
  {
    if (this.post != null) {
      this.post.abort();
    }
    this.callback.onAbort("");
  }
}
