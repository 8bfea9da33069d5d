/*
 * Click handler for the right slot of a contact row. It mirrors the left handler on entry 2p+1,
 * updating the choose flag, chooseNums and selectedMobiles under that index before redrawing.
 */
package com.solratro;

import android.view.View;

import java.util.Map;

/**
 * 右头像的点击监听器
 */
class RightItemClickListener implements View.OnClickListener {

    private final int position;
    final ContactListAdapter adapter;

    RightItemClickListener(ContactListAdapter owner, int position) {
        this.adapter = owner;
        this.position = position;
    }
    
    public void onClick(View v) { 
        // Row 3's right contact is entry 7; the adapter sets this listener only when that entry
        // exists.
        Map<String, String> map = (Map)adapter.list.get(position * 2 + 1);
        if (map.get("choose").equals("true")) {
            map.put("choose", "false");
            adapter.list.set(position * 2 + 1, map);
            adapter.owner.chooseNums--;
            // 取消选中，移除已经选中的该联系人
            adapter.owner.selectedMobiles.remove(position * 2 + 1);
        } else {
            // 未选中时点击
            map.put("choose", "true");
            adapter.list.set(position * 2 + 1, map);
            adapter.owner.chooseNums++;
            // 选中，则添加该联系人的手机号
            adapter.owner.selectedMobiles.put(position * 2 + 1, map.get("mobile"));
        }
        adapter.notifyDataSetChanged();
        adapter.owner.refreshChooseNums();
    }
}
