package com.solratro;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.TouchFeedback;
import com.lanveria.entity.halllist.HallListActivity;
import com.lanveria.entity.newmarket.prop.NewPropActivityFb;
import com.lanveria.message.MessageManager;

/**
 * Shows a private-room result: either a failure panel chosen by resultCode or a success panel with
 * the room id and password.
 */
public class LevelPopup extends BasePopupWindow<LanveriaActivity> {
    public static final int ROOM_POPUP_ID = 0x112235;

    private Button okButton;

    private Button copyButton;

    private Button enterRoomButton;

    private Button closeButton;

    private TextView resultText;

    private RelativeLayout successLayout;

    private RelativeLayout failLayout;

    private TextView idAndPswText;

    HallListActivity hallListActivity;

    private View.OnClickListener clickListener = new RoomResultClickListener(this);

    int resultCode;

    int roomId;

    String password;

    public LevelPopup(LanveriaActivity hostLanveriaActivity, ClickCallback hostClickCallback,
            int roomId, int resultCode, String password) {
        super(hostLanveriaActivity, hostClickCallback);
        // The host must be a HallListActivity; any other LanveriaActivity throws ClassCastException
        // here.
        hallListActivity = (HallListActivity) hostLanveriaActivity;
        this.resultCode = resultCode;
        this.roomId = roomId;
        this.password = password;
    }

    /**
     * Finishes the hall list after starting the prop screen, so back from there does not return to
     * it.
     */
    final void startNewPropActivity() {
        Intent intent = new Intent(hallListActivity, NewPropActivityFb.class);
        hallListActivity.startActivity(intent);
        hallListActivity.finish();
    }

    private void addEvent() {
        TouchFeedback touchFeedback = TouchFeedback.getInstance();
        okButton.setOnTouchListener(touchFeedback);
        okButton.setOnClickListener(clickListener);
        copyButton.setOnTouchListener(touchFeedback);
        copyButton.setOnClickListener(clickListener);
        enterRoomButton.setOnTouchListener(touchFeedback);
        enterRoomButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);

    }

    @Override
    public PopupWindow onCreatePopupWindow(PopupWindow pw) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.create_privateroom_result, null, false);
        view.setFocusableInTouchMode(true);

        PopupWindow ppw = new PopupWindow(view, LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT, false);

        okButton = (Button) view.findViewById(R.id.ok_button);

        copyButton = (Button) view.findViewById(R.id.copy_button);

        enterRoomButton = (Button) view.findViewById(R.id.enterroom_button);

        closeButton = (Button) view.findViewById(R.id.close_button);

        resultText = (TextView) view.findViewById(R.id.result_text);

        idAndPswText = (TextView) view.findViewById(R.id.id_and_psw);

        failLayout = (RelativeLayout) view.findViewById(R.id.create_fail_show);

        successLayout = (RelativeLayout) view.findViewById(R.id.create_sucess_show);

        // Success needs resultCode -1 and a roomId other than -1. Any other pair shows the failure
        // panel; for example -1 with roomId -1 gets the no-room text.
        if (resultCode != -1 || roomId == -1) {
            // Codes 1 and 9 get buy and recharge labels. RoomResultClickListener opens the prop
            // screen for exactly these two codes.
            if (resultCode == 1) {
                // 等级不够
                resultText.setText(LanveriaApp.getInstance().getString(R.string.level_notenough));
                okButton.setText(LanveriaApp.getInstance().getString(R.string.buy));
            }
            else if (resultCode == 3) {
                // 密码错误
                resultText.setText(LanveriaApp.getInstance().getString(R.string.psw_wrong));
                okButton.setText(LanveriaApp.getInstance().getString(R.string.button_ok));
            }
            else if (resultCode == 4) {
                // 还没有房间
                resultText.setText(LanveriaApp.getInstance().getString(R.string.nothave_room));
                okButton.setText(LanveriaApp.getInstance().getString(R.string.button_ok));
            }
            else if (resultCode == 9) {
                resultText.setText(LanveriaApp.getInstance().getString(R.string.money_notenough));
                okButton.setText(LanveriaApp.getInstance().getString(R.string.recharge_title));
            }
            else {
                resultText.setText(LanveriaApp.getInstance().getString(R.string.nothave_room));
                okButton.setText(LanveriaApp.getInstance().getString(R.string.button_ok));
            }
            successLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
        }
        else {
            // Stores the password in MessageManager before displaying it.
            MessageManager.getInstance().setRoomPassword(password);
            String msgString = LanveriaApp.getInstance().getString(R.string.tabid_and_psw);

            // tabid_and_psw must split on '#' into at least two prefixes, or this throws
            // ArrayIndexOutOfBoundsException. RoomResultClickListener also reads a third. For
            // example, "A#B#C" with roomId 12 and password "x" shows "A12" and "Bx" on two lines.
            String[] tab = msgString.split("#");
            String id = tab[0] + roomId;
            String psw = tab[1] + password;
            String sb = id + "\n" + psw;
            idAndPswText.setText(sb);
            successLayout.setVisibility(View.VISIBLE);
            failLayout.setVisibility(View.GONE);
        }

        // Runs after the lookups above because addEvent dereferences all four buttons. Only
        // closeButton gets no touch feedback.
        addEvent();

        return ppw;
    }

    @Override
    public PopupWindow onUpdatePopupWindow(PopupWindow pw) {
        return pw;
    }
}
