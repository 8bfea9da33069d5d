/*
 * Shows a full-screen popup holding a QR code for a room invite. On creation, buildWindow inflates
 * the layout and finds the views, setValues draws the code, and setListens wires the close button.
 * setValues hands the finished bitmap to QrCodeHandler, which puts it on the image when the
 * message is handled.
 */
package com.solratro;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.NumberUtil;

public class QrCodePopup extends BasePopupWindow<LanveriaActivity> {

	private ImageView closeButton;
	private LanveriaActivity activity;
	private long inviteId;
	private Handler handler;
	ImageView qrImage;

	public QrCodePopup(LanveriaActivity context, long roominviteId) {
		super(context, null);
		this.activity = context;
		this.inviteId = roominviteId;
		// The no-argument Handler constructor ties message handling to the looper of the thread
		// that constructs the popup.
		handler = new QrCodeHandler(this);
	}

	public PopupWindow buildWindow(PopupWindow window) {
		LayoutInflater mInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View root = mInflater.inflate(R.layout.room_qr_code_popupwindow, null,
				false);
		closeButton = (ImageView) root.findViewById(R.id.close);
		qrImage = (ImageView) root.findViewById(R.id.room_qr_code);
		PopupWindow newWindow = new PopupWindow(root, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		return newWindow;
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow popup) {
		// This must come before setValues and setListens, which use qrImage and closeButton.
		popup = buildWindow(popup);
		setValues();
		setListens();
		return popup;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow popup) {
		return popup;
	}

	public void setListens() {
		closeButton.setOnClickListener(this);
		closeButton.setOnTouchListener(TouchFeedback.getInstance());
	}

	@Override
	public void onClick(View v) {
		if (BusyChecker.isRapidClick()) {
			return;
		}
		if (v.equals(closeButton)) {
			close();
		}
	}

	public void setValues() {
		// Shifting left by 8 multiplies by 256: an inviteId of 5 gives 1280, so the encoded text
		// is "1280facetoface".
		long qrCodeText = inviteId << 8;
		int size = NumberUtil.getScaledSize(212);
		try {
			com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(
					qrCodeText + "facetoface", com.google.zxing.BarcodeFormat.QR_CODE, size, size);
			Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
			// Copies the module matrix into the bitmap pixel by pixel, black for set modules and
			// white for the rest.
			for (int y = 0; y < size; y++) {
				for (int x = 0; x < size; x++) {
					bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
				}
			}
			handler.obtainMessage(0, bitmap).sendToTarget();
		} catch (com.google.zxing.WriterException e) {
			e.printStackTrace();
		}
	}

}
