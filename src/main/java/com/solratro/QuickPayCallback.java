package com.solratro;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.quickpay.GoodsItem;
import com.lanveria.quickpay.GoodsLoadCallback;
import com.lanveria.quickpay.QuickPayUtils;
import com.dorraro.RoomActivity;
import com.dorraro.bankrupt.ToolItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Turns the first loaded goods item into a buy row on the bankrupt guide popup's list. The list
 * and its adapter are owner fields, created and shown here on the first item. A failed load
 * changes nothing.
 */
class QuickPayCallback implements GoodsLoadCallback {

	final BankruptPayGuidePopup owner;
	QuickPayCallback(BankruptPayGuidePopup owner) {
		this.owner = owner;
	}

	@Override
	public void onFailed() {
	}

	@Override
	public void onGoodsLoaded(ArrayList<GoodsItem> arr, HashMap<String, String> map) {
		// Only index 0 is used; any further goods are ignored.
		if(arr != null && arr.size() > 0) {
			ToolItem toolItem = new ToolItem();
			GoodsItem goodsItem = arr.get(0);
			toolItem.name = goodsItem.name;
			toolItem.imageUrl = goodsItem.image;
			// 默认选首个支付点
			if(goodsItem.payTypes.length > 0) {
				toolItem.amount = goodsItem.payTypes[0];
				toolItem.extra = goodsItem.extras.get(goodsItem.payTypes[0]) + "";
			}
			toolItem.ratio = goodsItem.price;
			toolItem.type = 4;
			toolItem.description = goodsItem.name + "(" + QuickPayUtils.formatPrice(toolItem.amount, goodsItem.price + "") + ")";
			toolItem.btnTitle = owner.mActivity.getString(R.string.buy);
			// The list is created on the first load only; that is also when it becomes visible and
			// the empty-data text is hidden, and later loads just append.
			if(owner.rewards == null) {
				owner.rewards = new ArrayList<ToolItem>();
				owner.listView.setVisibility(View.VISIBLE);
				owner.nullDataText.setVisibility(View.GONE);
			}
			//道具数据收集: 表名确定在大厅与房间的表
			if(owner.mActivity instanceof RoomActivity){
				if(toolItem.amount == 99)
					StatUploader.addTimedRecord(23014, false, "E2P商品出现次数=1");
				else if(toolItem.amount == 2)
					StatUploader.addTimedRecord(23014, false, "checkout商品出现次数=1");
			}else if(owner.mActivity instanceof HallActivity){
				if(toolItem.amount == 99)
					StatUploader.addTimedRecord(23015, false, "E2P商品出现次数=1");
				else if(toolItem.amount == 2)
					StatUploader.addTimedRecord(23015, false, "checkout商品出现次数=1");
			}
			owner.rewards.add(toolItem);
			owner.rewardAdapter.notifyDataSetChanged();
		}
	}

}
