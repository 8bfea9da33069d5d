/*
 * Handles the invite button like the gift button but passes the fixed msg value 1. On resId 0 it
 * counts the click, opens InteractActivity and finishes the current activity.
 */
package com.dorraro.bankrupt;

import android.content.Intent;

import com.lanveria.common.ClickCallback;
import com.lanveria.entity.interact.InteractActivity;

class InviteFriendClickListener implements ClickCallback {
	final BankruptRewardAdapter adapter;
	InviteFriendClickListener(BankruptRewardAdapter adapter){
		this.adapter=adapter;
	}
	@Override
	public void onClick(int position, int resId) {
		if(resId==0){
			 com.umeng.analytics.b.n(adapter.mActivity, "Game-邀请好友按钮点击数",
					"点击好友邀请的次数");
			 Intent intent=new Intent(adapter.mActivity,InteractActivity.class);
			 intent.putExtra("msg", 1);
			 adapter.mActivity.startActivity(intent);
			 adapter.mActivity.finish();
		}
	}

}
