/*
 * Callback that receives a new checked state.
 */
package com.lanveria.common;

public abstract interface BoolChangeListener
{
  public abstract void onChanged( final boolean isChecked );
  
}
