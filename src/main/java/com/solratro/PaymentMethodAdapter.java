/*
 * Feeds the payment method list of a PayMethodPopup. Each row's data comes from the owner's
 * methodLabels, where every value is a drawable ID and a label joined by '#'. Rows follow
 * channelIds when that array is non-empty, and methodLabels.keyAt(position) otherwise. The row
 * whose drawable ID equals selectedMethodId gets the selected background.
 */
package com.solratro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.utils.NumberUtil;

class PaymentMethodAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private LanveriaActivity activity;
	final PayMethodPopup owner;

	public PaymentMethodAdapter(PayMethodPopup owner, LanveriaActivity activity) {
		super();
		this.owner = owner;
		this.activity = activity;
		this.inflater = LayoutInflater.from(this.activity);
	}

	@Override
	public int getCount() {
		// Any exception while reading the size, including methodLabels being null, makes this
		// return -1.
		int count = -1;
		try {
			count = owner.methodLabels.size();
		} catch (Exception e) {
			count = -1;
		}
		return count;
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
		PaymentMethodViewHolder holder;
		// Recycled rows reuse the holder stored in the view tag, so findViewById runs only when a
		// new row is inflated.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.payment_methods_item, null);

			holder = new PaymentMethodViewHolder(owner);
			holder.img = (ImageView) convertView.findViewById(R.id.method_icon);
			holder.methodText = (TextView) convertView.findViewById(R.id.method_text);
			holder.hotIcon = (ImageView) convertView.findViewById(R.id.iv_hot);
			convertView.setTag(holder);
		} else {
			holder = (PaymentMethodViewHolder) convertView.getTag();
		}

		int mid = 0;
		// position indexes channelIds directly, so it needs an entry for every row counted from
		// methodLabels.
		if (owner.channelIds != null && owner.channelIds.length > 0) {
			mid = owner.channelIds[position];
		} else {
			mid = owner.methodLabels.keyAt(position);
		}

		String subStr = owner.methodLabels.get(mid);
		// Each value must contain '#'. For example, "<id>#Card" gives array[0], parsed as the
		// drawable ID, and array[1] = "Card" as the label.
		String[] array = subStr.split("#");

		int drawableId = NumberUtil.getInt(array[0]);
		// Selection is matched against the drawable ID, not the map key.
		if (owner.selectedMethodId == drawableId) {
			convertView.setBackgroundResource(R.drawable.payment_method_item_selected);
		} else {
			convertView.setBackgroundResource(R.drawable.payment_method_item_unselected);
		}

		// Only the checkout method shows the hot badge; INVISIBLE keeps the badge's space in the
		// other rows.
		if (drawableId == R.drawable.third_payment_0checkout) {
			holder.img.setImageResource(drawableId);
			holder.hotIcon.setVisibility(View.VISIBLE);
		} else {
			holder.img.setImageResource(drawableId);
			holder.hotIcon.setVisibility(View.INVISIBLE);
		}
		holder.methodText.setText(array[1]);
		return convertView;
	}
}
