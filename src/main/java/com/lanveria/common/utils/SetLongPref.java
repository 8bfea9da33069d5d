package com.lanveria.common.utils;

import android.content.SharedPreferences;

/**
 * Writes one long with commit(), which blocks and returns whether the write succeeded.
 */
class SetLongPref
  implements PrefsAction
{
  private final String key;
  private final long value;

  SetLongPref(String paramString, long paramLong)
  {
    this.key = paramString;
    this.value = paramLong;
  }

  public Object apply(SharedPreferences paramSharedPreferences)
  {
    return writeLong(paramSharedPreferences);
  }

  public Boolean writeLong(SharedPreferences paramSharedPreferences)
  {
    return Boolean.valueOf(paramSharedPreferences.edit().putLong(this.key, this.value).commit());
  }
}
