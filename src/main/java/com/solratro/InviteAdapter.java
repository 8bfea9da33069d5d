/*
 * Feeds the invite grid of InviteFriendPopup from a SparseArray whose keys are drawable resource
 * ids and whose values are label text. Each cell shows the icon and label at its index, and the
 * click listener reads the same keys to choose an action.
 */
package com.solratro;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;

class InviteAdapter
  extends BaseAdapter
{
    final InviteFriendPopup popup;
    private Context context;
    private SparseArray<String> labels;

    public InviteAdapter(InviteFriendPopup invitePopup, Context context, SparseArray labels) {
        popup = invitePopup;
        this.context = context;
        this.labels = labels;
    }

    public SparseArray<String> getLabels() {
        return labels;
    }

    @Override
    public int getCount() {
        // Returns -1 when labels.size() throws, as it would with a null array.
        int count = -1;
        try {
            count = labels.size();
        } catch (Exception localException) {
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The "layout_inflater" name is the value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater systemService = (LayoutInflater) context.getSystemService("layout_inflater");
        if (view == null) {
            // Cells are inflated against the grid for layout params but not attached to it; a
            // recycled view is reused as is.
            view = systemService.inflate(R.layout.choose_invite_item, popup.inviteGrid, false);
        }
        ImageView icon = (ImageView) view.findViewById(R.id.method_icon);
        TextView text = (TextView) view.findViewById(R.id.method_text);
        icon.setBackgroundResource(labels.keyAt(position));
        text.setText(labels.valueAt(position));
        return view;
    }
}
