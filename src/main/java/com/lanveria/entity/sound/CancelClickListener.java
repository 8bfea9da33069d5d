/*
 * Dismisses the dialog when its negative button is pressed; nothing is started and the owning
 * handler is left untouched.
 */
package com.lanveria.entity.sound;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final DownloadResultHandler owner;

    CancelClickListener(DownloadResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 取消按钮提示框
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
