/*
 * Result handler for the refresh that PurchaseResultTask starts after a purchase. Only success
 * does work: it pushes a payment event through LanveriaADUtil, using the model's amount in THB.
 * Failure, abort and error callbacks are ignored.
 */
package com.lanveria.newpay.paymodels;

import com.lanveria.TaskCallback;
import com.lanveria.admobile.util.LanveriaADUtil;
import com.lanveria.common.LanveriaApp;

class PurchaseAdCallback implements TaskCallback
{
  final PurchaseResultTask purchaseTask;

  PurchaseAdCallback(PurchaseResultTask purchaseTask)
  {
    this.purchaseTask = purchaseTask;
  }

  @Override
  public void onFailed()
  {
  }

  @Override
  public void onAbort(String abortMsg)
  {
  }

  @Override
  public void onSucceed()
  {
    // The activity and amount are reached through the task's payModel.
    LanveriaADUtil.push(this.purchaseTask.payModel.activity, LanveriaApp.getInstance().buildPaymentParams("5", "Easy2Pay(SDK)", String.valueOf(this.purchaseTask.payModel.amount), "THB"), 5);
  }

  @Override
  public void onUserDefineError(int errorCode, String errorMsg)
  {
  }

  @Override
  public void onJsonError(String jsonErrorMsg)
  {
  }

  @Override
  public void onNetWorkError(String netErrorMsg)
  {
  }
}
