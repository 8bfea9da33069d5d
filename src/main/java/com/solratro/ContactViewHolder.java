/*
 * Caches the views of one two-slot contact row, suffix 1 for the left contact and 2 for the right,
 * so getView can skip findViewById on recycled rows.
 */
package com.solratro;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 本地系统通讯录好友信息viewholder
 * 
 */
class ContactViewHolder {
    ImageView photo1, photo2;
    TextView name1, name2, mobile1, mobile2;
    ViewGroup layout1, layout2;
    ImageView chooseIcon1, chooseIcon2;
    
    final ContactListAdapter adapter;

    ContactViewHolder(ContactListAdapter contactListAdapter) {
        adapter = contactListAdapter;
    }
}
