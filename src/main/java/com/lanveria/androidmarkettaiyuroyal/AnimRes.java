/*
 * Holds 46 named int constants in the Android resource ID layout 0xPPTTEEEE, with no methods or
 * state. Each has package byte 0x7f, type byte 0x04 and a 16-bit entry index. The fields are
 * declared in alphabetical order, and their entry indices rise with them from 0x0000 to 0x002d,
 * with no gaps or repeats.
 */
package com.lanveria.androidmarkettaiyuroyal;

public final class AnimRes {
    /**
     * These are static final ints set from literals, so they are compile-time constants. javac
     * copies their values into every class that reads them, so changing a number here reaches
     * already compiled callers only after those callers are recompiled.
     */
    public static final int ani_in_from_big = 0x7f040000;
    public static final int ani_in_from_left = 0x7f040001;
    public static final int ani_in_from_point = 0x7f040002;
    public static final int ani_in_from_point_01 = 0x7f040003;
    public static final int ani_in_from_top = 0x7f040004;
    public static final int ani_out_to_down = 0x7f040005;
    public static final int ani_out_to_point = 0x7f040006;
    public static final int ani_out_to_point_01 = 0x7f040007;
    public static final int ani_out_to_right = 0x7f040008;
    public static final int ani_out_to_sim = 0x7f040009;
    public static final int anim_list_left = 0x7f04000a;
    public static final int anim_list_right = 0x7f04000b;
    public static final int card_type_dismiss = 0x7f04000c;
    public static final int card_type_show = 0x7f04000d;
    public static final int fade_in = 0x7f04000e;
    public static final int fade_in_bottom = 0x7f04000f;
    public static final int fade_in_up = 0x7f040010;
    public static final int fade_in_xlb = 0x7f040011;
    public static final int fade_out = 0x7f040012;
    public static final int fade_out_bottom = 0x7f040013;
    public static final int fade_out_up = 0x7f040014;
    public static final int fade_out_xlb = 0x7f040015;
    public static final int gift_from_heaven_dismiss = 0x7f040016;
    public static final int gift_from_heaven_falling = 0x7f040017;
    public static final int gift_from_heaven_show = 0x7f040018;
    public static final int happy_square_btn_dismiss = 0x7f040019;
    public static final int happy_square_btn_show = 0x7f04001a;
    public static final int happy_square_lay_dismiss = 0x7f04001b;
    public static final int happy_square_lay_show = 0x7f04001c;
    public static final int heart_beat_ani = 0x7f04001d;
    public static final int logo_rotate = 0x7f04001e;
    public static final int newer_card_type_dismiss = 0x7f04001f;
    public static final int newer_card_type_show = 0x7f040020;
    public static final int room_menu_dismiss = 0x7f040021;
    public static final int room_menu_show = 0x7f040022;
    public static final int room_set_dismiss = 0x7f040023;
    public static final int room_set_show = 0x7f040024;
    public static final int task_in_room_item_out_ani = 0x7f040025;
    public static final int third_payment_dismiss = 0x7f040026;
    public static final int tigermachine_betamounts_dismiss = 0x7f040027;
    public static final int tigermachine_betamounts_show = 0x7f040028;
    /**
     * wave1, wave2 and wave3 take consecutive entries 0x0029, 0x002a and 0x002b, so their index
     * order matches their numeric suffix.
     */
    public static final int wave1 = 0x7f040029;
    public static final int wave2 = 0x7f04002a;
    public static final int wave3 = 0x7f04002b;
    public static final int zoom_enter = 0x7f04002c;
    /**
     * This is the last entry, 0x002d or 45 in decimal, so with entry 0 the class holds 46 IDs. A
     * new constant of this type that keeps the run unbroken would take 0x002e.
     */
    public static final int zoom_exit = 0x7f04002d;
}
