package org.OpenUDID;

import android.content.Context;

/**
 * Stand-in for OpenUDID's obfuscated entry: bU(Context) is OpenUDID_manager.sync(Context).
 */
public class a {
	public static void bU(Context context) {
		OpenUDID_manager.sync(context);
	}
}
