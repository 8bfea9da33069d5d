package mp.lib.model;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * No on a page's confirm: it answers false.
 */
class ConfirmNoClickListener implements DialogInterface.OnClickListener {
    final DialogChromeClient client;
    final JsResult result;

    ConfirmNoClickListener(DialogChromeClient client, JsResult result) {
        this.client = client;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
