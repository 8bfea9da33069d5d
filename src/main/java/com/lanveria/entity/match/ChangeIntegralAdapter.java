/*
 * Backs the list on the points-exchange screen. Each row shows an item's title, a coloured HTML
 * line with cost and stock, an icon and an exchange button. Row views are recycled through an
 * ItemViewHolder kept as the view tag. Icons come from disk when cached; otherwise the activity's
 * data model downloads them and IconLoadCallback sets them later. One click listener and one
 * shareCallback are shared by all rows, and both read this adapter's integral and selectedItem
 * fields.
 */
package com.lanveria.entity.match;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.utils.LanguageUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.login.LoginMethod;

import java.util.List;

class ChangeIntegralAdapter extends BaseAdapter {
	private List<ChangeIntegralItem> items;
	private LayoutInflater inflater;

	LanveriaActivity lanveriaActivity;
	/**
	 * The user's current points. getView compares them with each item's cost to colour the button,
	 * and the click listener repeats that check.
	 */
	int integral;
	/**
	 * Set by ExchangeItemClickListener before an exchange popup opens. ShareResultCallback reads
	 * its cost and title after a successful exchange.
	 */
	ChangeIntegralItem selectedItem;
	final ChangeIntegralActivity activity;

	public ChangeIntegralAdapter(ChangeIntegralActivity activity,
			LanveriaActivity ac, List<ChangeIntegralItem> items, int integral) {
		this.activity = activity;
		this.lanveriaActivity = ac;
		this.items = items;
		this.integral = integral;

		inflater = LayoutInflater.from(ac);
	}

	public ChangeIntegralItem getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are not used, so every row reports 0.
		return 0;
	}

	/**
	 * Holds the row most recently bound. Each getView call reassigns it.
	 */
	ItemViewHolder holder;
	/**
	 * Created once and shared by every row. The clicked row is found from the position stored in
	 * the button's tag.
	 */
	private View.OnClickListener clickListener = new ExchangeItemClickListener(this);
	TaskCallback shareCallback = new ShareResultCallback(this);

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		if (convertView == null) {
			// A new view gets a holder attached as its tag, so a recycled view can skip the
			// findViewById lookups.
			convertView = inflater.inflate(R.layout.change_integral_item, null);
			holder = new ItemViewHolder(this);
			holder.image = (ImageView) convertView
					.findViewById(R.id.integral_item_image);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.integral_item_title);
			holder.descView = (TextView) convertView
					.findViewById(R.id.integral_item_desc);
			holder.changeButton = (Button) convertView
					.findViewById(R.id.integral_item_change);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		ChangeIntegralItem item = getItemAt(position);

		holder.titleView.setText(item.title);

		// 显示文本
		Spanned desc = null;
		// The layout depends on the login method. The FB_* methods, and FANTI when languageType is
		// 2, need at least two strings. They show the cost and the first string in orange, then
		// two spaces, the second string, a colon and the amount in green; FB_VN adds a space after
		// the cost. Every other method needs exactly three strings, with the third after the
		// amount and no colon. Example: cost 500, amount 3 and strings [A, B] give orange "500A"
		// and green "B:3". If the count doesn't match, desc stays null and the text view shows
		// nothing.
		switch (LanveriaApp.getLoginMethod()) {
		case FB_EN: {
			if (activity.itemDescriptions.length > 1) {
				desc = Html
						.fromHtml("<font color=\""
								+ "#ffbf36"
								+ "\">"
								+ item.cost
								+ activity.itemDescriptions[0]
								+ "</font>"
								+ "<font  color=\""
								+ "#1dcc00"
								+ "\">&nbsp;&nbsp;"
								+ activity.itemDescriptions[1]
								+ ":"
								+ item.amount
								+ "" + "</font>");
			}
			break;
		}
		case FB_ID: {
			if (activity.itemDescriptions.length > 1) {
				desc = Html
						.fromHtml("<font color=\""
								+ "#ffbf36"
								+ "\">"
								+ item.cost
								+ activity.itemDescriptions[0]
								+ "</font>"
								+ "<font  color=\""
								+ "#1dcc00"
								+ "\">&nbsp;&nbsp;"
								+ activity.itemDescriptions[1]
								+ ":"
								+ item.amount
								+ "" + "</font>");
			}
			break;
		}

		case FB_PT: {
			if (activity.itemDescriptions.length > 1) {
				desc = Html
						.fromHtml("<font color=\""
								+ "#ffbf36"
								+ "\">"
								+ item.cost
								+ activity.itemDescriptions[0]
								+ "</font>"
								+ "<font  color=\""
								+ "#1dcc00"
								+ "\">&nbsp;&nbsp;"
								+ activity.itemDescriptions[1]
								+ ":"
								+ item.amount
								+ "" + "</font>");
			}
			break;
		}
		case FB_DE: {
			if (activity.itemDescriptions.length > 1) {
				desc = Html
						.fromHtml("<font color=\""
								+ "#ffbf36"
								+ "\">"
								+ item.cost
								+ activity.itemDescriptions[0]
								+ "</font>"
								+ "<font  color=\""
								+ "#1dcc00"
								+ "\">&nbsp;&nbsp;"
								+ activity.itemDescriptions[1]
								+ ":"
								+ item.amount
								+ "" + "</font>");
			}
			break;
		}

		case FB_VN: {
			if (activity.itemDescriptions.length > 1) {
				desc = Html
						.fromHtml("<font color=\""
								+ "#ffbf36"
								+ "\">"
								+ item.cost
								+ " "
								+ activity.itemDescriptions[0]
								+ "</font>"
								+ "<font  color=\""
								+ "#1dcc00"
								+ "\">&nbsp;&nbsp;"
								+ activity.itemDescriptions[1]
								+ ":"
								+ item.amount
								+ "" + "</font>");
			}
			break;
		}

		default: {

			// This case breaks out early, so it never reaches the three-string format below.
			if (LanveriaApp.getLoginMethod() == LoginMethod.FANTI
					&& LanguageUtil.languageType == 2) {
				if (activity.itemDescriptions.length > 1) {
					desc = Html
							.fromHtml("<font color=\""
									+ "#ffbf36"
									+ "\">"
									+ item.cost
									+ activity.itemDescriptions[0]
									+ "</font>"
									+ "<font  color=\""
									+ "#1dcc00"
									+ "\">&nbsp;&nbsp;"
									+ activity.itemDescriptions[1]
									+ ":"
									+ item.amount
									+ "" + "</font>");
				}
				break;
			}

			if (activity.itemDescriptions.length == 3) {
				desc = Html
						.fromHtml("<font color=\""
								+ "#ffbf36"
								+ "\">"
								+ item.cost
								+ activity.itemDescriptions[0]
								+ "</font>"
								+ "<font  color=\""
								+ "#1dcc00"
								+ "\">&nbsp;&nbsp;"
								+ activity.itemDescriptions[1]
								+ item.amount
								+ activity.itemDescriptions[2] + "</font>");
			}
		}
		}

		holder.descView.setText(desc);

		// 显示图片，需要下载
		if (item.type == 0) {
			// Type 0 icons are cached on disk by URL. On a miss a download starts, and its
			// callback fills this row's ImageView once the file is saved.
			Bitmap image = Prefs.loadBitmapFromDisk(item.iconUrl);
			if (image != null) {
				holder.image.setImageBitmap(image);
			} else {
				activity.dataModel.loadImage(new IconLoadCallback(activity,
						item.iconUrl, holder.image), item.iconUrl);
			}
		} else if (item.type == 1) {
			// Type 1 items always show the fixed gift drawable.
			holder.image.setImageResource(R.drawable.gift_image);
		}

		// 判断积分是否足够
		holder.changeButton.setTag(Integer.valueOf(position));
		// The button tag above holds the row position for the shared listener. The button is
		// orange only when the points cover the cost and stock is above zero. For example, 300
		// points against a cost of 500 gives grey. Grey buttons still receive clicks.
		if (integral >= item.cost && item.amount > 0) {

			holder.changeButton
					.setBackgroundResource(R.drawable.orange_button_9);
			holder.changeButton.setTextColor(Color.rgb(117, 6, 3));

		} else {

			holder.changeButton.setBackgroundResource(R.drawable.gray_button_9);
			holder.changeButton.setTextColor(Color.BLACK);

		}

		holder.changeButton.setOnClickListener(clickListener);

		return convertView;
	}

	/**
	 * Reloads the user's profile fields in the background through UserFieldsTask. The activity
	 * only hosts the launcher's tips.
	 */
	public void refreshUserInfo(final Activity activity) {
		TipsTaskLauncher.executeWithTips(activity, null, false,
				new UserFieldsTask(this));
	}

}
