/*
 * Adapts a list of AvatarInfo into category rows, each showing a label, a description, two ranks
 * and an icon. The constructor labels the entries by position and starts a RunnerHub image loader
 * whose listener is a CategoryCallback. requestAllIcons queues every position on that loader, and
 * loadCategoryIcon fills an entry's avatar from its URL. startImageLoader must run before queueing
 * or stopping, since imageLoader is null until then.
 */
package com.lanveria.entity.billboard;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.concurrent.loader.RunnerHub;
import com.lanveria.php.PhpRequest;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {

	private final Activity activity;
	private LayoutInflater mInflater = null;
	Handler handler = new CategoryHandler(this);
	private static final int DEFAULT_ITEM_TYPE = 1;
	private final List<AvatarInfo> categories;
	private RunnerHub<Integer> imageLoader;

	public CategoryAdapter(BillboardActivity billboardactivity,
			List<AvatarInfo> list) {
		mInflater = LayoutInflater.from(billboardactivity);
		categories = list;
		activity = billboardactivity;
		fillCategoryNames();
		startImageLoader();
	}

	/**
	 * Falls back to the men_head drawable when PhpRequest.loadBitmap returns null, so the entry
	 * always has an avatar after this call.
	 */
	final void loadCategoryIcon(int i) {
		AvatarInfo avatarinfo = categories.get(i);
		String avatarnUrl = avatarinfo.avatarUrl;
		Bitmap bitmap = PhpRequest.loadBitmap(avatarnUrl);
		if (bitmap == null) {
			avatarinfo.avatar = BitmapFactory.decodeResource(
					activity.getResources(),
					R.drawable.men_head);
		} else {
			avatarinfo.avatar = bitmap;
		}
	}

	/**
	 * Uses the same position rule as BillboardActivity.fillCategories but sets only nickname and
	 * title; icons come from loadCategoryIcon.
	 */
	private void fillCategoryNames() {
		int size = categories.size();
		for (int i = 0; i < size; i++) {
			AvatarInfo info = categories.get(i);
			switch (i) {
				case 0:
					info.nickname = activity.getString(R.string.chip_board);
					info.title = activity
							.getString(R.string.chip_board_desc);
					break;
				case 1:
					info.nickname = activity
							.getString(R.string.best_winner_board);
					info.title = activity
							.getString(R.string.best_winner_board_desc);
					break;
				case 2:
					info.nickname = activity
							.getString(R.string.king_of_gamblers_board);
					info.title = activity
							.getString(R.string.king_of_gamblers_board_desc);
					break;
				default:
					info.nickname = activity
							.getString(R.string.not_decodable_board);
					info.title = activity
							.getString(R.string.not_decodable_board_desc);
					break;
			}
		}
	}

	/**
	 * Any exception, such as a null list, reports zero rows.
	 */
	public int getCount() {
		int i = 0;
		try {
			i = categories.size();
		} catch (Exception exception) {
		}
		return i;
	}

	/**
	 * An index out of range yields null, which getView treats as nothing to bind.
	 */
	public Object getItem(int i) {
		Object obj = null;
		try {
			obj = categories.get(i);
		} catch (Exception exception) {
		}
		return obj;
	}

	public long getItemId(int i) {
		return 0L;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		ViewHolder viewHolder;
		if (view == null) {
			view = mInflater
					.inflate(R.layout.billboard_category_item, null);
			viewHolder = new ViewHolder();
			viewHolder.icon = (ImageView) view
					.findViewById(R.id.billboard_portrait);
			viewHolder.nameText = (TextView) view
					.findViewById(R.id.billboard_category_name);
			viewHolder.pointsText = (TextView) view
					.findViewById(R.id.billboard_category_desc);
			viewHolder.timeText = (TextView) view
					.findViewById(R.id.my_place);
			viewHolder.winsText = (TextView) view
					.findViewById(R.id.my_place_among_friends);
			// The background is chosen only when a row is inflated: the first position gets the
			// rounded top and the others get the selector.
			if (i == 0)
				view.setBackgroundResource(R.drawable.billboard_item_roundcorner_top);
			else
				view.setBackgroundResource(R.drawable.billboard_item_selector);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		AvatarInfo avatarinfo;
		avatarinfo = (AvatarInfo) getItem(i);
		if (avatarinfo != null) {
			viewHolder.icon.setImageBitmap(avatarinfo.avatar);
			viewHolder.nameText.setText(avatarinfo.nickname);
			NumberUtil.adjustTextSize(viewHolder.nameText);
			viewHolder.pointsText.setText(avatarinfo.title);
			// level fills the my_place text and score fills the friends text; zero or less shows
			// not-ranked, and otherwise level 12 reads "No.12".
			if (avatarinfo.level <= 0) {
				viewHolder.timeText.setText(activity
						.getString(R.string.not_in_the_rinking));
			} else {
				viewHolder.timeText.setText((new StringBuilder("No."))
						.append(avatarinfo.level).toString());
			}
			if (avatarinfo.score <= 0) {
				viewHolder.winsText.setText(activity
						.getString(R.string.not_in_the_rinking));
			} else {
				viewHolder.winsText.setText((new StringBuilder("No."))
						.append(avatarinfo.score).toString());
			}
			// A missing avatar shows the lanveria_moren drawable instead of leaving the icon
			// empty.
			if (avatarinfo.avatar != null)
				viewHolder.icon.setImageBitmap(avatarinfo.avatar);
			else
				viewHolder.icon.setImageResource(R.drawable.lanveria_moren);

		}
		return view;

	}

	/**
	 * Queues one job per position, from 0 to size minus 1.
	 */
	public void requestAllIcons() {
		int size = categories.size();
		for (int pos = 0; pos < size; pos++) {
			imageLoader.process(Integer.valueOf(pos));
		}
	}

	public void stopImageLoader() {
		imageLoader.finish();
	}

	public void startImageLoader() {
		imageLoader = new RunnerHub<Integer>();
		imageLoader.setListener(new CategoryCallback(this));
		imageLoader.start();
	}
}
