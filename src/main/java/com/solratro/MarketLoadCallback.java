/*
 * Loads category 2 of the market for the player popup and keeps the first item with pid 2 from the
 * first goods group in popup.goodsItem. It then opens dialog 68521 showing that item's image,
 * title, tips and price, with PurchaseConfirmListener handling the button. fillParams builds the
 * request from the previous response's version and lazily creates the PropManager shared with the
 * popup.
 */
package com.solratro;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.ModelCallback;
import com.lanveria.common.utils.CacheInfo;
import com.lanveria.common.utils.EmptyChecks;
import com.lanveria.entity.market.prop.PropManager;
import com.lanveria.php.pojo.GoodsItem;
import com.lanveria.php.pojo.GoodsListResponse;

import java.util.TreeMap;

class MarketLoadCallback extends ModelCallback<GoodsListResponse> {

	final PlayerInfoPopupWindow popup;

	public MarketLoadCallback(PlayerInfoPopupWindow playerInfoPopupWindow) {
		super(playerInfoPopupWindow.roomActivity,
				playerInfoPopupWindow.roomActivity
				.getString(R.string.php_loading_market), false,
				false);
		popup = playerInfoPopupWindow;
	}

	@Override
	public void onSuccess(GoodsListResponse t, CacheInfo resultMessage) {
		try {
			resultMessage.svVersion = t.version;

			// Only the first group is searched. A missing group or field throws, and the catch
			// below routes it to onFailed.
			for (GoodsItem item : t.goodsGroups.get(0)) {
				if (item.pid == 2) {
					popup.goodsItem = item;
					break;
				}
			}
			// goodsItem is not reset before the search, so an item kept from an earlier load still
			// opens the dialog when this response has no pid 2.
			if (popup.goodsItem != null) {
				// The price is printed with a trailing ".0" stripped, so 6.0 shows as "6" and 6.5
				// stays "6.5", followed by the currency string.
				popup.roomActivity
						.openPopupWindow(
								68521,
								new StandardBigPopup(
										popup.roomActivity,
										1,
										popup.goodsItem.image,
										popup.roomActivity
												.getString(R.string.ban_prop_title),
										popup.roomActivity
												.getString(R.string.ban_prop_tips),
										new StringBuilder()
												.append(new StringBuilder(
														String.valueOf(popup.goodsItem.price))
														.toString().replaceAll(
																"\\.0$",
																""))
												.append(popup.roomActivity
														.getString(R.string.market_lanveria_money))
												.toString(), "",
										new PurchaseConfirmListener(
												this)));
			}
		} catch (Exception e) {
			e.printStackTrace();
			onFailed();
		}
	}

	@Override
	public void fillParams(TreeMap<String, Object> tm, GoodsListResponse t) {
		String version = "";
		// With no earlier response, or one with an empty version, an empty version string is
		// passed on to putVersion.
		if (t != null && !EmptyChecks.isNullOrEmpty(t.version)) {
			version = t.version;
		}
		tm.put("cat", 2);
		if (popup.propManager == null) {
			popup.propManager = new PropManager(popup.roomActivity);
		}
		popup.propManager.putVersion(tm, version);
	}

	@Override
	public void onFailed() {
		// Adds nothing beyond the base class's failure handling.
		super.onFailed();
	}
}
