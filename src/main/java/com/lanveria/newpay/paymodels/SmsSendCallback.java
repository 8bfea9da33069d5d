/*
 * Relays SmsSender's outcome for SmsPayModel. Primary refreshes user fields and reports response 0
 * with an empty message; secondary reports warning -2. Neither does anything when there is no
 * callback.
 */
package com.lanveria.newpay.paymodels;

import com.lanveria.common.IntEventListener;
import com.lanveria.common.utils.UserInfoUpdater;

class SmsSendCallback
  implements IntEventListener
{
  final SmsPayModel payModel;

  SmsSendCallback(SmsPayModel payModel)
  {
    this.payModel = payModel;
  }

  @Override
  public void onPrimary(int type)
  {
    if (this.payModel.callback != null)
    {
      UserInfoUpdater.refreshUserFieldsDefault(this.payModel.activity);
      this.payModel.callback.onResponse(0, "");
    }
  }

  @Override
  public void onSecondary(int type)
  {
    if (this.payModel.callback != null)
      this.payModel.callback.onWarning(-2, "");
  }
}
