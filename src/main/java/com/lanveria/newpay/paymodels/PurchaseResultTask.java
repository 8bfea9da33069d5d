/*
 * A Runnable that acts on a purchase code. Code 200 refreshes user fields, reports code 2 with the
 * localized success text, and runs PhpHelper.runAfterLoading with PurchaseAdCallback. Any other
 * code passes the description to onWarning as -2.
 */
package com.lanveria.newpay.paymodels;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.UserInfoUpdater;
import com.lanveria.php.PhpHelper;

class PurchaseResultTask implements Runnable
{
  final Easy2PayModel payModel;
  private final int purchaseCode;
  private final String description;

  PurchaseResultTask(Easy2PayModel payModel, int purchaseCode, String description)
  {
    this.payModel = payModel;
    this.purchaseCode = purchaseCode;
    this.description = description;
  }

  @Override
  public void run()
  {
    switch (this.purchaseCode)
    {
      case 200:
        // With no callback, the refresh and the success report are skipped, but runAfterLoading
        // still runs.
        if (this.payModel.callback != null)
        {
          UserInfoUpdater.refreshUserFieldsDefault(this.payModel.activity);
          this.payModel.callback.onResponse(2, this.payModel.activity.getString(R.string.pay_success));
        }
        PhpHelper.runAfterLoading(this.payModel.activity, true, new PurchaseAdCallback(this));
        break;
      default:
        if (this.payModel.callback != null)
          this.payModel.callback.onWarning(-2, this.description);
        break;
    }
  }
}
