/*
 * Supplies the opening gallery's pages: two fixed drawables for the login methods listed in the
 * constructor and none for any other, so callers treat a count of zero as no gallery.
 */
package com.lanveria.entity.op;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;

public class OPGalleryAdapter extends BaseAdapter {
	private int[] imageIds;
	private final Context mContext;

	public OPGalleryAdapter(Context context) {
		mContext = context;
		// Any login method not listed leaves imageIds null, which getCount reports as zero items.
		switch (LanveriaApp.getLoginMethod()) {
			case FANTI:
			case FB_EN:
			case FB_TL:
			case FB_ID:
			case GREE_JP:
			case GREE_EN:
			case SINA:
			case FB_SP:
			case FB_IT:
			case FB_PT:
			case FB_DE:
			case FB_TR:
			case FB_RU:
			case FB_FR:
			case FB_AR:
			case FB_VN:
				imageIds = new int[] {
					R.drawable.opening_show1,
					R.drawable.opening_show2
				};
				break;
			default:
				imageIds = null;
		}
	}

	@Override
	public int getCount() {
		// A null array from the default branch throws here and is reported as zero.
		try {
			return imageIds.length;
		} catch (NullPointerException e) {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GalleryViewHolder holder = null;
		// Only a fresh view is inflated and given a holder; a recycled view brings its holder back
		// through its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.op_gallery_item, null);
			holder = new GalleryViewHolder();
			holder.img = (ImageView)convertView.findViewById(R.id.op_gallery_img);
			convertView.setTag(holder);
		} else {
			holder = (GalleryViewHolder)convertView.getTag();
		}
		holder.img.setBackgroundResource(imageIds[position]);
		return convertView;
	}

}
