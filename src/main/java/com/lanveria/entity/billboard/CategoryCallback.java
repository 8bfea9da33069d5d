/*
 * Adapts generic task events for the category list. onTask loads the icon at the given position,
 * and onTaskDone posts message 1 so the handler refreshes the list on its own thread.
 */
package com.lanveria.entity.billboard;

import com.lanveria.concurrent.TaskListener;

class CategoryCallback implements TaskListener {
	final CategoryAdapter adapter;

	CategoryCallback(CategoryAdapter adapter) {
		this.adapter = adapter;
	}

	public void selectCategory(Integer position) {
		adapter.loadCategoryIcon(position);
	}

	public void refreshView(Integer status) {
		adapter.handler.sendEmptyMessage(1);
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
