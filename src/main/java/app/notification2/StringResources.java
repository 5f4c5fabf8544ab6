/*
 * Holds a second fixed table of named int constants, read by field name to get one number per
 * entry. Literal-initialized fields and fields declared without a value are mixed together. The
 * static block at the end assigns the latter, so both share one consecutive run from 2131689474 to
 * 2131689593 without reusing a number. Further fields follow with rising numbers that have gaps.
 * No field changes after class initialization, and nothing here reads or writes them, so every
 * user sees the same values.
 */
package app.notification2;

/**
 * Contains only static final ints and no methods. Its field names live in their own namespace, so
 * a name that also appears in the other table refers to a different number here.
 */
public final class StringResources {

    /**
     * A blank final. It is not a constant variable, so other classes read it from this class at
     * run time instead of having the number copied in. It cannot be used as a switch case label.
     * The static block sets it to 2131689474, the lowest number in this table.
     */
    public static final int _history_add_app;

    public static final int _history_add_app_cancel;

    public static final int _history_add_app_ok;

    /**
     * A literal placed inside the run that the static block fills: 2131689477 sits between
     * _history_add_app_ok (2131689476) and _history_analysis_close (2131689478). Changing it could
     * collide with one of those assignments.
     */
    public static final int _history_analysis_check = 2131689477;

    public static final int _history_analysis_close;

    public static final int _history_analysis_close_error;

    public static final int _history_analysis_complete;

    public static final int _history_analysis_complete_error;

    public static final int _history_analysis_do = 2131689482;

    public static final int _history_analysis_doing;

    public static final int _history_analysis_msg;

    public static final int _history_analysis_msg_again;

    public static final int _history_analysis_msg_again_error;

    public static final int _history_analysis_msg_error;

    public static final int _history_analysis_open;

    public static final int _history_analysis_open_error;

    public static final int _history_analysis_permission;

    public static final int _history_analysis_permission_error;

    public static final int _history_analysis_receiver;

    public static final int _history_analysis_receiver_again;

    public static final int _history_analysis_receiver_again_error;

    public static final int _history_analysis_receiver_error;

    public static final int _history_analysis_start;

    public static final int _history_analysis_start_error;

    public static final int _history_analysis_success;

    public static final int _history_answer_1;

    public static final int _history_answer_4;

    public static final int _history_app_name_message;

    public static final int _history_app_name_unmessage;

    public static final int _history_app_received_message;

    /**
     * 2131689504 sits between _history_app_received_message (2131689503) and _history_apps_read
     * (2131689505), both assigned in the static block. A literal here has to avoid every number
     * that block uses.
     */
    public static final int _history_app_received_message_null = 2131689504;

    public static final int _history_apps_read;

    public static final int _history_close_permission;

    public static final int _history_delete = 2131689507;

    public static final int _history_delete_cancel;

    public static final int _history_delete_delete;

    public static final int _history_delete_desc;

    public static final int _history_delete_title = 2131689511;

    public static final int _history_dialog_delete;

    /**
     * Shares its name with a field in the other table, but its value is 2131689513 here, not
     * 2131492883. Code using both tables must qualify the name with the class to get the right
     * number.
     */
    public static final int _history_dialog_loading;

    public static final int _history_dialog_reading;

    public static final int _history_dialog_searching;

    public static final int _history_favorite = 2131689516;

    public static final int _history_hour;

    public static final int _history_minute;

    public static final int _history_need_permission_cancel;

    public static final int _history_need_permission_desc;

    public static final int _history_need_permission_ok;

    public static final int _history_now;

    public static final int _history_open_permission;

    public static final int _history_question_1;

    public static final int _history_question_3_desc;

    public static final int _history_question_3_title;

    public static final int _history_question_4;

    public static final int _history_read = 2131689528;

    public static final int _history_search = 2131689529;

    public static final int _history_search_from;

    public static final int _history_set_apps_desc;

    public static final int _history_set_home_style_desc;

    /**
     * From 2131689533 up to _history_temp_vip_desc at 2131689559, every field has a literal, one
     * number apart, so the static block needs no assignments in that stretch.
     */
    public static final int _history_setting_about = 2131689533;

    public static final int _history_setting_analysis = 2131689534;

    public static final int _history_setting_app = 2131689535;

    public static final int _history_setting_apps = 2131689536;

    public static final int _history_setting_feedback = 2131689537;

    public static final int _history_setting_future = 2131689538;

    public static final int _history_setting_help = 2131689539;

    public static final int _history_setting_home = 2131689540;

    public static final int _history_setting_home_message = 2131689541;

    public static final int _history_setting_home_message_details = 2131689542;

    public static final int _history_setting_vip = 2131689543;

    public static final int _history_settings = 2131689544;

    public static final int _history_settings_future_delete = 2131689545;

    public static final int _history_settings_future_delete_info = 2131689546;

    public static final int _history_settings_future_feedback = 2131689547;

    public static final int _history_settings_future_home = 2131689548;

    public static final int _history_settings_future_home_info = 2131689549;

    public static final int _history_settings_item_setting = 2131689550;

    public static final int _history_settings_item_setting_notify = 2131689551;

    public static final int _history_settings_item_setting_notify_info = 2131689552;

    public static final int _history_settings_item_setting_receiver = 2131689553;

    public static final int _history_settings_item_setting_receiver_info = 2131689554;

    public static final int _history_settings_select_all = 2131689555;

    public static final int _history_temp_vip = 2131689556;

    public static final int _history_temp_vip_cancel = 2131689557;

    public static final int _history_temp_vip_count = 2131689558;

    public static final int _history_temp_vip_desc = 2131689559;

    /**
     * A blank final placed among literals. The static block gives it 2131689560, the number
     * between _history_temp_vip_desc (2131689559) and _history_temp_vip_get (2131689561).
     */
    public static final int _history_temp_vip_error;

    public static final int _history_temp_vip_get = 2131689561;

    public static final int _history_temp_vip_info = 2131689562;

    public static final int _history_temp_vip_no_ad = 2131689563;

    public static final int _history_temp_vip_ok = 2131689564;

    public static final int _history_temp_vip_success;

    public static final int _history_vip_cancel = 2131689566;

    public static final int _history_vip_desc = 2131689567;

    public static final int _history_vip_error;

    public static final int _history_vip_fb_setting_cancel;

    public static final int _history_vip_fb_setting_desc;

    public static final int _history_vip_fb_setting_ok;

    public static final int _history_vip_fb_setting_title = 2131689572;

    public static final int _history_vip_info_desc;

    public static final int _history_vip_launch = 2131689574;

    public static final int _history_vip_loading = 2131689575;

    public static final int _history_vip_loading_close = 2131689576;

    public static final int _history_vip_loading_desc = 2131689577;

    public static final int _history_vip_need_pay_month;

    public static final int _history_vip_need_pay_once;

    public static final int _history_vip_no_ad = 2131689580;

    public static final int _history_vip_now;

    public static final int _history_vip_now_ok;

    public static final int _history_vip_ok = 2131689583;

    public static final int _history_vip_title = 2131689584;

    public static final int _history_yesterday;

    /**
     * The last blank final in the main run, assigned 2131689586. After it, literals continue one
     * apart up to _privacy_vip_fast_now at 2131689593.
     */
    public static final int _privacy_about_privacy_info;

    public static final int _privacy_app_privacy_info = 2131689587;

    public static final int _privacy_app_start = 2131689588;

    public static final int _privacy_app_terms_of_service = 2131689589;

    public static final int _privacy_privacy_policy = 2131689590;

    public static final int _privacy_privacy_url = 2131689591;

    public static final int _privacy_terms_url = 2131689592;

    public static final int _privacy_vip_fast_now = 2131689593;

    /**
     * The numbering jumps from 2131689593 to 2131689597 here, leaving three numbers unused by this
     * table.
     */
    public static final int _rating_title = 2131689597;

    public static final int _rating_to_feedback = 2131689598;

    public static final int _rating_to_gp = 2131689599;

    public static final int _rating_to_next = 2131689600;

    public static final int abc_action_bar_home_description = 2131689601;

    public static final int abc_action_bar_up_description = 2131689602;

    public static final int abc_action_menu_overflow_description = 2131689603;

    public static final int abc_action_mode_done = 2131689604;

    public static final int abc_activity_chooser_view_see_all = 2131689605;

    public static final int abc_activitychooserview_choose_application = 2131689606;

    public static final int abc_capital_off = 2131689607;

    public static final int abc_capital_on = 2131689608;

    public static final int abc_menu_alt_shortcut_label = 2131689609;

    public static final int abc_menu_ctrl_shortcut_label = 2131689610;

    public static final int abc_menu_delete_shortcut_label = 2131689611;

    public static final int abc_menu_enter_shortcut_label = 2131689612;

    public static final int abc_menu_function_shortcut_label = 2131689613;

    public static final int abc_menu_meta_shortcut_label = 2131689614;

    public static final int abc_menu_shift_shortcut_label = 2131689615;

    public static final int abc_menu_space_shortcut_label = 2131689616;

    public static final int abc_menu_sym_shortcut_label = 2131689617;

    public static final int abc_prepend_shortcut_label = 2131689618;

    public static final int abc_search_hint = 2131689619;

    public static final int abc_searchview_description_clear = 2131689620;

    public static final int abc_searchview_description_query = 2131689621;

    public static final int abc_searchview_description_search = 2131689622;

    public static final int abc_searchview_description_submit = 2131689623;

    public static final int abc_searchview_description_voice = 2131689624;

    public static final int abc_shareactionprovider_share_with = 2131689625;

    public static final int abc_shareactionprovider_share_with_application = 2131689626;

    public static final int abc_toolbar_collapse_description = 2131689627;

    /**
     * Declared without a value, like the _history_ fields. The static block sets it to 2131689641,
     * well past the end of the run it fills otherwise (2131689586). That places it between
     * abc_toolbar_collapse_description (2131689627) and appbar_scrolling_view_behavior
     * (2131689643).
     */
    public static final int app_name;

    /**
     * The numbers after app_name keep rising in declaration order, with gaps: 2131689643, then
     * 2131689655, then 2131689661. No field in this table depends on its neighbors being
     * consecutive.
     */
    public static final int appbar_scrolling_view_behavior = 2131689643;

    public static final int bottom_sheet_behavior = 2131689655;

    public static final int character_counter_content_description = 2131689661;

    public static final int character_counter_overflowed_content_description = 2131689662;

    public static final int character_counter_pattern = 2131689663;

    public static final int chip_text = 2131689670;

    public static final int clear_text_end_icon_content_description = 2131689671;

    /**
     * The entries sharing this prefix run one apart, from 2131689673 to 2131689690. The following
     * group then starts at 2131689699.
     */
    public static final int common_google_play_services_enable_button = 2131689673;

    public static final int common_google_play_services_enable_text = 2131689674;

    public static final int common_google_play_services_enable_title = 2131689675;

    public static final int common_google_play_services_install_button = 2131689676;

    public static final int common_google_play_services_install_text = 2131689677;

    public static final int common_google_play_services_install_title = 2131689678;

    public static final int common_google_play_services_notification_channel_name = 2131689679;

    public static final int common_google_play_services_notification_ticker = 2131689680;

    public static final int common_google_play_services_unknown_issue = 2131689681;

    public static final int common_google_play_services_unsupported_text = 2131689682;

    public static final int common_google_play_services_update_button = 2131689683;

    public static final int common_google_play_services_update_text = 2131689684;

    public static final int common_google_play_services_update_title = 2131689685;

    public static final int common_google_play_services_updating_text = 2131689686;

    public static final int common_google_play_services_wear_update_text = 2131689687;

    public static final int common_open_on_phone = 2131689688;

    public static final int common_signin_button_text = 2131689689;

    public static final int common_signin_button_text_long = 2131689690;

    public static final int error_icon_content_description = 2131689699;

    public static final int exposed_dropdown_menu_content_description = 2131689700;

    public static final int fab_transformation_scrim_behavior = 2131689701;

    public static final int fab_transformation_sheet_behavior = 2131689702;

    public static final int hide_bottom_view_on_scroll_behavior = 2131689715;

    public static final int icon_content_description = 2131689737;

    public static final int mtrl_badge_numberless_content_description = 2131689748;

    public static final int mtrl_chip_close_icon_content_description = 2131689749;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131689750;

    /**
     * The entries with this prefix run one apart, from 2131689751 to 2131689781. The next field
     * jumps to 2131689799.
     */
    public static final int mtrl_picker_a11y_next_month = 2131689751;

    public static final int mtrl_picker_a11y_prev_month = 2131689752;

    public static final int mtrl_picker_announce_current_selection = 2131689753;

    public static final int mtrl_picker_cancel = 2131689754;

    public static final int mtrl_picker_confirm = 2131689755;

    public static final int mtrl_picker_date_header_selected = 2131689756;

    public static final int mtrl_picker_date_header_title = 2131689757;

    public static final int mtrl_picker_date_header_unselected = 2131689758;

    public static final int mtrl_picker_day_of_week_column_header = 2131689759;

    public static final int mtrl_picker_invalid_format = 2131689760;

    public static final int mtrl_picker_invalid_format_example = 2131689761;

    public static final int mtrl_picker_invalid_format_use = 2131689762;

    public static final int mtrl_picker_invalid_range = 2131689763;

    public static final int mtrl_picker_navigate_to_year_description = 2131689764;

    public static final int mtrl_picker_out_of_range = 2131689765;

    public static final int mtrl_picker_range_header_only_end_selected = 2131689766;

    public static final int mtrl_picker_range_header_only_start_selected = 2131689767;

    public static final int mtrl_picker_range_header_selected = 2131689768;

    public static final int mtrl_picker_range_header_title = 2131689769;

    public static final int mtrl_picker_range_header_unselected = 2131689770;

    public static final int mtrl_picker_save = 2131689771;

    public static final int mtrl_picker_text_input_date_hint = 2131689772;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131689773;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131689774;

    public static final int mtrl_picker_text_input_day_abbr = 2131689775;

    public static final int mtrl_picker_text_input_month_abbr = 2131689776;

    public static final int mtrl_picker_text_input_year_abbr = 2131689777;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131689778;

    public static final int mtrl_picker_toggle_to_day_selection = 2131689779;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131689780;

    public static final int mtrl_picker_toggle_to_year_selection = 2131689781;

    public static final int offline_notification_text = 2131689799;

    public static final int offline_notification_title = 2131689800;

    public static final int offline_opt_in_confirm = 2131689801;

    public static final int offline_opt_in_confirmation = 2131689802;

    public static final int offline_opt_in_decline = 2131689803;

    public static final int offline_opt_in_message = 2131689804;

    public static final int offline_opt_in_title = 2131689805;

    public static final int password_toggle_content_description = 2131689808;

    public static final int path_password_eye = 2131689809;

    public static final int path_password_eye_mask_strike_through = 2131689810;

    public static final int path_password_eye_mask_visible = 2131689811;

    public static final int path_password_strike_through = 2131689812;

    public static final int rationale_ask = 2131689832;

    public static final int rationale_ask_again = 2131689833;

    public static final int s1 = 2131689834;

    public static final int s2 = 2131689835;

    public static final int s3 = 2131689836;

    public static final int s4 = 2131689837;

    public static final int s5 = 2131689838;

    public static final int s6 = 2131689839;

    public static final int s7 = 2131689840;

    /**
     * 2131689841 directly follows the preceding field at 2131689840. After it the numbers jump to
     * 2131689853 and then to 2131689859 at the end of the table.
     */
    public static final int search_menu_title = 2131689841;

    public static final int status_bar_notification_info_overflow = 2131689853;

    public static final int title_rationale = 2131689859;

    public static final int title_settings_dialog = 2131689860;

    static {
        // Assigns every blank final in the class exactly once, in rising numeric order except for
        // the last line. Each right-hand side is a literal and no assignment reads another field,
        // so the order of lines does not affect the results. Adding a blank final without a line
        // here is a compile error. The block runs once, on first class initialization, for example
        // on the first read of _history_add_app.
        _history_add_app = 2131689474;
        _history_add_app_cancel = 2131689475;
        _history_add_app_ok = 2131689476;
        // Skips 2131689477, which _history_analysis_check already holds as a literal. Each gap in
        // this block matches one literal-initialized field declared above.
        _history_analysis_close = 2131689478;
        _history_analysis_close_error = 2131689479;
        _history_analysis_complete = 2131689480;
        _history_analysis_complete_error = 2131689481;
        _history_analysis_doing = 2131689483;
        _history_analysis_msg = 2131689484;
        _history_analysis_msg_again = 2131689485;
        _history_analysis_msg_again_error = 2131689486;
        _history_analysis_msg_error = 2131689487;
        _history_analysis_open = 2131689488;
        _history_analysis_open_error = 2131689489;
        _history_analysis_permission = 2131689490;
        _history_analysis_permission_error = 2131689491;
        _history_analysis_receiver = 2131689492;
        _history_analysis_receiver_again = 2131689493;
        _history_analysis_receiver_again_error = 2131689494;
        _history_analysis_receiver_error = 2131689495;
        _history_analysis_start = 2131689496;
        _history_analysis_start_error = 2131689497;
        _history_analysis_success = 2131689498;
        _history_answer_1 = 2131689499;
        _history_answer_4 = 2131689500;
        _history_app_name_message = 2131689501;
        _history_app_name_unmessage = 2131689502;
        _history_app_received_message = 2131689503;
        _history_apps_read = 2131689505;
        _history_close_permission = 2131689506;
        _history_delete_cancel = 2131689508;
        _history_delete_delete = 2131689509;
        _history_delete_desc = 2131689510;
        _history_dialog_delete = 2131689512;
        _history_dialog_loading = 2131689513;
        _history_dialog_reading = 2131689514;
        _history_dialog_searching = 2131689515;
        _history_hour = 2131689517;
        _history_minute = 2131689518;
        _history_need_permission_cancel = 2131689519;
        _history_need_permission_desc = 2131689520;
        _history_need_permission_ok = 2131689521;
        _history_now = 2131689522;
        _history_open_permission = 2131689523;
        _history_question_1 = 2131689524;
        _history_question_3_desc = 2131689525;
        _history_question_3_title = 2131689526;
        _history_question_4 = 2131689527;
        _history_search_from = 2131689530;
        _history_set_apps_desc = 2131689531;
        _history_set_home_style_desc = 2131689532;
        // Jumps from 2131689532 to 2131689560 because every number in between belongs to a
        // literal-initialized field.
        _history_temp_vip_error = 2131689560;
        _history_temp_vip_success = 2131689565;
        _history_vip_error = 2131689568;
        _history_vip_fb_setting_cancel = 2131689569;
        _history_vip_fb_setting_desc = 2131689570;
        _history_vip_fb_setting_ok = 2131689571;
        _history_vip_info_desc = 2131689573;
        _history_vip_need_pay_month = 2131689578;
        _history_vip_need_pay_once = 2131689579;
        _history_vip_now = 2131689581;
        _history_vip_now_ok = 2131689582;
        _history_yesterday = 2131689585;
        _privacy_about_privacy_info = 2131689586;
        // Out of numeric order: 2131689641 lies far past the previous assignment (2131689586).
        // Since the assignments do not depend on each other, putting it last is harmless.
        app_name = 2131689641;
    }
}
