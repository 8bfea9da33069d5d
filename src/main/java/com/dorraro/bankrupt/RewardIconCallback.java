/*
 * Receives icon load results for the adapter: on success it redraws the whole list so getView asks
 * for the bitmap again, and on failure it leaves the default icon in place.
 */
package com.dorraro.bankrupt;

import android.graphics.Bitmap;

import com.lanveria.common.utils.BitmapLoadListener;

class RewardIconCallback implements BitmapLoadListener {

    final BankruptRewardAdapter adapter;

    RewardIconCallback(BankruptRewardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        adapter.notifyDataSetChanged();
    }
}
