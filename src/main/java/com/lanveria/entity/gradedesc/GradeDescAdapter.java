/*
 * Feeds GradeDescActivity's items list to a ListView. The adapter keeps no copy: every call reads
 * activity.items, so changes to that list appear after notifyDataSetChanged. getView inflates a
 * row once, stores its image and text views in a GradeDescViewHolder tag, and refills them from
 * the item at that position.
 */
package com.lanveria.entity.gradedesc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;

public class GradeDescAdapter extends BaseAdapter {
    private GradeDescActivity activity;

    public GradeDescAdapter(GradeDescActivity activity) {
        this.activity = activity;
    }

    public GradeDescItem getItemData(int position) {
        // A null entry is replaced by a blank item, giving null text, no bold and image resource
        // 0.
        return this.activity.items.get(position) != null ? this.activity.items.get(position) : new GradeDescItem();
    }

    public int getCount() {
        return this.activity.items == null ? 0 : this.activity.items.size();
    }

    public Object getItem(int position) {
        return this.activity.items == null || this.activity.items.size() <= 0 ? null : this.activity.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        GradeDescViewHolder holder;
        // Recycled rows already carry a holder in their tag, so inflation and view lookup happen
        // only for new rows.
        if (convertView == null) {
            holder = new GradeDescViewHolder(this);
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.help_gradedesc_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.headerquestion);
            holder.textView = (TextView) convertView.findViewById(R.id.history_context);
            convertView.setTag(holder);
        } else {
            holder = (GradeDescViewHolder) convertView.getTag();
        }
        holder.textView.setText(getItemData(position).text);
        holder.textView.getPaint().setFakeBoldText(getItemData(position).bold);
        holder.imageView.setImageResource(getItemData(position).imageRes);
        return convertView;
    }
}
