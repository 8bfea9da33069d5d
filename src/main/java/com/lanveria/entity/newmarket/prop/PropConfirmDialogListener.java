/*
 * Dialog callback for the success popup: button 0 runs PropRefreshCallback through
 * PhpHelper.runAfterLoading, and any other button does nothing.
 */
package com.lanveria.entity.newmarket.prop;

import com.lanveria.common.ClickCallback;
import com.lanveria.php.PhpHelper;

class PropConfirmDialogListener
  implements ClickCallback
{
  final PropBuyResultHandler handler;
  
  PropConfirmDialogListener(PropBuyResultHandler handler)
  {
    this.handler = handler;
  }
  
  @Override
  public void onClick(int popID, int buttonId)
  {
    switch (buttonId)
    {
    case 0: 
      PhpHelper.runAfterLoading(this.handler.adapter.activity, false, new PropRefreshCallback(this));
      break;
    default: 
      break;
    }
  }
}
