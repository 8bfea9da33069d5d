/*
 * Single click handler, dispatched on view id, for the three tab labels and the close button of
 * TigerRewardPopupWindow. Selecting a tab gives it its selected background and white text, clears
 * the other tabs' backgrounds, sets their text to #CC7903, and shows only that tab's view. The
 * my-reward and recent tabs also set owner.type and start a win-log load.
 */
package com.solratro;

import android.graphics.Color;
import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;

class RewardTabClickListener implements View.OnClickListener{
    final TigerRewardPopupWindow owner;

    RewardTabClickListener(TigerRewardPopupWindow owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        // The grid tab starts no load; its data comes from the single load started in setValues.
        case R.id.reward_text:
            owner.rewardTab.setBackgroundResource(R.drawable.left_selected_bg);
            // Resource 0 removes the background from the tabs that are not selected.
            owner.myRewardTab.setBackgroundResource(0);
            owner.recentRewardTab.setBackgroundResource(0);
            owner.rewardTab.setTextColor(Color.parseColor("#FFFFFF"));
            owner.myRewardTab.setTextColor(Color.parseColor("#CC7903"));
            owner.recentRewardTab.setTextColor(Color.parseColor("#CC7903"));
            owner.rewardGrid.setVisibility(View.VISIBLE);
            owner.myRewardList.setVisibility(View.GONE);
            owner.recentRewardList.setVisibility(View.GONE);
            break;

        case R.id.my_reward_text:
            owner.rewardTab.setBackgroundResource(0);
            owner.myRewardTab.setBackgroundResource(R.drawable.center_selected_bg);
            owner.recentRewardTab.setBackgroundResource(0);
            owner.rewardTab.setTextColor(Color.parseColor("#CC7903"));
            owner.myRewardTab.setTextColor(Color.parseColor("#FFFFFF"));
            owner.recentRewardTab.setTextColor(Color.parseColor("#CC7903"));
            owner.rewardGrid.setVisibility(View.GONE);
            owner.myRewardList.setVisibility(View.VISIBLE);
            owner.recentRewardList.setVisibility(View.GONE);
            // type must be set before the load. RewardTabDataCallback keeps the value owner.type
            // has at request time.
            owner.type = 1;
            // A new callback and request are created on every tap, so each repeated tap reloads
            // the list.
            owner.tigerData.loadWinLogs(new RewardTabDataCallback(owner), owner.type);
            break;

        case R.id.recent_reward_text:
            owner.rewardTab.setBackgroundResource(0);
            owner.myRewardTab.setBackgroundResource(0);
            owner.recentRewardTab.setBackgroundResource(R.drawable.right_selected_bg);
            owner.rewardTab.setTextColor(Color.parseColor("#CC7903"));
            owner.myRewardTab.setTextColor(Color.parseColor("#CC7903"));
            owner.recentRewardTab.setTextColor(Color.parseColor("#FFFFFF"));
            owner.rewardGrid.setVisibility(View.GONE);
            owner.myRewardList.setVisibility(View.GONE);
            owner.recentRewardList.setVisibility(View.VISIBLE);
            // Type 2 makes RewardTabDataCallback refresh recentRewardData from detailLogs rather
            // than simpleLogs.
            owner.type = 2;
            owner.tigerData.loadWinLogs(new RewardTabDataCallback(owner), owner.type);
            break;

        case R.id.close:
            // The close button shares this listener, so its id is handled here as well.
            owner.close();
            break;
        default:
            break;
        }
    }
}
