/*
 * A Runnable that writes one debug log line holding the three IDs and the description it was built
 * with; it reads nothing from payModel.
 */
package com.lanveria.newpay.paymodels;

import com.lanveria.common.AppLog;

class EventLogTask implements Runnable
{
  final Easy2PayModel payModel;
  private final String ptxId;
  private final String userId;
  private final String txId;
  private final String description;

  EventLogTask(Easy2PayModel payModel, String ptxId, String userId, String txId, String description)
  {
    this.payModel = payModel;
    this.ptxId = ptxId;
    this.userId = userId;
    this.txId = txId;
    this.description = description;
  }

  @Override
  public void run()
  {
    // A blank line sets the description apart from the IDs.
    AppLog.logDebugTag("Easy2Pay", "onEvent(ptxId=" + this.ptxId + ", userId=" + this.userId + ", txId=" + this.txId + ") -- \n\n" + this.description);
  }
}
