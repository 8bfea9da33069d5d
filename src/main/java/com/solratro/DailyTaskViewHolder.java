/*
 * Holds the views of one daily-task row: a visible set for the group's first task and a *Hide set
 * for a second task. DailyTaskAdapter fills a new holder on each getView and stores it as the
 * row's tag.
 */
package com.solratro;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class DailyTaskViewHolder {
	ViewGroup item;
	RelativeLayout progressLayout;
	ImageView icon;
	TextView title;
	TextView desc;
	TextView reward;
	TextView progressText;
	ImageView progressIn;
	Button getRewardButton;
	Button toHigherRoomButton;
	
	RelativeLayout progressLayoutHide;
	ImageView iconHide;
	TextView titleHide;
	TextView descHide;
	TextView rewardHide;
	TextView progressTextHide;
	ImageView progressInHide;
	Button getRewardHideButton;
	final DailyTaskAdapter adapter;
	
	DailyTaskViewHolder(DailyTaskAdapter adapter) {
		this.adapter = adapter;
	}
}
