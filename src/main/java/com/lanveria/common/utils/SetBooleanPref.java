/*
 * Writes one boolean preference with a synchronous commit and returns, boxed as the PrefsAction
 * result, whether the write reached storage.
 */
package com.lanveria.common.utils;

import android.content.SharedPreferences;

class SetBooleanPref
  implements PrefsAction
{
  private final String key;
  private final boolean value;

  SetBooleanPref(String key, boolean value)
  {
    this.key = key;
    this.value = value;
  }

  public Object apply(SharedPreferences pref)
  {
    return writeBoolean(pref);
  }

  public Boolean writeBoolean(SharedPreferences pref)
  {
    return Boolean.valueOf(pref.edit().putBoolean(this.key, this.value).commit());
  }
}
