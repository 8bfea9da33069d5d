/*
 * Button handler for CardPayModel's -3 popup: any click launches the payment named by the pid and
 * ptype that parseResult stored, with no result callbacks.
 */
package com.lanveria.newpay.paymodels;

import com.lanveria.common.ClickCallback;
import com.lanveria.newpay.PayLauncher;
import com.lanveria.newpay.callback.PayResultCallback;

class RetryPayClickListener
  implements ClickCallback
{
  final CardPayModel payModel;

  RetryPayClickListener(CardPayModel payModel)
  {
    this.payModel = payModel;
  }

  @Override
  public void onClick(int button, int which)
  {
    PayLauncher.launchPayByType(this.payModel.activity, this.payModel.payId, this.payModel.payType2, new PayResultCallback[0]);
  }
}
