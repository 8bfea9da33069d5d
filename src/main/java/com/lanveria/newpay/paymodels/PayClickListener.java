/*
 * Restarts payment on any click, through PayLauncher.dispatchPay, with the Easy2PayModel's
 * activity, item and product type and no result callbacks.
 */
package com.lanveria.newpay.paymodels;

import com.lanveria.common.ClickCallback;
import com.lanveria.newpay.PayLauncher;
import com.lanveria.newpay.callback.PayResultCallback;

class PayClickListener
  implements ClickCallback
{
  final Easy2PayModel payModel;

  PayClickListener(Easy2PayModel payModel)
  {
    this.payModel = payModel;
  }

  @Override
  public void onClick(int button, int which)
  {
    PayLauncher.dispatchPay(this.payModel.activity, this.payModel.getData(), this.payModel.productType, new PayResultCallback[0]);
  }
}
