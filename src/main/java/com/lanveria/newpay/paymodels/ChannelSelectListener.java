/*
 * Passes the operator picked in SmsPayModel's SIM popup back to the model: the result becomes its
 * flag and payment starts. Errors are ignored.
 */
package com.lanveria.newpay.paymodels;

import com.lanveria.newpay.callback.ResultCodeCallback;

class ChannelSelectListener implements ResultCodeCallback
{
  final SmsPayModel payModel;

  ChannelSelectListener(SmsPayModel payModel)
  {
    this.payModel = payModel;
  }

  @Override
  public void onLoaded(int result)
  {
    this.payModel.flag = result;
    this.payModel.startPayment();
  }

  @Override
  public void onError(int result)
  {
  }
}
