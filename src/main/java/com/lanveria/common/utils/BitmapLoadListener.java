/*
 * Callback pair for a bitmap load: failure, or the loaded bitmap.
 */
package com.lanveria.common.utils;

import android.graphics.Bitmap;

public abstract interface BitmapLoadListener
{
  public abstract void onFailed();

  public abstract void onSuccess(Bitmap paramBitmap);
}
