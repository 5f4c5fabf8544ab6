/*
 * Holds a flat table of named int constants for drawables, so other code refers to them by name
 * instead of by raw number. The class has no methods and no instance state, and every field is
 * static and final. Each field except push_icon takes its value from a literal in its own
 * declaration. push_icon is declared blank and gets its value in the static initializer at the
 * bottom, which runs once, when the class is first initialized.
 */
package app.res;

/**
 * Declared final, so it cannot be subclassed. No constructor is written, so Java supplies a
 * default public one, but an instance would carry no state.
 */
public final class DrawableIds {

    /**
     * Within this first run, values rise by exactly one per line in declaration order: 2131165248
     * here up to 2131165333 at abc_vector_test covers 86 values for 86 fields. Each of these
     * fields is initialized with a literal, which makes it a compile-time constant. The compiler
     * copies such constants into every class that reads them, so changing a number here reaches
     * callers only after they are recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165248;
    public static final int abc_action_bar_item_background_material = 2131165249;
    public static final int abc_btn_borderless_material = 2131165250;
    public static final int abc_btn_check_material = 2131165251;
    public static final int abc_btn_check_material_anim = 2131165252;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165253;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165254;
    public static final int abc_btn_colored_material = 2131165255;
    public static final int abc_btn_default_mtrl_shape = 2131165256;
    public static final int abc_btn_radio_material = 2131165257;
    public static final int abc_btn_radio_material_anim = 2131165258;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165259;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165260;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165261;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165262;
    public static final int abc_cab_background_internal_bg = 2131165263;
    public static final int abc_cab_background_top_material = 2131165264;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165265;
    public static final int abc_control_background_material = 2131165266;
    public static final int abc_dialog_material_background = 2131165267;
    public static final int abc_edit_text_material = 2131165268;
    public static final int abc_ic_ab_back_material = 2131165269;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165270;
    public static final int abc_ic_clear_material = 2131165271;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165272;
    public static final int abc_ic_go_search_api_material = 2131165273;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165274;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165275;
    public static final int abc_ic_menu_overflow_material = 2131165276;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165277;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165278;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165279;
    public static final int abc_ic_search_api_material = 2131165280;
    public static final int abc_ic_star_black_16dp = 2131165281;
    public static final int abc_ic_star_black_36dp = 2131165282;
    public static final int abc_ic_star_black_48dp = 2131165283;
    public static final int abc_ic_star_half_black_16dp = 2131165284;
    public static final int abc_ic_star_half_black_36dp = 2131165285;
    public static final int abc_ic_star_half_black_48dp = 2131165286;
    public static final int abc_ic_voice_search_api_material = 2131165287;
    public static final int abc_item_background_holo_dark = 2131165288;
    public static final int abc_item_background_holo_light = 2131165289;
    public static final int abc_list_divider_material = 2131165290;
    public static final int abc_list_divider_mtrl_alpha = 2131165291;
    public static final int abc_list_focused_holo = 2131165292;
    public static final int abc_list_longpressed_holo = 2131165293;
    public static final int abc_list_pressed_holo_dark = 2131165294;
    public static final int abc_list_pressed_holo_light = 2131165295;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165296;
    public static final int abc_list_selector_background_transition_holo_light = 2131165297;
    public static final int abc_list_selector_disabled_holo_dark = 2131165298;
    public static final int abc_list_selector_disabled_holo_light = 2131165299;
    public static final int abc_list_selector_holo_dark = 2131165300;
    public static final int abc_list_selector_holo_light = 2131165301;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165302;
    public static final int abc_popup_background_mtrl_mult = 2131165303;
    public static final int abc_ratingbar_indicator_material = 2131165304;
    public static final int abc_ratingbar_material = 2131165305;
    public static final int abc_ratingbar_small_material = 2131165306;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165307;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165308;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165309;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165310;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165311;
    public static final int abc_seekbar_thumb_material = 2131165312;
    public static final int abc_seekbar_tick_mark_material = 2131165313;
    public static final int abc_seekbar_track_material = 2131165314;
    public static final int abc_spinner_mtrl_am_alpha = 2131165315;
    public static final int abc_spinner_textfield_background_material = 2131165316;
    public static final int abc_switch_thumb_material = 2131165317;
    public static final int abc_switch_track_mtrl_alpha = 2131165318;
    public static final int abc_tab_indicator_material = 2131165319;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165320;
    public static final int abc_text_cursor_material = 2131165321;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165322;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165323;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165324;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165325;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165326;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165327;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165328;
    public static final int abc_textfield_default_mtrl_alpha = 2131165329;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165330;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165331;
    public static final int abc_textfield_search_material = 2131165332;
    public static final int abc_vector_test = 2131165333;
    /**
     * The numbering jumps here from 2131165333 on abc_vector_test to 2131165371, a gap of 38 with
     * no named values in between. Code must not derive one field's value from its neighbour's
     * across a jump like this.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165371;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165372;
    public static final int btn_checkbox_unchecked_mtrl = 2131165373;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165374;
    public static final int btn_radio_off_mtrl = 2131165375;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165376;
    public static final int btn_radio_on_mtrl = 2131165377;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165378;
    /**
     * This run continues directly from the previous one, so the dark, light, focused, normal and
     * disabled variants sit at neighbouring values. It covers 2131165379 to 2131165397 across 19
     * fields.
     */
    public static final int common_full_open_on_phone = 2131165379;
    public static final int common_google_signin_btn_icon_dark = 2131165380;
    public static final int common_google_signin_btn_icon_dark_focused = 2131165381;
    public static final int common_google_signin_btn_icon_dark_normal = 2131165382;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131165383;
    public static final int common_google_signin_btn_icon_disabled = 2131165384;
    public static final int common_google_signin_btn_icon_light = 2131165385;
    public static final int common_google_signin_btn_icon_light_focused = 2131165386;
    public static final int common_google_signin_btn_icon_light_normal = 2131165387;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131165388;
    public static final int common_google_signin_btn_text_dark = 2131165389;
    public static final int common_google_signin_btn_text_dark_focused = 2131165390;
    public static final int common_google_signin_btn_text_dark_normal = 2131165391;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131165392;
    public static final int common_google_signin_btn_text_disabled = 2131165393;
    public static final int common_google_signin_btn_text_light = 2131165394;
    public static final int common_google_signin_btn_text_light_focused = 2131165395;
    public static final int common_google_signin_btn_text_light_normal = 2131165396;
    public static final int common_google_signin_btn_text_light_normal_background = 2131165397;
    /**
     * Another jump, of 11 from the field above, to 2131165408. The two fields in this pair are
     * consecutive with each other.
     */
    public static final int googleg_disabled_color_18 = 2131165408;
    public static final int googleg_standard_color_18 = 2131165409;
    /**
     * The largest jump in the table, 112 from 2131165409. This run then continues one by one
     * across 12 fields, up to 2131165532.
     */
    public static final int notification_action_background = 2131165521;
    public static final int notification_bg = 2131165522;
    public static final int notification_bg_low = 2131165523;
    public static final int notification_bg_low_normal = 2131165524;
    public static final int notification_bg_low_pressed = 2131165525;
    public static final int notification_bg_normal = 2131165526;
    public static final int notification_bg_normal_pressed = 2131165527;
    public static final int notification_icon_background = 2131165528;
    public static final int notification_template_icon_bg = 2131165529;
    public static final int notification_template_icon_low_bg = 2131165530;
    public static final int notification_tile_bg = 2131165531;
    public static final int notify_panel_notification_icon_bg = 2131165532;
    /**
     * Declared as a blank final with no initializer, so Java requires it to be assigned exactly
     * once during static initialization. Its declaration has no constant expression, so it is not
     * a compile-time constant. Readers fetch its value from this class at run time instead of
     * having 2131165535 copied into their own code, and it cannot serve as a case label in a
     * switch.
     */
    public static final int push_icon;
    /**
     * Field order does not track the numbers exactly here. push_icon's 2131165535 falls between
     * 2131165532 just above and 2131165547 on this line, and 2131165533, 2131165534 and 2131165536
     * through 2131165546 have no name in this class.
     */
    public static final int tooltip_frame_dark = 2131165547;
    public static final int tooltip_frame_light = 2131165548;

    static {
        // This is push_icon's only assignment. Removing it, or adding a second one, stops the
        // class from compiling, because a blank static final must be definitely assigned exactly
        // once.
        push_icon = 2131165535;
    }
}
