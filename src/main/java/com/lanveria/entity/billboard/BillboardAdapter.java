/*
 * Backs a two-level expandable list in which each group (0, 1 or 2) holds rows, and each row is a
 * list of entries drawn as paired text and icon cells. The list also supports a pinned header.
 * Icons are looked up in BitmapCache by a URL from the activity. On a miss, a download starts
 * through activity.loader.requestDetail with a BillboardImageCallback, and loadingUrls allows only
 * one pending request per URL. headerStates keeps a per-group state that the pinned list view
 * writes and reads back through setGroupState and getGroupState.
 */
package com.lanveria.entity.billboard;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.common.utils.NumberUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BillboardAdapter extends BaseExpandableListAdapter implements PinnedHeaderAdapter {
	
	private BillboardActivity activity;
	private LayoutInflater mInflater;
	private List<String> groupTitles;
	/**
	 * Indexed group, then row, then entry; bindChildItems reads at most 4 entries of a row in
	 * group 0 and at most 3 in groups 1 and 2.
	 */
	private List<ArrayList<ArrayList<BillboardEntry>>> childData; //每组若干行，每行若干条目
	private PinedListView listView;
	
	/**
	 * textIds[i] and imageIds[i] address the i-th cell of a row layout, so a row can show at most
	 * four cells.
	 */
	private final int[] textIds = {
		R.id.textview1, R.id.textview2, R.id.textview3, R.id.textview4
	};
	
	private final int[] imageIds = {
		R.id.imageview1, R.id.imageview2, R.id.imageview3, R.id.imageview4
	};

	public BillboardAdapter(
			BillboardActivity activity, 
			PinedListView listView,
			List<String> groupTitles,
			ArrayList<ArrayList<ArrayList<BillboardEntry>>> childData) {
		this.activity = activity;
		this.mInflater = LayoutInflater.from(activity);
		this.groupTitles = groupTitles;
		this.childData = childData;
		this.listView = listView;
	}

	/**
	 * There are no bounds checks; a position outside childData throws IndexOutOfBoundsException
	 * from the lists.
	 */
	public ArrayList<BillboardEntry> getChildItems(int groupPosition, int childPosition) {
		return childData.get(groupPosition).get(childPosition);
	}
	
	/**
	 * Each of the three groups has its own row layout, sized for the cell count that
	 * bindChildItems uses for that group.
	 */
	public View createChildView(int groupPosition, ViewGroup conrainer) {
		int resId = -1;
		switch (groupPosition) {
		case 0: resId = R.layout.achievement_shelf_hand; break;
		case 1: resId = R.layout.achievement_shelf_chip; break;
		case 2: resId = R.layout.achievement_shelf_title; break;
		}
		return mInflater.inflate(resId, conrainer, false);
	}
	
	/**
	 * Maps a URL to true while its download is pending; BillboardImageCallback writes false when
	 * the download ends without a cached bitmap, so a later bind can request it again.
	 */
	HashMap<String, Boolean> loadingUrls = new HashMap<String, Boolean>();
	
	private void bindChildItems(View view, int groupPosition, int childPosition) {
		// Cells per row: 4 for group 0 and 3 for groups 1 and 2. The loop also stops at
		// items.size(), so a short last row, for example 2 entries in group 1, fills only cells 0
		// and 1.
		int count = -1;
		switch (groupPosition) {
		case 0: count = 4; break;
		case 1: count = 3; break;
		case 2: count = 3; break;
		}
		ArrayList<BillboardEntry> items = getChildItems(groupPosition, childPosition);
		for (int i=0; i<count && i<items.size(); i++) {
			TextView textView = (TextView)view.findViewById(textIds[i]);
			ImageView imageView = (ImageView)view.findViewById(imageIds[i]);
			BillboardEntry entry = items.get(i);
			textView.setText(entry.getName());

			// Saturation 0 draws entries that are not achieved in grayscale, and 1 keeps full
			// colour; each branch sets a filter, so every bound icon carries one.
			ColorMatrix colorMatrix = new ColorMatrix();
			if (!entry.isAchieved()) {
				colorMatrix.setSaturation(0);
				imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
			}
			else {
				colorMatrix.setSaturation(1);
				imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
			}
			
			String url = activity.getAchievementUrl(entry.getId()+"");
			// The placeholder is set before the cache lookup, so the cell shows it until a cached
			// or downloaded bitmap replaces it.
			imageView.setImageResource(R.drawable.function_help);
			Bitmap bmp = BitmapCache.getUserBitmapCached(url);
			if (bmp != null) {
				imageView.setImageBitmap(bmp);
			}
			else if (!(loadingUrls.get(url) != null && loadingUrls.get(url).booleanValue() == true)) {
				loadingUrls.put(url, true);
				
				TaskCallback callback = new BillboardImageCallback(this, url, imageView);
				activity.loader.requestDetail(callback, url);
			}
			// ItemClickListener shows this text ("name : description") as a popup when the icon is
			// tapped.
			imageView.setContentDescription(entry.getName() + " : " + entry.getDescription());
			imageView.setOnClickListener(clickListener);
		}
	}
	
	/**
	 * Group position mapped to the state the pinned list stored through setGroupState.
	 */
	private HashMap<Integer, Integer> headerStates = new HashMap<Integer, Integer>();
	
	@Override
	public void drawHeader(View pinnedHeader, int groupPosition, int childPosition, int alpha) {
		TextView textView = (TextView)pinnedHeader.findViewById(R.id.achievement_head_title);
		textView.setText(getGroupTitle(groupPosition));
	}
	
	public String getGroupTitle(int index) {
		return groupTitles.get(index);
	}
	
	@Override
	public int getGroupState(int groupPosition) {
		// Groups that were never stored report state 0.
		if (headerStates.containsKey(groupPosition)) {
			return headerStates.get(groupPosition);
		}
		else {
			return 0;
		}
	}

	@Override
	public int getHeaderState(int groupPosition, int childPosition) {
		if (childPosition == getChildrenCount(groupPosition) - 1) {
			return 2;
		} else if (childPosition == -1 && !listView.isGroupExpanded(groupPosition)) {
			return 0;
		} else {
			return 1;
		}
	}

	@Override
	public void setGroupState(int groupPosition, int state) {
		headerStates.put(groupPosition, state);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildItems(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions; together with hasStableIds returning true, they are treated as
		// stable only while the data does not change order.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// A fresh row is inflated and bound on every call, since the layout depends on the group.
		View view = createChildView(groupPosition, parent);
		bindChildItems(view, groupPosition, childPosition);
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childData.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupTitle(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupTitles.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Group rows share one header layout, so a recycled view is reused and only its arrow and
		// title are updated.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.achievement_header, parent, false);
		}
		
		ImageView imageView = (ImageView)convertView.findViewById(R.id.achievement_flower_right);
		TextView textView = (TextView)convertView.findViewById(R.id.achievement_head_title);
		
		if (isExpanded) {
			imageView.setBackgroundResource(R.drawable.text_flower_down);
		}
		else {
			imageView.setBackgroundResource(R.drawable.text_flower_right);
		}

		textView.setText(getGroupTitle(groupPosition));
		NumberUtil.applyTextStyle(textView);
		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	ColorMatrixColorFilter grayFilter;
	ColorMatrix colorMatrix = new ColorMatrix();
	
	final ItemClickListener clickListener = new ItemClickListener(this);

}
