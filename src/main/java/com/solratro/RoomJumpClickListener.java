/*
 * Jump-button handler. When the room popup's context is a RoomActivity, it closes the popup and
 * calls requestBlindJump with 3 and the task's bonusLevel; with any other context it does nothing.
 */
package com.solratro;

import android.view.View;

import com.dorraro.RoomActivity;

class RoomJumpClickListener implements View.OnClickListener {// 跳转房间

	final DailyTaskAdapter adapter;
	private final TaskItem task;
	
	RoomJumpClickListener(DailyTaskAdapter adapter, TaskItem task2) {
		this.adapter = adapter;
		this.task = task2;
	}

	@Override
	public void onClick(View v) {
		if (adapter.room.context instanceof RoomActivity) {
			adapter.room.close();
			((RoomActivity) adapter.room.context).requestBlindJump(
					3, task.bonusLevel);
			
		}
	}
};
