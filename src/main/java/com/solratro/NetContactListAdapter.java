/*
 * Lists networked friends two to a row: row p shows entry 2p on the left and 2p+1 on the right.
 * Each entry is a string map with name, pic_square, choose and the fields the click listeners
 * store. Photos come from Prefs.loadBitmapAsync; when it returns null the default head is shown.
 * PhotoLoadCallback's onSuccess then calls notifyDataSetChanged, so the rows are bound and the
 * photo is asked for again. The list is the owner's contactInfoList until setList replaces it.
 */
package com.solratro;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.Prefs;

import java.util.List;
import java.util.Map;

/**
 * 联网好友的适配器
 * 
 */
class NetContactListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Read and written by the net click listeners at flat index 2p or 2p+1.
     */
    List<Map<String,String>> list;
    final ShareWindow owner;

    public NetContactListAdapter(ShareWindow controller) {
        owner = controller;
        inflater = LayoutInflater.from(owner.context);
        list = owner.contactInfoList;
    }

    public void setList(List<Map<String, String>> list) {
        this.list = list;
    }
    
    public int getCount() {
        if(list != null && list.size() > 0) {
            // Two friends per row, rounded up: 7 friends give (7+1)/2 = 4 rows, the last with only
            // a left slot.
            return (list.size() + 1) / 2;
        } else {
            return 0;
        }
    }

    public Object getItem(int position) {
        // Returns only the row's left friend.
        return list.get(position * 2);
    }

    public long getItemId(int position) {
        return position;
    }
    
    /**
     * 列表每项条目是否禁用
     */
    @Override
    public boolean isEnabled(int position) {
        // Rows take no clicks of their own; each slot's layout gets its own listener in getView.
        return false;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
            final NetContactViewHolder holder;
            // A recycled row keeps the previous friend's name, image, icon and listener, so every
            // field below is set on each call.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.invite_list_item2,
                        null);
                holder = new NetContactViewHolder(this);
                holder.photo1 = (ImageView) convertView
                        .findViewById(R.id.iv_photo1);
                holder.name1 = (TextView) convertView
                        .findViewById(R.id.tv_name1);
                holder.chooseIcon1 = (ImageView) convertView
                        .findViewById(R.id.iv_choose1);
                holder.layout1 = (ViewGroup) convertView
                        .findViewById(R.id.relative_layout1);
                
                holder.photo2 = (ImageView) convertView
                        .findViewById(R.id.iv_photo2);
                holder.name2 = (TextView) convertView
                        .findViewById(R.id.tv_name2);
                holder.chooseIcon2 = (ImageView) convertView
                        .findViewById(R.id.iv_choose2);
                holder.layout2 = (ViewGroup) convertView
                        .findViewById(R.id.relative_layout2);
                convertView.setTag(holder);
            } else {
                // view gets reused if available
                holder = (NetContactViewHolder) convertView.getTag();
            }

            Map<String, String> map = list.get(position * 2);
            holder.name1.setText(map.get("name"));
            
            // A new callback is created on every bind. A non-null result is shown at once; a null
            // one falls back to the default head until the callback triggers a redraw.
            Bitmap bmp = Prefs.loadBitmapAsync(map.get("pic_square"), new PhotoLoadCallback(this));
            if (bmp != null) {
                holder.photo1.setImageBitmap(bmp);
            } else {
                // 加载默认的头像
                holder.photo1.setImageResource(R.drawable.men_head3);
            }

            // choose must be present in the map, because equals is called on it.
            if (map.get("choose").equals("true")) {
                // 显示选中图标
                holder.chooseIcon1.setVisibility(View.VISIBLE);
            } else {
                // 隐藏选中图标
                holder.chooseIcon1.setVisibility(View.GONE);
            }

            // The listener keeps p and computes index 2p itself.
            holder.layout1.setOnClickListener(new LeftNetItemClickListener(this, position));

            // 第偶数个联系人
            if (position * 2 + 1 < list.size()) {
                // Shown again explicitly, because a recycled row may have had its right slot
                // hidden.
                holder.layout2.setVisibility(View.VISIBLE);
                map = list.get(position * 2 + 1);
                holder.name2.setText(map.get("name"));
                
                bmp = Prefs.loadBitmapAsync(map.get("pic_square"),
                        new PhotoLoadCallback(this));
                if (bmp != null) {
                    holder.photo2.setImageBitmap(bmp);
                } else {
                    // 加载默认的头像
                    holder.photo2.setImageResource(R.drawable.men_head3);
                }

                if (map.get("choose").equals("true")) {
                    // 当前选中图标
                    holder.chooseIcon2.setVisibility(View.VISIBLE);
                } else {
                    // 当前不选中图标
                    holder.chooseIcon2.setVisibility(View.GONE);
                }
                holder.layout2.setOnClickListener(new RightNetItemClickListener(this, position));
            } else {
                // There is no right friend once 2p+1 reaches the size: with 7 friends, row 3 gives
                // 2·3+1 = 7, so the slot is hidden.
                holder.layout2.setVisibility(View.GONE);
            }
            
        return convertView;
    }
}
