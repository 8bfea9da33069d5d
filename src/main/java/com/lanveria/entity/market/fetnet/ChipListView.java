/*
 * Market page that shows either the chip list or the coin list from its own ChipDataProvider in a
 * ListView.
 */
package com.lanveria.entity.market.fetnet;

import android.widget.ListView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.CommonBasePage;
import com.lanveria.constants.PHPCMDConstants;

public class ChipListView extends CommonBasePage{

	private ListView listView= null;
	private FetNetAdapter adapter;
	public ChipDataProvider provider;
	private LanveriaActivity context;
	
	@Override
	public void setStyle(int style) {
		
	}

	/**
	 * release must run before init, because it looks up the ListView that init attaches the
	 * adapter to.
	 */
	public ChipListView(int mLayoutId, LanveriaActivity _context) {
		super(mLayoutId);
		context=_context;
		release();
		setListener();
		init();
	}

	@Override
	public void release() {
		listView = (ListView) contentView.findViewById(R.id.good_list);
		listView.setCacheColorHint(0);
		listView.setFocusable(false);
		listView.setItemsCanFocus(false);
		listView.setDivider(null);
	}

	/**
	 * 1 shows coins and 2 shows chips; any other value leaves the current list in place.
	 */
	public void showChips(int chipModel){
		if (chipModel == 1) {
			adapter.setChips(provider.coinList);
		}else if (chipModel==2) {
			adapter.setChips(provider.chipList);
		}
	}

	@Override
	public void setListener() {
		
	}

	@Override
	public void init() {
		provider = new ChipDataProvider(context);
		// True when "79" ends with CURRENT_SID, for example when it is "79"; that case builds with
		// isDirect 0.
		if("79".endsWith(PHPCMDConstants.CURRENT_SID)){
			provider.buildChips(0);
		}else{
			provider.buildChips(1);
		}
		// The adapter reads provider from this page in its constructor, so provider must be set
		// first.
		adapter = new FetNetAdapter(context, this, provider.chipList);
		listView.setAdapter(adapter);
	}
}
