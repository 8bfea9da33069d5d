/*
 * Defines integer IDs for tracked pages and flows, and a SparseArray that maps each ID to the name
 * UploadReporter writes as the key of its JSON output. Alongside them are public static boolean
 * flags and a tag string that callers read and set directly, with no synchronization. The private
 * flag is the only state with accessor methods: setFlag raises it and consumeFlag reads and clears
 * it in one step.
 */
package com.lanveria.common.upload;

import android.util.SparseArray;

/**
 * 流程ID与页面ID关系表
 */
public class UploadConfig {

    
    /**
     * The IDs run from 100001 to 100027 but are not declared in numeric order (FEED_LOADING is
     * 100027, placed before 100008); each must stay unique because pageNames is keyed by it.
     */
    public static final int PLAT_AUTH = 100001;

    public static final int PLAT_AUTH_CB = 100002;

    public static final int PF_GAME_LOADING = 100003;

    public static final int ROOM_LIST_LOADING = 100004;

    public static final int PF_ROOM_ENTER_LOADING = 100005;

    public static final int ROOM_RELOADING = 100006;

    public static final int NEWBIE_GUIDE = 100007;

    public static final int FEED_LOADING = 100027;

    public static final int PF_GAMEHALL_LOADING = 100008;

    public static final int PF_USER_SIT_DOWN = 100009;

    public static final int PF_PARTY_LOADING = 100010;

    public static final int PF_RETURN_GAMEHALL_LOADING = 100011;

    public static final int PF_ROOM_MARKET_LOADING = 100012;

    public static final int PF_GOODS_LIST_LOADING = 100013;

    public static final int PF_ORDER_LOADING = 100014;

    public static final int PF_PROFILE_LOADING = 100015;

    public static final int PF_PROP_LOADING = 100016;

    public static final int PF_PROP_USE = 100017;

    public static final int PF_FRIENDS_LOADING = 100018;

    public static final int PF_FRIENDS_INVITE = 100019;

    public static final int PF_FRIENDS_PRESENT = 100020;

    public static final int PF_FRIENDS_FEEDS_LOADING = 100021;

    public static final int PF_RANK_LOADING = 100022;

    public static final int ADD_PUSH_RECORD = 100023;

    public static final int PF_HALL_GOODS_LOADING = 100024;

    public static final int PF_PLAYER_PROPS_LOADING = 100025;

    public static final int PF_ROOM_GOODS_LOADING = 100026;
    
    public static boolean loading = false;

    public static boolean reloading = false;

    /**
     * Read only through consumeFlag and written only through setFlag.
     */
    private static boolean flag = false;

    public static String tag = "";

    public static boolean guideShown = false;

    // 认证接口
    public static boolean authPending = false;

    // feed加载
    public static boolean feedPending = false;

    public static boolean gamehallShown = false;

    public static boolean roomEntering = false;

    public static boolean pushPending = false;

    public static boolean sitDownShown = false;

    public static void setFlag(boolean f) {
        flag = f;
    }

    /**
     * Read-and-clear: after setFlag(true), the first call returns true and resets the flag, and
     * later calls return false until it is set again.
     */
    public static boolean consumeFlag() {
        if (flag) {
            flag = false;
            return true;
        }
        return false;
    }

    /**
     * The initial capacity is 7 and the SparseArray grows as the 27 entries below are added; an ID
     * missing from this map makes UploadReporter write the text null as the page name.
     */
    public static final SparseArray<String> pageNames = new SparseArray<String>(7);

    static {
        // Names are placed inside quotes without escaping by UploadReporter.toString, so they are
        // kept to plain lowercase words and underscores.
        pageNames.put(PLAT_AUTH, "user_plat_auth");
        pageNames.put(PLAT_AUTH_CB, "user_plat_auth_cb");
        pageNames.put(PF_GAME_LOADING, "pf_game_loading");
        pageNames.put(ROOM_LIST_LOADING, "room_list_loading");
        pageNames.put(PF_ROOM_ENTER_LOADING, "pf_room_enter_loading");
        pageNames.put(ROOM_RELOADING, "room_reloading");
        pageNames.put(NEWBIE_GUIDE, "newbie_guide");
        pageNames.put(FEED_LOADING, "feed_loading");
        pageNames.put(PF_GAMEHALL_LOADING, "pf_gamehall_loading");
        pageNames.put(PF_USER_SIT_DOWN, "pf_user_sit_down");
        pageNames.put(PF_PARTY_LOADING, "pf_party_loading");
        pageNames.put(PF_RETURN_GAMEHALL_LOADING, "pf_return_gamehall_loading");
        pageNames.put(PF_ROOM_MARKET_LOADING, "pf_room_market_loading");
        pageNames.put(PF_GOODS_LIST_LOADING, "pf_goods_list_loading");
        pageNames.put(PF_ORDER_LOADING, "pf_order_loading");
        pageNames.put(PF_PROFILE_LOADING, "pf_profile_loading");
        pageNames.put(PF_PROP_LOADING, "pf_prop_loading");
        pageNames.put(PF_PROP_USE, "pf_prop_use");
        pageNames.put(PF_FRIENDS_LOADING, "pf_friends_loading");
        pageNames.put(PF_FRIENDS_INVITE, "pf_friends_invite");
        pageNames.put(PF_FRIENDS_PRESENT, "pf_friends_present");
        pageNames.put(PF_FRIENDS_FEEDS_LOADING, "pf_friends_feeds_loading");
        pageNames.put(PF_RANK_LOADING, "pf_rank_loading");
        pageNames.put(ADD_PUSH_RECORD, "add_push_record");
        pageNames.put(PF_HALL_GOODS_LOADING, "pf_hall_goods_loading");
        pageNames.put(PF_PLAYER_PROPS_LOADING, "pf_player_props_loading");
        pageNames.put(PF_ROOM_GOODS_LOADING, "pf_room_goods_loading");
    }


    // 游戏大厅漏斗: the field dropdown and the first room click of the room list
    public static boolean fieldDropdownFunnel = false;
    public static boolean roomClickFunnelDone = false;
}
