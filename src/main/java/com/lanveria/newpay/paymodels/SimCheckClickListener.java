/*
 * Handles SmsPayModel's tip popup, acting only when which is 0. The SIM status text decides the
 * next step: a locked SIM opens operator dialog mode 1, no SIM shows a popup, an unknown reason
 * opens mode 2, and anything else sets flag 1 and starts payment.
 */
package com.lanveria.newpay.paymodels;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.utils.PhoneUtils;

class SimCheckClickListener
  implements ClickCallback
{
  final SmsPayModel payModel;

  SimCheckClickListener(SmsPayModel payModel)
  {
    this.payModel = payModel;
  }

  @Override
  public void onClick(int button, int which)
  {
    switch (which)
    {
    default:
      break;
      
    case 0:
      // Upper-casing lets the contains checks match regardless of case.
      String simName = PhoneUtils.getSimStatusText().toUpperCase();
      if (simName.contains("BE LOCKED"))
      {
        payModel.showSimDialog(1);
      }
      else if (simName.contains("NO SIM CARD"))
      {
        LanveriaApp.getInstance().showPopupMessage(this.payModel.activity.getString(R.string.hava_no_sim), 3000);
      }
      else if (simName.contains("UNKNOW REASON"))
      {
        payModel.showSimDialog(2);
      }
      else
      {
        payModel.flag = 1;
        payModel.startPayment();
      }
      
    }
  }
}
