/*
 * Updates the dialog's selection when a product radio is tapped. The coinRadio views set
 * coinAmountText, rewardText and price and clear group 1. The chipRadio views set chipAmountText,
 * rewardText and defaultAmount and clear group 2. Each branch calls clearRadioSelection before
 * setChecked, so the tapped radio is checked last. BuyButtonListener and OrderResultCallback read
 * the amounts from these fields.
 */
package com.lanveria.entity.market.truemoney;

import android.view.View;

import com.lanveria.common.upload.StatUploader;

class ProductSelectListener implements View.OnClickListener {
	final TrueMoneyPurchaseDialog owner;

	ProductSelectListener(TrueMoneyPurchaseDialog owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		// Stays true for coin radios and for a view matching no branch; in that case no field
		// changes and the stat reports the current price.
		boolean isBuyCoin = true;
		if (view == owner.coinRadio50) {
			owner.coinAmountText = "50";
			owner.rewardText = "50,000";
			owner.price = 50;
			owner.clearRadioSelection(1);
			owner.coinRadio50.setChecked(true);
		} else if (view == owner.coinRadio100) {
			// Example: this radio stores price 90 and reward text "100,000". The amount text keeps
			// separators, as in "1,000" below, while price stays an int.
			owner.coinAmountText = "90";
			owner.rewardText = "100,000";
			owner.price = 90;
			owner.clearRadioSelection(1);
			owner.coinRadio100.setChecked(true);
		} else if (view == owner.coinRadio300) {
			owner.coinAmountText = "150";
			owner.rewardText = "180,000";
			owner.price = 150;
			owner.clearRadioSelection(1);
			owner.coinRadio300.setChecked(true);
		} else if (view == owner.coinRadio500) {
			owner.coinAmountText = "300";
			owner.rewardText = "480,000";
			owner.price = 300;
			owner.clearRadioSelection(1);
			owner.coinRadio500.setChecked(true);
		} else if (view == owner.coinRadio1000) {
			owner.coinAmountText = "500";
			owner.rewardText = "850,000";
			owner.price = 500;
			owner.clearRadioSelection(1);
			owner.coinRadio1000.setChecked(true);
		} else if (view == owner.coinRadio2000) {
			owner.coinAmountText = "1,000";
			owner.rewardText = "2,000,000";
			owner.price = 1000;
			owner.clearRadioSelection(1);
			owner.coinRadio2000.setChecked(true);
		} else if (view == owner.chipRadio50) {
			owner.chipAmountText = "50";
			owner.rewardText = "10";
			owner.defaultAmount = 50;
			owner.clearRadioSelection(2);
			owner.chipRadio50.setChecked(true);
			isBuyCoin = false;
		} else if (view == owner.chipRadio100) {
			owner.chipAmountText = "90";
			owner.rewardText = "20";
			owner.defaultAmount = 90;
			owner.clearRadioSelection(2);
			owner.chipRadio100.setChecked(true);
			isBuyCoin = false;
		} else if (view == owner.chipRadio300) {
			owner.chipAmountText = "150";
			owner.rewardText = "35";
			owner.defaultAmount = 150;
			owner.clearRadioSelection(2);
			owner.chipRadio300.setChecked(true);
			isBuyCoin = false;
		} else if (view == owner.chipRadio500) {
			owner.chipAmountText = "300";
			owner.rewardText = "66";
			owner.defaultAmount = 300;
			owner.clearRadioSelection(2);
			owner.chipRadio500.setChecked(true);
			isBuyCoin = false;
		} else if (view == owner.chipRadio1000) {
			owner.chipAmountText = "500";
			owner.rewardText = "115";
			owner.defaultAmount = 500;
			owner.clearRadioSelection(2);
			owner.chipRadio1000.setChecked(true);
			isBuyCoin = false;
		} else if (view == owner.chipRadio2000) {
			owner.chipAmountText = "1,000";
			owner.rewardText = "240";
			owner.defaultAmount = 1000;
			owner.clearRadioSelection(2);
			owner.chipRadio2000.setChecked(true);
			isBuyCoin = false;
		}
		// The label uses price for a coin tap and defaultAmount otherwise, e.g. chipRadio300 gives
		// 150 plus the chip suffix.
		StatUploader.addTimedRecord(23007, false, "truemoney商品点击="
				+ (isBuyCoin ? owner.price + "THB游戏币" : owner.defaultAmount
						+ "THB博雅币"));
	}
}
