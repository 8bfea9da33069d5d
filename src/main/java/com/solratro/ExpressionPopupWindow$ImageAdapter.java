/*
 * Fills the expression grid with the icon array chosen by the static
 * ExpressionPopupWindow.tabType. Tab 0, and any unlisted value including 3, uses face icons, while
 * tabs 1 and 2 use mIcons and bIcons. Icons the parent's state does not unlock are greyed with a
 * saturation filter.
 */
package com.solratro;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanveria.common.DrawUtils;

public class ExpressionPopupWindow$ImageAdapter extends BaseAdapter {

	private Context mContext;
	final ExpressionPopupWindow parentWindow; // reference to the outter class

	public ExpressionPopupWindow$ImageAdapter(ExpressionPopupWindow expressionPopupWindow, Context c) {
		parentWindow = expressionPopupWindow;
		mContext = c;
	}

	public int getCount() {
		switch (ExpressionPopupWindow.tabType) {
		case 0:
			return parentWindow.faceIcons.length;
		case 1:
			return parentWindow.mIcons.length;
		case 2:
			return parentWindow.bIcons.length;
		// Any other tab, 3 included, counts the face icons, which matches getView's fallback.
		default:
			return parentWindow.faceIcons.length;
		}

	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(mContext);
			imageView.setAdjustViewBounds(true);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setPadding(1, 1, 1, 1);
		} else {
			imageView = (ImageView) convertView;
		}

		// The filter is cleared first because a recycled view may keep the grey filter from
		// another cell.
		imageView.clearColorFilter();
		switch (ExpressionPopupWindow.tabType) {
		case 0:
			imageView.setImageResource(parentWindow.faceIcons[position]);
			break;
		case 1:
			// mIcons keep colour only in state 1 or 3, and bIcons only in state 2 or 3.
			if (parentWindow.state != 1 && parentWindow.state != 3)
				imageView.setColorFilter(DrawUtils.getSaturationFilter());
			imageView.setImageResource(parentWindow.mIcons[position]);
			break;
		case 2:
			if (parentWindow.state != 3 && parentWindow.state != 2)
				imageView.setColorFilter(DrawUtils.getSaturationFilter());
			imageView.setImageResource(parentWindow.bIcons[position]);
			break;
		default:
			imageView.setImageResource(parentWindow.faceIcons[position]);
			break;
		}

		return imageView;
	}

}
