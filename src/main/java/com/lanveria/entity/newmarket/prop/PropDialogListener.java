/*
 * Listener passed to the error popups; every button id falls into the default case and returns
 * without further action.
 */
package com.lanveria.entity.newmarket.prop;

import com.lanveria.common.ClickCallback;

class PropDialogListener
  implements ClickCallback
{
  final NewPropAdapter adapter;
  
  PropDialogListener(NewPropAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public void onClick(int popID, int buttonId)
  {
    switch (buttonId)
    {
    default: 
      return;
    }
  }
}
