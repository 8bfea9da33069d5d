/*
 * Shows a list of four field tiers, read from string resources, and reports the choice through a
 * FieldSelectListener. A new window is built in onCreatePopupWindow, sized from the layout's
 * background image. The adapter and the item-click listener read and write selectedIndex,
 * fieldNames and listener directly, so this object holds their shared state.
 */
package com.solratro;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;

import java.util.ArrayList;
import java.util.List;

public class FieldSelectPopup extends BasePopupWindow<LanveriaActivity>{
	private View popupView;
	
	List<String> fieldNames;
	//用于传递context
	LanveriaActivity mActivity;
	
	static final public int FIELD_SELECT_CODE = 5671;
	
	/**
	 * 1-based index of the chosen tier, while list positions are 0-based; the adapter and click
	 * listener both subtract or add 1.
	 */
	int selectedIndex;
	FieldListAdapter adapter;
	private ListView listView;
	
	FieldSelectListener listener;
	
	public FieldSelectPopup(LanveriaActivity act,int selectedInd,FieldSelectListener listenr)
	{
		super(act, null);
		mActivity = act;
		selectedIndex = selectedInd;
		listener = listenr;
		fieldNames = new ArrayList<String>();
		fieldNames.add(act.getString(R.string.xsc));
		fieldNames.add(act.getString(R.string.cjc));
		fieldNames.add(act.getString(R.string.zjc));
		fieldNames.add(act.getString(R.string.gjc));
	}
	
	private void bindListeners() {
		listView.setOnItemClickListener(new FieldItemClickListener(this));
	}
	
	private PopupWindow buildView(PopupWindow window) 
	{
		popupView = LayoutInflater.from(mActivity).inflate(
				R.layout.hall_list_field_popupwindow, null);
		
		listView = (ListView) popupView.findViewById(R.id.listview);
		
		ImageView bg = (ImageView)popupView.findViewById(R.id.bg);
		
		popupView.setFocusableInTouchMode(true);
		
		int width = 
			bg.getLayoutParams().width;
		int height = 
			bg.getLayoutParams().height;
		PopupWindow pop = new PopupWindow(popupView, width, height, false);
		//使用下面一行，可以让popupwindow在点击其他控件后自动隐藏
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOnDismissListener(new FieldSelectDismissListener(this));
		return pop;
	}
	
	private void setValues() 
	{
		adapter = new FieldListAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow paramPopupWindow) {
		//需要重新生成popupwindow
		PopupWindow pop = buildView(paramPopupWindow);
		// setValues and bindListeners both use listView, which buildView assigns, so they must run
		// after it.
		setValues();
		bindListeners();
		return pop;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow paramPopupWindow) {
		return paramPopupWindow;
	}
}
