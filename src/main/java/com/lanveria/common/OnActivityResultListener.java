/*
 * Callback contract for forwarding an activity result's request code, result code and intent data.
 */
package com.lanveria.common;

import android.content.Intent;

public interface OnActivityResultListener
{
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
