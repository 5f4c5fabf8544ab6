/*
 * Holds int constants for string names. FeedbackClickListener passes app_name to Context.getString
 * to build the feedback email's subject. Each value is a literal except app_name, which the static
 * initializer assigns.
 */
package app.rating;

public final class StringIds {

    /**
     * Fields are not in value order: _rating_to_next is 2131689600 but precedes _rating_title at
     * 2131689597, so declaration order says nothing about value order.
     */
    public static final int _rating_to_next = 2131689600;
    public static final int _rating_title = 2131689597;
    public static final int _rating_to_feedback = 2131689598;
    public static final int _rating_to_gp = 2131689599;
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
    public static final int search_menu_title = 2131689841;
    /**
     * This is a blank final, so getString receives a value read at run time rather than one
     * inlined by javac. It is also unusable as a switch case label.
     */
    public static final int app_name;
    public static final int status_bar_notification_info_overflow = 2131689853;

    static {
        // This is the field's only assignment; removing it is a compile error, because a blank
        // static final must be set before initialization ends.
        app_name = 2131689641;
    }
}
