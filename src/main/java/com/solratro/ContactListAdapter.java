/*
 * Shows the phone's contacts two to a row, binding row p's left slot to list entry 2p and its
 * right slot to entry 2p+1. Each entry is a string map with id, name, mobile and a choose flag of
 * "true" or "false", and photos are read from the system contacts provider by id. The list is the
 * same object as the owner's contactInfoList until setList replaces it. The left and right click
 * listeners flip choose flags in it, then call notifyDataSetChanged so getView redraws the check
 * icons.
 */
package com.solratro;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * 本地系统通讯录好友列表的适配器
 */
class ContactListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Read and written by the click listeners through the adapter, at flat index 2p or 2p+1.
     */
    List<Map<String,String>> list;
    final ShareWindow owner;

    public ContactListAdapter(ShareWindow controller) {
        owner = controller;
        inflater = LayoutInflater.from(owner.context);
        list = owner.contactInfoList;  
    }

    /**
     * 根据联系人ID读取联系人头像
     */
    private Bitmap loadContactPhoto(String contactID) {
        // The id must parse as a long, or parseLong throws NumberFormatException. A null bitmap
        // makes getView show the default head instead.
        Uri uri = ContentUris.withAppendedId(
                ContactsContract.Contacts.CONTENT_URI, Long
                        .parseLong(contactID));
        InputStream input = ContactsContract.Contacts
                .openContactPhotoInputStream(owner.resolver, uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input);
        return bitmap;
    }
    
    public void setList(List<Map<String, String>> list) {
        this.list = list;
    }

    public int getCount() {
        if(list != null && list.size() > 0) {
            // Two contacts per row, rounded up: 5 contacts give (5+1)/2 = 3 rows, the last with
            // only a left slot, while 4 contacts give 2 rows.
            return (list.size() + 1) / 2;
        } else {
            return 0;
        }
    }

    public Object getItem(int position) {
        // Returns only the row's left contact.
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
        // Rows never take clicks themselves; selection goes through the listeners that getView
        // sets on each slot's layout.
        return false;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
            ContactViewHolder holder;
            // A recycled row still carries the previous contact's text, photo, icon and listeners,
            // so every field below is set again on each call.
            if (convertView == null) {
                holder = new ContactViewHolder(this);
                convertView = inflater.inflate(R.layout.invite_list_item, null);
                holder.photo1 = (ImageView) convertView.findViewById(R.id.iv_photo1);
                holder.name1 = (TextView) convertView.findViewById(R.id.tv_name1);
                holder.mobile1 = (TextView) convertView.findViewById(R.id.tv_mobile1);
                holder.layout1 = (ViewGroup) convertView.findViewById(R.id.relative_layout1);
                holder.chooseIcon1 = (ImageView) convertView.findViewById(R.id.iv_choose1);
                
                holder.photo2 = (ImageView) convertView.findViewById(R.id.iv_photo2);
                holder.name2 = (TextView) convertView.findViewById(R.id.tv_name2);
                holder.mobile2 = (TextView) convertView.findViewById(R.id.tv_mobile2);
                holder.layout2 = (ViewGroup) convertView.findViewById(R.id.relative_layout2);
                holder.chooseIcon2 = (ImageView) convertView.findViewById(R.id.iv_choose2);
                convertView.setTag(holder);
            } else {
                holder = (ContactViewHolder) convertView.getTag();
            }
            
            // The left slot is index 2p, so row 2 reads entry 4. The choose value must be
            // non-null, because equals is called on it.
            Map<String, String> map = list.get(position * 2);//map中包含id,name,mobile,choose
            holder.name1.setText(map.get("name"));
            holder.mobile1.setText(map.get("mobile"));
            // The photo is read from the provider synchronously on every bind.
            Bitmap bmp = loadContactPhoto(map.get("id"));
            if(bmp != null) {
                holder.photo1.setImageBitmap(bmp);
            } else {
                holder.photo1.setImageResource(R.drawable.men_head3);
            }
            
            if(map.get("choose").equals("true")) {
                //显示出选中图标
                holder.chooseIcon1.setVisibility(View.VISIBLE);
            } else {
                //隐藏选中图标
                holder.chooseIcon1.setVisibility(View.GONE);
            }
            
            // The listener keeps the row position and works out index 2p itself on click.
            holder.layout1.setOnClickListener(new LeftItemClickListener(this, position));
            
            //第偶数个联系人
            if (position * 2 + 1 < list.size()) {
                // Set to VISIBLE explicitly, because a recycled row may have had its right slot
                // hidden.
                holder.layout2.setVisibility(View.VISIBLE);
                map = list.get(position * 2 + 1);
                holder.name2.setText(map.get("name"));
                holder.mobile2.setText(map.get("mobile"));
                bmp = loadContactPhoto(map.get("id"));
                if (bmp != null) {
                    holder.photo2.setImageBitmap(bmp);
                } else {
                    holder.photo2.setImageResource(R.drawable.men_head3);
                }
                if(map.get("choose").equals("true")) {
                    //显示选中图标
                    holder.chooseIcon2.setVisibility(View.VISIBLE);
                } else {
                    //隐藏选中图标
                    holder.chooseIcon2.setVisibility(View.GONE);
                }
                
                holder.layout2.setOnClickListener(new RightItemClickListener(this, position));
            } else {
                // There is no right contact once 2p+1 reaches the size: with 5 contacts, row 2
                // gives 2·2+1 = 5, which is not below 5, so the slot is hidden.
                holder.layout2.setVisibility(View.GONE);
            }
        return convertView;
    }
}
