/*
 * Binds each entry of the owning popup's orders list to one row of the order_list layout. getView
 * inflates a row only when no recycled view is given, caches its five text views in an
 * OrderPopupViewHolder stored as the view's tag, then fills the row with the order id, product id,
 * formatted time, product name and a status label. One Date and one SimpleDateFormat are reused
 * for every row, so rows must be bound on a single thread.
 */
package com.solratro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.NumberUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

class OrderPopupAdapter extends BaseAdapter {

	final OrderPopup panel;
	
	private LayoutInflater inflater;

	/**
	 * Formats order times as year-month-day and 24-hour time, e.g. 2024-01-05 14:03:09.
	 */
	private DateFormat dateFormat;
	/**
	 * Reused by every getView call through setTime instead of creating a new Date per row.
	 */
	private Date date;

	public OrderPopupAdapter(OrderPopup orderPopup, Context hallActivity) {
		super();
		this.panel = orderPopup;
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		date = new Date();
		inflater = LayoutInflater.from(hallActivity);
	}

	@Override
	public int getCount() {
		// The size is read live from the popup's list, so changes to that list appear only after
		// notifyDataSetChanged.
		return this.panel.orders.size();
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
		OrderPopupViewHolder handler = null;
		// A recycled row already carries its holder in its tag, so inflation and view lookup
		// happen only for new rows.
		if (convertView == null) {
			handler = new OrderPopupViewHolder(this);
			convertView = inflater.inflate(R.layout.order_list, null);
			convertView.setBackgroundResource(R.drawable.dtht_1);
			handler.idText = (TextView) convertView.findViewById(R.id.hall_t1);
			handler.priceText = (TextView) convertView
					.findViewById(R.id.hall_t2);
			handler.timeText = (TextView) convertView.findViewById(R.id.hall_t3);
			handler.productText = (TextView) convertView.findViewById(R.id.hall_t4);
			handler.statusText = (TextView) convertView.findViewById(R.id.hall_t5);
			convertView.setTag(handler);
		} else {
			handler = (OrderPopupViewHolder) convertView.getTag();
		}
		handler.idText.setText(String.valueOf(this.panel.orders.get(position)
				.getOrderId()));
		handler.priceText.setText(String.valueOf(this.panel.orders.get(
				position).getProductId()));
		// The order time is parsed with NumberUtil.getLong and used as epoch milliseconds, which
		// is what Date.setTime expects.
		date.setTime(NumberUtil.getLong(this.panel.orders.get(position)
				.getTime()));

		handler.timeText.setText(dateFormat.format(date));
		handler.productText.setText(String.valueOf(this.panel.orders
				.get(position).getProductName()));
		String statusString = "";
		// Status codes 5 and 6 map to need_confirm, -1 to out_time_failed and 7 to
		// lanveria_cach_less; any other value, such as 0, shows pay_failed.
		switch (this.panel.orders.get(position).getCount()) {
		case 5:
		case 6:
			statusString = LanveriaApp.getInstance().getApplicationContext()
					.getString(R.string.need_confirm);
			break;
		case -1:
			statusString = LanveriaApp.getInstance().getApplicationContext()
					.getString(R.string.out_time_failed);
			break;
		case 7:
			statusString = LanveriaApp.getInstance().getApplicationContext()
					.getString(R.string.lanveria_cach_less);
			break;
		default:
			statusString = LanveriaApp.getInstance().getApplicationContext()
					.getString(R.string.pay_failed);
			break;
		}
		handler.statusText.setText(statusString);

		return convertView;
	}
}
