/*
 * Feeds a shop ListView from a SparseArray whose keys are prices and whose values are amount
 * labels, with one row per entry. Rows are inflated again whenever the app orientation differs
 * from the one they were built under. Each bind attaches a ChipClickListener that carries the row
 * position, so a tap can read the price key back from the same array.
 */
package com.lanveria.entity.market.mobile;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TouchFeedback;

class ChipAdapter extends BaseAdapter {
    final ChipShopPanel owner;
    /**
     * Keys are prices shown with a THB suffix, and values are the amounts shown before the unit
     * string. SparseArray keeps keys in ascending order, so position 0 holds the smallest price.
     */
    SparseArray<String> labels;
    /**
     * Selects the icon and unit text in getView. Only 0 and 1 are handled; any other value leaves
     * a recycled row's icon and name unchanged.
     */
    int type = 0;

    /**
     * Orientation recorded by the last getView call; any row whose holder state differs from it is
     * inflated again.
     */
    int cachedState = -1;

    public ChipAdapter(final ChipShopPanel owner, final SparseArray labels,
            int type) {
        super();
        this.owner = owner;
        this.labels = labels;
        this.type = type;
    }

    /**
     * Swaps the backing array and type without refreshing the list, so the caller must call
     * notifyDataSetChanged afterwards, as setStyle does.
     */
    public void updateData(final SparseArray<String> data, int type) {
        labels = data;
        this.type = type;
    }

    public int getCount() {
        int count = 0;
        // A null labels array throws here and is reported as zero rows.
        try {
            count = labels.size();
        } catch (Exception e) {
            count = 0;
        }
        return count;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0L;
    }

    public View getView(int position, View convertView,
            ViewGroup parent) {

        // On an orientation change the passed view is dropped, so a fresh layout is inflated for
        // the new orientation.
        if (cachedState != LanveriaApp.getInstance().getOrientation()) {
            cachedState = LanveriaApp.getInstance().getOrientation();
            convertView = null;
        }

        ChipViewHolder holder;
        if (convertView == null
                || (convertView != null && ((ChipViewHolder) convertView
                        .getTag()).state != cachedState)) {
            convertView = LayoutInflater.from(owner.context).inflate(
                    R.layout.market_game_chips_item, null);
            holder = new ChipViewHolder(this);
            holder.coinIcon = ((ImageView) convertView
                    .findViewById(R.id.market_item_icon));
            holder.nameView = ((TextView) convertView
                    .findViewById(R.id.market_item_name));
            holder.goodIcon = ((ImageView) convertView
                    .findViewById(R.id.good_icon));
            holder.descView = ((TextView) convertView
                    .findViewById(R.id.market_item_desc));
            holder.buyButton = ((Button) convertView
                    .findViewById(R.id.market_item_purchase));
            holder.state = cachedState;

            convertView.setTag(holder);
        } else {
            holder = (ChipViewHolder) convertView.getTag();
        }
        if (type == 0) {
            holder.coinIcon.setImageResource(R.drawable.small_coin);
            holder.nameView.setText(labels.valueAt(position)
                    + owner.context.getString(R.string.youxibi));
        } else if (type == 1) {
            holder.coinIcon.setImageResource(R.drawable.lanveria_coin);
            holder.nameView.setText(labels.valueAt(position)
                    + owner.context.getString(R.string.boyabi));
        }
        holder.descView.setVisibility(View.GONE);
        // Example: key 50 gives the button text 50THB.
        holder.buyButton.setText(labels.keyAt(position) + "THB");
        holder.buyButton.setOnTouchListener(TouchFeedback.getInstance());
        holder.buyButton.setOnClickListener(new ChipClickListener(this, position));

        return convertView;
    }

}
