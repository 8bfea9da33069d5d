package mp.lib.model;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * A page's confirm dismissed: it answers false.
 */
class ConfirmCancelListener implements DialogInterface.OnCancelListener {
    final DialogChromeClient client;
    final JsResult result;

    ConfirmCancelListener(DialogChromeClient client, JsResult result) {
        this.client = client;
        this.result = result;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        result.cancel();
    }
}
