/*
 * Reads one long preference, falling back to defaultValue when the key is missing; apply returns
 * it boxed as the generic PrefsAction result.
 */
package com.lanveria.common.utils;

import android.content.SharedPreferences;

class GetLongPref
  implements PrefsAction
{
  private final long defaultValue;
  private final String key;

  GetLongPref(String key, long defaultValue)
  {
    this.key = key;
    this.defaultValue = defaultValue;
  }

  public Object apply(SharedPreferences pref)
  {
    return readLong(pref);
  }

  public Long readLong(SharedPreferences pref)
  {
    return Long.valueOf(pref.getLong(this.key, this.defaultValue));
  }
}
