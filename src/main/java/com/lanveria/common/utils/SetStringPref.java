package com.lanveria.common.utils;

import android.content.SharedPreferences;

/**
 * Writes one string with commit(), which blocks until written and returns whether it succeeded.
 */
class SetStringPref
  implements PrefsAction
{
  private final String key;
  private final String value;

  SetStringPref(String paramString1, String paramString2)
  {
    this.key = paramString1;
    this.value = paramString2;
  }

  public Object apply(SharedPreferences paramSharedPreferences)
  {
    return writeString(paramSharedPreferences);
  }

  public Boolean writeString(SharedPreferences paramSharedPreferences)
  {
    return Boolean.valueOf(paramSharedPreferences.edit().putString(this.key, this.value).commit());
  }
}
