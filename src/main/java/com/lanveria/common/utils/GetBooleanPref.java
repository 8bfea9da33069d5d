/*
 * Reads one boolean preference, returning defaultValue when the key is absent; apply boxes the
 * value so the read can run as a generic PrefsAction.
 */
package com.lanveria.common.utils;

import android.content.SharedPreferences;

class GetBooleanPref
  implements PrefsAction
{
  private final boolean defaultValue;
  private final String key;

  GetBooleanPref(String key, boolean defaultValue)
  {
    this.key = key;
    this.defaultValue = defaultValue;
  }

  public Object apply(SharedPreferences pref)
  {
    return readBoolean(pref);
  }

  public Boolean readBoolean(SharedPreferences pref)
  {
    return Boolean.valueOf(pref.getBoolean(this.key, this.defaultValue));
  }
}
