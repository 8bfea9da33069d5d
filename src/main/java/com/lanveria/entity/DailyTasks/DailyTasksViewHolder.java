/*
 * Holds the views of one daily-task list row and the adapter that owns it; only the adapter is set
 * here, the views are assigned elsewhere.
 */
package com.lanveria.entity.DailyTasks;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class DailyTasksViewHolder {
	final DailyTasksAdapter adapter;
	View rootView;
	
	ImageView iconView;
	TextView titleView;
	TextView descView;
	TextView rewardView;
	TextView progressView;
	Button goButton;
	Button rewardButton;
	Button doneButton;

	public DailyTasksViewHolder(DailyTasksAdapter a)
	{
		adapter = a;
	}
}
