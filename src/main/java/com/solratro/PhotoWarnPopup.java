/*
 * Shows a full-screen warning popup whose view is inflated in the constructor. Because of that,
 * callers can fill the warning and tips text through the getters before the window is created.
 * onCreatePopupWindow wraps that view, routes the confirm button through the base class's
 * addClickListener, and wires the close button to PhotoWarnCloseListener.
 */
package com.solratro;

import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.TouchFeedback;

public class PhotoWarnPopup extends BasePopupWindow<LanveriaActivity> {
	private TextView warnText = null;
	private TextView tipsText = null;
	private View vPopupWindow = null;
	private Button sureButton;
	private Button close;

	public PhotoWarnPopup(LanveriaActivity activity, ClickCallback clickCallback) {
		super(activity, clickCallback);
		vPopupWindow = getActivity().getLayoutInflater().inflate(R.layout.photowarn, null, false);
		sureButton = (Button) vPopupWindow.findViewById(R.id.makesure);
		warnText = (TextView) vPopupWindow.findViewById(R.id.warn);
		tipsText = (TextView) vPopupWindow.findViewById(R.id.tips);
	}

	public TextView getWarnText() {
		return warnText;
	}

	public TextView getTipsText() {
		return tipsText;
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow popupWindow) {
		vPopupWindow.setFocusableInTouchMode(true);
		// -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the popup fills the screen in both
		// directions.
		popupWindow = new PopupWindow(vPopupWindow, -1, -1, false);
		popupWindow.update();
		addClickListener(sureButton, true, 0);

		// The close button is looked up here rather than in the constructor. It gets touch
		// feedback and a listener that closes this popup.
		Button close = (Button) vPopupWindow.findViewById(R.id.close_btn_right);
		close.setOnTouchListener(TouchFeedback.getInstance());
		close.setOnClickListener(new PhotoWarnCloseListener(this));
		return popupWindow;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow paramPopupWindow) {
		return paramPopupWindow;
	}
}
