/*
 * Holds int constants naming the app's raw resources under the Android resource ID scheme. Every
 * value shares the upper half 0x7f06, and the low half runs from 0x0000 to 0x0039 across the 58
 * fields with no gaps. There is no state and there are no methods; callers read the fields
 * directly. Because they are static final primitives, Java inlines them into calling code at
 * compile time, so changing a value means recompiling every user.
 */
package com.lanveria.androidmarkettaiyuroyal;

/**
 * Final, so it cannot be subclassed; every member is static.
 */
public final class RawRes {
    public static final int allin=0x7f060000;
    public static final int beep=0x7f060001;
    public static final int cmts=0x7f060002;
    /**
     * Indexes follow plain character order of the names, so common10_man (0x03) comes before
     * common1_man (0x0f) because '0' sorts below '_'.
     */
    public static final int common10_man=0x7f060003;
    public static final int common10_woman=0x7f060004;
    public static final int common11_man=0x7f060005;
    public static final int common11_woman=0x7f060006;
    public static final int common12_man=0x7f060007;
    public static final int common12_woman=0x7f060008;
    public static final int common13_man=0x7f060009;
    public static final int common13_woman=0x7f06000a;
    public static final int common14_man=0x7f06000b;
    public static final int common14_woman=0x7f06000c;
    public static final int common15_man=0x7f06000d;
    public static final int common15_woman=0x7f06000e;
    public static final int common1_man=0x7f06000f;
    public static final int common1_woman=0x7f060010;
    public static final int common2_man=0x7f060011;
    public static final int common2_woman=0x7f060012;
    public static final int common3_man=0x7f060013;
    public static final int common3_woman=0x7f060014;
    public static final int common4_man=0x7f060015;
    public static final int common4_woman=0x7f060016;
    public static final int common5_man=0x7f060017;
    public static final int common5_woman=0x7f060018;
    public static final int common6_man=0x7f060019;
    public static final int common6_woman=0x7f06001a;
    public static final int common7_man=0x7f06001b;
    public static final int common7_woman=0x7f06001c;
    public static final int common8_man=0x7f06001d;
    public static final int common8_woman=0x7f06001e;
    public static final int common9_man=0x7f06001f;
    public static final int common9_woman=0x7f060020;
    public static final int fp=0x7f060021;
    public static final int gz=0x7f060022;
    public static final int heguan_card_type1=0x7f060023;
    /**
     * By the same rule, heguan_card_type10 (0x24) falls between type1 (0x23) and type2 (0x25).
     */
    public static final int heguan_card_type10=0x7f060024;
    public static final int heguan_card_type2=0x7f060025;
    public static final int heguan_card_type3=0x7f060026;
    public static final int heguan_card_type4=0x7f060027;
    public static final int heguan_card_type5=0x7f060028;
    public static final int heguan_card_type6=0x7f060029;
    public static final int heguan_card_type7=0x7f06002a;
    public static final int heguan_card_type8=0x7f06002b;
    public static final int heguan_card_type9=0x7f06002c;
    public static final int heguan_flop=0x7f06002d;
    public static final int heguan_perflop=0x7f06002e;
    public static final int heguan_river=0x7f06002f;
    public static final int heguan_smallfee=0x7f060030;
    public static final int heguan_turn=0x7f060031;
    public static final int huakuai=0x7f060032;
    public static final int jz=0x7f060033;
    public static final int kdwj=0x7f060034;
    public static final int kp=0x7f060035;
    public static final int qp=0x7f060036;
    public static final int qx=0x7f060037;
    public static final int wave=0x7f060038;
    /**
     * This is the last name in order and holds the top index, 0x39 = 57, one below the field
     * count.
     */
    public static final int ydcm=0x7f060039;
}
