package com.lanveria.common.utils;

import android.content.SharedPreferences;

/**
 * Writes one int with commit(), which blocks and returns whether the write succeeded.
 */
class SetIntPref
  implements PrefsAction
{
  private final String key;
  private final int value;

  SetIntPref(String paramString, int paramInt)
  {
    this.key = paramString;
    this.value = paramInt;
  }

  public Object apply(SharedPreferences paramSharedPreferences)
  {
    return writeInt(paramSharedPreferences);
  }

  public Boolean writeInt(SharedPreferences paramSharedPreferences)
  {
    return Boolean.valueOf(paramSharedPreferences.edit().putInt(this.key, this.value).commit());
  }
}
