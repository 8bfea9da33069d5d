/*
 * Shows a dealer popup with a grid of six tool icons and a small-fee area. onCreatePopupWindow
 * runs three steps in a set order: buildPopupWindow inflates the layout and stores the views,
 * setValues fills items and attaches a ToolAdapter to the stored grid, and bindListeners wires the
 * small-fee area. Taps on tool icons go to the shared ToolClickListener, which updates clickCount,
 * cooldownStarted and the static lastClickTime. A tap on the small-fee area checks the room and
 * the player's money, then sends the fee through the activity's socket client.
 */
package com.solratro;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.GameConfig;
import com.lanveria.common.TouchFeedback;
import com.dorraro.RoomActivity;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;
import com.umeng.analytics.b;

import java.util.ArrayList;
import java.util.List;

public class DealerPopup extends BasePopupWindow<LanveriaActivity> {
	
	public static long lastClickTime;
	public static final int REQUEST_ID = 3612;
	
	private ViewGroup smallFeeLayout;
	private GridView propsGrid;
	
	List<ToolItem> items=new ArrayList<ToolItem>(6);
	
	boolean cooldownStarted=false;
	private static final int MAX_CLICKS = 5;
	/**
	 * Tool taps counted by ToolClickListener and read by CooldownMessage to decide whether to
	 * close the popup.
	 */
	int clickCount;
	/**
	 * One listener instance is shared by every grid icon, so the tap count covers all tools
	 * together.
	 */
	View.OnClickListener itemClickListener=new ToolClickListener(this);
	
	RoomActivity activity;
	
	public DealerPopup(RoomActivity activity){
		super(activity, null);
		this.activity = activity;
	}
	
	private void bindListeners() {
		smallFeeLayout.setOnTouchListener(TouchFeedback.getLazyInstance());
		smallFeeLayout.setOnClickListener(this);
	}

	/**
	 * Grid cells appear in list order, so the tool ids show as 3, 1, 2, 6, 5, 4; each id later
	 * becomes its icon's view tag.
	 */
	private void setValues() {
		lastClickTime = 0;
		items.add(new ToolItem(this, 3, R.drawable.tool3));
		items.add(new ToolItem(this, 1, R.drawable.tool1));
		items.add(new ToolItem(this, 2, R.drawable.tool2));
		items.add(new ToolItem(this, 6, R.drawable.tool6));
		items.add(new ToolItem(this, 5, R.drawable.tool5));
		items.add(new ToolItem(this, 4, R.drawable.tool4));
		
		// propsGrid must already be set by buildPopupWindow, which is why onCreatePopupWindow
		// calls it first.
		propsGrid.setAdapter(new ToolAdapter(this));
	}

	public PopupWindow buildPopupWindow(PopupWindow w) {
		
		LayoutInflater mLayoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mLayoutInflater.inflate(R.layout.props_todealer_popupwindow, (ViewGroup)null, false);
		view.setFocusableInTouchMode(true);
		View bg = view.findViewById(R.id.bg);
		smallFeeLayout = (ViewGroup) view.findViewById(R.id.smallfee_lay);
		propsGrid = (GridView) view.findViewById(R.id.props_grid);
		// The popup takes its width and height from the bg view's layout params; the passed-in
		// window is ignored and replaced.
		int w1 = bg.getLayoutParams().width;
		int h = bg.getLayoutParams().height;
        w = new PopupWindow(view, w1, h, false);
        w.setBackgroundDrawable(new BitmapDrawable());
		return w;
	}
	
	@Override
	public void onClick(View v) {
		if(!BusyChecker.isRapidClick()) {
			if(v.equals(smallFeeLayout)) {
				b.n(activity, "game_smallfee", "点击赠送小费");
				// The fee is allowed only when the room id is at least GameConfig.MAX_COUNT, the
				// room is enabled and the player has enough money.
				if(RoomState.getInstance().getRoomId() >= GameConfig.MAX_COUNT){
					if(RoomState.getInstance().isEnabled()) {
						long hasMoney = SeatManager.getInstance().getPlayer(RoomState.getInstance().getSelfSeatId()).getMoney();
						// The fee equals the room id, times six when the room is active; for
						// example, room 200 active gives 1200, and it is sent only if the seat
						// holds at least that much.
						int addmoney = RoomState.getInstance().getRoomId();
						if(RoomState.getInstance().isActive())
							addmoney *= 6;
						if(hasMoney >= addmoney){
							// With no socket client, nothing is sent and no message is shown, but
							// the popup still closes below.
							if (activity.getSocketClient() != null){
								activity.getSocketClient().sendSmallFees(addmoney);
								if(RoomState.getInstance().isActive())
									b.n(activity, "Game-赠送小费成功(赢)", "赠送小费请求成功(赢)");
								else if(RoomState.getInstance().isPaused())
									b.n(activity, "Game-赠送小费成功(输)", "赠送小费请求成功(输)");
								else
									b.n(activity, "Game-赠送小费成功(正在游戏)", "赠送小费请求成功(正在游戏)");
							}
						} else {
							b.n(activity, "Game-赠送小费钱数不足", "赠送小费钱数不足");
							activity.showDealerHint(LanveriaApp.getInstance().getString(R.string.dealer_hint_nomoney));
						}
					} else {
						b.n(activity, "Game-赠送小费状态不对(旁观)", "赠送小费状态不对(旁观)");
						activity.showDealerHint(LanveriaApp.getInstance().getString(R.string.dealer_hint_wrongstate));
					}
				} else {
					b.n(activity, "Game-赠送小费场次不对", "赠送小费场次不对");
					LanveriaApp.getInstance().showPopupMessage(LanveriaApp.getInstance().getString(R.string.hint_wrongtable));
				}
			}
			// Any click that passes the rapid-click check closes the popup, whatever view was
			// tapped and whether or not the fee was sent.
			close();
		}
	}
	
	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow w) {
		w = buildPopupWindow(w);
		setValues();
		bindListeners();
		return w;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow w) {
		return w;
	}
	
}
