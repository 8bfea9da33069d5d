/*
 * Builds the dongtai gift list once its data has loaded. On success it removes footer 1 and wraps
 * dataManager's gift list in a new InteractDongtaiAdapter. When that list is empty it adds an
 * empty-state footer. It then adds a new header holding the invite control, and only after that
 * sets the adapter. Every error path shows net_error and calls removeFooter(1), the same way
 * AutoClickCallback uses removeFooter(0).
 */
package com.lanveria.entity.interact;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TouchFeedback;
import com.lanveria.message.MessageManager;

class DongtaiListCallback implements TaskCallback {
    final InteractActivity activity;
    int result;

    DongtaiListCallback(final InteractActivity activity) {
        this.activity = activity;
        result = 0;
    }

    @Override
    public void onAbort(String msg) {
    }

    @Override
    public void onFailed() {
        activity.showToast(LanveriaApp.getInstance().getString(R.string.net_error));
        activity.removeFooter(1);
    }

    @Override
    public void onJsonError(String msg) {
        activity.showToast(LanveriaApp.getInstance().getString(R.string.net_error));
        activity.removeFooter(1);
    }

    @Override
    public void onNetWorkError(String msg) {
        activity.showToast(LanveriaApp.getInstance().getString(R.string.net_error));
        activity.removeFooter(1);
    }

    @Override
    public void onSucceed() {
        activity.removeFooter(1);
        activity.dongtaiAdapter = new InteractDongtaiAdapter(activity, activity.dataManager.getGiftList(),
                activity.dataManager);
        // Header and footer are both added before setAdapter below. Older Android releases of
        // ListView accept them only in that order.
        if (activity.dataManager.getGiftList().size() < 1) {
            // The footer view is inflated once and reused on later successes.
            if (activity.dongtaiFooterView == null) {
                activity.dongtaiFooterView = LayoutInflater.from(activity).inflate(
                        R.layout.interact_item_footer, null);
            }
            activity.dongtaiFooterView.setClickable(false);
            ProgressBar cardfriend_footer_pb = (ProgressBar) activity.dongtaiFooterView
                    .findViewById(R.id.cardfriend_footer_pb);
            TextView cardfriend_footer_desc = (TextView) activity.dongtaiFooterView
                    .findViewById(R.id.cardfriend_footer_desc);
            // Hiding the spinner and replacing the text turns the shared loading footer layout
            // into an empty-list message.
            cardfriend_footer_pb.setVisibility(View.GONE);
            cardfriend_footer_desc.setText(R.string.have_no_gifs);
            activity.dongtaiListView.addFooterView(activity.dongtaiFooterView);
        }
        // Unlike the footer, a new header is inflated and added on each successful load.
        activity.dongtaiHeaderView = LayoutInflater.from(activity).inflate(
                R.layout.dongtai_friend_header, null);
        activity.dongtaiListView.addHeaderView(activity.dongtaiHeaderView);
        TextView invate = (TextView) activity.dongtaiHeaderView
                .findViewById(R.id.invite_friend);
        // An invite switch value of 1 hides the invite control, but the click and touch listeners
        // below are still attached.
        if (MessageManager.getInstance().getInviteSwitch() == 1) {
            invate.setVisibility(View.GONE);
        }
        // InviteFriendClickListener reaches the activity through this callback's activity field.
        invate.setOnClickListener(new InviteFriendClickListener(this));
        invate.setOnTouchListener(TouchFeedback.getInstance());
        activity.dongtaiListView.setAdapter(activity.dongtaiAdapter);

    }

    @Override
    public void onUserDefineError(int code, String msg) {
        activity.showToast(LanveriaApp.getInstance().getString(R.string.net_error));
        activity.removeFooter(1);
    }
}
