/*
 * Handled as an app message: it shares the captured table bitmap through ShareManager with the
 * room activity.
 */
package com.dorraro.surface.land;

import com.lanveria.common.AppMessage;
import com.lanveria.share.ShareManager;

/**
 * 异步分享截屏
 */
class ScreenshotShareTask extends AppMessage {
	final LandSurfaceRenderer renderer;

	ScreenshotShareTask(LandSurfaceRenderer renderer,int what,Object obj) {
		super(what, obj);
		this.renderer = renderer;
	}

	@Override
	public void onMsg(int what, Object obj) {
		ShareManager.getInstance().shareBitmap(renderer.surface.activity,
				renderer.surface.screenshot);
		// Clearing the field lets a later frame capture a new screenshot.
		renderer.surface.screenshot = null;
	}
}
