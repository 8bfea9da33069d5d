package com.lanveria.entity.newmarket.prop;

import com.lanveria.common.ClickCallback;
import com.lanveria.php.PhpHelper;

class PropConfirmDialogListener
  implements ClickCallback
{
  final PropBuyResultHandler handler;
  
  PropConfirmDialogListener(PropBuyResultHandler paramPropBuyResultHandler)
  {
    this.handler = paramPropBuyResultHandler;
  }
  
  @Override
  public void onClick(int paramInt1, int paramInt2)
  {
    switch (paramInt2)
    {
    case 0: 
      PhpHelper.runAfterLoading(this.handler.adapter.activity, false, new PropRefreshCallback(this));
      break;
    default: 
      break;
    }
  }
}
