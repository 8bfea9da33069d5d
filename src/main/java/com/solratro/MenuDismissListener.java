/*
 * When the room menu popup is dismissed, passes the menu's activity, the key "game_menu_close" and
 * a label to com.umeng.analytics.b.n.
 */
package com.solratro;

import android.widget.PopupWindow;

class MenuDismissListener implements PopupWindow.OnDismissListener {
    final RoomMenuPopupWindow menuController;

    MenuDismissListener(RoomMenuPopupWindow controller) {
        menuController = controller;
    }

    @Override
    public void onDismiss() {
        com.umeng.analytics.b.n(menuController.activity, "game_menu_close",
                "\u83dc\u5355\u5173\u95ed\u83dc\u5355");
    }
}
