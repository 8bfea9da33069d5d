/*
 * Builds offer-grid rows for PushPayPopup2 from its payItems. Each row shows an image, an optional
 * badge from the item's logo, the name, and a buy button labelled with the price formatted by the
 * first pay type. Rows are recycled through PushPayQuickPayViewHolder tags. Late images trigger
 * PushPayQuickPayIconListener, which refreshes the whole grid so getView binds each row again.
 * Every bind attaches a fresh PushPayQuickPayClickListener, so a tap pays for the item currently
 * in that row through popup.launchPay.
 */
package com.solratro;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.BitmapLoadListener;
import com.lanveria.quickpay.QuickPayUtils;
import com.lanveria.common.utils.Prefs;
import com.lanveria.quickpay.GoodsItem;

/**
 * 市场下推支付的适配器
 */
class PushPayQuickPayAdapter extends BaseAdapter {
    final PushPayPopup2 popup;
    /**
     * One listener serves every row and both images, since its only job is a full refresh.
     */
    BitmapLoadListener mIconLoadListener = new PushPayQuickPayIconListener(this);
    private Context context;
    LayoutInflater inflater;

    public PushPayQuickPayAdapter(PushPayPopup2 popup_, Context context) {
        popup = popup_;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // When payItems cannot be read, for example when it is null, -1 is returned instead of a
        // size.
        int count = -1;
        try {
            count = popup.payItems.size();
        } catch (Exception e) {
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
        PushPayQuickPayViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pushpaymarket_child, null);
            holder = new PushPayQuickPayViewHolder(popup);
            holder.icon = (ImageView) convertView.findViewById(R.id.marketbuy_icon);
            holder.cheapIcon = (ImageView) convertView.findViewById(R.id.cheapimg);
            holder.tipView = (TextView) convertView.findViewById(R.id.marketbuy_tip1);
            holder.buyButton = (Button) convertView.findViewById(R.id.marketbuy_btn);
            convertView.setTag(holder);
        } else {
            holder = (PushPayQuickPayViewHolder) convertView.getTag();
        }

        // ------------------ 赋值、绑定事件 start
        GoodsItem item = popup.payItems.get(position);
        final String backupCoin = item.image;
        // While the image is missing, the coin drawable fills the slot until the listener's
        // refresh binds the row again.
        Bitmap img = Prefs.loadBitmapAsync(backupCoin, this.mIconLoadListener);
        if (img != null) {
            holder.icon.setImageBitmap(img);
        } else {
            holder.icon.setImageResource(R.drawable.small_coin);
        }

        Bitmap cheapImg = Prefs.loadBitmapAsync(item.logo, mIconLoadListener);
        // Setting null wipes a badge left by the item this recycled view showed before.
        if (cheapImg == null) {
            holder.cheapIcon.setImageBitmap(null);
        } else {
            holder.cheapIcon.setImageBitmap(cheapImg);
        }

        holder.tipView.setText(item.name);

        // The numeric price becomes a string, for example 6 becomes "6", before formatting;
        // payTypes needs at least one entry.
        String strPrice = item.price + "";
        holder.buyButton.setText(QuickPayUtils.formatPrice(item.payTypes[0], strPrice));
        holder.buyButton.setOnClickListener(new PushPayQuickPayClickListener(this, item));
        // ------------------ 赋值、绑定事件 end

        return convertView;
    }
}
