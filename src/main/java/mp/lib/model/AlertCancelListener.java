package mp.lib.model;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * A page's alert dismissed: the page goes on as after OK.
 */
class AlertCancelListener implements DialogInterface.OnCancelListener {
    final DialogChromeClient client;
    final JsResult result;

    AlertCancelListener(DialogChromeClient client, JsResult result) {
        this.client = client;
        this.result = result;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        result.confirm();
    }
}
