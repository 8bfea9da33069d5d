/*
 * A no-argument hook run after success, as QuickPayAdapter does.
 */
package com.lanveria.php;

public interface SuccessCallback {
	public void onSuccess();
}
