/*
 * Adapts the third-party pay method list. Each row shows a method's icon and name, and the row at
 * selectedIndex shows the bg_clicked image. Rows are inflated from third_payment_item when no view
 * is passed in, and reused otherwise. setSelectedIndex only stores the index and does not refresh
 * the list itself.
 */
package com.lanveria.entity.newmarket.recharge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.utils.BitmapLoadListener;
import com.lanveria.common.utils.Prefs;
import com.lanveria.message.PayManager;
import com.lanveria.newpay.data.PayType;

import java.util.List;

/**
 * 第三方支付集合Adapter
 */
public class PtypeListAdapter extends BaseAdapter {
	private LanveriaActivity activity;

	/**
	 * The first row is marked until setSelectedIndex changes this.
	 */
	private int selectedIndex = 0;
	private ListView listView;
	private List<PayType> payTypes;

	BitmapLoadListener mIconLoadListener = new PtypeImageCallback(this);

	public PtypeListAdapter(LanveriaActivity activity, ListView list,
			List<PayType> payTypes) {
		this.activity = activity;
		this.payTypes = payTypes;
		this.listView = list;

	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public PayType getPayTypeAt(int index) {
		return payTypes.get(index);
	}

	@Override
	public int getCount() {
		return payTypes != null ? payTypes.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getPayTypeAt(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View retView = convertView;
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (retView == null) {
			// Inflating against listView without attaching gives the row layout params from the
			// list.
			retView = inflater.inflate(R.layout.third_payment_item, listView,
					false);
		}

		View bg = retView.findViewById(R.id.icon_bg);

		PayType item = payTypes.get(position);
		// For a null entry or a type of 0 or less, the icon and text are left as inflated or as
		// the reused row had them; the selection marker is still updated.
		if (item != null && item.type > 0) {
			ImageView method_icon = (ImageView) retView
					.findViewById(R.id.method_icon);
			TextView method_text = (TextView) retView
					.findViewById(R.id.method_text);
			// The bitmap key is PayManager's order number joined with the image path;
			// PtypeImageCallback is passed as the load listener.
			Bitmap bm = Prefs.loadBitmapAsync(PayManager.getInstance()
					.getOrderNo()
					+ item.pimage, mIconLoadListener);

			method_icon.setBackgroundDrawable(new BitmapDrawable(bm));
			method_text.setText(item.payName);
		}

		ImageView select_image = (ImageView) retView
				.findViewById(R.id.bg_clicked);
		// Exactly one row, the one at selectedIndex, shows the marker; every other row hides it.
		if (selectedIndex == position) {
			select_image.setVisibility(View.VISIBLE);
		} else {
			select_image.setVisibility(View.GONE);
		}

		return retView;
	}
}
