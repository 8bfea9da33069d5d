package com.lanveria.common.utils;

import android.content.SharedPreferences;

/**
 * Writes one boolean with commit(), which blocks until written and returns whether it succeeded.
 */
class SetBooleanPref
  implements PrefsAction
{
  private final String key;
  private final boolean value;

  SetBooleanPref(String paramString, boolean paramBoolean)
  {
    this.key = paramString;
    this.value = paramBoolean;
  }

  public Object apply(SharedPreferences paramSharedPreferences)
  {
    return writeBoolean(paramSharedPreferences);
  }

  public Boolean writeBoolean(SharedPreferences paramSharedPreferences)
  {
    return Boolean.valueOf(paramSharedPreferences.edit().putBoolean(this.key, this.value).commit());
  }
}
