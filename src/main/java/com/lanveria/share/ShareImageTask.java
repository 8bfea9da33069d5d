/*
 * Builds the share image. The constructor allocates an RGB_565 bitmap the size of the source
 * capture. onThreadRun paints the room background, then table, logo, menu button and message icons
 * at scaled spots chosen by orientation, and finally draws the source capture on top. onAfterUIRun
 * passes the result to ShareManager.showSharePopup with isListView true and share type 0.
 */
package com.lanveria.share;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.common.utils.NumberUtil;

class ShareImageTask extends BackgroundTask {
	final ShareManager manager;

	private final LanveriaActivity activity;
	private final boolean isListView;
	private final String shareText;
	private final String popup;
	Bitmap bitmap;
	private final Bitmap bmp;

	ShareImageTask(ShareManager manager, Bitmap bmp, LanveriaActivity lanveriaActivity, boolean isListView, String shareText,
			String popup) {
		this.manager = manager;
		this.bmp = bmp;
		this.activity = lanveriaActivity;
		this.isListView = isListView;
		this.shareText = shareText;
		this.popup = popup;

		// RGB_565 stores 2 bytes per pixel with no alpha; a 1280x720 source gives about 1.8 MB.
		bitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.RGB_565);
	}

	@Override
	public void onUIBackPressed() {

	}

	@Override
	public void onAfterUIRun() {
		ShareManager.showSharePopup(activity, shareText, bitmap, popup, true, 0);
	}

	@Override
	public void onThreadRun() {
		Canvas canvas = new Canvas();

		// Every later draw call writes into this composite bitmap, never into bmp.
		canvas.setBitmap(bitmap);

		BitmapLoader bitmapLoader = BitmapLoader.getInstance();
		Resources res = activity.getResources();
		Bitmap bmpTmp = null;
		Drawable drawable = res.getDrawable(R.drawable.room_bg);
		// The background is stretched over the whole canvas before any other layer is drawn.
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);

		// isListView comes from the landscape check in ShareManager.shareBitmap; in this branch
		// widths and x positions go through scaleWidth, and heights and y positions go through
		// scaleHeight.
		if (isListView) {
			bmpTmp = bitmapLoader.getScaledBitmap(R.drawable.table, NumberUtil.scaleWidth(729), NumberUtil.scaleHeight(356));
			if (bmpTmp != null) {
				canvas.drawBitmap(bmpTmp, NumberUtil.scaleWidth(35), NumberUtil.scaleHeight(57), null);
			}

			bmpTmp = bitmapLoader.getScaledBitmap(R.drawable.roomgirl, NumberUtil.scaleWidth(109), NumberUtil.scaleWidth(104));
			if (bmpTmp != null) {
				canvas.drawBitmap(bmpTmp, NumberUtil.scaleWidth(345), 0, null);
			}
			bmpTmp = bitmapLoader.getScaledBitmap(R.drawable.deskbackground_logo, NumberUtil.scaleWidth(276),
					NumberUtil.scaleHeight(86));
			if (bmpTmp != null) {
				canvas.drawBitmap(bmpTmp, NumberUtil.scaleWidth(262), NumberUtil.scaleHeight(197), null);
			}

			bmpTmp = bitmapLoader.getScaledBitmap(R.drawable.room_menu_but, NumberUtil.scaleWidth(74),
					NumberUtil.scaleHeight(46));
			if (bmpTmp != null) {
				canvas.drawBitmap(bmpTmp, 0, 0, null);
			}

			bmpTmp = bitmapLoader.getScaledBitmap(R.drawable.card_type_message, NumberUtil.scaleWidth(44),
					NumberUtil.scaleHeight(44));
			if (bmpTmp != null) {
				canvas.drawBitmap(bmpTmp, 0, NumberUtil.scaleHeight(370), null);
			}

		} else {
			// In the portrait branch the table, logo and message icon pass horizontal values
			// through scaleHeight and vertical values through scaleWidth, the reverse of the
			// landscape branch.
			bmpTmp = bitmapLoader.getScaledBitmap(R.drawable.table, NumberUtil.scaleHeight(455), NumberUtil.scaleWidth(680));
			if (bmpTmp != null) {
				canvas.drawBitmap(bmpTmp, NumberUtil.scaleHeight(12), NumberUtil.scaleWidth(63), null);
			}
			bmpTmp = bitmapLoader.getScaledBitmap(R.drawable.deskbackground_logo, NumberUtil.scaleHeight(200),
					NumberUtil.scaleWidth(60));
			if (bmpTmp != null) {
				canvas.drawBitmap(bmpTmp, NumberUtil.scaleHeight(141), NumberUtil.scaleWidth(280), null);
			}
			bmpTmp = bitmapLoader.getScaledBitmap(R.drawable.room_menu_but, NumberUtil.scaleWidth(68),
					NumberUtil.scaleHeight(42));
			if (bmpTmp != null) {
				canvas.drawBitmap(bmpTmp, 0, 0, null);
			}

			bmpTmp = bitmapLoader.getScaledBitmap(R.drawable.card_type_message, NumberUtil.scaleWidth(44),
					NumberUtil.scaleHeight(44));
			if (bmpTmp != null) {
				canvas.drawBitmap(bmpTmp, NumberUtil.scaleHeight(2), NumberUtil.scaleWidth(70), null);
			}

		}

		// The source capture is drawn last, at the origin, so it lies above every decoration.
		canvas.drawBitmap(bmp, 0, 0, null);

		// bmpTmp holds only the last decoration loaded, the message icon; when it loaded, bmp is
		// recycled along with it, so callers must not use their bitmap after this task.
		if (bmpTmp != null && !bmpTmp.isRecycled()) {
			bmpTmp.recycle();
			bmp.recycle();
		}
	}
}
