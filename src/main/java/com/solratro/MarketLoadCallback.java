package com.solratro;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.PhpLoadTask;
import com.lanveria.common.utils.ResultMessage;
import com.lanveria.common.utils.StringUtil;
import com.lanveria.entity.market.prop.PropManager;
import com.lanveria.php.pojo.GoodsItem;
import com.lanveria.php.pojo.GoodsListResponse;

import java.util.TreeMap;

/**
 * Loads the prop list, finds the ban card (pid 2) in the first goods group, and asks the user to
 * confirm buying it.
 */
class MarketLoadCallback extends PhpLoadTask<GoodsListResponse> {

	final PlayerInfoPopupWindow popup;

	public MarketLoadCallback(PlayerInfoPopupWindow playerInfoPopupWindow) {
		super(playerInfoPopupWindow.activity,
				playerInfoPopupWindow.activity
				.getString(R.string.php_loading_market), false,
				false);
		popup = playerInfoPopupWindow;
	}

	@Override
	public void onResult(GoodsListResponse t, ResultMessage resultMessage) {
		try {
			// Storing the returned version lets the next request send it back through fillParams.
			resultMessage.version = t.version;

			for (GoodsItem item : t.goodsGroups.get(0)) {
				if (item.pid == 2) {
					popup.banCardItem = item;
					break;
				}
			}
			// banCardItem is not cleared first, so an item kept from an earlier load still opens
			// the dialog.
			if (popup.banCardItem != null) {
				popup.activity
						.openPopupWindow(
								68521,
								new PropConfirmPopupWindow(
										popup.activity,
										1,
										popup.banCardItem.image,
										popup.activity
												.getString(R.string.ban_prop_title),
										popup.activity
												.getString(R.string.ban_prop_tips),
										new StringBuilder()
												.append(new StringBuilder(
														String.valueOf(popup.banCardItem.price))
														.toString().replace(
																".0",
																""))
												.append(popup.activity
														.getString(R.string.market_lanveria_money))
												.toString(), "",
										new PurchaseConfirmListener(
												this)));
			}
		} catch (Exception e) {
			// Any failure here, such as an empty goodsGroups list, is sent to onFailed instead of
			// being thrown.
			e.printStackTrace();
			onFailed();
		}
	}

	@Override
	public void fillParams(TreeMap<String, Object> tm, GoodsListResponse t) {
		String version = "";
		if (t != null && !StringUtil.isNullOrEmpty(t.version)) {
			version = t.version;
		}
		// Requests category 2; the version stays an empty string when there is no earlier response
		// or it has no version.
		tm.put("cat", 2);
		if (popup.propManager == null) {
			popup.propManager = new PropManager(popup.activity);
		}
		popup.propManager.putVersion(tm, version);
	}

	@Override
	public void onFailed() {
		super.onFailed();
	}
}
