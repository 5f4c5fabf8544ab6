/*
 * Holds a fixed table of named int constants that other code reads by field name to get a number
 * for each entry. Most fields get their value where they are declared. The fields declared without
 * a value are filled once by the static initializer at the end. The two kinds together cover one
 * run of numbers starting at 2131492864, with no number used twice. No field changes after class
 * initialization, and nothing here reads or writes them, so the table is shared read-only state.
 */
package app.notification2;

/**
 * Has only static final fields and no methods. Reading a field declared without a value triggers
 * class initialization, which runs the static block first. Once initialization has finished, such
 * a read therefore returns the assigned number, not the default 0.
 */
public final class LayoutResources {

    /**
     * Declared without a value, so it is not a constant variable. Compilers cannot copy its number
     * into other classes, so every read goes through this class at run time. It also cannot be
     * used as a switch case label or an annotation element. Its value, 2131492864, comes from the
     * static block.
     */
    public static final int _history_activity_analysis;

    public static final int _history_activity_apps;

    /**
     * Initialized with a literal, so it is a compile-time constant that javac copies into every
     * class using it. Changing the number here means recompiling those classes as well. 2131492866
     * falls between _history_activity_apps (2131492865) and _history_activity_detail (2131492867),
     * which the static block assigns, so the two styles interleave in one run.
     */
    public static final int _history_activity_bottom = 2131492866;

    public static final int _history_activity_detail;

    public static final int _history_activity_favorite;

    public static final int _history_activity_help;

    public static final int _history_activity_history;

    public static final int _history_activity_permission_dialog;

    public static final int _history_activity_search;

    public static final int _history_activity_setting;

    public static final int _history_activity_setting_about;

    public static final int _history_activity_setting_app;

    public static final int _history_activity_setting_apps;

    public static final int _history_activity_setting_future;

    public static final int _history_activity_setting_home_style;

    public static final int _history_activity_setting_temp_vip;

    public static final int _history_activity_setting_vip;

    /**
     * 2131492881 falls between _history_activity_setting_vip (2131492880) and
     * _history_dialog_custom (2131492882). A new entry in this run must take a number not already
     * used, either by a literal here or by an assignment in the static block, because both draw on
     * the same range.
     */
    public static final int _history_ad_message_template_view = 2131492881;

    public static final int _history_dialog_custom;

    public static final int _history_dialog_loading;

    public static final int _history_item_analysis;

    public static final int _history_item_app_info;

    public static final int _history_item_config;

    public static final int _history_item_help;

    public static final int _history_item_message_info;

    public static final int _history_notify_empty;

    public static final int _history_notify_normal;

    public static final int _history_notify_normal_icon;

    /**
     * From here on every field has a literal. The numbers keep rising in declaration order and
     * stay consecutive through abc_tooltip at 2131492920.
     */
    public static final int _rating_dialog_custom = 2131492892;

    public static final int abc_action_bar_title_item = 2131492893;

    public static final int abc_action_bar_up_container = 2131492894;

    public static final int abc_action_menu_item_layout = 2131492895;

    public static final int abc_action_menu_layout = 2131492896;

    public static final int abc_action_mode_bar = 2131492897;

    public static final int abc_action_mode_close_item_material = 2131492898;

    public static final int abc_activity_chooser_view = 2131492899;

    public static final int abc_activity_chooser_view_list_item = 2131492900;

    public static final int abc_alert_dialog_button_bar_material = 2131492901;

    public static final int abc_alert_dialog_material = 2131492902;

    public static final int abc_alert_dialog_title_material = 2131492903;

    public static final int abc_cascading_menu_item_layout = 2131492904;

    public static final int abc_dialog_title_material = 2131492905;

    public static final int abc_expanded_menu_layout = 2131492906;

    public static final int abc_list_menu_item_checkbox = 2131492907;

    public static final int abc_list_menu_item_icon = 2131492908;

    public static final int abc_list_menu_item_layout = 2131492909;

    public static final int abc_list_menu_item_radio = 2131492910;

    public static final int abc_popup_menu_header_item_layout = 2131492911;

    public static final int abc_popup_menu_item_layout = 2131492912;

    public static final int abc_screen_content_include = 2131492913;

    public static final int abc_screen_simple = 2131492914;

    public static final int abc_screen_simple_overlay_action_mode = 2131492915;

    public static final int abc_screen_toolbar = 2131492916;

    public static final int abc_search_dropdown_item_icons_2line = 2131492917;

    public static final int abc_search_view = 2131492918;

    public static final int abc_select_dialog_material = 2131492919;

    public static final int abc_tooltip = 2131492920;

    /**
     * The run jumps from 2131492920 to 2131492937 here, so the numbers rise but are not dense.
     * Nothing in this class depends on a field's position, only on its name and value.
     */
    public static final int browser_actions_context_menu_page = 2131492937;

    public static final int browser_actions_context_menu_row = 2131492938;

    public static final int custom_dialog = 2131492940;

    public static final int design_bottom_navigation_item = 2131492941;

    public static final int design_bottom_sheet_dialog = 2131492942;

    public static final int design_layout_snackbar = 2131492943;

    public static final int design_layout_snackbar_include = 2131492944;

    public static final int design_layout_tab_icon = 2131492945;

    public static final int design_layout_tab_text = 2131492946;

    public static final int design_menu_item_action_area = 2131492947;

    public static final int design_navigation_item = 2131492948;

    public static final int design_navigation_item_header = 2131492949;

    public static final int design_navigation_item_separator = 2131492950;

    public static final int design_navigation_item_subheader = 2131492951;

    public static final int design_navigation_menu = 2131492952;

    public static final int design_navigation_menu_item = 2131492953;

    public static final int design_text_input_end_icon = 2131492954;

    public static final int design_text_input_start_icon = 2131492955;

    /**
     * Another gap: design_text_input_start_icon ends at 2131492955 and this field starts at
     * 2131492959. A similar gap of one appears between notification_action_tombstone (2131493007)
     * and notification_template_custom_big (2131493009).
     */
    public static final int gnt_medium_template_view = 2131492959;

    public static final int gnt_small_template_view = 2131492960;

    public static final int lib_privacy_fragment_loading = 2131492973;

    public static final int lib_privacy_fragment_privacy = 2131492974;

    public static final int mtrl_alert_dialog = 2131492978;

    public static final int mtrl_alert_dialog_actions = 2131492979;

    public static final int mtrl_alert_dialog_title = 2131492980;

    public static final int mtrl_alert_select_dialog_item = 2131492981;

    public static final int mtrl_alert_select_dialog_multichoice = 2131492982;

    public static final int mtrl_alert_select_dialog_singlechoice = 2131492983;

    public static final int mtrl_calendar_day = 2131492984;

    public static final int mtrl_calendar_day_of_week = 2131492985;

    public static final int mtrl_calendar_days_of_week = 2131492986;

    public static final int mtrl_calendar_horizontal = 2131492987;

    public static final int mtrl_calendar_month = 2131492988;

    public static final int mtrl_calendar_month_labeled = 2131492989;

    public static final int mtrl_calendar_month_navigation = 2131492990;

    public static final int mtrl_calendar_months = 2131492991;

    public static final int mtrl_calendar_vertical = 2131492992;

    public static final int mtrl_calendar_year = 2131492993;

    public static final int mtrl_layout_snackbar = 2131492994;

    public static final int mtrl_layout_snackbar_include = 2131492995;

    public static final int mtrl_picker_actions = 2131492996;

    public static final int mtrl_picker_dialog = 2131492997;

    public static final int mtrl_picker_fullscreen = 2131492998;

    public static final int mtrl_picker_header_dialog = 2131492999;

    public static final int mtrl_picker_header_fullscreen = 2131493000;

    public static final int mtrl_picker_header_selection_text = 2131493001;

    public static final int mtrl_picker_header_title_text = 2131493002;

    public static final int mtrl_picker_header_toggle = 2131493003;

    public static final int mtrl_picker_text_input_date = 2131493004;

    public static final int mtrl_picker_text_input_date_range = 2131493005;

    public static final int notification_action = 2131493006;

    public static final int notification_action_tombstone = 2131493007;

    public static final int notification_template_custom_big = 2131493009;

    public static final int notification_template_icon_group = 2131493010;

    public static final int notification_template_part_chronometer = 2131493011;

    public static final int notification_template_part_time = 2131493012;

    public static final int select_dialog_item_material = 2131493017;

    public static final int select_dialog_multichoice_material = 2131493018;

    public static final int select_dialog_singlechoice_material = 2131493019;

    public static final int support_simple_spinner_dropdown_item = 2131493020;

    public static final int test_action_chip = 2131493021;

    public static final int test_design_checkbox = 2131493022;

    public static final int test_reflow_chipgroup = 2131493023;

    public static final int test_toolbar = 2131493024;

    public static final int test_toolbar_custom_background = 2131493025;

    public static final int test_toolbar_elevation = 2131493026;

    public static final int test_toolbar_surface = 2131493027;

    public static final int text_view_with_line_height_from_appearance = 2131493028;

    public static final int text_view_with_line_height_from_layout = 2131493029;

    public static final int text_view_with_line_height_from_style = 2131493030;

    public static final int text_view_with_theme_line_height = 2131493031;

    public static final int text_view_without_line_height = 2131493032;

    static {
        // Assigns each field declared without a value exactly once. Java rejects the class if a
        // blank final is left unassigned or assigned twice, so adding such a field requires a
        // matching line here. The block runs once, when the class is first initialized, and stores
        // 2131492864 here before any caller can read it.
        _history_activity_analysis = 2131492864;
        _history_activity_apps = 2131492865;
        // The number 2131492866 is skipped because _history_activity_bottom already holds it as a
        // literal.
        _history_activity_detail = 2131492867;
        _history_activity_favorite = 2131492868;
        _history_activity_help = 2131492869;
        _history_activity_history = 2131492870;
        _history_activity_permission_dialog = 2131492871;
        _history_activity_search = 2131492872;
        _history_activity_setting = 2131492873;
        _history_activity_setting_about = 2131492874;
        _history_activity_setting_app = 2131492875;
        _history_activity_setting_apps = 2131492876;
        _history_activity_setting_future = 2131492877;
        _history_activity_setting_home_style = 2131492878;
        _history_activity_setting_temp_vip = 2131492879;
        _history_activity_setting_vip = 2131492880;
        // The assignments skip 2131492881 because _history_ad_message_template_view holds that
        // literal. They resume at 2131492882 and run to 2131492891, which sits just below
        // _rating_dialog_custom at 2131492892.
        _history_dialog_custom = 2131492882;
        _history_dialog_loading = 2131492883;
        _history_item_analysis = 2131492884;
        _history_item_app_info = 2131492885;
        _history_item_config = 2131492886;
        _history_item_help = 2131492887;
        _history_item_message_info = 2131492888;
        _history_notify_empty = 2131492889;
        _history_notify_normal = 2131492890;
        _history_notify_normal_icon = 2131492891;
    }
}
