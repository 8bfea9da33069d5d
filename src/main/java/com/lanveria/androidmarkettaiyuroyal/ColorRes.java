/*
 * Holds 76 int constants in the Android resource ID layout 0xPPTTEEEE, each with package byte 0x7f
 * and type byte 0x08, and has no methods or state. The fields are declared alphabetically, but
 * their entry indices follow another order, so the values jump around reading down the file.
 * Together the entries cover 0x0000 through 0x004b, each exactly once, which gives a quick check
 * when editing. A new entry that keeps the run unbroken would be 0x004c.
 */
package com.lanveria.androidmarkettaiyuroyal;

public final class ColorRes {
    /**
     * Worked decode: 0x7f080046 splits into package 0x7f, type 0x08 and entry 0x0046, which is 70
     * in decimal.
     */
    public static final int banner_white = 0x7f080046;
    public static final int blue = 0x7f080025;
    public static final int com_facebook_blue = 0x7f080019;
    public static final int com_facebook_likeboxcountview_border_color = 0x7f080020;
    public static final int com_facebook_likeboxcountview_text_color = 0x7f080021;
    /**
     * The com_facebook_ fields fill entries 0x0017 through 0x0021, eleven fields for eleven
     * indices. Within that group the indices do not follow the alphabetical order:
     * likebutton_text_color is 0x001f, while likeboxcountview_border_color is 0x0020.
     */
    public static final int com_facebook_likebutton_text_color = 0x7f08001f;
    public static final int com_facebook_likeview_text_color = 0x7f08001e;
    public static final int com_facebook_loginview_text_color = 0x7f08001d;
    public static final int com_facebook_picker_search_bar_background = 0x7f080017;
    public static final int com_facebook_picker_search_bar_text = 0x7f080018;
    public static final int com_facebook_usersettingsfragment_connected_shadow_color = 0x7f08001b;
    public static final int com_facebook_usersettingsfragment_connected_text_color = 0x7f08001a;
    public static final int com_facebook_usersettingsfragment_not_connected_text_color = 0x7f08001c;
    public static final int common_action_bar_splitter = 0x7f080009;
    /**
     * Entries 0x0000 to 0x0009 all belong to common_ fields. The dark_text states are numbered
     * default 0x0000, pressed 0x0001, disabled 0x0002 and focused 0x0003, and the light_text
     * states repeat that order at 0x0004 to 0x0007. The two common_signin_btn_text_ fields sit far
     * later, at 0x0048 and 0x0049.
     */
    public static final int common_signin_btn_dark_text_default = 0x7f080000;
    public static final int common_signin_btn_dark_text_disabled = 0x7f080002;
    public static final int common_signin_btn_dark_text_focused = 0x7f080003;
    public static final int common_signin_btn_dark_text_pressed = 0x7f080001;
    public static final int common_signin_btn_default_background = 0x7f080008;
    public static final int common_signin_btn_light_text_default = 0x7f080004;
    public static final int common_signin_btn_light_text_disabled = 0x7f080006;
    public static final int common_signin_btn_light_text_focused = 0x7f080007;
    public static final int common_signin_btn_light_text_pressed = 0x7f080005;
    public static final int common_signin_btn_text_dark = 0x7f080048;
    public static final int common_signin_btn_text_light = 0x7f080049;
    public static final int contents_text = 0x7f08002b;
    public static final int encode_view = 0x7f08002c;
    public static final int help_button_view = 0x7f08002d;
    public static final int help_view = 0x7f08002e;
    public static final int item_idle = 0x7f080027;
    public static final int item_idle_brigter = 0x7f080028;
    public static final int item_selected = 0x7f08002a;
    public static final int item_selected_brigter = 0x7f080029;
    public static final int message_red = 0x7f080047;
    public static final int no_selected_text = 0x7f080044;
    public static final int possible_result_points = 0x7f08002f;
    public static final int red = 0x7f080026;
    public static final int regist_back = 0x7f080024;
    public static final int result_image_border = 0x7f080030;
    public static final int result_minor_text = 0x7f080031;
    public static final int result_points = 0x7f080032;
    public static final int result_text = 0x7f080033;
    public static final int result_view = 0x7f080034;
    public static final int sbc_header_text = 0x7f080035;
    public static final int sbc_header_view = 0x7f080036;
    public static final int sbc_layout_view = 0x7f080038;
    public static final int sbc_list_item = 0x7f080037;
    public static final int sbc_page_number_text = 0x7f080039;
    public static final int sbc_snippet_text = 0x7f08003a;
    public static final int selected_text = 0x7f080043;
    public static final int share_text = 0x7f08003b;
    public static final int share_view = 0x7f08003c;
    public static final int status_text = 0x7f08003e;
    public static final int status_view = 0x7f08003d;
    public static final int touming = 0x7f080022;
    public static final int transparent = 0x7f080045;
    public static final int transparent_style = 0x7f080042;
    public static final int viewfinder_frame = 0x7f08003f;
    public static final int viewfinder_laser = 0x7f080040;
    public static final int viewfinder_mask = 0x7f080041;
    /**
     * The wallet_ fields use 0x000a to 0x0016, thirteen indices for thirteen fields. The
     * exceptions are wallet_primary_text_holo_light and wallet_secondary_text_holo_dark, which
     * take 0x004a and 0x004b at the top of the range.
     */
    public static final int wallet_bright_foreground_disabled_holo_light = 0x7f08000f;
    public static final int wallet_bright_foreground_holo_dark = 0x7f08000a;
    public static final int wallet_bright_foreground_holo_light = 0x7f080010;
    public static final int wallet_dim_foreground_disabled_holo_dark = 0x7f08000c;
    public static final int wallet_dim_foreground_holo_dark = 0x7f08000b;
    public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 0x7f08000e;
    public static final int wallet_dim_foreground_inverse_holo_dark = 0x7f08000d;
    public static final int wallet_highlighted_text_holo_dark = 0x7f080014;
    public static final int wallet_highlighted_text_holo_light = 0x7f080013;
    public static final int wallet_hint_foreground_holo_dark = 0x7f080012;
    public static final int wallet_hint_foreground_holo_light = 0x7f080011;
    public static final int wallet_holo_blue_light = 0x7f080015;
    public static final int wallet_link_text_light = 0x7f080016;
    public static final int wallet_primary_text_holo_light = 0x7f08004a;
    public static final int wallet_secondary_text_holo_dark = 0x7f08004b;
    /**
     * white, at 0x0023, is the last field declared but not the highest index. That is 0x004b, held
     * by wallet_secondary_text_holo_dark.
     */
    public static final int white = 0x7f080023;
}
