/*
 * Sends the expression tapped in the expression grid and closes the popup. The static tabType
 * picks which icon array the item id indexes. The animation tab needs a nonzero Mvip and the pet
 * tab a positive Mpamount; otherwise a notice is shown and nothing is sent. The chosen icon maps
 * to a face id, and the face id maps to a code that is passed with it to sendExpression.
 */
package com.solratro;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.message.MessageManager;
import com.dorraro.animation.ExpressionGIFView;
import com.dorraro.manager.ExpressionManager;
import com.dorraro.config.ExpressionResources;

class  ExpressionPopupItemClickListener implements OnItemClickListener{
	final ExpressionPopupWindow outer;
	ExpressionPopupItemClickListener(final ExpressionPopupWindow expressionPopupWindow) {
		outer = expressionPopupWindow;
	}

	
	public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
		// The adapter id, not the position, is the array index. If tabType is outside 0 to 2,
		// iconId stays 0 and is still mapped and sent.
		int iconId = 0;
		if (ExpressionPopupWindow.tabType == 0) {// 表情
			iconId = outer.faceIcons[(int)id];
		} else if (ExpressionPopupWindow.tabType == 1) {// 动画
            if(MessageManager.getInstance().getMvip() == 0){//表情VIP尚未购买
            	String notice = outer.getActivity().getResources().getString(R.string.only_vip_expression);
            	LanveriaApp.getInstance().showPopupMessage(notice);
            	outer.close();
            	return;
            }
            iconId = outer.mIcons[(int)id];
		} else if (ExpressionPopupWindow.tabType == 2) {// 宠物
            if(MessageManager.getInstance().getMpamount() <= 0){//没有宠物
            	String notice = outer.getActivity().getResources().getString(R.string.only_pet_expression);
            	LanveriaApp.getInstance().showPopupMessage(notice);
            	outer.close();
            	return;
            }
            iconId = outer.bIcons[(int)id];
		}

		int faceId = ExpressionResources.getExpressionForButton(iconId);
		int byteLength = ExpressionResources.getExpressionCode(faceId);
		ExpressionManager gifLoader = ExpressionGIFView.getManager(outer.getActivity());
		gifLoader.sendExpression(faceId, byteLength);
		outer.close();
	}
}
