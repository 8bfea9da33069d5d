/*
 * Stores one long preference through a synchronous commit; the boxed result from apply tells
 * whether the write was persisted.
 */
package com.lanveria.common.utils;

import android.content.SharedPreferences;

class SetLongPref
  implements PrefsAction
{
  private final String key;
  private final long value;

  SetLongPref(String key, long value)
  {
    this.key = key;
    this.value = value;
  }

  public Object apply(SharedPreferences pref)
  {
    return writeLong(pref);
  }

  public Boolean writeLong(SharedPreferences pref)
  {
    return Boolean.valueOf(pref.edit().putLong(this.key, this.value).commit());
  }
}
