/*
 * List adapter for the host's payment options, with one row for each entry in host.options. Each
 * row takes its icon and label from the first pair of a SparseArray, where the key is a drawable
 * resource and the value is the label text. The row at selectedIndex shows the bg_clicked overlay.
 * setSelectedIndex only stores the position, so the change appears the next time rows are built.
 */
package com.lanveria.entity.market.prop;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;

class PaymentMethodAdapter extends BaseAdapter {
    final ThirdPaymentManager host;

    /**
     * Starts at 0, so the first row shows as selected until a caller changes it.
     */
    private int selectedIndex = 0;

    PaymentMethodAdapter(ThirdPaymentManager host) {
        this.host = host;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public int getCount() {
        // The count comes from host.options. If reading it throws, this initial value is returned
        // instead.
        int ret = -1;
        try {
            ret = host.options.size();
            return ret;
        } catch (Exception e) {
            return ret;
        }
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
        LayoutInflater inflater = (LayoutInflater) host.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Recycled rows are reused, so the overlay below is set on both branches to clear state
        // left from an earlier position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.third_payment_item,
                    host.listView, false);
        }
        View bgOption = convertView.findViewById(R.id.icon_bg);
        SparseArray<String> pm = host.options
                .get(position);
        // A null or empty entry skips the icon and text, so a recycled row keeps the icon and text
        // of whatever it showed before.
        if ((pm != null) && (pm.size() >= 1)) {
            // Only index 0 of the SparseArray is used. For example, an entry mapping an icon id to
            // "Card" shows that icon and the text "Card".
            int iconRes = pm.keyAt(0);
            ImageView methodIcon = (ImageView) convertView
                    .findViewById(R.id.method_icon);
            TextView methodText = (TextView) convertView
                    .findViewById(R.id.method_text);
            methodIcon.setBackgroundResource(iconRes);
            String methodName = pm.valueAt(0);
            methodText.setText(pm.valueAt(0));
            methodText.setText(pm.valueAt(0));
        }
        ImageView bgClicked = (ImageView) convertView
                .findViewById(R.id.bg_clicked);
        // Only the selected position shows the overlay. Every other row hides it with GONE, so the
        // row takes no space.
        if (selectedIndex == position)
            bgClicked.setVisibility(TextView.VISIBLE);
        else
            bgClicked.setVisibility(TextView.GONE);
        return convertView;
    }
}
