/*
 * Holds int constants for layout names. Most are constant expressions assigned inline. One is a
 * blank final assigned in the static initializer, which changes how callers see it.
 */
package app.rating;

public final class LayoutIds {

    /**
     * Inline-initialized static final ints are constant variables: javac copies their values into
     * any class that reads them, so changing a value here takes effect only after those classes
     * are recompiled.
     */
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
     * This is a blank final, so it is not a constant variable. Its value is read from this class
     * at run time, which triggers this class's static initialization. It cannot be used as a
     * switch case label or an annotation value.
     */
    public static final int _rating_dialog_custom;
    /**
     * Values are not contiguous with the field above: custom_dialog is 2131492940, while the blank
     * final above is set to 2131492892, below the first entry of 2131492893.
     */
    public static final int custom_dialog = 2131492940;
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

    static {
        // This must be the field's only assignment and must run before the static initializer
        // ends, or compilation fails.
        _rating_dialog_custom = 2131492892;
    }
}
