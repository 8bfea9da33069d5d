/*
 * Starts a purchase when a product is tapped. It passes the product's id and name, the value 1 and
 * a new BuyGoodsCallback for the adapter's popup to that popup's payHelper.requestDelivery, so
 * BuyGoodsCallback reports the result.
 */
package com.solratro;

import android.view.View;

import com.lanveria.entity.market.MarketItem;

class ProductClickListener implements View.OnClickListener {
    final RoomMoneyLessBuyGoodsPopUpWindow$productAdapter adapter;
    private final MarketItem product;

    ProductClickListener(RoomMoneyLessBuyGoodsPopUpWindow$productAdapter adapter, MarketItem product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        adapter.popupWindow.payHelper.requestDelivery(product.id, product.name, 1, new BuyGoodsCallback(adapter.popupWindow));
    }
}
