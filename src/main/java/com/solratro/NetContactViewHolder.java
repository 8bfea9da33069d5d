/*
 * Caches one friend row's views, suffix 1 for the left slot and 2 for the right, so recycled rows
 * skip findViewById.
 */
package com.solratro;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 联网好友信息viewholder
 */
class NetContactViewHolder {
    ImageView photo1, photo2;
    TextView name1, name2;
    ViewGroup layout1, layout2;
    ImageView chooseIcon1, chooseIcon2;
    
    final NetContactListAdapter adapter;

    NetContactViewHolder(NetContactListAdapter owner) {
        adapter = owner;
    }
    
}
