/*
 * Downloads the bitmap at url on a background thread. Then, on the UI thread, it saves the bitmap
 * through Prefs.saveBitmap and calls the optional listener's onSuccess, or calls onFailed when the
 * download returned null. In both cases it finishes by removing url from the shared SoftCache's
 * loading keys.
 */
package com.lanveria.common.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.lanveria.php.PhpRequest;

class BitmapLoadTask extends AsyncTask<Void, Void, Bitmap>
{
  private final SoftCache cache;
  private final BitmapLoadListener listener;
  private final String url;

  BitmapLoadTask(String url, BitmapLoadListener listener, SoftCache cache)
  {
    this.url = url;
    this.listener = listener;
    this.cache = cache;
  }

  protected Bitmap loadBitmap(Void[] params)
  {
    return PhpRequest.downloadBitmap(this.url);
  }

  protected Bitmap doInBackground(Void... params)
  {
    return loadBitmap(params);
  }

  protected void onPostExecute(Bitmap bitmap)
  {
    super.onPostExecute(bitmap);
    if (bitmap != null)
    {
      Prefs.saveBitmap(this.url, bitmap);
      if (this.listener != null)
        this.listener.onSuccess(bitmap);
    }
    else if (this.listener != null)
      this.listener.onFailed();
    this.cache.removeLoadingKey(this.url);
  }
}
