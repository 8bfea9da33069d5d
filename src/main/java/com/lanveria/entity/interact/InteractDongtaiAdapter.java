/*
 * Binds gift feed entries, each a map, to rows with the sender's avatar, a line of text, a gift
 * button and a delete button. Each avatar comes from the bitmap cache, or a CacheImageTask is
 * started once, guarded by the item's "hasloaded" flag. Both buttons carry the row position as a
 * tag, and the shared click listeners are built on this adapter. The gift button's look and
 * whether it is enabled come from the item's hasGot and isReply values.
 */
package com.lanveria.entity.interact;

import android.graphics.Bitmap;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.BitmapCache;

import java.util.List;
import java.util.Map;

/**
 * 动态列表适配器
 */
public class InteractDongtaiAdapter extends BaseAdapter {
  private LayoutInflater inflater;
  /**
   * bitmap and item are scratch fields that each getView call overwrites; they carry nothing
   * between rows.
   */
  private Bitmap bitmap;
  private Map<String, Object> item;

  public List<Map<String, Object>> items;
  InteractDataLoader dataManager;

  int unusedCount = 0;
  // Row of the feed item last tapped (gift, receive or delete).
  int currentPosition = 0;
  InteractActivity activity;

  public InteractDongtaiAdapter(InteractActivity activity, List<Map<String, Object>> items, InteractDataLoader dataManager) {
    inflater = LayoutInflater.from(activity);
    this.items = items;
    this.dataManager = dataManager;
    this.activity = activity;
  }

  @Override
  public int getCount() {
    return items == null ? 0 : items.size();
  }

  @Override
  public Object getItem(int position) {
    return items != null && position >= 0 && position < items.size() ? items.get(position) : null;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    DongtaiViewHolder holder = null;

    // A new row inflates the layout once and keeps its child views in a holder, so recycled rows
    // skip findViewById.
    if (convertView == null) {
      holder = new DongtaiViewHolder(this);
      convertView = inflater.inflate(R.layout.interact_dongtai_item, null);

      holder.avatarView = (ImageView) convertView.findViewById(R.id.dt_icon);
      holder.nameView = (TextView) convertView.findViewById(R.id.dt_name);
      holder.infoView = (TextView) convertView.findViewById(R.id.dt_but);
      holder.actionView = (TextView) convertView.findViewById(R.id.dt_del);

      convertView.setTag(holder);
    }
    else {
      holder = (DongtaiViewHolder) convertView.getTag();
    }

    item = items.get(position);

    // The position tags let the shared click listeners find which feed item was tapped.
    holder.infoView.setTag(position);
    holder.actionView.setTag(position);

    Object iconurl = item.get("fromIcon");
    // Clearing first keeps a recycled row from showing the previous item's avatar.
    holder.avatarView.setImageBitmap(null);
    bitmap = null;

    if (iconurl != null && !"null".equals(iconurl.toString())) {
      bitmap = BitmapCache.getUserBitmapCached(iconurl.toString());
    }

    if (bitmap != null) {
      holder.avatarView.setImageBitmap(bitmap);
    }
    else if (iconurl != null && !"null".equals(iconurl.toString()) && "1".equals(item.get("hasloaded").toString())) {
      item.put("hasloaded", "0");
      TipsTaskLauncher.executeWithTips(activity, "", false, new CacheImageTask(this, iconurl));
    }
    else {
      holder.avatarView.setImageResource(R.drawable.men_head);
    }

    holder.nameView.setText(new StringBuilder(String.valueOf((String) item.get("fromNick"))).append(LanveriaApp.getInstance().getString(R.string.send_gifs_text)).toString());
    // hasGot 0 shows the green receive button; a nonzero hasGot with isReply 3 shows the orange
    // return-gift button; any other pair shows a disabled grey "already returned" button.
    if (((Integer) item.get("hasGot")).intValue() != 0) {
      if (((Integer) item.get("isReply")).intValue() == 3) {
        holder.infoView.setBackgroundResource(R.drawable.orange_button_9);
        holder.infoView.setText(LanveriaApp.getInstance().getString(R.string.back_gifs));
        holder.infoView.setClickable(true);
        holder.infoView.setEnabled(true);
      }
      else {
        holder.infoView.setBackgroundResource(R.drawable.gray_button_9);
        holder.infoView.setText(LanveriaApp.getInstance().getString(R.string.had_send_back));
        holder.infoView.setClickable(false);
        holder.infoView.setEnabled(false);
      }
    }
    else {
      holder.infoView.setBackgroundResource(R.drawable.green_button_9);
      holder.infoView.setText(LanveriaApp.getInstance().getString(R.string.receive_gifs));
      holder.infoView.setClickable(true);
      holder.infoView.setEnabled(true);
    }
    // Saturation is set back to 1 on the activity's shared matrix, so a grey value left by the
    // activity does not fade the button.
    activity.grayMatrix.setSaturation(1);// 设置饱和度 0-1
    holder.infoView.getBackground().setColorFilter(new ColorMatrixColorFilter(activity.grayMatrix));

    holder.infoView.setOnTouchListener(TouchFeedback.getInstance());
    holder.actionView.setOnTouchListener(TouchFeedback.getInstance());
    holder.infoView.setOnClickListener(new GiftItemClickListener(this));
    holder.actionView.setOnClickListener(new DeleteDongtaiClickListener(this));

    return convertView;
  }

}
