/*
 * Adapts the recharge goods list. Each row shows a PayItem's title, icon and subtitle, plus a
 * price button whose click goes to PayItemClickListener with the row position. Rows are inflated
 * from market_game_chips_item and reused through ItemViewHolder, but a change in the app's
 * orientation forces fresh rows. When created inside RoomActivity, the given list is sorted in
 * place by LevelComparator for the current room.
 */
package com.lanveria.entity.newmarket.recharge;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.BitmapLoadListener;
import com.lanveria.common.utils.PriceUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.newpay.data.LevelComparator;
import com.lanveria.newpay.data.PayItem;
import com.lanveria.newpay.data.PayType;
import com.dorraro.RoomActivity;
import com.dorraro.message.RoomState;

import java.util.Collections;
import java.util.List;

public class NewMarketAdapter extends BaseAdapter {

    LanveriaActivity activity;
    int payType;
    /**
     * Holds the orientation seen at the last getView; it starts at -1 so the first call records
     * the current value.
     */
    int cachedState = -1;

    private String payTypeName;
    private List<PayItem> items;

    BitmapLoadListener mIconLoadListener = new ImageRefreshCallback(this);

    public NewMarketAdapter(LanveriaActivity activity, List<PayItem> items) {
        this.activity = activity;
        this.items = items;
        // Sorting happens only here, so lists passed later to setItems keep their given order.
        if (this.activity instanceof RoomActivity) {
            Collections.sort(this.items, new LevelComparator(RoomState
                    .getInstance().getRoomId()));
        }
    }

    public void setItems(List<PayItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public PayItem getGoodsAt(int index) {
        return items.get(index);
    }

    /**
     * The unit name is looked up once here and used by every price button, so this must run before
     * rows are drawn; the activity calls it before setAdapter.
     */
    public void setPayType(int payType) {
        this.payType = payType;
        payTypeName = PayType.getUnit(this.payType);
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getGoodsAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View retView = convertView;
        // An orientation change drops the recycled view. A recycled view built under another
        // orientation, as recorded in its holder's state, is also rebuilt, so every row uses the
        // current layout.
        if (cachedState != LanveriaApp.getInstance().getOrientation()) {
            cachedState = LanveriaApp.getInstance().getOrientation();
            retView = null;
        }

        ItemViewHolder holder;
        if (retView == null
                || (retView != null && ((ItemViewHolder) retView.getTag()).state != cachedState)) {
            retView = LayoutInflater.from(activity).inflate(
                    R.layout.market_game_chips_item, null);
            holder = new ItemViewHolder(this);
            holder.iconView = (ImageView) retView
                    .findViewById(R.id.market_item_icon);
            holder.titleView = (TextView) retView
                    .findViewById(R.id.market_item_name);
            holder.logoView = (ImageView) retView.findViewById(R.id.good_icon);
            holder.subtitleView = (TextView) retView
                    .findViewById(R.id.market_item_desc);
            holder.payButton = (Button) retView
                    .findViewById(R.id.market_item_purchase);
            holder.state = cachedState;
            retView.setTag(holder);
        } else {
            retView = convertView;
            holder = (ItemViewHolder) convertView.getTag();
        }

        ImageView logoView = holder.badgeView;
        PayItem item = getGoodsAt(position);
        if (item.pcard == 0) {
            // pcard 0 marks a chips item. Every character except digits and the two kinds of comma
            // is stripped from the name and the currency word appended, so "10,000 chips" keeps
            // "10,000".
            holder.titleView.setText(item.name.replaceAll("[^0-9，,]", "")
                    + activity.getString(R.string.youxibi));
            // A cached bitmap is used when the call returns one; otherwise the default image
            // shows, and mIconLoadListener is handed to the loader.
            Bitmap bm = Prefs.loadBitmapAsync(item.image, mIconLoadListener);
            if (bm != null)
                holder.iconView.setImageBitmap(bm);
            else
                holder.iconView.setImageResource(R.drawable.lanveria_moren);
            holder.subtitleView.setVisibility(View.VISIBLE);
            // The rate line is num divided by price, cut to an int; for example, num 50000 at
            // price 5 shows "$1=10000" followed by the currency word.
            int price = (int) (item.num / item.price);
            holder.subtitleView.setText("$1=" + price
                    + activity.getString(R.string.youxibi));
        } else if (item.pcard == PayItem.maxCount) {
            holder.titleView.setText(item.name.replaceAll("[^0-9，,]", "")
                    + activity.getString(R.string.boyabi));
            holder.iconView.setImageResource(R.drawable.lanveria_coin);
            holder.subtitleView.setVisibility(View.GONE);

        }

        holder.payButton.setText(PriceUtil.formatPrice(payType, payTypeName,
                item.price));

        holder.payButton.setOnTouchListener(TouchFeedback.getInstance());
        // A new listener is attached on each bind, so a reused row's button carries the position
        // it now shows.
        holder.payButton.setOnClickListener(new PayItemClickListener(this,
                position));
        return retView;
    }
}
