package com.lanveria.common.utils;

import android.content.SharedPreferences;

/**
 * Reads one boolean, returning defaultValue when the key is absent; apply boxes it as Boolean.
 */
class GetBooleanPref
  implements PrefsAction
{
  private final boolean defaultValue;
  private final String key;

  GetBooleanPref(String paramString, boolean paramBoolean)
  {
    this.key = paramString;
    this.defaultValue = paramBoolean;
  }

  public Object apply(SharedPreferences paramSharedPreferences)
  {
    return readBoolean(paramSharedPreferences);
  }

  public Boolean readBoolean(SharedPreferences paramSharedPreferences)
  {
    return Boolean.valueOf(paramSharedPreferences.getBoolean(this.key, this.defaultValue));
  }
}
