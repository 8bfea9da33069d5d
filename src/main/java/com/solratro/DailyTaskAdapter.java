/*
 * Feeds the in-room daily task list, where each row shows the first TaskItem of a room.taskGroups
 * entry and can hold a second one in hidden views. getView builds the row and attaches
 * TaskRewardClickListener to claim or RoomJumpClickListener to jump. A claim goes through
 * requestSetMoney or requestFinishMission, which run SetMoneyTask or FinishMissionTask in the
 * background. Those tasks call back into handleMoneyResponse or handleRewardResponse to parse the
 * reply into the PhpResult and DailyTaskRewardCallback, which then informs the user on the UI
 * thread.
 */
package com.solratro;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppInitializer;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpResult;

import org.json.JSONObject;

class DailyTaskAdapter extends BaseAdapter {

	
	final RoomDailyTaskPopup room;
	
	DailyTaskAdapter(RoomDailyTaskPopup room)
	{
		this.room = room;
	}
	
	/**
	 * The tips dialog is shown on room.context with an empty message. verifyCode goes to
	 * SetMoneyTask, which only sends it when it is non-null and non-empty.
	 */
	void requestSetMoney(LanveriaActivity activity, DailyTaskRewardCallback callback, String verifyCode) {
		TipsTaskLauncher.executeWithTips(room.context, "", false,
				new SetMoneyTask(this,verifyCode,callback));
		
	}


	/**
	 * Runs FinishMissionTask for the mission id behind a tips dialog on activity that shows the
	 * award-getting string.
	 */
	void requestFinishMission(LanveriaActivity activity,String id,DailyTaskRewardCallback callback) {
		TipsTaskLauncher.executeWithTips(activity, activity.getString(R.string.awardgetting), false,
				new FinishMissionTask(this,id,callback));
	}
	
	
	 /**
	  * Parses the ret object of a Members.setMoney reply, and runs only after the request itself
	  * returned resultCode 0. A missing ret or mmoney puts an error message on phpResult, and
	  * result other than 1 sets resultCode to 1. Only a positive money value sets the callback
	  * code to 0; a money of 0 leaves the callback at its starting -1.
	  */
	 final void handleMoneyResponse(PhpResult phpResult, DailyTaskRewardCallback callback) {
		JSONObject resultContent = JsonUtil.getJSONObject(phpResult.response,
				"ret");
		if (resultContent == null) {
			phpResult
					.setErrorMessage(new StringBuilder().append(
							AppInitializer.getCallerLocation()).append(" null ret")
							.toString());
		} else {
			if (JsonUtil.getInt(resultContent, "result", 0) != 1) {
				// 接口访问失败
				phpResult.resultCode = 1;
			} else {
				// Long.MAX_VALUE - 5 is the default returned when mmoney is absent, so the check
				// below can tell a missing field from a real balance.
				long mmoney = JsonUtil.getLong(resultContent, "mmoney",
						Long.MAX_VALUE - 5L);
				if (mmoney == Long.MAX_VALUE - 5L) {
					phpResult
							.setErrorMessage(new StringBuilder()
									.append(AppInitializer.getCallerLocation())
									.append(" null money").toString());
				} else {
					MessageManager.getInstance().setMmoney(mmoney);
					long money = JsonUtil.getLong(resultContent, "money", 0L);
					if (money - 0L > 0) {
						callback.setResultCode(0);
						// The daily amount is stored as an int; DailyTaskRewardCallback.onSucceed
						// shows it and then resets it to 0.
						MessageManager.getInstance().setEveryDayAcca((int)money);
						
					}
				}
			}
		}
	}
	
	 
	 /**
	  * Parses the ret object of a Missions.finish reply. The reward string is copied into the
	  * callback whatever errno is. errno 0 marks success. Any other value, including the
	  * Integer.MAX_VALUE - 5 default for a missing field, becomes the callback's result code and
	  * puts an error message on phpResult.
	  */
	 void handleRewardResponse(PhpResult phpResult, DailyTaskRewardCallback callback,String id) {
			JSONObject resultContent = JsonUtil.getJSONObject(phpResult.response,
					"ret");
			if (resultContent == null) {
				phpResult.setErrorMessage("null ret");
			} else {
				int errno = JsonUtil.getInt(resultContent, "errno",
						Integer.MAX_VALUE - 5);
				callback.rewardText = JsonUtil.getString(resultContent, "reward", "");
				switch (errno) {
				case 0: // no error
					callback.setResultCode(0);
					break;
				default: // error
					callback.setResultCode(errno);
					phpResult.setErrorMessage("error errno");
				}
			}
 }
	 

	@Override
	public int getCount() {
		return room.taskGroups.size();
	}


	@Override
	public Object getItem(int position) {
		return null;
	}


	@Override
	public long getItemId(int position) {
		return 0;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		// Every call inflates a fresh row and ignores convertView, so each row gets a new holder
		// and no state carries over between positions.
		DailyTaskViewHolder viewHolder = new DailyTaskViewHolder(this);
		convertView = LayoutInflater.from(room.context).inflate(R.layout.daily_task_in_room_item, null);
		
		viewHolder.item = (ViewGroup) convertView.findViewById(R.id.item);
		
		viewHolder.progressLayout = (RelativeLayout) convertView.findViewById(R.id.progress_layout);
		viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
		viewHolder.title = (TextView) convertView.findViewById(R.id.title);
		viewHolder.desc = (TextView) convertView.findViewById(R.id.desc);
		viewHolder.reward = (TextView) convertView.findViewById(R.id.reward);
		viewHolder.progressText = (TextView) convertView.findViewById(R.id.progress_text);
		viewHolder.progressIn = (ImageView) convertView.findViewById(R.id.progress_in);
		viewHolder.getRewardButton = (Button) convertView.findViewById(R.id.get_reward);
		viewHolder.toHigherRoomButton = (Button) convertView.findViewById(R.id.to_higher_room);
		
		viewHolder.progressLayoutHide = (RelativeLayout) convertView.findViewById(R.id.progress_layout_hide);
		viewHolder.iconHide = (ImageView) convertView.findViewById(R.id.icon_hide);
		viewHolder.titleHide = (TextView) convertView.findViewById(R.id.title_hide);
		viewHolder.descHide = (TextView) convertView.findViewById(R.id.desc_hide);
		viewHolder.rewardHide = (TextView) convertView.findViewById(R.id.reward_hide);
		viewHolder.progressTextHide = (TextView) convertView.findViewById(R.id.progress_text_hide);
		viewHolder.progressInHide = (ImageView) convertView.findViewById(R.id.progress_in_hide);
		viewHolder.getRewardHideButton = (Button) convertView.findViewById(R.id.get_reward_hide);
		
		convertView.setTag(viewHolder);

		
		// Index 0 of a group is the task shown; index 1, when present, is laid out in the hidden
		// views. An empty array would throw here.
		final TaskItem item1 = room.taskGroups.get(position)[0];
		final TaskItem item2;
		
		if(room.taskGroups.get(position).length >= 2) {
			item2 = room.taskGroups.get(position)[1];
		}
		else {
			item2 = null;
		}
		viewHolder.title.setText(item1.title);
		viewHolder.desc.setText(item1.description);
		viewHolder.reward.setText(String.valueOf(item1.reward) + room.context.getString(R.string.tool_pay_yxb));
		
		// When loadBitmapAsync returns null, the default drawable is shown; room.mIconLoadListener
		// is handed to the loader.
		Bitmap image = Prefs.loadBitmapAsync(item1.icon, room.mIconLoadListener);
		if(image == null) {
			viewHolder.icon.setImageResource(R.drawable.daily_ward);
		}
		else {
			viewHolder.icon.setImageBitmap(image);
		}
		
		
		
		// State 1 means the task is done: the progress bar gives way to a pulsing claim button,
		// and the second task, if there is one, is prepared in the hidden views.
		if(item1.state == 1 ) { //完成
			viewHolder.progressLayout.setVisibility(View.GONE);
			viewHolder.getRewardButton.setVisibility(View.VISIBLE);
			viewHolder.toHigherRoomButton.setVisibility(View.GONE);
			
			
			
			//心跳
			AnimationSet	heart_beat_ani = (AnimationSet) AnimationUtils.loadAnimation(room.context, R.anim.heart_beat_ani);
			viewHolder.getRewardButton.setAnimation(heart_beat_ani);
			heart_beat_ani.start();
			
			
			final ViewGroup	item = viewHolder.item;
			
			viewHolder.getRewardButton.setOnTouchListener(TouchFeedback.getInstance());
			// The listener gets the row view and position so a claim can animate the row out when
			// a second task follows, or drop the group from taskGroups otherwise.
			viewHolder.getRewardButton.setOnClickListener(new TaskRewardClickListener(this, item2, item, position, item1));
			
			//设置另一个 
			if(item2 != null ) //另一个子项
			{
				viewHolder.titleHide.setText(item2.title);
				viewHolder.descHide.setText(item2.description);
				viewHolder.rewardHide.setText(item2.reward);
				image = Prefs.loadBitmapAsync(item2.icon, room.mIconLoadListener);
				if(image == null) {
					viewHolder.iconHide.setImageResource(R.drawable.daily_ward);
				}
				else {
					viewHolder.iconHide.setImageBitmap(image);
				}
				
				if(item2.state == 1) { //完成
					viewHolder.getRewardHideButton.setVisibility(View.VISIBLE);
					viewHolder.progressLayoutHide.setVisibility(View.GONE);
				}
				else { //未完成
					viewHolder.getRewardHideButton.setVisibility(View.GONE);
					viewHolder.progressLayoutHide.setVisibility(View.VISIBLE);
					
					viewHolder.progressTextHide.setText(new StringBuilder()
					.append(item2.progressDone).append("/").append(item2.progressTotal)
					.toString());
					
			// Bar width is the scaled 130 times done over total, with the multiply done before the
			// divide; e.g. 3 of 10 at a scale of 1 gives 39.
			final int hideProgressInWidth = Math.round(NumberUtil.scaleSize(130) * item2.progressDone
					/ item2.progressTotal);
				ViewGroup.LayoutParams params_hide = viewHolder.progressInHide.getLayoutParams();
			params_hide.width = hideProgressInWidth;
			viewHolder.progressInHide.setLayoutParams(params_hide);
				}
				
			
			}
			
		}
		else { //未完成
			viewHolder.getRewardButton.setVisibility(View.GONE);
			
			// An unfinished task without a bonus shows its progress. One with hasBonus shows a
			// button that jumps to a room at the task's bonusLevel instead.
			if(!item1.hasBonus) { //没有奖励
				viewHolder.progressLayout.setVisibility(View.VISIBLE);
				viewHolder.toHigherRoomButton.setVisibility(View.GONE);
				viewHolder.progressText.setText(new StringBuilder()
				.append(item1.progressDone).append("/").append(item1.progressTotal)
				.toString());
				
			// Same width rule as the hidden bar: the scaled 130 times done over total.
			final int progressInWidth = Math.round(NumberUtil.scaleSize(130) * item1.progressDone
				/ item1.progressTotal);
			ViewGroup.LayoutParams params = viewHolder.progressIn.getLayoutParams();
			params.width = progressInWidth;
			viewHolder.progressIn.setLayoutParams(params);
				
			}
			else { //有奖励
				viewHolder.progressLayout.setVisibility(View.GONE);
				viewHolder.toHigherRoomButton.setVisibility(View.VISIBLE);
				
				viewHolder.toHigherRoomButton.setOnTouchListener(TouchFeedback.getInstance());
				viewHolder.toHigherRoomButton.setOnClickListener(new RoomJumpClickListener(this, item1));
				
			}
			
		}
		
		
		
		
		return convertView;
	}

}
