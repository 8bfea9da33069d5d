/*
 * Handles a tap in the language list. It maps the tapped label to a LoginMethod, stores it through
 * LanveriaApp.setLoginMethod, closes the popup, and then restarts from the popup's activity.
 */
package com.solratro;

import android.view.View;
import android.widget.AdapterView;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.Route;
import com.lanveria.login.LoginMethod;

class LanguageItemClickListener implements AdapterView.OnItemClickListener {
	final LanguagePopupWindow popup;
	LanguageItemClickListener(LanguagePopupWindow lang) {
		popup = lang;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		String ap = popup.data.get(position);
		LoginMethod tl = popup.map.get(ap);
		LanveriaApp.setLoginMethod(tl);
		popup.close();
		Route.restart(popup.mActivity);
		
	}
}
