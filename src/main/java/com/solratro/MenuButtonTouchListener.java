/*
 * Gives the room menu's five buttons pressed-state feedback. On ACTION_DOWN the matching icon of
 * the RoomMenuPopupWindow gets its pressed drawable, and on ACTION_UP it gets its normal one back.
 * Buttons are matched by view id. Other actions and other ids change nothing.
 */
package com.solratro;

import android.view.MotionEvent;
import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.login.LoginMethod;

class MenuButtonTouchListener implements View.OnTouchListener {
    final RoomMenuPopupWindow menuController;

    MenuButtonTouchListener(RoomMenuPopupWindow controller) {
        menuController = controller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int id = view.getId();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (id == R.id.room_set) {
                menuController.icon1.setBackgroundResource(R.drawable.room_menu_set_pressed);
            } else if (id == R.id.stand) {
                menuController.icon2.setBackgroundResource(R.drawable.room_menu_up_pressed);
            } else if (id == R.id.back_to_list) {
                // The back-to-list icon is never swapped for SINA or FB_TL logins. The release
                // branch repeats the same check, so for those login methods neither drawable is
                // set here.
                if (LanveriaApp.getLoginMethod() != LoginMethod.SINA
                        && LanveriaApp.getLoginMethod() != LoginMethod.FB_TL) {
                    menuController.icon3.setBackgroundResource(R.drawable.room_menu_back_pressed);
                }
            } else if (id == R.id.back_to_hall) {
                menuController.icon4.setBackgroundResource(R.drawable.room_menu_out_pressed);
            } else if (id == R.id.change_lay) {
                menuController.icon5.setBackgroundResource(R.drawable.lay_change_but_pressed);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (id == R.id.room_set) {
                menuController.icon1.setBackgroundResource(R.drawable.room_menu_set);
            } else if (id == R.id.stand) {
                menuController.icon2.setBackgroundResource(R.drawable.room_menu_up);
            } else if (id == R.id.back_to_list) {
                if (LanveriaApp.getLoginMethod() != LoginMethod.SINA
                        && LanveriaApp.getLoginMethod() != LoginMethod.FB_TL) {
                    menuController.icon3.setBackgroundResource(R.drawable.room_menu_back);
                }
            } else if (id == R.id.back_to_hall) {
                menuController.icon4.setBackgroundResource(R.drawable.room_menu_out);
            } else if (id == R.id.change_lay) {
                menuController.icon5.setBackgroundResource(R.drawable.lay_change_but);
            }
        }
        // Returning false leaves the touch unconsumed, so the view's own click handling still runs
        // after the drawable swap.
        return false;
    }
}
