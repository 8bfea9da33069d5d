/*
 * Holds seven int constants and no methods. Their entry indices run from 0x0000 to 0x0006 in
 * declaration order, each used once, and javac inlines them into callers as compile-time
 * constants.
 */
package com.lanveria.androidmarkettaiyuroyal;

/**
 * Array resource IDs in the 0x7f0d type range.
 */
public final class ArrayRes {
    /**
     * 升级区域字样资源ID
     */
    public static final int upgrade_area = 0x7f0d0000;
    public static final int seeonly = 0x7f0d0001;
    /**
     * 正在加载字样资源ID
     */
    public static final int loading_tips=0x7f0d0002;
    public static final int wait_tips = 0x7f0d0003;
    public static final int dealer_thx_tips = 0x7f0d0004;
    public static final int newcomer_field_userwin_dealerTalk = 0x7f0d0005;
    public static final int newcomer_field_userlose_dealerTalk = 0x7f0d0006;
}
