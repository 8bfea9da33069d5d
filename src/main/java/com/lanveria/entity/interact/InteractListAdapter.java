/*
 * Binds friend maps to list rows with an avatar, gender icon, shortened name, online dot and
 * selection highlight. The constructor rebuilds the local friend table from the given list,
 * inserting each uid with 0, and initialises the RoomState singleton. A missing avatar shows a
 * gender placeholder while LoadFriendImageTask fetches it once, guarded by the item's "hasloaded"
 * flag. Offline friends, those with play_state -1, get a grey avatar and no dot.
 */
package com.lanveria.entity.interact;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.db.FriendRecord;
import com.lanveria.db.GameDataStore;
import com.dorraro.message.RoomState;

import java.util.List;
import java.util.Map;

/**
 * 好友列表的适配器
 */
public class InteractListAdapter extends BaseAdapter {
  private LayoutInflater inflater;
  private Bitmap bitmap;
  private Map<String, Object> item;

  public List<Map<String, Object>> items;

  /**
   * -1 means no row is highlighted; matching rows are coloured on the next getView.
   */
  private int selectedPosition = -1;

  /**
   * Its own matrix, not the activity's, so changing it here never affects the detail panel's
   * buttons.
   */
  private ColorMatrix grayMatrix = new ColorMatrix();

  InteractActivity activity;
  private InteractDataLoader dataManager;
  public int mode = 1;
  // Last friend page requested through the loader.
  int pageIndex = 1;
  private GameDataStore dbHelper;

  /**
   * Unlike getCount, this needs a non-null list in which every item holds an Integer "uid".
   */
  public InteractListAdapter(InteractActivity activity, List<Map<String, Object>> items, InteractDataLoader dataManager) {
    inflater = LayoutInflater.from(activity);
    this.items = items;
    this.dataManager = dataManager;
    this.activity = activity;

    dbHelper = new GameDataStore();
    // Clearing first makes the table hold exactly this list's uids, with no leftovers from an
    // earlier list.
    dbHelper.clearFriends();

    for (int i = 0; i < items.size(); i++) {
      int uid = (Integer) items.get(i).get("uid");
      dbHelper.insertFriend(new FriendRecord(uid, 0));
    }

    RoomState.getInstance().init();
  }

  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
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
    FriendViewHolder holder = null;

    if (convertView == null) {
      holder = new FriendViewHolder(this);
      convertView = inflater.inflate(R.layout.interact_list_item, null);

      holder.avatarView = (ImageView) convertView.findViewById(R.id.ilist_icon);
      holder.genderIcon = (ImageView) convertView.findViewById(R.id.ilist_sex);
      holder.nameView = (TextView) convertView.findViewById(R.id.ilist_name);
      holder.vipIcon = (ImageView) convertView.findViewById(R.id.ilist_state);
      holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.ia_row_id);

      convertView.setTag(holder);
    }
    else {
      holder = (FriendViewHolder) convertView.getTag();
    }

    item = items.get(position);

    Object iconurl = item.get("icon");
    holder.avatarView.setImageBitmap(null);
    bitmap = null;

    if (iconurl != null && !"null".equals(iconurl.toString())) {
      bitmap = BitmapCache.getUserBitmapCached(iconurl.toString());
    }

    if (bitmap != null) {
      holder.avatarView.setImageBitmap(bitmap);
    }
    else {
      if (((Integer) item.get("mgender")).intValue() == 1) {
        holder.avatarView.setImageResource(R.drawable.women_head);
      }
      else {
        holder.avatarView.setImageResource(R.drawable.men_head);
      }

      // The task gets the row position so the loaded image can go back to the right item; the flag
      // stops repeat requests.
      if (iconurl != null && !"null".equals(iconurl.toString()) && "1".equals(item.get("hasloaded").toString())) {
        items.get(position).put("hasloaded", "0");
        TipsTaskLauncher.executeWithTips(activity, null, true, new LoadFriendImageTask(this, iconurl, position));
      }
    }

    if (((Integer) item.get("mgender")).intValue() == 1) {
      holder.genderIcon.setImageResource(R.drawable.sex_women);
    }
    else {
      holder.genderIcon.setImageResource(R.drawable.sex_man);
    }
    String strName = (String) item.get("name");
    String displayStrName = null;
    // Names longer than 15 characters are cut: a 20-character name shows its first 15 characters
    // plus "...".
    if (strName.length() > 15) {
      displayStrName = new StringBuilder(String.valueOf(strName.substring(0, 15))).append("...").toString();
    }
    else {
      displayStrName = strName;
    }
    holder.nameView.setText(displayStrName);

    // Any state other than -1 shows the green dot and a full-colour avatar; -1 hides the dot and
    // greys the avatar.
    if (((Integer) item.get("play_state")).intValue() != -1) {
      holder.vipIcon.setImageResource(R.drawable.interact_gdot);

      grayMatrix.setSaturation(1);// 设置饱和度 0-1
      holder.avatarView.setColorFilter(new ColorMatrixColorFilter(grayMatrix));
    }
    else {
      holder.vipIcon.setImageDrawable(null);
      grayMatrix.setSaturation(0);// 设置饱和度 0-1
      holder.avatarView.setColorFilter(new ColorMatrixColorFilter(grayMatrix));
    }

    // Uses the same drawables as InteractActivity.highlightRow, with the padding reset only for
    // row 0.
    if (selectedPosition == position) {
      if (position == 0) {
        holder.rootLayout.setBackgroundResource(R.drawable.interact_listfs);
        holder.rootLayout.setPadding(0, 0, 0, 0);
      }
      else {
        holder.rootLayout.setBackgroundResource(R.drawable.interact_lists);
      }
    } else {
      // Clearing the background keeps a recycled view from keeping an old highlight.
      holder.rootLayout.setBackgroundDrawable(null);
    }

    return convertView;
  }

}
