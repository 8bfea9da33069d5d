/*
 * Confirms leaving the game from the hall in one popup whose logout button either finishes the
 * hall activity or goes back to login, chosen by type. BasePopupWindow calls onCreatePopupWindow
 * to build the view and create the socketService instance, and both buttons send their clicks to
 * onClick. Confirming stops the message service through the activity's intent, calls stopSelf on
 * socketService, then runs the branch for type.
 */
package com.solratro;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.Route;
import com.lanveria.entity.hall.HallActivity;
import com.message.socket.Msg_SocketService;
import com.dorraro.message.RoomState;
import com.umeng.analytics.b;

public class LogoutConfirmPopup extends BasePopupWindow<LanveriaActivity> {

    private HallActivity activity;
    private int type;// 0：退出游戏
    // 1：游戏内登出
    private Msg_SocketService socketService;

    public LogoutConfirmPopup(HallActivity mActivity, ClickCallback callback,
                              int tps) {
        super(mActivity, callback);
        this.activity = mActivity;
        this.type = tps;
    }



    /**
     * The window passed in is not used; a new match-parent window is inflated each time, and for
     * type 0 the logout button gets the exit-game text.
     */
    private PopupWindow buildPopup(PopupWindow popupWindow) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View contentView = inflater.inflate(R.layout.new_register_out, null);
        Button btnBack = (Button) contentView.findViewById(R.id.btn_back);
        Button btnLogout = (Button) contentView.findViewById(R.id.btn_logout);
        if (type==0) {
			btnLogout.setText(activity.getString(R.string.giftbag_exitgame));
		}
        btnBack.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        btnBack.setOnTouchListener(TouchFeedback.getInstance());
        btnLogout.setOnTouchListener(TouchFeedback.getInstance());
        PopupWindow popup = new PopupWindow(contentView, -1, -1);
        return popup;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                close();
                break;
            case R.id.btn_logout:
                close();
                if ((activity.msgServiceIntent != null)) {
                    activity.stopService(activity.msgServiceIntent);
                }
                // socketService is only assigned in onCreatePopupWindow, so this needs the window
                // to have been created before any click.
                socketService.stopSelf();
                // Types other than 0 and 1 stop the services and close without leaving the
                // activity.
                switch (type) {
                    case 0:
                        activity.finish();
                        break;
                    case 1:
                        b.n(activity, "btn_goout_sure", "登出确定");
                        // Type 1 re-enables touch and clears recent room state before opening
                        // login and finishing the hall.
                        LanveriaApp.getInstance().isTouchEnabled = true;
                        RoomState.clearRecent();
                        Route.toLogin(activity);

                        activity.finish();

                        break;
                }

                break;
        }
    }

    @Override
    public PopupWindow onCreatePopupWindow(PopupWindow oldPopupWindow) {
        PopupWindow newPopupWindow = buildPopup(oldPopupWindow);
        socketService = new Msg_SocketService();
        return newPopupWindow;
    }

    @Override
    public PopupWindow onUpdatePopupWindow(PopupWindow oldPopupWindow) {
        return oldPopupWindow;
    }
}
