/*
 * Popup whose close paths write a notify state to MessageManager. close sets it to 1;
 * closeWithoutNotify and clearNotifyFlag set it to 0. refreshIfShowing posts a RefreshMessage only
 * while the window is showing.
 */
package com.solratro;

import android.widget.PopupWindow;

import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.ClickCallback;
import com.lanveria.message.MessageManager;

public class NotifyingPopup extends BasePopupWindow<LanveriaActivity>{

	public NotifyingPopup(LanveriaActivity activity, ClickCallback callback) {
		super(activity, callback);
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow view) {
		return null;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow view) {
		return null;
	}
	
	public void clearNotifyFlag() {
		MessageManager.getInstance().setNotifyState(0);
	}

	public void closeWithoutNotify() {
		MessageManager.getInstance().setNotifyState(0);
		super.close();
	}
	
	@Override
	public void close() {
		// The state is written before the base close runs.
		MessageManager.getInstance().setNotifyState(1);
		super.close();
	}

	public void refreshIfShowing() {
		if (isPopupWindowShow()) {
			(new RefreshMessage(this, 333, null)).post();
		}
	}

	public boolean ignoreClose;

}
