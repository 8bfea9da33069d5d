package com.lanveria.entity.billboard;

import android.content.Intent;
import android.view.View;

import com.lanveria.common.LanveriaApp;
import com.lanveria.message.MessageManager;
import com.dorraro.RoomActivity;

class FollowClickListener implements View.OnClickListener {
	final DetailAdapter adapter;
	private final RankEntry item;

	FollowClickListener(DetailAdapter adapter, RankEntry item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Records the follow tap, then opens RoomActivity to find the room of the followed user.
		com.umeng.analytics.b.n(adapter.activity, "btn_board_follow", "排行榜追踪");
		MessageManager.getInstance().setTableId(item.roomId);
		// retryCount 2 marks that the room was entered from the leaderboard.
		LanveriaApp.retryCount = 2;
		Intent mIntent = new Intent(adapter.activity, com.dorraro.RoomActivity.class);
		mIntent.putExtra("findroom", 1);
		adapter.activity.startActivity(mIntent);
		// The leaderboard closes; leaving the room reopens it (retryCount 2).
		adapter.activity.finish();
	}
}
