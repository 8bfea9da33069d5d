/*
 * Stores one int preference through a synchronous commit; the boxed result from apply tells
 * whether the write was persisted.
 */
package com.lanveria.common.utils;

import android.content.SharedPreferences;

class SetIntPref
  implements PrefsAction
{
  private final String key;
  private final int value;

  SetIntPref(String key, int value)
  {
    this.key = key;
    this.value = value;
  }

  public Object apply(SharedPreferences pref)
  {
    return writeInt(pref);
  }

  public Boolean writeInt(SharedPreferences pref)
  {
    return Boolean.valueOf(pref.edit().putInt(this.key, this.value).commit());
  }
}
