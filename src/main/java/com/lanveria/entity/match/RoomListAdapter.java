package com.lanveria.entity.match;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.Prefs;
import com.lanveria.db.TaotaiRecord;

import java.util.List;

/**
 * 比赛列表适配器: one row per match table (id and name, blinds, players, buy-in, icon). The row
 * id is the table id, which MatchItemClickListener uses as the room to enter.
 */
class RoomListAdapter extends BaseAdapter {
	final MatchActivity activity;
	private final LayoutInflater inflater;
	List<TaotaiRecord> roomInfo;

	RoomListAdapter(MatchActivity activity, MatchActivity context, List<TaotaiRecord> rooms) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.roomInfo = rooms;
	}

	@Override
	public int getCount() {
		return roomInfo == null ? 0 : roomInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return roomInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return roomInfo.get(position).getTid();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MatchItemHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.rooms_row_match, null);
			holder = new MatchItemHolder(this);
			holder.nameText = (TextView) convertView.findViewById(R.id.match_row_name);
			holder.blindText = (TextView) convertView.findViewById(R.id.match_row_blind);
			holder.countText = (TextView) convertView.findViewById(R.id.match_row_count);
			holder.scoreText = (TextView) convertView.findViewById(R.id.match_row_buyin);
			holder.iconImage = (ImageView) convertView.findViewById(R.id.match_row_icon);
			convertView.setTag(holder);
		} else {
			holder = (MatchItemHolder) convertView.getTag();
		}
		TaotaiRecord record = roomInfo.get(position);
		holder.index = position;
		holder.nameText.setText(record.getTid() + " / " + record.getName());
		holder.blindText.setText(record.getTblindmin() + "/" + record.getTblindmin() * 2);
		holder.countText.setText(record.getPlay() + "/" + record.getMaxSeats());
		holder.scoreText.setText(String.valueOf(record.getTbuymin()));
		// The icon comes from the cache; a missing one is fetched and the list redrawn.
		Bitmap icon = TaotaiRecord.getCachedBitmap(record.getIcon());
		if (icon == null && record.getIcon() != null && record.getIcon().length() > 0) {
			icon = Prefs.loadBitmapAsync(record.getIcon(), new AdapterImageCallback(this, convertView));
		}
		if (icon != null) {
			holder.iconImage.setImageBitmap(icon);
		} else {
			holder.iconImage.setImageDrawable(null);
		}
		return convertView;
	}
}
