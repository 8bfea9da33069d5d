/*
 * Builds the in-room menu with five rows and chooses the wording of the exit confirmation.
 * onCreatePopupWindow must call createPopupWindow first, because setValues, setListens and
 * setTouchListeners use the views it finds. Clicks and touches on the rows go to
 * RoomMenuClickListener and MenuButtonTouchListener, which hold this instance. buildExitMessage
 * reads room, seat and match state from singletons, returns the message and fills leftButtonText
 * and rightButtonText for the dialog's two buttons.
 */
package com.solratro;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaApp;
import com.lanveria.login.LoginMethod;
import com.lanveria.message.MessageManager;
import com.dorraro.RoomActivity;
import com.dorraro.config.land.LandConfig;
import com.dorraro.message.MatchManager;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;

public class RoomMenuPopupWindow extends BasePopupWindow<RoomActivity>{

	RoomActivity activity;
	
	ImageView icon1;
	ImageView icon2;
	ImageView icon3;
	ImageView icon4;
	
	ImageView icon5;
	public RoomMenuPopupWindow(RoomActivity activity) {
		super(activity, null);
		this.activity = activity;
	}

	private RelativeLayout roomSetLayout;// 游戏设置
	private RelativeLayout standLayout;// 起身旁观
	private RelativeLayout backToListLayout;// 返回房间列表
	private RelativeLayout backToHallLayout;// 返回大厅
	private RelativeLayout changeLayout;// 切换横竖屏
	/**
	 * Filled by buildExitMessage together with its return value, and reset to "" at the start of
	 * each call so earlier captions never carry over.
	 */
	String leftButtonText = "";
	String rightButtonText = "";
	private View mView;
	private LinearLayout menuLayout;
	private TextView backText;
	private TextView upText;
	
	/**
	 * Both listeners are created once per menu and shared by all five rows.
	 */
	private android.view.View.OnClickListener clickListener = new RoomMenuClickListener(this);
	private View.OnTouchListener touchListener = new MenuButtonTouchListener(this);
	/**
	 * v decides between the back-to-list wording (when it is backToListLayout) and the generic
	 * wording for any other view. With a seat in room type 0 or 1, the message depends on seat
	 * state and match status. Without a seat, it depends on ownership and watching. A seated
	 * player in any other room type gets "" and empty captions.
	 */
	final String buildExitMessage(View v) {
		String exitMessage = "";
		leftButtonText = "";
		rightButtonText = "";
		// A null SeatInfo means the local player holds no seat and leads to the branch at the end.
		SeatInfo seatinfo = SeatManager.getInstance().getPlayer(RoomState.getInstance().getMySeatId());
		if (seatinfo != null) {
			int time = -1;
			// The state is read while holding the SeatInfo's monitor, matching any other code that
			// locks the same object.
			synchronized (seatinfo) {
				time = seatinfo.getState();
			}
			if (MessageManager.getInstance().getRoomType() == 0) {
				// States 22, 2 or 0, or a finished round, get the same wording as having no seat;
				// any other state gets the stronger confirmation.
				if (time == 22
						|| time == 2
						|| time == 0
						|| RoomState.getInstance().isRoundOver()) {
					if (backToListLayout.equals(v)) {
					    // A room owner leaving to the list gets the owner warning instead of the
					    // plain list message.
					    if(MessageManager.getInstance().isRoomOwner()){
					        exitMessage = LanveriaApp.getInstance().getString(R.string.owner_exit_waring);
					    }else{
					        exitMessage = LanveriaApp.getInstance().getString(R.string.room_logout_to_halllist);
					    }
					} else {
						exitMessage = LanveriaApp.getInstance().getString(R.string.room_logout_confirm_nonseat);
					}
					leftButtonText = LanveriaApp.getInstance().getString(R.string.go_away);
					rightButtonText = LanveriaApp.getInstance().getString(R.string.go_on_play);
				} else {
					if (backToListLayout.equals(v)) {
						exitMessage = LanveriaApp.getInstance().getString(R.string.room_logout_to_halllist_confirm);
					} else {
						exitMessage = LanveriaApp.getInstance().getString(R.string.room_logout_confirm);
					}
					leftButtonText = LanveriaApp.getInstance().getString(R.string.go_away);
					rightButtonText = LanveriaApp.getInstance().getString(R.string.go_on_play);
				}
			} else if (MessageManager.getInstance().getRoomType() == 1) {
				// Match status 1 with a state other than 21 gets the match confirmation and the
				// go_on_match caption; otherwise the player gets the waiting wording with
				// go_on_wait.
				if (MatchManager.getInstance().getMatchStatus() == 1
						&& time != 21) {
					if (backToListLayout.equals(v)) {
						exitMessage = LanveriaApp.getInstance().getString(R.string.room_logout_to_halllist_confirm);
					} else {
						exitMessage = LanveriaApp.getInstance().getString(R.string.room_logout_confirm_match);
					}
					leftButtonText = LanveriaApp.getInstance().getString(R.string.go_away);
					rightButtonText = LanveriaApp.getInstance().getString(R.string.go_on_match);
				} else {
					if (backToListLayout.equals(v)) {
					    if(MessageManager.getInstance().isRoomOwner()){
                            exitMessage = LanveriaApp.getInstance().getString(R.string.owner_exit_waring);
                        }else{
                            exitMessage = LanveriaApp.getInstance().getString(R.string.room_logout_to_halllist);
                        }
					} else {
						exitMessage = LanveriaApp.getInstance().getString(R.string.room_logout_confirm_nonseat);
					}
					leftButtonText = LanveriaApp.getInstance().getString(R.string.go_away);
					rightButtonText = LanveriaApp.getInstance().getString(R.string.go_on_wait);
				}
			}
		} else {
			if (backToListLayout.equals(v)) {
			    if(MessageManager.getInstance().isRoomOwner()){
                    exitMessage = LanveriaApp.getInstance().getString(R.string.owner_exit_waring);
                }else{
                    exitMessage = LanveriaApp.getInstance().getString(R.string.room_logout_to_halllist);
                }
			} else {
				exitMessage = LanveriaApp.getInstance().getString(R.string.room_logout_confirm_nonseat);
			}
			leftButtonText = LanveriaApp.getInstance().getString(R.string.go_away);
			// The right caption offers to keep watching when the player is a spectator, and to
			// take a seat otherwise.
			if (RoomState.getInstance().isWatching()) {
				rightButtonText = LanveriaApp.getInstance().getString(R.string.go_on_look);
			} else {
				rightButtonText = LanveriaApp.getInstance().getString(R.string.seat_to_play);
			}
		}
		return exitMessage;
	}
	
	public void setTouchListeners(){
		roomSetLayout.setOnTouchListener(touchListener);
		standLayout.setOnTouchListener(touchListener);
		backToListLayout.setOnTouchListener(touchListener);
		backToHallLayout.setOnTouchListener(touchListener);
		changeLayout.setOnTouchListener(touchListener);
	}
	
	public PopupWindow createPopupWindow(PopupWindow popup) {
		LayoutInflater layoutInflater = (LayoutInflater) this.getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
		
		// Inflated with a null root and without attaching, because the PopupWindow below sets the
		// size.
		mView = layoutInflater.inflate(R.layout.roommanager_popupwindow, null, false);
		
        menuLayout = (LinearLayout) mView.findViewById(R.id.menu_lay);
        roomSetLayout = (RelativeLayout) mView.findViewById(R.id.room_set);// 游戏设置
        standLayout = (RelativeLayout) mView.findViewById(R.id.stand);// 起身旁观
        backToListLayout = (RelativeLayout) mView.findViewById(R.id.back_to_list);// 返回房间列表
        backToHallLayout = (RelativeLayout) mView.findViewById(R.id.back_to_hall);// 返回大厅
        changeLayout = (RelativeLayout) mView.findViewById(R.id.change_lay);// 切换横竖屏
        icon1 = (ImageView) mView.findViewById(R.id.icon_1);
        icon2 = (ImageView) mView.findViewById(R.id.icon_2);
        icon3 = (ImageView) mView.findViewById(R.id.icon_3);
        icon4 = (ImageView) mView.findViewById(R.id.icon_4);
        icon5 = (ImageView) mView.findViewById(R.id.icon_5);
        
        // The layout must have a TextView at child index 1 of change_lay. Portrait shows goto_land
        // and landscape shows goto_port.
        if(LanveriaApp.getInstance().isPortraitMode()){
        	((TextView)changeLayout.getChildAt(1)).setText(activity.getString(R.string.goto_land));
    	}else{
    		((TextView)changeLayout.getChildAt(1)).setText(activity.getString(R.string.goto_port));
    	}
        backText = (TextView) mView.findViewById(R.id.room_back_text);// 返回大厅文字
        upText = (TextView) mView.findViewById(R.id.up_text);

        menuLayout.setPadding(0, 0, 0, 0);
        mView.setFocusableInTouchMode(true);

        // The size comes from LandConfig, and the final false creates the window as not focusable.
        PopupWindow popupWindow = new PopupWindow(mView, LandConfig.landPosCC, LandConfig.landPosCD, false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new MenuDismissListener(this));
        
        return popupWindow;
	}
	
	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow popup) {
		// This order is required: the views exist only after createPopupWindow, and the three
		// setters below use them.
		PopupWindow popupWindow = createPopupWindow(popup);
		setValues();
		setListens();
		setTouchListeners();
		return popupWindow;
	}
	
	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow popup) {
		return popup;
	}

	public void setListens(){
		roomSetLayout.setOnClickListener(clickListener);
		standLayout.setOnClickListener(clickListener);
		backToListLayout.setOnClickListener(clickListener);
 		backToHallLayout.setOnClickListener(clickListener);
 		changeLayout.setOnClickListener(clickListener);
	}
	
	public void setValues(){
		// The stand row is grayed and disabled unless the player can stand, is not in a match and
		// the table mode is not 1; the empty branch keeps the layout's defaults.
		if (RoomState.getInstance().canStand() && !MatchManager.getInstance().isInMatch() && MessageManager.getInstance().getTableMode() != 1) {
		} else {
			upText.setTextColor(Color.GRAY);
			standLayout.setClickable(false);
			standLayout.setEnabled(false);
		}
		
		// Padding is reset after each setBackgroundResource because a background can bring its own
		// padding.
		roomSetLayout.setBackgroundResource(R.layout.room_manager_selector);
		roomSetLayout.setPadding(0, 0, 0, 0);
		standLayout.setBackgroundResource(R.layout.room_manager_selector);
		standLayout.setPadding(0, 0, 0, 0);
		backToListLayout.setBackgroundResource(R.layout.room_manager_selector);
		backToListLayout.setPadding(0, 0, 0, 0);
		backToHallLayout.setBackgroundResource(R.layout.room_manager_selector);
		backToHallLayout.setPadding(0, 0, 0, 0);
		changeLayout.setBackgroundResource(R.layout.room_manager_selector);
		changeLayout.setPadding(0, 0, 0, 0);
		// SINA and FB_TL logins keep the layout's text. Other logins show back_to_buypage in room
		// type 1 and back_to_halllist otherwise.
		if(LanveriaApp.getLoginMethod() == LoginMethod.SINA || LanveriaApp.getLoginMethod() == LoginMethod.FB_TL) {
			
		} else {
			if(MessageManager.getInstance().getRoomType() == 1) {//比赛
				backText.setText(this.getActivity().getString(R.string.back_to_buypage));
				
			} else {
				backText.setText(this.getActivity().getString(R.string.back_to_halllist));
			}
		}
	}
	
}
