/*
 * Shows a popup listing two language labels and switches the login method when one is tapped.
 * onCreatePopupWindow fills data and map, inflates the list layout, sizes the window and attaches
 * LanguageItemClickListener. That listener reads data and map by position and uses mActivity to
 * restart. createPopup calls loadLanguages again, so the adapter and the listener share the latest
 * list.
 */
package com.solratro;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.ScreenMetrics;
import com.lanveria.login.LoginMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LanguagePopupWindow extends BasePopupWindow<LanveriaActivity> {

	private ListView listView;
	List<String> data = null;
	Map<String, LoginMethod> map = null;
	LanveriaActivity mActivity;

	private List<String> loadLanguages() {

		map = new HashMap<String, LoginMethod>();
		
			map.put("泰语", LoginMethod.FB_TL);
			map.put("繁体", LoginMethod.FANTI);

		
		data = new ArrayList<String>();
		// Row order comes from HashMap iteration, not the put order; taps still resolve correctly
		// because the listener indexes this same list.
		for (String ap : map.keySet()) {
			data.add(ap);
		}
		return data;
	}

	
	private PopupWindow createPopup(final PopupWindow pop) {
		View view = ((LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.language_check, null, false);
		listView = (ListView) view.findViewById(R.id.list);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, loadLanguages());

		listView.setAdapter(adapter);

		// Popup width is the scaled 500 capped at the screen width; the height is the scaled 300.
		final int popWidth = Math.min(NumberUtil.scaleWidth(500), ScreenMetrics.getScreenWidth());
		final int popHeight = NumberUtil.scaleHeight(300);

		PopupWindow lang = new PopupWindow(view, popWidth, popHeight, false);

		lang.setBackgroundDrawable(new BitmapDrawable());

		return lang;
	}

	private void setListens() {
		
		listView.setOnItemClickListener(new LanguageItemClickListener(this));
	}

	private void setValues() {
		

	}

	public LanguagePopupWindow(LanveriaActivity a, ClickCallback clickCallback ) {
		super(a, clickCallback);
		// Kept so the click listener can restart from this activity.
		this.mActivity = a;
	}
	
    
	
	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow pop) {

		loadLanguages();
		PopupWindow lang = createPopup(pop);
		setValues();
		setListens();
		return lang;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow pop) {

		return pop;
	}

}
