/*
 * Handles the buttons of the private-room result popup. OK closes the popup and may open the prop
 * screen, depending on resultCode. Copy puts the room id, the password and a two-hour time range
 * on the clipboard. Enter closes the popup and joins the room. Close only closes. Rapid repeat
 * clicks are ignored.
 */
package com.solratro;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.message.MessageManager;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

class RoomResultClickListener implements View.OnClickListener {

    final LevelPopup popup;

    RoomResultClickListener(LevelPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {

        if (!BusyChecker.isRapidClick()) {
            switch (v.getId()) {
                case R.id.ok_button:
                    popup.close();

                    // Code 1 sets the jump-to-prop flag and the entrance label before opening the
                    // screen, code 9 opens it without them, and any other code only closes.
                    if (popup.resultCode == 1) {
                        MessageManager.getInstance().setJumpToProp(true);
                        MessageManager.getInstance().propEntrance = "私人房";
                        popup.startNewPropActivity();
                    }
                    else if (popup.resultCode == 9) {
                        popup.startNewPropActivity();
                    }
                    break;
                case R.id.copy_button:
                    MobclickAgent.onEvent(popup.hallListActivity, "" + "创建成功提示弹框复制按钮", "创建成功提示弹框复制按钮");
                    String text = "";
                    text += LanveriaApp.getInstance().getString(R.string.privateroom) + " ";
                    String msgString = LanveriaApp.getInstance().getString(R.string.tabid_and_psw);
                    // The resource string must split on '#' into at least three parts, used as the
                    // prefixes for the id, the password and the time range.
                    String[] tab = msgString.split("#");
                    String id = tab[0] + popup.roomId;
                    text += id + ",";
                    String psw = tab[1] + popup.password;
                    text += psw + ",";
                    Date date = new Date();
                    // 获取当前时间
                    String beginTime = date.getHours() + ":" + date.getMinutes();
                    // The end time wraps at 24 and neither hours nor minutes are zero-padded. For
                    // example, at 23:05 the range reads "23:5-1:5".
                    String endTime = (date.getHours() + 2) % 24 + ":" + date.getMinutes();
                    text += (tab[2] + beginTime + "-" + endTime);
                    ClipboardManager clipboard = (ClipboardManager) popup.hallListActivity
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    clipboard.setText(text);
                    break;
                case R.id.enterroom_button:
                    // The popup is closed first, then the host activity enters the room by its
                    // roomId.
                    popup.close();
                    popup.hallListActivity.enterRoomById(popup.roomId);
                    break;
                case R.id.close_button:
                    popup.close();
                    break;
            }
        }
    }
}
