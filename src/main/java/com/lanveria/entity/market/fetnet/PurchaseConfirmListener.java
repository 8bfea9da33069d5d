/*
 * Confirm-dialog callback that starts the purchase when button 0 is pressed and does nothing for
 * any other button.
 */
package com.lanveria.entity.market.fetnet;

import com.lanveria.common.ClickCallback;
import com.lanveria.php.pojo.GoodsItem;

class PurchaseConfirmListener implements ClickCallback {
    final PurchaseClickListener owner;
    private final int goodId;
    private final GoodsItem item;
    private final String price;

    PurchaseConfirmListener(PurchaseClickListener owner, int goodId, GoodsItem item, String price) {
        this.owner = owner;
        this.goodId = goodId;
        this.item = item;
        this.price = price;
    }

    @Override
    public void onClick(int style, int selectBtn) {
        switch (selectBtn) {
            case 0:
                // The amount is the price cut to an int, so 200.0f gives "200", while price stays
                // the button text "200.0".
                this.owner.adapter.provider.buyChip(this.goodId, this.item.name, this.price, String.valueOf((int) this.item.price));
                return;
            default:
                return;
        }
    }
}
