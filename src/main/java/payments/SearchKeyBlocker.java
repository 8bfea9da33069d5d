/*
 * Consumes the search key by returning true after logging an error; all other keys return false
 * and are handled normally.
 */
package payments;

import android.content.DialogInterface;
import android.view.KeyEvent;

import billing.lib.NoOpLogger;

final class SearchKeyBlocker implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == 84) { // 84 == KeyEvent.KEYCODE_SEARCH
            NoOpLogger.error("KEYCODE_SEARCH button is disabled.");
            return true;
        }
        return false;
    }
}
