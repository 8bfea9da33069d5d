/*
 * Claim-button handler for a finished task. It first updates the list: it animates the row out and
 * disables the button when a second task waits in the group, or removes the group and refreshes
 * otherwise. It then sends the claim through the adapter with a new DailyTaskRewardCallback and
 * calls decDailyTask, which needs room.context to be a RoomActivity or the cast throws.
 */
package com.solratro;

import android.view.View;

import com.dorraro.RoomActivity;

class TaskRewardClickListener implements View.OnClickListener {// 领取奖励

	// second task of the same row, or null
	private final TaskItem nextTask;
	private final TaskItem task;
	private final int position;
	private final View itemView;
	final DailyTaskAdapter adapter;

	TaskRewardClickListener(DailyTaskAdapter adapter, TaskItem rewardItem2,
			View item, int position, TaskItem task) {
		this.adapter = adapter;
		this.nextTask = rewardItem2;
		this.itemView = item;
		this.position = position;
		this.task = task;
	}

	@Override
	public void onClick(View v) {

		if(nextTask != null) {
			adapter.room.animateOut(itemView, position);
			// 防止重复点击
			v.setEnabled(false);
		}
		else {
			// The group is removed by the position captured when the row was built.
			adapter.room.taskGroups.remove(position);
			adapter.room.taskAdapter.notifyDataSetChanged();
		}

		DailyTaskRewardCallback back = new DailyTaskRewardCallback(adapter, task.id,
				task.reward, task.props);

			if (task.id.equals("7758521")) { // 领取每日金币
				adapter.requestSetMoney(adapter.room.context,back,null);
			} else {
				adapter.requestFinishMission(adapter.room.context,task.id,back); // 领取任务奖励
			}

		((RoomActivity) adapter.room.context).decDailyTask();
	}
};
