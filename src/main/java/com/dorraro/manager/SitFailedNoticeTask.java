package com.dorraro.manager;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;
import com.solratro.StandardSmallPopup;

class SitFailedNoticeTask extends AppMessage {
	final RoomMessageHandler owner;

	SitFailedNoticeTask( RoomMessageHandler owner, int msg, Object arg )
	{
		super(msg, arg);
		this.owner = owner;
	}

	@Override
	public void onMsg( int arg1, Object arg2) {
		// arg2 must be a String or null. Any other type throws ClassCastException.
		String message = (String) arg2;

		// Popup 104 offers continue-watch or back-to-hall. Button clicks go to
		// ContinueWatchClickListener.
		owner.roomActivity.openPopupWindow(104, new StandardSmallPopup(
				owner.roomActivity, 3, "", message,
				owner.roomActivity.getString(R.string.continue_watch), owner.roomActivity.getString(R.string.back_to_halllist),
				new ContinueWatchClickListener(this)));
	}

}
