/*
 * Handles a tap in the app-id popup list. It looks up the tapped label, passes the matching
 * ApplicationIdType to the popup's listener if one is set, and then closes the popup.
 */
package com.solratro;

import android.view.View;
import android.widget.AdapterView;

class AppIdItemClickListener implements AdapterView.OnItemClickListener {
	final AppIdPopupWindow popup;
	AppIdItemClickListener(AppIdPopupWindow appIdPopupWindow) {
		popup = appIdPopupWindow;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		String ap = popup.data.get(position);
		ApplicationIdType appId = popup.map.get(ap);
		if (popup.listener != null) {
			popup.listener.onSelected(appId);
		}
		popup.close();
		
	}
}
