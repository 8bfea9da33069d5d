/*
 * Click handler for a nickname in the recent list. It reads the mid string tagged on the view,
 * converts it with NumberUtil.getInt, and opens a UserInfoPopup for that id under key 5323.
 */
package com.solratro;

import android.view.View;

import com.lanveria.common.utils.NumberUtil;

class RewardItemClickListener implements View.OnClickListener{

    final TigerRewardPopupWindow owner;

    RewardItemClickListener(TigerRewardPopupWindow owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        int mid = NumberUtil.getInt((String) v.getTag());
        owner.context.openPopupWindow(5323, new UserInfoPopup(owner.context, owner.tigerData, mid));
    }

}
