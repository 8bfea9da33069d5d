/*
 * Click handler for the left slot of a networked-friend row. It flips the choose flag of entry 2p
 * and moves chooseNums by one. It adds or removes that entry in the owner's uids and ids maps,
 * keyed by the flat index, then redraws and calls refreshChooseNums.
 */
package com.solratro;

import android.view.View;

import java.util.Map;

class LeftNetItemClickListener implements View.OnClickListener {

    private final int position;
    final NetContactListAdapter adapter;
    
    LeftNetItemClickListener(NetContactListAdapter contactListAdapter, int position) {
        adapter = contactListAdapter;
        this.position = position;
    }

    public void onClick(View v) {
        Map<String, String> map = (Map) adapter.list.get(position * 2);
        if (map.get("choose").equals("true")) {
            // 选中之后再次点击取消选中
            map.put("choose", "false");
            adapter.list.set(position * 2, map);
            adapter.owner.chooseNums--;
            // 取消选中，移除已经选中的该联系人
            adapter.owner.uids.remove(position * 2);
            // On removal, ids is skipped when null; on selection it is written only for types 124
            // and 125.
            if (adapter.owner.ids != null) {
                adapter.owner.ids.remove(position * 2);
            }
        } else {
            // 未选中时点击
            map.put("choose", "true");
            adapter.list.set(position * 2, map);
            adapter.owner.chooseNums++;
            // 按邀请类型将该联系人的信息存入选中集合中
            switch (adapter.owner.inviteType) {
            // inviteType picks what is stored: 123 puts the uid in uids, 124 puts the name, and
            // 125 puts the account, both with the uid in ids. Any other type still counts the
            // friend as chosen but stores nothing.
            case 123:
                adapter.owner.uids.put(position * 2, map.get("uid")); // 联网好友的UID
                break;
            case 124:
                adapter.owner.uids.put(position * 2, map.get("name")); // 联网好友的姓名
                adapter.owner.ids.put(position * 2, map.get("uid")); // 联网好友的ID
                break;
            case 125:
                adapter.owner.uids.put(position * 2, map.get("account")); // 联网好友的账号
                adapter.owner.ids.put(position * 2, map.get("uid")); // 联网好友的ID
                break;
            default:
                break;
            }
        }
        adapter.notifyDataSetChanged();
        adapter.owner.refreshChooseNums();
    }
}
