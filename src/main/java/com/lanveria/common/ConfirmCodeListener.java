/*
 * Dialog button handler for a code prompt: the typed text becomes Prefs.pendingKey, then the
 * shared PhpRequestHelper refreshes its auth header with true.
 */
package com.lanveria.common;

import android.content.DialogInterface;
import android.widget.EditText;

import com.lanveria.common.utils.Prefs;
import com.lanveria.php.PhpRequestHelper;

class ConfirmCodeListener implements DialogInterface.OnClickListener
{
    final LanveriaActivity activity;
    private final EditText textField;
    
    ConfirmCodeListener(LanveriaActivity boyaaactivity, EditText edittext)
    {
        activity = boyaaactivity;
        textField = edittext;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        // The key is stored first so it is already in place when the refresh runs.
        Prefs.pendingKey = textField.getText().toString();
        PhpRequestHelper.getInstance().refreshAuthHeader(true);
    }
}
