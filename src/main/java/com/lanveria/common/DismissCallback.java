/*
 * Run by BasePopupWindow.close for a popup shown from PopupQueue: unless the activity is
 * finishing, it clears the popup's click bindings, drops its id from the activity and shows the
 * next queued popup.
 */
package com.lanveria.common;

import android.widget.PopupWindow;

class DismissCallback implements PopupWindow.OnDismissListener {
    
    private final QueueEntry entry;
    final PopupQueue queue;

    DismissCallback(PopupQueue popupqueue, QueueEntry queueentry) {
        queue = popupqueue;
        entry = queueentry;
    }

    @Override
    public void onDismiss() {
        if (entry.activity.isFinishing()) {
            return;
        }
        entry.popup.mIds.clear();
        entry.activity.removePopupId(entry.popup.getId());
        queue.show();
    }
}
