/*
 * Handles the friend gift button; only resId 0 acts. It records an analytics count, opens
 * InteractActivity with the interact message from MessageManager, and finishes the current
 * activity so the bankruptcy screen is left behind.
 */
package com.dorraro.bankrupt;

import android.content.Intent;

import com.lanveria.common.ClickCallback;
import com.lanveria.entity.interact.InteractActivity;
import com.lanveria.message.MessageManager;

class FriendGiftClickListener implements ClickCallback {
	final BankruptRewardAdapter adapter;
	FriendGiftClickListener(BankruptRewardAdapter adapter){
		this.adapter=adapter;
	}
	@Override
	public void onClick(int position, int resId) {
		if(resId==0){
			 com.umeng.analytics.b.n(adapter.mActivity, "Game-好友赠送按钮点击数",
					"点击好友赠送前往按钮的次数");
			 Intent intent=new Intent(adapter.mActivity,InteractActivity.class);
			 intent.putExtra("msg", MessageManager.getInstance().getInteractMsg());
			 adapter.mActivity.startActivity(intent);
			 adapter.mActivity.finish();
		}
	}

}
