package com.solratro;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.entity.tigermachine.TigerImageAdapter;
import com.lanveria.entity.tigermachine.TigerMachineData;
import com.lanveria.entity.tigermachine.WheelScrollListener;
import com.lanveria.entity.tigermachine.WheelView;

/**
 * A popup with a wheel of tiger icons that starts at the icon given as iconIndex.
 */
public class SymbolSelectPopup extends BasePopupWindow<LanveriaActivity> {
    private LanveriaActivity activity;
    WheelView wheelView;
    
    float wheelOffset;
    private int initialIndex;
    /**
     * Starts at -1, and this class never assigns it.
     */
    int selectedIndex = -1;

    OnPickListener selectCallback;
    float spacingPx = NumberUtil.scaleByHeightF(8);

    private TigerMachineData machineData;
    private WheelScrollListener wheelChangeListener = new TigerWheelScrollListener(this);

	public SymbolSelectPopup(LanveriaActivity activity,TigerMachineData machineData,OnPickListener callback,int iconIndex) {
		super(activity, null);
		this.activity = activity;
		this.machineData = machineData;
		this.selectCallback = callback;
		this.initialIndex = iconIndex;
	}

	private void bindListeners() {
		wheelView.setScrollListener(wheelChangeListener);
		wheelView.setOnTouchListener(new PopupTouchListener(this));
	}

	private void setValues() {
        wheelView.setup(3, 0, NumberUtil.scaleByHeight(53), true, machineData, 4);
        wheelView.setViewAdapter(new TigerImageAdapter(activity, NumberUtil.scaleByWidth(70), NumberUtil.scaleByHeight(85)));
        // Set after the adapter so the index refers to the adapter's items.
        wheelView.setCurrentItem(this.initialIndex);
        wheelView.setEnabled(true);
    }

	public PopupWindow buildPopupWindow(PopupWindow popupWindow) {
		LayoutInflater layoutInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(
				R.layout.tigermachine_inroom_chooseicon_popupwindow, null,
				false);
		layout.setFocusableInTouchMode(true);
		wheelView = (WheelView) layout.findViewById(R.id.selecttiger);
		
		final View bgImage = layout.findViewById(R.id.popup_bg);
		// The window takes the background view's declared size, so that layout needs an explicit
		// width and height.
		int popupWidth = bgImage.getLayoutParams().width;
		int popupHeight = bgImage.getLayoutParams().height;
		popupWindow = new PopupWindow(layout, popupWidth, popupHeight, false);
		// PopupWindow needs a background drawable to handle outside touches on older Android
		// versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		
		return popupWindow;
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow popupWindow) {
		// buildPopupWindow returns a new window, not the one passed in, so everything after this
		// works on the returned window.
		popupWindow = buildPopupWindow(popupWindow);
		setValues();
		bindListeners();
		// Attached here because buildPopupWindow has just created a fresh window without this
		// listener.
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
		return popupWindow;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow popupWindow) {		
		return popupWindow;
	}
}
