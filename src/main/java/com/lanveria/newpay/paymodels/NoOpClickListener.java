/*
 * Click handler for TxConfirmPayModel's failure popup; it ignores every click.
 */
package com.lanveria.newpay.paymodels;

import com.lanveria.common.ClickCallback;

class NoOpClickListener
  implements ClickCallback
{
  final TxConfirmPayModel payModel;

  NoOpClickListener(TxConfirmPayModel payModel)
  {
    this.payModel = payModel;
  }

  @Override
  public void onClick(int button, int which)
  {
  }
}
