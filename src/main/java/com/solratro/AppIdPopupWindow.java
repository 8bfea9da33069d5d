/*
 * Builds a popup that lists two application-id labels and reports the one picked.
 * onCreatePopupWindow fills data and map, inflates the list layout, sizes the window and attaches
 * AppIdItemClickListener. That listener reads data and map by position and calls the listener
 * given to the constructor. createPopup calls loadAppIds a second time, so both collections are
 * rebuilt, and the adapter and the click listener share the latest data list.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppIdPopupWindow extends BasePopupWindow<LanveriaActivity> {

	private ListView listView;
	List<String> data = null;
	Map<String, ApplicationIdType> map = null;

	private List<String> loadAppIds() {

		map = new HashMap<String, ApplicationIdType>();
		
			map.put("测试ApplicationId", ApplicationIdType.ForDebug);
			map.put("正式ApplicationId", ApplicationIdType.ForRelease);

		
		data = new ArrayList<String>();
		// Row order follows HashMap key iteration, not the put order, so neither label has a fixed
		// position; taps still resolve correctly because the listener indexes this same list.
		for (String ap : map.keySet()) {
			data.add(ap);
		}
		return data;
	}

	private PopupWindow createPopup(final PopupWindow pop) {
		View v = ((LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.language_check, null, false);
		listView = (ListView) v.findViewById(R.id.list);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, loadAppIds());

		listView.setAdapter(adapter);

		// Width is the scaled 500 capped at the screen width, so a narrow screen gets a full-width
		// popup; the height of a scaled 300 is not capped.
		final int popWidth = Math.min(NumberUtil.scaleWidth(500), ScreenMetrics.getScreenWidth());
		final int popHeight = NumberUtil.scaleHeight(300);

		PopupWindow lang = new PopupWindow(v, popWidth, popHeight, false);

		lang.setBackgroundDrawable(new BitmapDrawable());

		return lang;
	}

	private void setListens() {
		
		listView.setOnItemClickListener(new  AppIdItemClickListener(this));
	}

	private void setValues() {
		

	}

	public AppIdPopupWindow(LanveriaActivity a, ClickCallback clickCallback, OnAppIdSelectedListener listener) {
		super(a, clickCallback);
		this.listener = listener;
	}
	final OnAppIdSelectedListener listener;
    
	
	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow pop) {

		loadAppIds();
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
