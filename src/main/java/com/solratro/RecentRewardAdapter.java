/*
 * List adapter for the recent_reward_text tab of TigerRewardPopupWindow. It reads rows from
 * owner.recentRewardData, which RewardTabDataCallback replaces before calling
 * notifyDataSetChanged. Each row shows a time, a clickable nickname, three slot icons and an
 * amount, and row views are cached in a RecentRewardViewHolder on the view tag.
 */
package com.solratro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;

import java.util.Map;

class RecentRewardAdapter extends BaseAdapter{
    final TigerRewardPopupWindow owner;

    RecentRewardAdapter(TigerRewardPopupWindow owner){
        this.owner = owner;
    }

    @Override
    public int getCount()
    {
        // Null data gives zero rows.
        return owner.recentRewardData == null ? 0 : owner.recentRewardData.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        RecentRewardViewHolder holder;
        // Only a fresh row is inflated and searched; recycled rows reuse the holder found in their
        // tag.
        if (convertView == null)
        {
            LayoutInflater inflater = LayoutInflater.from(owner.context);
            view = inflater.inflate(R.layout.tiger_recentreward_list_item, null);
            holder = new RecentRewardViewHolder(owner);
            holder.timeView = (TextView) view.findViewById(R.id.reward_time);
            holder.nickView = (TextView) view.findViewById(R.id.nick_name);
            holder.icon1 = (ImageView) view.findViewById(R.id.reward_P1);
            holder.icon2 = (ImageView) view.findViewById(R.id.reward_P2);
            holder.icon3 = (ImageView) view.findViewById(R.id.reward_P3);
            holder.moneyView = (TextView) view.findViewById(R.id.reward_money);

            view.setTag(holder);
        } else
            holder = (RecentRewardViewHolder) convertView.getTag();

        Map<String, String> rewardData = owner.recentRewardData.get(position);
        if (rewardData != null)
        {
            holder.timeView.setText(rewardData.get("time"));
            holder.nickView.setText(rewardData.get("nickname"));
            // The row's mid string rides on the nickname view's tag. RewardItemClickListener reads
            // it back on a tap and converts it into the user id passed to UserInfoPopup.
            holder.nickView.setTag(rewardData.get("mid"));
            holder.nickView.setOnClickListener(owner.itemClickListener);
            String icons = rewardData.get("icons");
            // Same icon rule as the my-reward list: fewer than three parsed indexes show 7 in
            // every slot, and values outside 0..6 become 7. For example, [0, 6, 12] gives [0, 6,
            // 7].
            int[] iconArray = owner.tigerData.parseIcons(icons);
            int len = iconArray.length;
            if (len < 3)
            {
                iconArray = new int[3];
                for (int i = 0; i < 3; i++)
                    iconArray[i] = 7;
            } else
            {
                for (int i = 0; i < len; i++)
                {
                    if (iconArray[i] < 0 || iconArray[i] > 6)
                        iconArray[i] = 7;
                }
            }
            holder.icon1.setBackgroundResource(owner.tigerIcons[iconArray[0]]);
            holder.icon2.setBackgroundResource(owner.tigerIcons[iconArray[1]]);
            holder.icon3.setBackgroundResource(owner.tigerIcons[iconArray[2]]);
            holder.moneyView.setText(rewardData.get("money"));
        }
        return view;
    }
}
