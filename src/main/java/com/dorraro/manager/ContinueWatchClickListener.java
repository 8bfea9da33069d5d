/*
 * Click callback that, only on action 1, sets the room activity's jump mode to 1 and the app retry
 * count to 3, then re-enters the room through the owning task.
 */
package com.dorraro.manager;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickCallback;

class ContinueWatchClickListener implements ClickCallback {
		final SitFailedNoticeTask owner;

		ContinueWatchClickListener( SitFailedNoticeTask owner )
		{
			this.owner = owner;
		}

		@Override
		public void onClick(int tag, int action) {
			if (action == 1)
			{
				owner.owner.roomActivity.jumpMode = 1;
				LanveriaApp.retryCount = 3;
				owner.owner.roomActivity.onEnterRoom();
			}
		}
	}
