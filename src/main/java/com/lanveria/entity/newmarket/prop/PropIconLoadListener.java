package com.lanveria.entity.newmarket.prop;

import android.graphics.Bitmap;

import com.lanveria.common.utils.BitmapLoadListener;

class PropIconLoadListener
  implements BitmapLoadListener
{
  final NewPropAdapter adapter;
  
  PropIconLoadListener(NewPropAdapter paramNewPropAdapter)
  {
    this.adapter = paramNewPropAdapter;
  }
  
  @Override
  public void onFailed() {}
  
  @Override
  public void onSuccess(Bitmap paramBitmap)
  {
    this.adapter.notifyDataSetChanged();
  }
}
