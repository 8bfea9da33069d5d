/*
 * Moves the hall gallery one item right when AutoScrollRunner posts it, highlights the matching
 * indicator point and stamps lastGalleryMoveTime so the runner waits a full interval before the
 * next move.
 */
package com.lanveria.entity.hall;

import android.view.KeyEvent;

import com.lanveria.common.AppMessage;

/**
 * 自动翻页消息
 * 
 */
class AutoScrollMsg extends AppMessage {
	final AutoScrollRunner owner;
	private final int position;

    AutoScrollMsg(AutoScrollRunner self, int what, Object data, int pos) {
        super(what, data);
        owner = self;
        position = pos;
    }

    @Override
    public void onMsg(int msg, Object data) {
		// position is the selection read when the message was built, so a captured 3 highlights
		// point 4.
		int nextPos = position + 1;
		owner.activity.huodongGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		owner.activity.highlightGalleryPoint(nextPos);
		
		owner.activity.lastGalleryMoveTime = System.currentTimeMillis();
    }
}
