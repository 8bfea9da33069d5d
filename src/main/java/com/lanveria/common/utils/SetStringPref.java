/*
 * Writes one string preference with a synchronous commit and returns, boxed, whether it was
 * persisted; under the SharedPreferences contract a null value removes the key.
 */
package com.lanveria.common.utils;

import android.content.SharedPreferences;

class SetStringPref
  implements PrefsAction
{
  private final String key;
  private final String value;

  SetStringPref(String key, String value)
  {
    this.key = key;
    this.value = value;
  }

  public Object apply(SharedPreferences pref)
  {
    return writeString(pref);
  }

  public Boolean writeString(SharedPreferences pref)
  {
    return Boolean.valueOf(pref.edit().putString(this.key, this.value).commit());
  }
}
