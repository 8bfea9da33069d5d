package mp.lib.model;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Yes on a page's confirm: it answers true.
 */
class ConfirmYesClickListener implements DialogInterface.OnClickListener {
    final DialogChromeClient client;
    final JsResult result;

    ConfirmYesClickListener(DialogChromeClient client, JsResult result) {
        this.client = client;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
