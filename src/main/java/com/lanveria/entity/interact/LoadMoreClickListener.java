/*
 * Handles taps on the friend list footer. When the adapter already holds at least
 * getCardFriendCount items, it returns at once. Otherwise it sets isLoadingMore, which makes
 * InteractItemClickListener ignore row taps, and sends empty message 4 to the handler.
 */
package com.lanveria.entity.interact;

import android.view.View;

import com.umeng.analytics.b;

class LoadMoreClickListener implements View.OnClickListener {
    final FriendListCallback parentCallback;

    LoadMoreClickListener(final FriendListCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void onClick(View v) {
        if (parentCallback.activity.dataManager.getCardFriendCount() <= parentCallback.activity.listAdapter.items.size()) {
            return;//全部加载完了
        }
        b.n(parentCallback.activity, "btn_load_more", "点击加载更多");
        parentCallback.activity.isLoadingMore = true;
        parentCallback.activity.handler.sendEmptyMessage(4);
    }
}
