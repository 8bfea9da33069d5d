/*
 * Callback through which AppIdPopupWindow reports the ApplicationIdType that was tapped.
 */
package com.solratro;

public interface OnAppIdSelectedListener {
	public void onSelected(ApplicationIdType appId);
}
