package mp.lib.model;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * OK on a page's alert: the page goes on.
 */
class AlertOkClickListener implements DialogInterface.OnClickListener {
    final DialogChromeClient client;
    final JsResult result;

    AlertOkClickListener(DialogChromeClient client, JsResult result) {
        this.client = client;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
