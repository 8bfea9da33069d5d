package com.lanveria.common.utils;

import android.content.SharedPreferences;

/**
 * Reads one long, returning defaultValue when the key is absent; apply boxes it as Long.
 */
class GetLongPref
  implements PrefsAction
{
  private final long defaultValue;
  private final String key;

  GetLongPref(String paramString, long paramLong)
  {
    this.key = paramString;
    this.defaultValue = paramLong;
  }

  public Object apply(SharedPreferences paramSharedPreferences)
  {
    return readLong(paramSharedPreferences);
  }

  public Long readLong(SharedPreferences paramSharedPreferences)
  {
    return Long.valueOf(paramSharedPreferences.getLong(this.key, this.defaultValue));
  }
}
