/*
 * Room popup that shows a gold box and up to two missions, taken from the first two maps in
 * MessageManager's mission list. onCreatePopupWindow inflates the layout, fills it (reloading
 * first while missions are not loaded) and wires the three buttons. onUpdatePopupWindow only
 * redraws the box. Every method works on the shared contentView, so updateRewardViews,
 * enableButton and refreshTasks need onCreatePopupWindow to have run. The reward callbacks report
 * back through enableButton, updateRewardViews and refreshTasks once a claim finishes.
 */
package com.solratro;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.view.MarqueeText;
import com.lanveria.message.MessageManager;
import com.dorraro.RoomActivity;
import com.dorraro.message.RoomState;

import java.util.Map;

public class TaskBoxPopup extends BasePopupWindow<RoomActivity> {

	/**
	 * The key under which the reward verification dialog is stored in the activity's
	 * commonPopupList.
	 */
	public static final int POPUP_KEY = 1101;
	View contentView;
	/**
	 * Used for the mission reload in refreshTasks and, through VerifyListener, for the request
	 * sent after verification. It is built from the same activity as the popup.
	 */
	public com.dorraro.ShopManager requester;
	RoomActivity activity;
	
	public TaskBoxPopup(RoomActivity roomActivity) {
		super(roomActivity, null);
		requester = new com.dorraro.ShopManager(roomActivity);
		activity = roomActivity;
	}
	
	
	/**
	 * Applies one visibility value to each given view. A null view would throw.
	 */
	final void setVisibilities(int visible,View...views){
		for(View v:views)
			v.setVisibility(visible);
	}

	
	/**
	 * With true, the requester reloads the list, and the redraw happens later in
	 * BoxTaskRefreshListener.onSucceed. With false, the popup redraws at once from the list it
	 * holds now. Both paths end with the two mission rows' texts and buttons visible.
	 */
	final void refreshTasks(boolean isVisible){
		if(isVisible){
			requester.loadAfterReset(new BoxTaskRefreshListener(this));
		}else{
			updateRewardViews();
			setVisibilities(View.VISIBLE, contentView.findViewById(R.id.get_text21),contentView.findViewById(R.id.get_text22),
					contentView.findViewById(R.id.get_but2),contentView.findViewById(R.id.get_text31),
					contentView.findViewById(R.id.get_text32),contentView.findViewById(R.id.get_but3));
		}
	}
	
	
	/**
	 * Index 0 is the box button, and 1 and 2 are the mission buttons. Any other value does
	 * nothing. Callbacks pass position+1, so mission 0 maps to get_but2.
	 */
	final void enableButton(int btn){
		if(btn == 0)
			contentView.findViewById(R.id.get_but1).setEnabled(true);
		else if(btn == 1)
			contentView.findViewById(R.id.get_but2).setEnabled(true);
		else if(btn == 2)
			contentView.findViewById(R.id.get_but3).setEnabled(true);
	}
	
	private void setListener() {
		// All three buttons share one click listener and the touch feedback instance. The mission
		// buttons carry their mission index as a tag, which is set in updateRewardViews.
		final RewardClickListener clickListener = new RewardClickListener(this);
		((Button)contentView.findViewById(R.id.get_but1)).setOnTouchListener(TouchFeedback.getInstance());
		((Button)contentView.findViewById(R.id.get_but2)).setOnTouchListener(TouchFeedback.getInstance());
		((Button)contentView.findViewById(R.id.get_but3)).setOnTouchListener(TouchFeedback.getInstance());
		((Button)contentView.findViewById(R.id.get_but1)).setOnClickListener(clickListener);
		((Button)contentView.findViewById(R.id.get_but2)).setOnClickListener(clickListener);
		((Button)contentView.findViewById(R.id.get_but3)).setOnClickListener(clickListener);
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow window) {
		contentView = ((LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.room_boxtask_pop, null, false);
		contentView.setFocusableInTouchMode(true);
		// Reloads until the mission list has been loaded.
		refreshTasks(!MessageManager.getInstance().isMissionLoaded());
		setListener();
		// The window is 144 by 205 before NumberUtil scaling and is created not focusable.
		PopupWindow popupWindow = new PopupWindow(contentView, NumberUtil
				.getScaledWidth(144), NumberUtil.getScaledHeight(205),
				false);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		return popupWindow;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow window) {
		// The box counts as open only when RoomState's gold box state equals the get_goldbox
		// string. Then button 1 turns green with that label; otherwise it shows the closed box,
		// the dailyward_running label and a gray background.
		if(LanveriaApp.getInstance().getString(R.string.get_goldbox).equals(RoomState.getInstance().getGoldBoxState()))
		{
			((ImageView)contentView.findViewById(R.id.get_img)).setBackgroundResource(R.drawable.open_godbox);
			((Button)contentView.findViewById(R.id.get_but1)).setText(LanveriaApp.getInstance().getString(R.string.get_goldbox));
			((Button)contentView.findViewById(R.id.get_but1)).setBackgroundResource(R.drawable.green_button_9);
		}
		else
		{
			((ImageView)contentView.findViewById(R.id.get_img)).setBackgroundResource(R.drawable.close_godbox);
			((Button)contentView.findViewById(R.id.get_but1)).setText(LanveriaApp.getInstance().getString(R.string.dailyward_running));
			((Button)contentView.findViewById(R.id.get_but1)).setBackgroundResource(R.drawable.gray_button_9);
		}
		
		return window;
	}
	
	/**
	 * Redraws the box, then mission 0 into row 2 and mission 1 into row 3. A mission that is
	 * absent sets its row to INVISIBLE, so the row keeps its layout space.
	 */
	public void updateRewardViews()
	{
		// As in onUpdatePopupWindow, the closed state shows the closed box and a gray button.
		if(LanveriaApp.getInstance().getString(R.string.get_goldbox).equals(RoomState.getInstance().getGoldBoxState()))
		{
			((ImageView)contentView.findViewById(R.id.get_img)).setBackgroundResource(R.drawable.open_godbox);
			((Button)contentView.findViewById(R.id.get_but1)).setText(LanveriaApp.getInstance().getString(R.string.get_goldbox));
			((Button)contentView.findViewById(R.id.get_but1)).setBackgroundResource(R.drawable.green_button_9);
		}
		else
		{
			((ImageView)contentView.findViewById(R.id.get_img)).setBackgroundResource(R.drawable.close_godbox);
			((Button)contentView.findViewById(R.id.get_but1)).setText(LanveriaApp.getInstance().getString(R.string.dailyward_running));
			((Button)contentView.findViewById(R.id.get_but1)).setBackgroundResource(R.drawable.gray_button_9);
		}
		
		if(MessageManager.getInstance().getMissionList() != null)
		{
			if(MessageManager.getInstance().getMissionList().size() > 0)
			{
				((MarqueeText)contentView.findViewById(R.id.get_text21)).setText((""+((Map)MessageManager.getInstance().getMissionList().get(0)).get("desc")));
				// Type "1" shows the reward text as it is. Every other type builds the line from
				// reward and props.
				if(((Map)MessageManager.getInstance().getMissionList().get(0)).get("type").equals("1"))
				{
					((TextView)contentView.findViewById(R.id.get_text22)).setText((""+((Map)MessageManager.getInstance().getMissionList().get(0)).get("reward")));
				}
				else
				{
					String money = ("" + ((Map)MessageManager.getInstance().getMissionList().get(0)).get("reward"));
					String props = ("" + ((Map)MessageManager.getInstance().getMissionList().get(0)).get("props"));
					String random = activity.getString(R.string.random);
					// Worked cases: reward "200" with props "hat" gives "$200 hat". A reward equal
					// to the random string gets no "$", so it becomes random + " hat". Reward ""
					// with props "hat" gives "hat". Both empty give "".
					if(!props.equals("") && !money.equals(""))
					{
						if(money.equals(random))
							money += " " + props;
						else
							money = "$" + money + " " + props;
					}
					else if(props.equals("") && !money.equals(""))
					{
						if(!money.equals(random))
							money = "$" + money;
					}
					else if(!props.equals("") && money.equals(""))
					{
						money = props;
					}
					else
						money = "";
					((TextView)contentView.findViewById(R.id.get_text22)).setText(money);
				}
				// Status "1" makes the button an enabled green claim button at text size 11,
				// tagged with mission index 0. Any other status shows the progress text at size 17
				// on a disabled gray button.
				if("1".equals(((Map)MessageManager.getInstance().getMissionList().get(0)).get("status")))
				{
					((Button)contentView.findViewById(R.id.get_but2)).setText(""+LanveriaApp.getInstance().getString(R.string.getable));
					((Button)contentView.findViewById(R.id.get_but2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, NumberUtil.getScaledTextSize(11));
					((Button)contentView.findViewById(R.id.get_but2)).setTag(0);
					((Button)contentView.findViewById(R.id.get_but2)).setEnabled(true);
					((Button)contentView.findViewById(R.id.get_but2)).setBackgroundResource(R.drawable.green_button_9);
				}
				else
				{
					((Button)contentView.findViewById(R.id.get_but2)).setText("" +
							((Map)MessageManager.getInstance().getMissionList().get(0)).get("progress"));
					((Button)contentView.findViewById(R.id.get_but2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, NumberUtil.getScaledTextSize(17));
					((Button)contentView.findViewById(R.id.get_but2)).setEnabled(false);
					((Button)contentView.findViewById(R.id.get_but2)).setBackgroundResource(R.drawable.gray_button_9);
				}
			}
			else
			{
				// An empty list hides both mission rows.
				contentView.findViewById(R.id.room_get2).setVisibility(View.INVISIBLE);
				contentView.findViewById(R.id.room_get3).setVisibility(View.INVISIBLE);
			}
			
			// A second mission fills row 3 by the same rules; with fewer than two missions, only
			// row 3 is hidden.
			if(MessageManager.getInstance().getMissionList().size() > 1)
			{
				((MarqueeText)contentView.findViewById(R.id.get_text31)).setText((""+((Map)MessageManager.getInstance().getMissionList().get(1)).get("desc")));
				if(((Map)MessageManager.getInstance().getMissionList().get(1)).get("type").equals("1"))
				{
					((TextView)contentView.findViewById(R.id.get_text32)).setText((""+((Map)MessageManager.getInstance().getMissionList().get(1)).get("reward")));
				}
				else
				{
					String money = ("" + ((Map)MessageManager.getInstance().getMissionList().get(1)).get("reward"));
					String props = ("" + ((Map)MessageManager.getInstance().getMissionList().get(1)).get("props"));
					String random = activity.getString(R.string.random);
					if(!props.equals("") && !money.equals(""))
					{
						if(money.equals(random))
							money += " " + props;
						else
							money = "$" + money + " " + props;
					}
					else if(props.equals("") && !money.equals(""))
					{
						if(!money.equals(random))
							money = "$" + money;
					}
					else if(!props.equals("") && money.equals(""))
					{
						money = props;
					}
					else
						money = "";
					
					((TextView)contentView.findViewById(R.id.get_text32)).setText(money);
				}
				// Tag 1 marks this button as mission index 1.
				if("1".equals(((Map)MessageManager.getInstance().getMissionList().get(1)).get("status")))
				{
					((Button)contentView.findViewById(R.id.get_but3)).setText(""+LanveriaApp.getInstance().getString(R.string.getable));
					((Button)contentView.findViewById(R.id.get_but3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, NumberUtil.getScaledTextSize(11));
					((Button)contentView.findViewById(R.id.get_but3)).setTag(1);
					((Button)contentView.findViewById(R.id.get_but3)).setEnabled(true);
					((Button)contentView.findViewById(R.id.get_but3)).setBackgroundResource(R.drawable.green_button_9);
				}
				else
				{
					((Button)contentView.findViewById(R.id.get_but3)).setText("" +
							((Map)MessageManager.getInstance().getMissionList().get(1)).get("progress"));
					((Button)contentView.findViewById(R.id.get_but3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, NumberUtil.getScaledTextSize(17));
					((Button)contentView.findViewById(R.id.get_but3)).setEnabled(false);
					((Button)contentView.findViewById(R.id.get_but3)).setBackgroundResource(R.drawable.gray_button_9);
				}
			
			}
			else
			{
				contentView.findViewById(R.id.room_get3).setVisibility(View.INVISIBLE);
			}
		}
		else
		{
			// A null list hides both mission rows, just as an empty one does.
			contentView.findViewById(R.id.room_get2).setVisibility(View.INVISIBLE);
			contentView.findViewById(R.id.room_get3).setVisibility(View.INVISIBLE);
		}
		
	}
}
