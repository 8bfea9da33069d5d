/*
 * Shows the stored purchase orders in a list, with a submit button that re-verifies them with the
 * server. The constructor loads the records once. onCreatePopupWindow builds the views first, then
 * attaches the adapter and the submit listener. The handler is shared with the worker thread,
 * which uses it for text messages and to close this popup.
 */
package com.solratro;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.db.GameDataStore;
import com.lanveria.db.UserOrderRecord;
import com.lanveria.entity.market.prop.MarketActivityFb;

import java.util.List;

public class UserOrderPopupWindow extends BasePopupWindow<LanveriaActivity> {

	List<UserOrderRecord> orders = null;
	private Button submitButton;
	private ListView orderList;
	public boolean orderFlag = false;
	/**
	 * Handler's no-argument constructor binds to the current thread's looper, so this popup must
	 * be constructed on a thread that has one, such as the UI thread.
	 */
	Handler mHandler = new UserOrderHandler(this);
	MarketActivityFb activity;

	public UserOrderPopupWindow(MarketActivityFb ac) {
		super(ac, null);
		activity = ac;
		GameDataStore gameDatastore = new GameDataStore();
		// A snapshot taken at construction. Records deleted by verification stay in this list
		// until a new popup is built.
		orders = gameDatastore.getUserOrders();
	}

	public PopupWindow buildWindow(PopupWindow powb) {
		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(LanveriaActivity.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(R.layout.userorderpopupwindow, null,
				false);

		view.setFocusableInTouchMode(true);
		submitButton = (Button) view.findViewById(R.id.submit);
		View messageBg = view.findViewById(R.id.messagebg);
		// The window size comes from the sizes declared in the layout, not from a measurement.
		int msgBgHeight = messageBg.getLayoutParams().height;
		int msgBgWidth = messageBg.getLayoutParams().width;

		PopupWindow window = new PopupWindow(view, msgBgWidth, msgBgHeight,
				false);
		// 获取listview控件
		orderList = (ListView) view.findViewById(R.id.order_list);

		window.setBackgroundDrawable(new BitmapDrawable());

		return window;
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow powb) {
		PopupWindow window = buildWindow(powb);

		// setValues and setListens must run after buildWindow, which assigns orderList and
		// submitButton; called earlier, they would hit null fields.
		setValues();

		setListens();

		return window;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow powb) {
		return powb;
	}

	public void setListens() {
		submitButton.setOnClickListener(new SubmitClickListener(this));
	}

	// 设置每个item值
	public void setValues() {
		orderList.setAdapter(new OrderListAdapter(this, getActivity()));
	}

}
