/*
 * Fills the room leaderboard list, one row per map in the popup's rankList, read through the keys
 * rank, sex, head, name and chip. getView inflates the row layout only when no view is recycled,
 * keeps the looked-up views in a BillboardViewHolder stored as the view's tag, and then fills the
 * rank badge or number, the sex icon, the avatar, the name and the winnings. Avatars go through
 * Prefs.loadBitmapAsync, which is given an ImageViewLoader built from the row's head view and the
 * default avatar for the row's sex. The adapter reads popup.rankList on every call, so the row
 * count and contents follow whatever list the popup holds at that moment.
 */
package com.solratro;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.Prefs;
import com.dorraro.config.ChipFormatter;

import java.util.HashMap;

/**
 * Keeps the popup itself rather than its list, so getCount and getView read the popup's current
 * rankList each time they run.
 */
class BillboardAdapter extends BaseAdapter {
    final BillboardPopup popup;

    BillboardAdapter(BillboardPopup billboardPopup) {
        popup = billboardPopup;
    }

    public int getCount() {
        // A null rankList counts as zero rows, so the list stays empty until the popup has a list.
        return popup.rankList == null ? 0 : popup.rankList.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView,
            ViewGroup parent) {
        BillboardViewHolder holder = null;
        // The male default avatar. It is switched to the female one when sex is "1", and it is the
        // fallback both when there is no URL and when no bitmap comes back at once.
        int resId = R.drawable.men_head;
        String imageUrl = null;
        // 判断convertView是否为空，如果为空则填充一个新的
        if (convertView == null) {
            holder = new BillboardViewHolder(this);
            convertView = LayoutInflater.from(
                    popup.roomActivity).inflate(
                            R.layout.room_billboard_item, null);
            holder.rankButton = (Button) convertView
                    .findViewById(R.id.rank_btn);
            holder.topRankImage = (ImageView) convertView
                    .findViewById(R.id.top_rank);
            holder.headImage = (ImageView) convertView
                    .findViewById(R.id.head_img);
            holder.sexImage = (ImageView) convertView
                    .findViewById(R.id.sex_img);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.name);
            holder.winMoneyText = (TextView) convertView
                    .findViewById(R.id.win_money);
            // Storing the holder as the tag lets the else branch get the views back from a
            // recycled row without calling findViewById again.
            convertView.setTag(holder);
        } else {
            holder = (BillboardViewHolder) convertView
                    .getTag();
        }
        // 设置名次
        HashMap<String, String> playerInfo = (HashMap<String, String>) popup.rankList
                .get(position);
        // A null entry leaves the row as it was inflated or as it was last recycled.
        if (playerInfo != null) {
            int rank = NumberUtil.getInt(playerInfo
                    .get("rank"));
            // Ranks 1 to 3 show a medal image in place of the numbered button. For example, rank 2
            // shows room_billboard_rank2, while rank 7 hides the image and shows a button with the
            // text "7". Both branches set the visibility of both views because a recycled row may
            // carry the other state.
            if (rank >= 1 && rank <= 3) {
                holder.rankButton.setVisibility(View.GONE);
                holder.topRankImage
                        .setVisibility(View.VISIBLE);
                switch (rank) {
                    case 1:
                        holder.topRankImage
                                .setBackgroundResource(R.drawable.room_billboard_rank1);
                        break;
                    case 2:
                        holder.topRankImage
                                .setBackgroundResource(R.drawable.room_billboard_rank2);
                        break;
                    case 3:
                        holder.topRankImage
                                .setBackgroundResource(R.drawable.room_billboard_rank3);
                        break;
                }
            } else {
                holder.topRankImage
                        .setVisibility(View.GONE);
                holder.rankButton
                        .setVisibility(View.VISIBLE);
                holder.rankButton
                        .setText(new StringBuilder()
                                .append(rank)
                                .toString());
            }

            // 设置头像和性别

            if ("1".equals(playerInfo.get("sex"))) {
                // A sex value of "1" selects the female icon and avatar. Any other value,
                // including a missing key, falls back to the male ones.
                holder.sexImage
                        .setBackgroundResource(R.drawable.sex_women);
                resId = R.drawable.women_head;
            } else {
                holder.sexImage
                        .setBackgroundResource(R.drawable.sex_man);
            }
            imageUrl = playerInfo.get("head");
            if (!TextUtils.isEmpty(imageUrl)) {
                // If loadBitmapAsync returns a bitmap, it is shown at once. If it returns null,
                // the default drawable is shown now, and the loader already holds the same view
                // and default resource.
                Bitmap headBitmap = Prefs.loadBitmapAsync(imageUrl,
                        new ImageViewLoader(holder.headImage,
                                resId));
                if (headBitmap != null) {
                    holder.headImage
                            .setBackgroundDrawable(new BitmapDrawable(
                                    headBitmap));
                } else {
                    holder.headImage
                            .setBackgroundResource(resId);
                }
            } else {
                holder.headImage.setBackgroundResource(resId);
            }

            // 设置昵称
            String userName = playerInfo.get("name");
            if (!TextUtils.isEmpty(userName)) {
                holder.nameText.setText(userName);
            }

            // 设置盈利
            long winMoney = NumberUtil.getLong(playerInfo
                    .get("chip"), 0);
            // Winnings are parsed with 0 as the default, then shown as the room_billboard_win text
            // followed by ChipFormatter's grouped form of the number.
            holder.winMoneyText
                    .setText(new StringBuilder()
                            .append(popup.roomActivity
                                    .getString(R.string.room_billboard_win))
                            .append(ChipFormatter.formatGrouped(winMoney))
                            .toString());
        }
        return convertView;
    }
}
