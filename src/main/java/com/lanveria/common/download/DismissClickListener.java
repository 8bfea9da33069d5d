/*
 * Dialog button handler that dismisses the dialog it was pressed on, ignoring a null dialog;
 * DownloadManager uses it for the no-network alert's OK button.
 */
package com.lanveria.common.download;

import android.content.DialogInterface;

class DismissClickListener implements android.content.DialogInterface.OnClickListener
{
    final DownloadManager downloadManager;
    
    DismissClickListener(DownloadManager downloadmanager)
    {
        downloadManager = downloadmanager;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        if(dialoginterface != null)
            dialoginterface.dismiss();
    }
}
