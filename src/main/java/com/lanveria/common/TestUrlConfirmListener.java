/*
 * Dialog button handler that replaces the static PHPCMDConstants.CURRENT_URL with the typed text,
 * so every later reader of that field sees the new URL; empty text is stored as is.
 */
package com.lanveria.common;

import android.content.DialogInterface;
import android.widget.EditText;

import com.lanveria.constants.PHPCMDConstants;

class TestUrlConfirmListener implements DialogInterface.OnClickListener
{
    final LanveriaActivity activity;
    private final EditText textField;
    
    TestUrlConfirmListener(LanveriaActivity boyaaactivity, EditText edittext)
    {
        activity = boyaaactivity;
        textField = edittext;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        PHPCMDConstants.CURRENT_URL = textField.getText().toString();
    }
}
