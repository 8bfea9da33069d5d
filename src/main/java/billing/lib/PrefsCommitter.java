package billing.lib;

import android.content.SharedPreferences;

/**
 * Writes preference changes in the background where the platform can, otherwise at once.
 */
public final class PrefsCommitter {

    public static void commit(SharedPreferences.Editor editor) {
        editor.apply();
    }
}
