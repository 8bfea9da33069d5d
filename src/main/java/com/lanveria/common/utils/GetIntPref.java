/*
 * Reads one int preference, returning defaultValue when the key is absent; apply hands the value
 * back boxed as the PrefsAction result.
 */
package com.lanveria.common.utils;

import android.content.SharedPreferences;

class GetIntPref
  implements PrefsAction
{
  private final int defaultValue;
  private final String key;

  GetIntPref(String key, int defaultValue)
  {
    this.key = key;
    this.defaultValue = defaultValue;
  }

  public Object apply(SharedPreferences pref)
  {
    return readInt(pref);
  }

  public Integer readInt(SharedPreferences pref)
  {
    return Integer.valueOf(pref.getInt(this.key, this.defaultValue));
  }
}
