/*
 * Adapts generic task events for the ranking detail list. onTask loads the avatar at the given
 * position, and onTaskDone requests a list refresh without using the status value.
 */
package com.lanveria.entity.billboard;

import com.lanveria.concurrent.TaskListener;

class DetailCallback implements TaskListener {
	final DetailAdapter adapter;

	DetailCallback(DetailAdapter adapter) {
		this.adapter = adapter;
	}

	public void selectCategory(Integer position) {
		adapter.loadAvatarAt(position);
	}

	public void refreshView(Integer status) {
		adapter.requestRefresh();
	}

	@Override
	public void onTask(Object arg0) {
		selectCategory((Integer) arg0);

	}

	@Override
	public void onTaskDone(Object arg0) {
		refreshView((Integer) arg0);
	}
}
