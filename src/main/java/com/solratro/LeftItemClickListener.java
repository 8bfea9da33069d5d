/*
 * Click handler for the left slot of a contact row. It flips the choose flag of entry 2p, keeps
 * the owner's chooseNums counter and its selectedMobiles (keyed by that flat index) in step, then
 * redraws the list and calls refreshChooseNums.
 */
package com.solratro;

import android.view.View;

import java.util.Map;

/**
 * 左头像点击监听器
 */
class LeftItemClickListener implements View.OnClickListener {
    private final int position;
    final ContactListAdapter adapter;
    
    LeftItemClickListener(ContactListAdapter owner, int position) {
        adapter = owner;
        this.position = position;
    }
    
    public void onClick(View v) {
        // Row 3's left contact is entry 6; this is the same map the adapter displays.
        Map<String, String> map = (Map<String, String>) adapter.list.get(position * 2);
        if (map.get("choose").equals("true")) {
            // 选中之后再次点击取消选中
            map.put("choose", "false");
            adapter.list.set(position * 2, map);
            adapter.owner.chooseNums--;
            // 取消选中，移除已经选中的该联系人
            adapter.owner.selectedMobiles.remove(position * 2);
        } else {
            // 未选中时点击
            map.put("choose", "true");
            adapter.list.set(position * 2, map);
            adapter.owner.chooseNums++;
            // 选中，则添加该联系人的手机号
            adapter.owner.selectedMobiles.put(position * 2, map.get("mobile"));
        }
        adapter.notifyDataSetChanged();
        adapter.owner.refreshChooseNums();
    }
}
