/*
 * Routes each reward row's button click by the item's type, after ignoring clicks that come too
 * fast. The item, the list and the position are read from the tags that getView set on the button.
 * Types 1 and 2 send a use request through bankruptHelper with a ToolResultCallback bound to the
 * view, item id, position and list. Type 3 opens the matching popup, and TYPE_BUY records a stat
 * entry and then starts a quick payment.
 */
package com.dorraro.bankrupt;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.entity.hall.HallActivity;
import com.dorraro.RoomActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

class RewardClickListener implements View.OnClickListener {

    final BankruptRewardAdapter adapter;

    RewardClickListener(BankruptRewardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Dropping rapid repeat clicks keeps a double tap from sending two claim or use requests.
        if (BusyChecker.isRapidClick()) {
            return;
        }
        ToolItem item = (ToolItem) v.getTag(R.id.item_goods_tag);
        ArrayList<ToolItem> goods = (ArrayList<ToolItem>) v
                .getTag(R.id.list_goods_tag);
        Integer position = (Integer) v.getTag(R.id.position_tag);
        // The literal cases 1, 2 and 3 match the adapter's private TYPE_PRIZE, TYPE_ITEM and
        // TYPE_TASK values. Any other type is ignored.
        switch (item.type) {
            case 1:
                // Once prizeClaimed is true, clicking the prize button does nothing.
                if (!adapter.prizeClaimed) {
                    MobclickAgent.onEvent(adapter.mActivity,
                            "Game-\u6551\u6d4e\u91d1\u9886\u53d6\u6309\u94ae\u70b9\u51fb\u6570",
                            "\u70b9\u51fb\u6551\u6d4e\u91d1\u9886\u53d6\u6309\u94ae\u7684\u6b21\u6570");
                    adapter.bankruptHelper.requestUseSave("",
                            item.itemId,
                            new ToolResultCallback(adapter, v,
                                    item.itemId, position,
                                    goods));
                }
                break;
            case 2:
                // itemId 33 only changes which analytics event is logged; both paths then send the
                // same request.
                if (item.itemId == 33) {
                    MobclickAgent.onEvent(adapter.mActivity,
                            "Game-\u6551\u6d4e\u5361\u4f7f\u7528\u6309\u94ae\u70b9\u51fb\u6570",
                            "\u70b9\u51fb\u6551\u6d4e\u5361\u4f7f\u7528\u6309\u94ae\u7684\u6b21\u6570");
                } else {
                    MobclickAgent.onEvent(adapter.mActivity,
                            "Game-\u94bb\u77f3\u4f7f\u7528\u6309\u94ae\u70b9\u51fb\u6570",
                            "\u70b9\u51fb\u94bb\u77f3\u4f7f\u7528\u6309\u94ae\u7684\u6b21\u6570");
                }
                adapter.bankruptHelper.requestUseSave("", item.itemId,
                        new ToolResultCallback(adapter, v, item.itemId, position,
                                goods));
                break;
            case 3:
                adapter.showGotoPopup(item.itemId);
                break;
            case BankruptRewardAdapter.TYPE_BUY:
                // Room screens record under id 23014 and hall screens under id 23015, and only
                // amounts 99 and 2 are recorded. Other amounts or activities skip the record but
                // still reach payQuick.
                if (adapter.mActivity instanceof RoomActivity) {
                    if (item.amount == 99) {
                        StatUploader.addTimedRecord(23014,
                                false, "E2P\u70b9\u51fb\u8d2d\u4e70\u6b21\u6570=1");
                    } else if (item.amount == 2) {
                        StatUploader.addTimedRecord(23014,
                                false, "checkout\u70b9\u51fb\u8d2d\u4e70\u6b21\u6570=1");
                    }
                } else if (adapter.mActivity instanceof HallActivity) {
                    if (item.amount == 99) {
                        StatUploader.addTimedRecord(23015,
                                false, "E2P\u70b9\u51fb\u8d2d\u4e70\u6b21\u6570=1");
                    } else if (item.amount == 2) {
                        StatUploader.addTimedRecord(23015,
                                false, "checkout\u70b9\u51fb\u8d2d\u4e70\u6b21\u6570=1");
                    }
                }
                // The ratio is turned into a string by joining it with "".
                adapter.bankruptHelper.payQuick(item.extra, item.amount, ""
                        + item.ratio, item.name);
                break;
        }
    }
}
