/*
 * Holds int constants for view names, with literal values and, for the most part, names in
 * alphabetical order. Three of them, ratting_cancel, ratting_feedback and ratting_star, are blank
 * finals set together in the static initializer. Unlike the rest, they are read at run time rather
 * than copied into callers by javac. The listing is not sorted by value, and from italic onward it
 * is not sorted by name either.
 */
package app.rating;

public final class ViewIds {

    /**
     * A literal-initialized field is a constant variable, so a change to its value reaches other
     * classes only when they are recompiled against this one.
     */
    public static final int accessibility_action_clickable_span = 2131296275;
    /**
     * The custom action fields run from 2131296276 through 2131296307, one per name in lexical
     * order. _10 follows _1 and _2 follows _19, so accessibility_custom_action_2 is 2131296288,
     * not 2131296278.
     */
    public static final int accessibility_custom_action_0 = 2131296276;
    public static final int accessibility_custom_action_1 = 2131296277;
    public static final int accessibility_custom_action_10 = 2131296278;
    public static final int accessibility_custom_action_11 = 2131296279;
    public static final int accessibility_custom_action_12 = 2131296280;
    public static final int accessibility_custom_action_13 = 2131296281;
    public static final int accessibility_custom_action_14 = 2131296282;
    public static final int accessibility_custom_action_15 = 2131296283;
    public static final int accessibility_custom_action_16 = 2131296284;
    public static final int accessibility_custom_action_17 = 2131296285;
    public static final int accessibility_custom_action_18 = 2131296286;
    public static final int accessibility_custom_action_19 = 2131296287;
    public static final int accessibility_custom_action_2 = 2131296288;
    public static final int accessibility_custom_action_20 = 2131296289;
    public static final int accessibility_custom_action_21 = 2131296290;
    public static final int accessibility_custom_action_22 = 2131296291;
    public static final int accessibility_custom_action_23 = 2131296292;
    public static final int accessibility_custom_action_24 = 2131296293;
    public static final int accessibility_custom_action_25 = 2131296294;
    public static final int accessibility_custom_action_26 = 2131296295;
    public static final int accessibility_custom_action_27 = 2131296296;
    public static final int accessibility_custom_action_28 = 2131296297;
    public static final int accessibility_custom_action_29 = 2131296298;
    public static final int accessibility_custom_action_3 = 2131296299;
    public static final int accessibility_custom_action_30 = 2131296300;
    public static final int accessibility_custom_action_31 = 2131296301;
    public static final int accessibility_custom_action_4 = 2131296302;
    public static final int accessibility_custom_action_5 = 2131296303;
    public static final int accessibility_custom_action_6 = 2131296304;
    public static final int accessibility_custom_action_7 = 2131296305;
    public static final int accessibility_custom_action_8 = 2131296306;
    public static final int accessibility_custom_action_9 = 2131296307;
    /**
     * Values are not contiguous with the custom actions: their last is 2131296307, and action_bar
     * is 2131296309.
     */
    public static final int action_bar = 2131296309;
    public static final int action_bar_activity_content = 2131296310;
    public static final int action_bar_container = 2131296311;
    public static final int action_bar_root = 2131296312;
    public static final int action_bar_spinner = 2131296313;
    public static final int action_bar_subtitle = 2131296314;
    public static final int action_bar_title = 2131296315;
    /**
     * This blank final sits between literal fields, but its position does not affect its value,
     * which comes from the static initializer. It is not a constant expression, so it cannot
     * appear as a switch case label.
     */
    public static final int ratting_cancel;
    public static final int action_container = 2131296318;
    /**
     * Name order and value order diverge here: action_container just above holds 2131296318, while
     * this field gets 2131296717.
     */
    public static final int ratting_feedback;
    public static final int action_context_bar = 2131296319;
    public static final int action_divider = 2131296320;
    public static final int action_image = 2131296321;
    public static final int action_menu_divider = 2131296322;
    public static final int action_menu_presenter = 2131296323;
    public static final int action_mode_bar = 2131296324;
    public static final int action_mode_bar_stub = 2131296325;
    public static final int action_mode_close_button = 2131296326;
    public static final int action_text = 2131296327;
    public static final int actions = 2131296328;
    public static final int activity_chooser_view_content = 2131296329;
    public static final int add = 2131296337;
    public static final int alertTitle = 2131296340;
    public static final int automatic = 2131296358;
    public static final int bottom = 2131296363;
    public static final int buttonPanel = 2131296375;
    public static final int checkbox = 2131296391;
    public static final int chronometer = 2131296395;
    public static final int content = 2131296412;
    public static final int contentPanel = 2131296413;
    public static final int customPanel = 2131296418;
    public static final int decor_content_parent = 2131296432;
    public static final int default_activity_button = 2131296433;
    public static final int dialog_button = 2131296440;
    public static final int edit_query = 2131296458;
    public static final int expand_activities_button = 2131296465;
    public static final int expanded_menu = 2131296466;
    public static final int group_divider = 2131296492;
    public static final int home = 2131296501;
    public static final int icon = 2131296507;
    public static final int icon_group = 2131296508;
    public static final int image = 2131296515;
    public static final int info = 2131296518;
    public static final int line1 = 2131296582;
    public static final int line3 = 2131296583;
    public static final int listMode = 2131296595;
    public static final int list_item = 2131296596;
    /**
     * custom is out of alphabetical order, placed after list_item, although its value, 2131296417,
     * lies between contentPanel's 2131296413 and customPanel's 2131296418.
     */
    public static final int custom = 2131296417;
    public static final int lottie_bg = 2131296636;
    public static final int lottie_layer_name = 2131296640;
    public static final int message = 2131296643;
    public static final int multiply = 2131296673;
    /**
     * none and normal take the adjacent values 2131296680 and 2131296681, while off and on,
     * declared far below, hold 2131296687 and 2131296688.
     */
    public static final int none = 2131296680;
    public static final int normal = 2131296681;
    public static final int notification_background = 2131296682;
    public static final int notification_main_column = 2131296683;
    public static final int notification_main_column_container = 2131296684;
    public static final int parentPanel = 2131296693;
    public static final int progress_circular = 2131296711;
    public static final int progress_horizontal = 2131296712;
    /**
     * radio is 2131296714 and right_icon is 2131296725. ratting_star, between them by name, gets
     * 2131296718 from the static initializer, inside that range.
     */
    public static final int radio = 2131296714;
    /**
     * This is the third blank final. Like the other two it is read at run time, so any class that
     * reads it triggers this class's static initialization first.
     */
    public static final int ratting_star;
    public static final int right_icon = 2131296725;
    public static final int right_side = 2131296726;
    public static final int search_badge = 2131296744;
    public static final int search_bar = 2131296745;
    public static final int search_button = 2131296746;
    public static final int search_close_btn = 2131296747;
    public static final int search_edit_frame = 2131296748;
    public static final int search_go_btn = 2131296749;
    public static final int search_mag_icon = 2131296750;
    public static final int search_plate = 2131296751;
    public static final int search_src_text = 2131296752;
    public static final int search_voice_btn = 2131296753;
    public static final int select_dialog_listview = 2131296754;
    public static final int shortcut = 2131296756;
    public static final int spacer = 2131296770;
    public static final int split_action_bar = 2131296772;
    public static final int submenuarrow = 2131296793;
    public static final int submit_area = 2131296794;
    public static final int tabMode = 2131296803;
    /**
     * The tag_ fields take the consecutive values 2131296804 to 2131296811, in name order.
     */
    public static final int tag_accessibility_actions = 2131296804;
    public static final int tag_accessibility_clickable_spans = 2131296805;
    public static final int tag_accessibility_heading = 2131296806;
    public static final int tag_accessibility_pane_title = 2131296807;
    public static final int tag_screen_reader_focusable = 2131296808;
    public static final int tag_transition_group = 2131296809;
    public static final int tag_unhandled_key_event_manager = 2131296810;
    public static final int tag_unhandled_key_listeners = 2131296811;
    public static final int text = 2131296814;
    public static final int text2 = 2131296815;
    public static final int textSpacerNoButtons = 2131296817;
    public static final int time = 2131296826;
    public static final int title = 2131296827;
    public static final int titleDividerNoCustom = 2131296828;
    public static final int title_template = 2131296831;
    public static final int top = 2131296835;
    public static final int topPanel = 2131296836;
    /**
     * wrap_content at 2131296934 holds the largest value in the class and up at 2131296919 the
     * next, yet the unordered fields below still follow them.
     */
    public static final int up = 2131296919;
    public static final int wrap_content = 2131296934;
    /**
     * From here to the end the names follow no order, so finding a name in this section needs a
     * full scan.
     */
    public static final int italic = 2131296520;
    public static final int checked = 2131296392;
    public static final int forever = 2131296478;
    public static final int restart = 2131296721;
    public static final int off = 2131296687;
    public static final int right = 2131296724;
    public static final int reverse = 2131296722;
    public static final int end = 2131296460;
    /**
     * src_atop, src_in and src_over hold 2131296776 to 2131296778 in the alphabetical order of
     * their names, but they are declared scattered through this section.
     */
    public static final int src_in = 2131296777;
    public static final int left = 2131296567;
    public static final int unchecked = 2131296915;
    /**
     * scrollIndicatorUp is 2131296741, while scrollIndicatorDown, declared further down, is
     * 2131296740, so even paired names are listed out of value order.
     */
    public static final int scrollIndicatorUp = 2131296741;
    public static final int software = 2131296769;
    public static final int blocking = 2131296362;
    public static final int textSpacerNoTitle = 2131296818;
    public static final int hardware = 2131296498;
    public static final int src_over = 2131296778;
    public static final int src_atop = 2131296776;
    public static final int async = 2131296353;
    public static final int scrollView = 2131296742;
    public static final int uniform = 2131296916;
    public static final int on = 2131296688;
    public static final int scrollIndicatorDown = 2131296740;
    public static final int start = 2131296781;
    public static final int screen = 2131296738;

    static {
        // The three values are consecutive, 2131296716 to 2131296718, in the same order as the
        // names cancel, feedback and star.
        ratting_cancel = 2131296716;
        ratting_feedback = 2131296717;
        // Each blank final must be assigned exactly once here before the initializer ends;
        // dropping or repeating any of these lines fails compilation.
        ratting_star = 2131296718;
    }
}
