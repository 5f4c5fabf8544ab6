/*
 * Exposes drawable resource ids as public static final int fields. Each field is assigned from the
 * R.drawable field of exactly the same name, so callers can pass DrawableIds.x anywhere a drawable
 * id int is accepted instead of naming R.drawable directly. The class has no methods and no state
 * beyond these fields. No initializer depends on another, so no call or initialization order
 * matters. The _history_-prefixed entries come first, and the remaining entries follow in name
 * order after a blank gap.
 */
package app.notification2;

/**
 * <b>Drawable 资源类</b>
 * <p>工程中 drawable 文件中资源在该类对应的 id 入口</p>
 * @see R.drawable
 */
public final class DrawableIds {

    /**
     * Each line copies one int, the value of the matching R.drawable field, and the final modifier
     * keeps it from ever being reassigned. For example, DrawableIds._history_bg_analysis and
     * R.drawable._history_bg_analysis hold the same id, so passing either one to the same
     * resource-loading call gives identical results.
     */
    public static final int _history_bg_analysis = R.drawable._history_bg_analysis;
    /**
     * If a referenced drawable is removed or renamed, R no longer has that field and this class
     * stops compiling. Every deletion or rename of a drawable must therefore be matched by editing
     * or dropping its line here.
     */
    public static final int _history_bg_permission_guide = R.drawable._history_bg_permission_guide;
    public static final int _history_bg_read_all = R.drawable._history_bg_read_all;
    public static final int _history_bg_sub = R.drawable._history_bg_sub;
    public static final int _history_custom_dialog_bg = R.drawable._history_custom_dialog_bg;
    public static final int _history_dash_line = R.drawable._history_dash_line;
    public static final int _history_dash_line_v = R.drawable._history_dash_line_v;
    public static final int _history_dash_line_white = R.drawable._history_dash_line_white;
    /**
     * Field names keep the leading underscore of the resource names unchanged. Java accepts
     * identifiers that begin with "_" followed by letters, so nothing needs adjusting.
     */
    public static final int _history_future_success = R.drawable._history_future_success;
    /**
     * To add an entry, copy a line and change both names to the new drawable's name. If the field
     * name and the R.drawable name differ, the code still compiles, but the field then refers to a
     * different image than its name suggests.
     */
    public static final int _history_ic_about = R.drawable._history_ic_about;
    public static final int _history_ic_answer = R.drawable._history_ic_answer;
    public static final int _history_ic_apps= R.drawable._history_ic_apps;
    public static final int _history_ic_back = R.drawable._history_ic_back;
    public static final int _history_ic_back_white = R.drawable._history_ic_back_white;
    public static final int _history_ic_back_white_2 = R.drawable._history_ic_back_white_2;
    /**
     * Java rejects two fields with the same name in one class, so re-adding a name already listed
     * fails to compile. Two different field names can still be assigned the same R.drawable id,
     * and the compiler does not catch that.
     */
    public static final int _history_ic_bg = R.drawable._history_ic_bg;
    public static final int _history_ic_bottom_delete = R.drawable._history_ic_bottom_delete;
    public static final int _history_ic_bottom_read = R.drawable._history_ic_bottom_read;
    public static final int _history_ic_close = R.drawable._history_ic_close;
    public static final int _history_ic_count = R.drawable._history_ic_count;
    public static final int _history_ic_delete = R.drawable._history_ic_delete;
    public static final int _history_ic_developer = R.drawable._history_ic_developer;
    /**
     * Similar names such as _history_ic_favorite and _history_ic_favorite_success are independent
     * fields with their own ids. Nothing here computes one id from another, so callers must name
     * each variant explicitly.
     */
    public static final int _history_ic_favorite = R.drawable._history_ic_favorite;
    public static final int _history_ic_favorite_success = R.drawable._history_ic_favorite_success;
    public static final int _history_ic_feedback = R.drawable._history_ic_feedback;
    public static final int _history_ic_hand = R.drawable._history_ic_hand;
    public static final int _history_ic_help = R.drawable._history_ic_help;
    public static final int _history_ic_home = R.drawable._history_ic_home;
    public static final int _history_ic_launch= R.drawable._history_ic_launch;
    public static final int _history_ic_launch_white= R.drawable._history_ic_launch_white;
    public static final int _history_ic_lock_vip= R.drawable._history_ic_lock_vip;
    public static final int _history_ic_next= R.drawable._history_ic_next;
    /**
     * Whether these values are compile-time constants depends on R.drawable. If its field is a
     * static final int with a constant initializer, this field is one too: callers get the number
     * inlined and may use it as a switch case label. Otherwise, the value is read at run time from
     * this class.
     */
    public static final int _history_ic_no_ad = R.drawable._history_ic_no_ad;
    public static final int _history_ic_no_ad_color = R.drawable._history_ic_no_ad_color;
    public static final int _history_ic_no_ad_white = R.drawable._history_ic_no_ad_white;
    public static final int _history_ic_no_add = R.drawable._history_ic_no_add;
    /**
     * No initializer reads another field of this class, so lines can be reordered or regrouped
     * without changing any value.
     */
    public static final int _history_ic_push_message = R.drawable._history_ic_push_message;
    public static final int _history_ic_push_message_small = R.drawable._history_ic_push_message_small;
    public static final int _history_ic_question = R.drawable._history_ic_question;
    public static final int _history_ic_read = R.drawable._history_ic_read;
    public static final int _history_ic_search = R.drawable._history_ic_search;
    public static final int _history_ic_setting = R.drawable._history_ic_setting;
    public static final int _history_ic_setting_black = R.drawable._history_ic_setting_black;
    public static final int _history_ic_start = R.drawable._history_ic_start;
    public static final int _history_ic_start_select = R.drawable._history_ic_start_select;
    /**
     * The ids are plain ints, so the type system does not stop one of these from being passed
     * where another kind of resource id is expected. Callers have to keep resource kinds apart
     * themselves.
     */
    public static final int _history_ic_unlock_vip= R.drawable._history_ic_unlock_vip;
    public static final int _history_ic_vip = R.drawable._history_ic_vip;
    public static final int _history_ic_vip_success = R.drawable._history_ic_vip_success;
    public static final int _history_iv_analysis_success = R.drawable._history_iv_analysis_success;
    public static final int _history_iv_analysis_error = R.drawable._history_iv_analysis_error;
    public static final int _history_loading_dialog_bg = R.drawable._history_loading_dialog_bg;
    public static final int _history_search_edit = R.drawable._history_search_edit;
    public static final int _history_switch_checked = R.drawable._history_switch_checked;
    public static final int _history_switch_thumb = R.drawable._history_switch_thumb;
    public static final int _history_switch_track = R.drawable._history_switch_track;
    public static final int _history_switch_track_checked = R.drawable._history_switch_track_checked;
    public static final int _history_switch_track_unchecked = R.drawable._history_switch_track_unchecked;
    public static final int _history_switch_unchecked = R.drawable._history_switch_unchecked;


    /**
     * The blank gap above separates the _history_-prefixed entries from the rest. From here to the
     * closing brace, entries are in name order, which makes it easy to find an existing entry or
     * pick the spot for a new one.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = R.drawable.abc_ab_share_pack_mtrl_alpha;
    public static final int abc_action_bar_item_background_material = R.drawable.abc_action_bar_item_background_material;
    public static final int abc_btn_borderless_material = R.drawable.abc_btn_borderless_material;
    public static final int abc_btn_check_material = R.drawable.abc_btn_check_material;
    public static final int abc_btn_check_material_anim = R.drawable.abc_btn_check_material_anim;
    /**
     * Names that differ only by a numeric suffix, such as _000 and _015, are separate resources.
     * Nothing in this class relates the suffix to the id, so each one needed needs its own field.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = R.drawable.abc_btn_check_to_on_mtrl_000;
    public static final int abc_btn_check_to_on_mtrl_015 = R.drawable.abc_btn_check_to_on_mtrl_015;
    public static final int abc_btn_colored_material = R.drawable.abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape = R.drawable.abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material = R.drawable.abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim = R.drawable.abc_btn_radio_material_anim;
    public static final int abc_btn_radio_to_on_mtrl_000 = R.drawable.abc_btn_radio_to_on_mtrl_000;
    public static final int abc_btn_radio_to_on_mtrl_015 = R.drawable.abc_btn_radio_to_on_mtrl_015;
    public static final int abc_btn_switch_to_on_mtrl_00001 = R.drawable.abc_btn_switch_to_on_mtrl_00001;
    public static final int abc_btn_switch_to_on_mtrl_00012 = R.drawable.abc_btn_switch_to_on_mtrl_00012;
    public static final int abc_cab_background_internal_bg = R.drawable.abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material = R.drawable.abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha = R.drawable.abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material = R.drawable.abc_control_background_material;
    public static final int abc_dialog_material_background = R.drawable.abc_dialog_material_background;
    public static final int abc_edit_text_material = R.drawable.abc_edit_text_material;
    /**
     * Only drawables listed here can be reached through this class. Any other drawable in R must
     * be referenced as R.drawable directly until a line for it is added.
     */
    public static final int abc_ic_ab_back_material = R.drawable.abc_ic_ab_back_material;
    public static final int abc_ic_arrow_drop_right_black_24dp = R.drawable.abc_ic_arrow_drop_right_black_24dp;
    public static final int abc_ic_clear_material = R.drawable.abc_ic_clear_material;
    public static final int abc_ic_commit_search_api_mtrl_alpha = R.drawable.abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material = R.drawable.abc_ic_go_search_api_material;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = R.drawable.abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha = R.drawable.abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material = R.drawable.abc_ic_menu_overflow_material;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = R.drawable.abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha = R.drawable.abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha = R.drawable.abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material = R.drawable.abc_ic_search_api_material;
    public static final int abc_ic_voice_search_api_material = R.drawable.abc_ic_voice_search_api_material;
    /**
     * Paired _dark and _light entries are independent fields. This class holds no theme logic, so
     * choosing between them is left to callers.
     */
    public static final int abc_item_background_holo_dark = R.drawable.abc_item_background_holo_dark;
    public static final int abc_item_background_holo_light = R.drawable.abc_item_background_holo_light;
    public static final int abc_list_divider_material = R.drawable.abc_list_divider_material;
    public static final int abc_list_divider_mtrl_alpha = R.drawable.abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo = R.drawable.abc_list_focused_holo;
    public static final int abc_list_longpressed_holo = R.drawable.abc_list_longpressed_holo;
    public static final int abc_list_pressed_holo_dark = R.drawable.abc_list_pressed_holo_dark;
    public static final int abc_list_pressed_holo_light = R.drawable.abc_list_pressed_holo_light;
    public static final int abc_list_selector_background_transition_holo_dark = R.drawable.abc_list_selector_background_transition_holo_dark;
    public static final int abc_list_selector_background_transition_holo_light = R.drawable.abc_list_selector_background_transition_holo_light;
    public static final int abc_list_selector_disabled_holo_dark = R.drawable.abc_list_selector_disabled_holo_dark;
    public static final int abc_list_selector_disabled_holo_light = R.drawable.abc_list_selector_disabled_holo_light;
    public static final int abc_list_selector_holo_dark = R.drawable.abc_list_selector_holo_dark;
    public static final int abc_list_selector_holo_light = R.drawable.abc_list_selector_holo_light;
    public static final int abc_menu_hardkey_panel_mtrl_mult = R.drawable.abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult = R.drawable.abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material = R.drawable.abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material = R.drawable.abc_ratingbar_material;
    public static final int abc_ratingbar_small_material = R.drawable.abc_ratingbar_small_material;
    /**
     * Changing a drawable's content keeps its name, so this line needs no edit. Only adding,
     * removing or renaming the resource affects this class.
     */
    public static final int abc_scrubber_control_off_mtrl_alpha = R.drawable.abc_scrubber_control_off_mtrl_alpha;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = R.drawable.abc_scrubber_control_to_pressed_mtrl_000;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = R.drawable.abc_scrubber_control_to_pressed_mtrl_005;
    public static final int abc_scrubber_primary_mtrl_alpha = R.drawable.abc_scrubber_primary_mtrl_alpha;
    public static final int abc_scrubber_track_mtrl_alpha = R.drawable.abc_scrubber_track_mtrl_alpha;
    public static final int abc_seekbar_thumb_material = R.drawable.abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material = R.drawable.abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material = R.drawable.abc_seekbar_track_material;
    /**
     * Every field is public, static and final, so callers can read it but never reassign it. To
     * show a different image under a name, change the resource, not this class.
     */
    public static final int abc_spinner_mtrl_am_alpha = R.drawable.abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material = R.drawable.abc_spinner_textfield_background_material;
    public static final int abc_switch_thumb_material = R.drawable.abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha = R.drawable.abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material = R.drawable.abc_tab_indicator_material;
    public static final int abc_tab_indicator_mtrl_alpha = R.drawable.abc_tab_indicator_mtrl_alpha;
    public static final int abc_text_cursor_material = R.drawable.abc_text_cursor_material;
    public static final int abc_textfield_activated_mtrl_alpha = R.drawable.abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha = R.drawable.abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha = R.drawable.abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha = R.drawable.abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material = R.drawable.abc_textfield_search_material;
    public static final int abc_vector_test = R.drawable.abc_vector_test;
    /**
     * Entries without the abc_ prefix continue the same name order. Each checked, unchecked and
     * transition name here is its own field with its own id.
     */
    public static final int btn_checkbox_checked_mtrl = R.drawable.btn_checkbox_checked_mtrl;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = R.drawable.btn_checkbox_checked_to_unchecked_mtrl_animation;
    public static final int btn_checkbox_unchecked_mtrl = R.drawable.btn_checkbox_unchecked_mtrl;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = R.drawable.btn_checkbox_unchecked_to_checked_mtrl_animation;
    public static final int btn_radio_off_mtrl = R.drawable.btn_radio_off_mtrl;
    public static final int btn_radio_off_to_on_mtrl_animation = R.drawable.btn_radio_off_to_on_mtrl_animation;
    public static final int btn_radio_on_mtrl = R.drawable.btn_radio_on_mtrl;
    public static final int btn_radio_on_to_off_mtrl_animation = R.drawable.btn_radio_on_to_off_mtrl_animation;
    /**
     * notify_panel_notification_icon_bg sorts after this notification_ group because "notify"
     * comes after "notification" character by character.
     */
    public static final int notification_action_background = R.drawable.notification_action_background;
    public static final int notification_bg = R.drawable.notification_bg;
    public static final int notification_bg_low = R.drawable.notification_bg_low;
    public static final int notification_bg_low_normal = R.drawable.notification_bg_low_normal;
    public static final int notification_bg_low_pressed = R.drawable.notification_bg_low_pressed;
    public static final int notification_bg_normal = R.drawable.notification_bg_normal;
    public static final int notification_bg_normal_pressed = R.drawable.notification_bg_normal_pressed;
    public static final int notification_icon_background = R.drawable.notification_icon_background;
    public static final int notification_tile_bg = R.drawable.notification_tile_bg;
    public static final int notify_panel_notification_icon_bg = R.drawable.notify_panel_notification_icon_bg;
    /**
     * These entries follow the same pattern as every other line: one field per resource, with the
     * value taken straight from R.drawable and not transformed.
     */
    public static final int rating_custom_btn_feedback = R.drawable.rating_custom_btn_feedback;
    public static final int rating_custom_btn_star = R.drawable.rating_custom_btn_star;
    public static final int rating_custom_dialog_bg = R.drawable.rating_custom_dialog_bg;
    public static final int rating_custom_dialog_header = R.drawable.rating_custom_dialog_header;
    /**
     * These are the last entries. A new drawable whose name sorts after tooltip_frame_light goes
     * below them, before the closing brace, to keep the list in name order.
     */
    public static final int tooltip_frame_dark = R.drawable.tooltip_frame_dark;
    public static final int tooltip_frame_light = R.drawable.tooltip_frame_light;
}
