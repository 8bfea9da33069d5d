/*
 * Lists recent order records in a popup. The constructor reads the orders from GameDataStore once,
 * and onCreatePopupWindow builds the window, then attaches an OrderPopupAdapter given this popup
 * and the activity.
 */
package com.solratro;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.db.GameDataStore;
import com.lanveria.db.OrderRecord;

import java.util.ArrayList;
import java.util.List;

public class OrderPopup extends BasePopupWindow<LanveriaActivity> {

	public boolean refreshFlag = false;

	private ListView orderList;

	List<OrderRecord> orders = new ArrayList<OrderRecord>();

	public OrderPopup(LanveriaActivity mActivity) {
		super(mActivity, null);
		// Orders are loaded only here, so the list shows the records present when this popup was
		// constructed.
		orders = new GameDataStore().getRecentOrders();
	}


	/**
	 * The window size comes from the layout params declared on messagebg in the inflated layout
	 * rather than from measuring; the floater argument is not used, and the window is not
	 * focusable.
	 */
	public PopupWindow createPopup(PopupWindow floater) {
		LayoutInflater factory = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = factory.inflate(R.layout.orderpopupwindow, null,
				false);
		contentView.setFocusableInTouchMode(true);
		View messagesbg =  contentView.findViewById(R.id.messagebg);
		int yHeight = messagesbg.getLayoutParams().height;
		int xWidth = messagesbg.getLayoutParams().width;
		PopupWindow popupWindow = new PopupWindow(contentView,xWidth,yHeight,false);//弹出窗口大小一定要设置
		orderList = (ListView) contentView
				.findViewById(R.id.order_list);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		return popupWindow;
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow newCreatPopupWindow) {

		// createPopup must run first because setValues uses the orderList it looks up.
		PopupWindow popupWindow = createPopup(newCreatPopupWindow);
		setValues();
		setListens();
		return popupWindow;
	}
	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow oldPopupWindow) {
		return oldPopupWindow;
	}


	public void setListens() {
	}

	public void setValues() {
		OrderPopupAdapter orderadapter = new OrderPopupAdapter(this,getActivity());
		orderList.setAdapter(orderadapter);
	}

}
