/*
 * Click listener that closes the WordCupResultWindow it was created with, whichever view was
 * clicked.
 */
package com.solratro;

import android.view.View;

/**
 * "确定"按钮监听器
 */
class WordCupResultCloseListener implements View.OnClickListener{

	final WordCupResultWindow owner;
	WordCupResultCloseListener(WordCupResultWindow progressPopupWindow) {
		this.owner = progressPopupWindow;
	}
	
	@Override
	public void onClick(View v) {
		owner.close();
	}

}
