package com.lanveria.common.utils;

import android.content.SharedPreferences;

/**
 * Reads one int, returning defaultValue when the key is absent; apply boxes it as Integer.
 */
class GetIntPref
  implements PrefsAction
{
  private final int defaultValue;
  private final String key;

  GetIntPref(String paramString, int paramInt)
  {
    this.key = paramString;
    this.defaultValue = paramInt;
  }

  public Object apply(SharedPreferences paramSharedPreferences)
  {
    return readInt(paramSharedPreferences);
  }

  public Integer readInt(SharedPreferences paramSharedPreferences)
  {
    return Integer.valueOf(paramSharedPreferences.getInt(this.key, this.defaultValue));
  }
}
