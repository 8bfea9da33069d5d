/*
 * Loads a bitmap from url with PhpRequest.loadBitmap in onThreadRun and, in onAfterUIRun, hands it
 * to the parent task's owner through onBitmapLoaded; a null result is dropped and no callback
 * runs.
 */
package com.lanveria.message;

import android.graphics.Bitmap;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;

class BitmapLoader extends BackgroundTask {
  final ImageLoadTask parent;

  private final String url;
  Bitmap bitmap = null;
  
  BitmapLoader(ImageLoadTask parent, String url) {
    this.parent = parent;
    this.url = url;
  }

  @Override
  public void onAfterUIRun() {
    if (bitmap != null) {
      this.parent.owner.onBitmapLoaded(bitmap);
    }
  }

  @Override
  public void onThreadRun() {
    bitmap = PhpRequest.loadBitmap(url);
  }

  @Override
  public void onUIBackPressed() {
  }
}
