/*
 * Page that lists pay items in a grid, takes a card number and starts payment for the chosen item.
 * The constructor binds the views in release and then attaches listeners in setListener, which
 * needs the buttons found there. TrueMoneyAdapter and TrueMoneyCheckListener write selectedIndex
 * and selectedItem here, and the submit listener's confirm callback ends in payWithCard.
 */
package com.lanveria.newpay.views;

import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.CommonBasePage;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.entity.newmarket.recharge.NewMarketActivityFb;
import com.lanveria.newpay.PayLauncher;
import com.lanveria.newpay.data.PayItem;
import com.solratro.PopupMessage;

import java.util.HashMap;
import java.util.List;

public class TrueMoneyView extends CommonBasePage{
	List<PayItem> payItems;
	private GridView gridView;
	private TrueMoneyAdapter adapter;
	int confirmPopupId = 323;
	private int messagePopupId = 324;
	Button cancelButton;
	Button okButton;
	EditText cardNumberInput;
	public String cardText = "";
	PayItem selectedItem = null;
	LanveriaActivity context;
	/**
	 * A value of -1 means no row is chosen. Otherwise it holds the row position, which is also
	 * that row's button id.
	 */
	int selectedIndex = -1;
	public TrueMoneyView(NewMarketActivityFb context, int view) {
		super(view);
		this.context = context;
		this.release();
		this.setListener();
	}

	final void showMessage(String message) {
		context.openPopupWindow(messagePopupId,
				new PopupMessage(1, NumberUtil.dipToPx(18), context,
						message,  null));
	}
	
	final void payWithCard(String cardNumber) {
		// Nothing is launched without a selection, or when the item's pid is -1. Any existing
		// extras are replaced by a new map that holds only the card number.
		if(selectedItem!=null && selectedItem.pid!=-1) {
			selectedItem.extras = new HashMap<String, String>();
			selectedItem.extras.put("card", cardNumber);
			PayLauncher.launchPayDefaultType(context, selectedItem, null);
		}
	}
	
	public void setItems(List<PayItem> payItems) {
		this.payItems = payItems;
		adapter.notifyDataSetChanged();
	}
	@Override
	public void init() {
	}

	@Override
	public void release() {
		gridView = (GridView) contentView.findViewById(R.id.truemoney_list);
		adapter = new TrueMoneyAdapter(this);
		gridView.setAdapter(adapter);
		cancelButton = (Button) contentView.findViewById(R.id.BtnCancel);
		okButton = (Button) contentView.findViewById(R.id.BtnOK);
		cardNumberInput = (EditText) contentView.findViewById(R.id.card_num);
	}

	@Override
	public void setListener() {
		cancelButton.setOnClickListener(new TrueMoneyViewClearListener(this));
		okButton.setOnClickListener(new TrueMoneyViewSubmitListener(this));
	}

	@Override
	public void setStyle(int selectedPage) {
	}
}
