/*
 * Sets up the card-friend list after the friend data request succeeds. It hides the loading view,
 * shows paiyouLayout and builds an InteractListAdapter over dataManager's friend list. It adds a
 * reused footer in the loading state, then sets the adapter. With no card friends the footer
 * becomes an empty message. Otherwise the footer loads more on click, and the first page is
 * requested. Errors only show net_error.
 */
package com.lanveria.entity.interact;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;

class FriendListCallback implements TaskCallback {
    final InteractActivity activity;

    FriendListCallback(final InteractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAbort(String msg) {
    }

    @Override
    public void onFailed() {
        activity.showToast(LanveriaApp.getInstance().getString(R.string.net_error));
    }

    @Override
    public void onJsonError(String msg) {
        activity.showToast(LanveriaApp.getInstance().getString(R.string.net_error));
    }

    @Override
    public void onNetWorkError(String msg) {
        activity.showToast(LanveriaApp.getInstance().getString(R.string.net_error));
    }

    @Override
    public void onSucceed() {
        AppLog.logInfoTag("interact", "拉取牌友成功");
        activity.setLoadingVisible(false);
        activity.paiyouLayout.setVisibility(View.VISIBLE);
        activity.listAdapter = new InteractListAdapter(activity, activity.dataManager.getFriendList(), activity.dataManager);
        if (activity.listFooterView == null) {
            activity.listFooterView = LayoutInflater.from(activity).inflate(
                    R.layout.interact_item_footer, null);
        }
        ProgressBar cardfriend_footer_pb = (ProgressBar) activity.listFooterView
                .findViewById(R.id.cardfriend_footer_pb);
        TextView cardfriend_footer_desc = (TextView) activity.listFooterView
                .findViewById(R.id.cardfriend_footer_desc);
        cardfriend_footer_pb.setVisibility(View.VISIBLE);
        cardfriend_footer_desc.setText(R.string.cardfriend_loading);
        // The footer is added before setAdapter because older ListView releases require that
        // order.
        activity.listView.addFooterView(activity.listFooterView);
        activity.listView.setAdapter(activity.listAdapter);
        // A total of zero or less means there is nothing to load, so no load-more listener is set
        // and no page is requested.
        if (activity.dataManager.getCardFriendCount() <= 0) {
            cardfriend_footer_pb.setVisibility(View.GONE);
            cardfriend_footer_desc.setText(R.string.friend_notify8);
        } else {
            activity.listFooterView.setOnClickListener(new LoadMoreClickListener(this));
            AppLog.logDebugTag("Jwn", "第一次加载好友信息");
            // Starts from the adapter's pageIndex. AutoClickCallback then clicks row 0 when that
            // page arrives, as long as autoClickFirst is still set.
            activity.dataManager.loadCardFriendPage(activity.listAdapter.pageIndex, new AutoClickCallback(activity));
        }
    }

    @Override
    public void onUserDefineError(int code, String msg) {
        activity.showToast(LanveriaApp.getInstance().getString(R.string.net_error));
    }
}
