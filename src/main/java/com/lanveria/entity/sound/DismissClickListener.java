/*
 * Closes the single-button notice that DownloadResultHandler shows when the network type is 0;
 * pressing it only dismisses the dialog.
 */
package com.lanveria.entity.sound;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final DownloadResultHandler owner;

    DismissClickListener(DownloadResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
