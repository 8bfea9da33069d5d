package com.solratro;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.message.MessageManager;
import com.dorraro.RoomActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * List popup for choosing a handcard amount. The constructor builds the amount list around the
 * currently selected value; creation inflates a fixed-size window and attaches the adapter and
 * row-click listener. Choosing a row and dismissing the window both report back through the
 * PopupCallback.
 */
public class HandcardAmountPopup extends BasePopupWindow<LanveriaActivity> {
	public final static int POPUP_ID = 32652;
	RoomActivity room;
	PopupCallback dismissCallback;
	/**
	 * Stays null when the constructor gets a null or empty array.
	 */
	List<Long> amounts;
	private ListView listView;

	public HandcardAmountPopup(RoomActivity activity, String[] amountArray, PopupCallback dismissCallback) {
		super(activity, null);
		this.room = activity;
		this.dismissCallback = dismissCallback;
		// Example: entries "100", "500", "1000" with 500 selected become [100, 1000], reversed to
		// [1000, 100], then 500 is appended to give [1000, 100, 500]. Every entry equal to the
		// selected value is dropped, so that value appears once, at the end; other duplicates
		// stay.
		if(amountArray != null && amountArray.length > 0) {
			long defaultAmount = MessageManager.getInstance().selectedHandcardAmount;
			amounts = new ArrayList<Long>();
			for(String s : amountArray) {
				long value = NumberUtil.getLong(s);
				if(value != defaultAmount) {
					amounts.add(value);
				}
			}
			Collections.<Long>reverse(amounts);
			amounts.add(defaultAmount);
		}
	}

	private void bindItemListener() {
		listView.setOnItemClickListener(new HandcardAmountItemListener(this));
	}

	private void setValues() {
		listView.setAdapter(new AmountAdapter(this));
	}

	public PopupWindow initView(PopupWindow popupWindow) {
		View view = LayoutInflater.from(room).inflate(R.layout.guess_handcard_amounts_popupwindow, null);
		view.setFocusableInTouchMode(true);
		listView = (ListView) view.findViewById(R.id.listview);
		ImageView imageView = (ImageView) view.findViewById(R.id.bg);
		// The window takes its size from the background image's layout params, so that image fixes
		// the popup's size.
		int width = imageView.getLayoutParams().width;
		int height = imageView.getLayoutParams().height;
		popupWindow = new PopupWindow(view, width, height, false);
		// A background drawable on the PopupWindow lets it close when the user touches outside it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOnDismissListener(new HandcardAmountDismissListener(this));
		return popupWindow;
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow popup) {
		popup = initView(popup);
		setValues();
		bindItemListener();
		return popup;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow popup) {
		return popup;
	}
}
