/*
 * Bitmap listener shared by all rows of a NewPropAdapter: a loaded icon triggers a list redraw so
 * getView can pick it up, and a failure leaves the default image.
 */
package com.lanveria.entity.newmarket.prop;

import android.graphics.Bitmap;

import com.lanveria.common.utils.BitmapLoadListener;

class PropIconLoadListener
  implements BitmapLoadListener
{
  final NewPropAdapter adapter;
  
  PropIconLoadListener(NewPropAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public void onFailed() {}
  
  @Override
  public void onSuccess(Bitmap bitmap)
  {
    this.adapter.notifyDataSetChanged();
  }
}
