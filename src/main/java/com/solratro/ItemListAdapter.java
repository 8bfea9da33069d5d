/*
 * Feeds the nearby-user grid from ShopListAdapter's shared userList, one cell per map. Each cell
 * shows the nick and an in-room or out-of-room label taken from status. Its avatar is requested
 * through Prefs, with a default picture while none is returned.
 */
package com.solratro;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.BitmapLoadListener;
import com.lanveria.common.utils.Prefs;

import java.util.Map;

class ItemListAdapter extends BaseAdapter {

	final ShopListAdapter popupWindow;
	/**
	 * Passed with every avatar request made in getView; built around this adapter in the
	 * constructor.
	 */
	BitmapLoadListener mIconLoadListener;

	ItemListAdapter(final ShopListAdapter f) {
		this.mIconLoadListener = new ImageLoadListener(this);
		this.popupWindow = f;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid draws no cells before the first parse.
		return this.popupWindow.userList == null ? 0
				: this.popupWindow.userList.size();
	}

	@Override
	public Object getItem(final int arg0) {
		return null;
	}

	@Override
	public long getItemId(final int arg0) {
		return 0L;
	}

	@Override
	public View getView(final int position, final View view, final ViewGroup parent) {
		ViewHolder holder;
		View v;
		// Cells are inflated once and reused later; the ViewHolder kept as the view's tag saves
		// repeated findViewById calls.
		if (view == null) {
			v = LayoutInflater.from(this.popupWindow.activity).inflate(
					R.layout.face_to_face_user_list_item, null);
			holder = new ViewHolder(this.popupWindow);
			holder.iconView = (ImageView) v.findViewById(R.id.icon);
			holder.titleView = (TextView) v.findViewById(R.id.nick);
			holder.priceView = (TextView) v.findViewById(R.id.status);
			v.setTag(holder);
		} else {
			v = view;
			holder = (ViewHolder) v.getTag();
		}
		if (this.popupWindow.userList != null) {
			final Map<String, String> user = this.popupWindow.userList
					.get(position);
			if (user != null) {
				holder.titleView.setText(user.get("mnick"));
				// parseUserList stores status as the string of an int. Only "1" gets the go-room
				// text, and 0, the default for a missing field, gets out-of-room.
				if ("1".equals(user.get("status"))) {
					holder.priceView.setText(this.popupWindow.activity
							.getString(R.string.face_to_face_play_go_room));
					holder.priceView.setTextColor(Color.parseColor("#48FF00"));
				} else {
					holder.priceView.setText(this.popupWindow.activity
							.getString(R.string.face_to_face_play_out_room));
					holder.priceView.setTextColor(Color.parseColor("#93B3DA"));
				}
				// A null return means no bitmap is available yet, so the default head picture is
				// shown.
				final Bitmap pic = Prefs.loadBitmapAsync(user.get("micon"),
						this.mIconLoadListener);
				if (pic != null) {
					holder.iconView.setBackgroundDrawable(new BitmapDrawable(
							pic));
				} else {
					holder.iconView.setBackgroundResource(R.drawable.men_head);
				}
			}
		}
		return v;
	}
}
