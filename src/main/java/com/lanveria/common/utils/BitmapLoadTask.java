package com.lanveria.common.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.lanveria.php.PhpRequest;

/**
 * Downloads a bitmap off the UI thread, saves it under its url and tells the listener.
 */
class BitmapLoadTask extends AsyncTask<Void, Void, Bitmap>
{
  private final SoftCache callback;
  private final BitmapLoadListener listener;
  private final String url;

  BitmapLoadTask(String paramString, BitmapLoadListener paramBitmapLoadListener, SoftCache paramSoftCache)
  {
    this.url = paramString;
    this.listener = paramBitmapLoadListener;
    this.callback = paramSoftCache;
  }

  protected Bitmap loadBitmap(Void[] paramArrayOfVoid)
  {
    return PhpRequest.downloadBitmap(this.url);
  }

  protected Bitmap doInBackground(Void... paramArrayOfVoid)
  {
    return loadBitmap(paramArrayOfVoid);
  }

  protected void onPostExecute(Bitmap paramBitmap)
  {
    super.onPostExecute(paramBitmap);
    // Only a non-null bitmap is saved; the listener may be null.
    if (paramBitmap != null)
    {
      Prefs.saveBitmap(this.url, paramBitmap);
      if (this.listener != null)
        this.listener.onSuccess(paramBitmap);
    }
    else if (this.listener != null)
      this.listener.onFailed();
    // The loading key is cleared on both outcomes.
    this.callback.removeLoadingKey(this.url);
  }
}
