/*
 * Callback with two methods, each taking one int.
 */
package com.lanveria.common;

public abstract interface IntEventListener
{
  public abstract void onPrimary( int param );

  public abstract void onSecondary( final int param );
  
}
