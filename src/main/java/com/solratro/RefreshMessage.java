/*
 * AppMessage posted by NotifyingPopup.refreshIfShowing. It passes both constructor values to
 * AppMessage and keeps the popup that created it.
 */
package com.solratro;

import com.lanveria.common.AppMessage;

class RefreshMessage extends AppMessage {

    public void onMsg(int msg, Object result) {
    	
    }
	final NotifyingPopup outerPopup;

    RefreshMessage( NotifyingPopup outerPopup, int needshownotify, Object waiting) {
        super(needshownotify, waiting);
        this.outerPopup = outerPopup;
    }
}
