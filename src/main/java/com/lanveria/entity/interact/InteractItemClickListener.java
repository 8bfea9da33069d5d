package com.lanveria.entity.interact;

import android.view.View;
import android.widget.AdapterView;

import com.lanveria.common.utils.NumberUtil;

import java.util.Map;

/**
 * 牌友列表项点击监听
 */
class InteractItemClickListener implements AdapterView.OnItemClickListener {
    final InteractActivity activity;

    InteractItemClickListener(final InteractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores taps while more friends are loading, on an empty list, on no row (-1, the replay
        // before any row is chosen) and on the footer row, whose position is at or beyond the list size.
        if (activity.isLoadingMore || activity.dataManager.getFriendList().size() < 1 || position < 0
                || position >= activity.dataManager.getFriendList().size()) {
            return;
        }
        activity.selectedIndex = position;
        Map<String, Object> map = activity.dataManager.getFriendList().get(position);
        // A null entry leaves selectedPosition already changed but touches no views.
        if (map == null) {
            return;
        }
        activity.listAdapter.setSelectedPosition(position);
        activity.highlightRow(position, view);
        activity.setLoadingVisible(true);
        // Every field except "icon" is concatenated with "" first, so a missing key becomes the
        // text "null" before NumberUtil parses it; a missing "icon" would throw here.
        activity.showUserInfo(
                map.get("icon").toString(),
                NumberUtil.getInt("" + map.get("mgender")),
                NumberUtil.getInt("" + map.get("userSkillExp")),
                NumberUtil.getInt("" + map.get("mvip")),
                NumberUtil.getLong("" + map.get("usermoney")),
                NumberUtil.getInt("" + map.get("gameCount")),
                "" + map.get("mlocation"),
                NumberUtil.getInt("" + map.get("play_state")),
                NumberUtil.getInt("" + map.get("mid")),
                NumberUtil.getInt("" + map.get("canRecieve")));
    }
}
