/*
 * Maps style and theme names to int resource IDs that share the upper half 0x7f0b. The 36 fields
 * cover low halves 0x0000 through 0x0023, each used once. Fields are listed by name, but the
 * numbers do not follow that order, so a name's position says nothing about its ID.
 */
package com.lanveria.androidmarkettaiyuroyal;

public final class StyleIds {
    /**
     * The list is sorted with capitals before lowercase, not by value; this first entry is 0x1d =
     * 29.
     */
    public static final int AnimationActivity=0x7f0b001d;
    public static final int AnimationFun=0x7f0b0022;
    public static final int AnimationPreview=0x7f0b0012;
    public static final int AppBaseTheme=0x7f0b0007;
    public static final int AppTheme=0x7f0b0008;
    public static final int CardTypePopAni=0x7f0b0018;
    public static final int CustomAlertDialogStyle=0x7f0b000a;
    public static final int CustomWindowTitleBackground=0x7f0b0015;
    public static final int CustomizeTitle=0x7f0b0016;
    public static final int MyTheme=0x7f0b0009;
    public static final int NewerCardTypePopAni=0x7f0b001a;
    public static final int PopupAnimation_bs=0x7f0b0011;
    public static final int PopupAnimation_ld=0x7f0b000f;
    public static final int PopupAnimation_lr=0x7f0b0010;
    public static final int PopupAnimation_point=0x7f0b0013;
    public static final int PopupAnimation_point_01=0x7f0b0014;
    public static final int PopupAnimation_td=0x7f0b000d;
    public static final int PopupAnimation_tr=0x7f0b000e;
    public static final int RoomMenuPopAni=0x7f0b0017;
    public static final int RoomSetPopAni=0x7f0b0019;
    public static final int ThemeActivity=0x7f0b001e;
    public static final int Theme_NoBackground=0x7f0b000b;
    public static final int ThirdPaymentPopAni=0x7f0b001b;
    public static final int TigermachineBetAmountsPopAni=0x7f0b001c;
    public static final int WalletFragmentDefaultButtonTextAppearance=0x7f0b0002;
    public static final int WalletFragmentDefaultDetailsHeaderTextAppearance=0x7f0b0001;
    /**
     * The lowest ID, 0x7f0b0000, belongs to this entry even though it sits late in the list.
     */
    public static final int WalletFragmentDefaultDetailsTextAppearance=0x7f0b0000;
    public static final int WalletFragmentDefaultStyle=0x7f0b0003;
    public static final int com_facebook_loginview_default_style=0x7f0b0004;
    public static final int com_facebook_loginview_silver_style=0x7f0b0005;
    public static final int dialog_style_transparent=0x7f0b0020;
    public static final int laba_record_anim=0x7f0b0021;
    /**
     * Java names are case-sensitive, so mytheme (0x0c) and MyTheme (0x09) are separate constants
     * with separate IDs.
     */
    public static final int mytheme=0x7f0b000c;
    public static final int style_transparent=0x7f0b001f;
    public static final int tooltip_bubble_text=0x7f0b0006;
    /**
     * Holds the highest value, 0x23 = 35, which fits 36 entries counted from zero.
     */
    public static final int white_shadow=0x7f0b0023;
}
