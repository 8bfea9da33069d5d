/*
 * Reacts to a finished tool request for one list row by reading the latest result from the
 * adapter's bankruptHelper. Result 1 lets the adapter apply the reward to the row's button, item
 * and list. Any other result shows desc when it is non-empty.
 */
package com.dorraro.bankrupt;

import android.view.View;
import android.widget.Button;

import com.lanveria.TaskCallback;
import com.lanveria.common.LanveriaApp;

import java.util.ArrayList;

class ToolResultCallback implements TaskCallback {
    final BankruptRewardAdapter adapter;
	private Button button;
	private int itemId;
	private ArrayList<ToolItem> items;
	private int pos;
	/**
	 * view must be a Button, otherwise the cast throws.
	 */
	public ToolResultCallback(BankruptRewardAdapter adapter, View view, int itemId, int pos, ArrayList items){
        this.adapter=adapter;
        this.button=(Button)view;
		this.itemId=itemId;
		this.items=items;
		this.pos=pos;
	}
	@Override
	public void onAbort(String message) {
		
	}

	@Override
	public void onFailed() {
		
	}

	@Override
	public void onJsonError(String message) {
		
	}

	@Override
	public void onNetWorkError(String message) {
		
	}

	@Override
	public void onSucceed() {
		BankruptResult result=adapter.bankruptHelper.getResult();
		// With no parsed result, nothing is shown.
		if(result==null){
			return;
		}
	
		switch (result.result) {
		case 0:
			if (result.desc != null && !"".equals(result.desc)) {
				LanveriaApp.getInstance().showMessage(result.desc);
			}
			break;
		case 1:
			adapter.applyRewardAction(button, itemId, pos,result, items);
			break;
		case 2:
			if (result.desc != null && !"".equals(result.desc)) {
				LanveriaApp.getInstance().showMessage(result.desc);
			}
			break;
		default:
			if (result.desc != null && !"".equals(result.desc)) {
				LanveriaApp.getInstance().showMessage(result.desc);
			}
			break;
		}
	}

	@Override
	public void onUserDefineError(int code, String desc) {
		
	}

}
