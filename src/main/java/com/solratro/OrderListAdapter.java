/*
 * Adapts the popup's stored order records to a ListView, one row per record. Each row shows the
 * record's timestamp and subject. Row views are reused by keeping an OrderViewHolder in each
 * view's tag. getItem and getItemId return fixed placeholders (null and 0), not record data.
 */
package com.solratro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

class OrderListAdapter extends BaseAdapter {

	final UserOrderPopupWindow around;

	private LayoutInflater inflater;
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
	private Date date = new Date();

	public OrderListAdapter(UserOrderPopupWindow userOrderPopupWindow,
			Context context) {
		around = userOrderPopupWindow;
		// 获取inflater
		inflater = LayoutInflater.from(context);
	}

	// 设置数据总数
	public int getCount() {
		// Reads the popup's list on every call, so the list must be non-null. The popup loads it
		// in its constructor.
		return around.orders.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	// 获取视图，重要
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder = null;

		// 当view不存在时，创建新的view对像
		if (convertView == null) {
			// A holder is built only for a new row. A recycled convertView is expected to carry
			// the holder stored by setTag below.
			holder = new OrderViewHolder(this);
			convertView = inflater.inflate(R.layout.user_order_item, null);
			// 设置item的背景
			convertView.setBackgroundResource(R.drawable.dtht_1);

			// 获取要在item中设定的值的控件，findViewById的方式
			holder.orderIdView = (TextView) convertView
					.findViewById(R.id.order_id);
			holder.tradeNoView = (TextView) convertView
					.findViewById(R.id.trade_no);
			// 将控件存起来，在view中setTag，便于将来使用的getTag
			convertView.setTag(holder);
		} else {
			// This cast relies on every row passed back having been inflated by this adapter.
			holder = (OrderViewHolder) convertView.getTag();
		}

		// The timestamp goes into orderIdView and the subject into tradeNoView, despite those view
		// names.
		holder.orderIdView.setText(String
				.valueOf(around.orders.get(position).timestamp));
		holder.tradeNoView.setText(String
				.valueOf(around.orders.get(position).subject));

		return convertView;
	}

}
