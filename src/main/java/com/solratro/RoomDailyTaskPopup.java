/*
 * Shows the room's daily tasks in a ListView. The JSON constructor parses "missions" into
 * taskGroups, one TaskItem array per group, then builds a DailyTaskAdapter over this popup. The
 * ClickCallback constructor leaves taskGroups empty and taskAdapter null. The window height
 * depends on how many groups were parsed. animateOut plays a row's exit animation, and
 * TaskItemRemoveListener removes the first item of that group when it ends; TaskIconLoadListener
 * refreshes the adapter after an icon loads.
 */
package com.solratro;

import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.utils.BitmapLoadListener;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.php.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoomDailyTaskPopup extends BasePopupWindow<LanveriaActivity> {

	private final String taskGroupId = "7758521";
	LanveriaActivity context;
	List<TaskItem[]> taskGroups = new ArrayList<TaskItem[]>();

	DailyTaskAdapter taskAdapter;
	private ListView taskListView;
    BitmapLoadListener mIconLoadListener = new TaskIconLoadListener(this);
	public RoomDailyTaskPopup(LanveriaActivity context, ClickCallback resp) {
		super(context, resp);
		this.context = context;
	}

	public RoomDailyTaskPopup(LanveriaActivity context, JSONObject json) {
		super(context, null);
		this.context = context;
		if (json != null) {
			parseMissions(json);
		}
		// The adapter is created after parsing, so taskGroups is complete when the list first
		// reads it.
		taskAdapter = new DailyTaskAdapter(this);
	}

	/**
	 * index is the group's position in taskGroups; the listener shifts that group only after the
	 * animation ends, so the row animates before its data changes.
	 */
	final void animateOut(View view, int index) {
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.task_in_room_item_out_ani);
		anim.setAnimationListener(new TaskItemRemoveListener(this,index));
		view.startAnimation(anim);
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow window) {
		return buildPopup(window);
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow popWindow) {
		return popWindow;
	}

	private PopupWindow buildPopup(PopupWindow window) {
		View view = LayoutInflater.from(context).inflate(R.layout.daily_task_in_room_pop, null);
		taskListView = (ListView) view.findViewById(R.id.tasks);
		taskListView.setAdapter(taskAdapter);
		int height;
		// More than 2 groups gives a scaled 195, 2 gives 130, 1 gives 70, and none gives 10; five
		// groups still get 195.
		if (taskGroups.size() > 2) {
			height = NumberUtil.dpHeight(195);
		} else if (taskGroups.size() == 2) {
			height = NumberUtil.dpHeight(130);
		} else if (taskGroups.size() == 1) {
			height = NumberUtil.dpHeight(70);
		} else {
			height = NumberUtil.dpHeight(10);
		}
		// 620 of the 800 design is wider than an upright screen: the window stays on it
		PopupWindow popGroup = new PopupWindow(view,Math.min(NumberUtil.dpWidth(620), context.getResources().getDisplayMetrics().widthPixels),height);
		popGroup.setBackgroundDrawable(new BitmapDrawable());
		return popGroup;
	}

	/**
	 * Each "missions" entry must itself be an array of mission objects. A group whose cast or read
	 * throws is dropped whole, and the groups after it are still parsed.
	 */
	private void parseMissions(JSONObject json) {
		JSONArray missions = JsonUtil.getJSONArray(json, "missions");
		if (missions == null) {
			Log.w("RoomDailyTaskPopup", "missions array missing");
			return;
		}
		for (int i = 0; i < missions.length(); i++) {
			try {
				JSONArray grp = (JSONArray) missions.get(i);
				TaskItem[] thisGroup = new TaskItem[grp.length()];
				for (int t = 0; t < grp.length(); t++) {
					JSONObject missionJson = (JSONObject) grp.get(t);
					TaskItem item = new TaskItem(this);
					item.id = JsonUtil.getString(missionJson, "mission", "");
					item.title = JsonUtil.getString(missionJson, "name", "");
					item.description = JsonUtil.getString(missionJson, "desc", "");
					item.reward = JsonUtil.getString(missionJson, "reward", "");
					item.icon = JsonUtil.getString(missionJson, "icon", "");
					item.props = JsonUtil.getString(missionJson, "props", "");

					String progress = JsonUtil.getString(missionJson, "progress", "");
					// "3/5" gives progressDone 3 and progressTotal 5, and a part that is not all
					// digits keeps its default 0. A missing or slash-free progress splits into one
					// piece, so the total is set to 1 with done left at 0.
					String numbers[] = progress.split("/");

					if (numbers != null && numbers.length == 2) {
						if (numbers[0].matches("[0-9]+")) {
							item.progressDone = Integer.parseInt(numbers[0]);
						}
						if (numbers[1].matches("[0-9]+")) {
							item.progressTotal = Integer.parseInt(numbers[1]);
						}
					} else {
						item.progressTotal = 1;
					}

					item.state = JsonUtil.getInt(missionJson, "status", 0);
					// optype 1 sets the bonus flag and reads bli; any other value clears the flag
					// and leaves bonusLevel at 0.
					if (JsonUtil.getInt(missionJson, "optype", 0) == 1) {
						item.hasBonus = true;
						item.bonusLevel = JsonUtil.getInt(missionJson, "bli", 0);
					} else {
						item.hasBonus = false;
					}
					thisGroup[t] = item;
				}
				taskGroups.add(thisGroup);
			} catch (Exception e) {
				Log.w("RoomDailyTaskPopup", "skipping malformed mission group " + i, e);
			}
		}
	}
}
