package com.lanveria.common.utils;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.LogConfig;

/**
 * Fits bitmap loading into the PrefsAction shape; the key names a file read with the app instance
 * as context.
 */
class GetBitmapPref
  implements PrefsAction
{
  private final String key;

  GetBitmapPref(String key)
  {
    this.key = key;
  }

  public Object apply(SharedPreferences pref)
  {
    return readBitmap(pref);
  }

  // The bitmap is read from file storage; the preferences are not used.
  public Bitmap readBitmap(SharedPreferences pref)
  {
    return LogConfig.loadBitmapFile(LanveriaApp.getInstance(), this.key);
  }
}
