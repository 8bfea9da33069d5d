package com.lanveria.entity.newmarket.prop;

import com.lanveria.common.ClickCallback;

class PropDialogListener
  implements ClickCallback
{
  final NewPropAdapter adapter;
  
  PropDialogListener(NewPropAdapter paramNewPropAdapter)
  {
    this.adapter = paramNewPropAdapter;
  }
  
  @Override
  public void onClick(int paramInt1, int paramInt2)
  {
    switch (paramInt2)
    {
    default: 
      return;
    }
  }
}
