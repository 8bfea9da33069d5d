/*
 * Background task whose two phases share one PhpResult. onThreadRun sends the macDeviceIdHash
 * value as mac_code with the "Misc.sendFcWin" request and, on result code 0, passes the result to
 * the receiver's handleConfigResponse. onAfterUIRun reports that same result to the given
 * callback.
 */
package com.lanveria.common;

import com.lanveria.TaskCallback;

import java.util.TreeMap;

class SendFcWinTask extends BackgroundTask
{
  private final TaskCallback callback;
  final PokerReceiver receiver;
  com.lanveria.php.PhpResult phpResult = new com.lanveria.php.PhpResult();
  com.lanveria.php.PhpRequest post = new com.lanveria.php.PhpRequest();

  SendFcWinTask(PokerReceiver pokerReceiver, TaskCallback taskCallback)
  {
    super();
    receiver = pokerReceiver;
    callback = taskCallback;
  }

  @Override
  public void onAfterUIRun()
  {
    phpResult.notifyCallback(callback);
  }

  @Override
  public void onThreadRun()
  {
    TreeMap<String, Object> params = new TreeMap<String, Object>();
    post.setRequestMode(0);
    params.put("mac_code", com.lanveria.php.PhpRequestHelper.getInstance().macDeviceIdHash());
    post.request(phpResult, "Misc.sendFcWin", params, 10000);
    if (phpResult.resultCode == 0)
      receiver.handleConfigResponse(phpResult);
  }

  @Override
  public void onUIBackPressed()
  {
  }
}
