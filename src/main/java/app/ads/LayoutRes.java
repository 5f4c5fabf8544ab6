/*
 * Holds named int constants listed in ascending name order, with values rising strictly from
 * 0x7f0c001d to 0x7f0c009c. All but gnt_medium_template_view are compile-time constants. That one
 * is a blank final set in the static block, so other classes read it at run time rather than
 * inlining it, and it cannot serve as a switch case label.
 */
package app.ads;

public final class LayoutRes {
	/**
	 * The abc_ fields form one unbroken run of 28 values, from 0x7f0c001d to 0x7f0c0038.
	 */
	public static final int abc_action_bar_title_item=0x7f0c001d;
	public static final int abc_action_bar_up_container=0x7f0c001e;
	public static final int abc_action_menu_item_layout=0x7f0c001f;
	public static final int abc_action_menu_layout=0x7f0c0020;
	public static final int abc_action_mode_bar=0x7f0c0021;
	public static final int abc_action_mode_close_item_material=0x7f0c0022;
	public static final int abc_activity_chooser_view=0x7f0c0023;
	public static final int abc_activity_chooser_view_list_item=0x7f0c0024;
	public static final int abc_alert_dialog_button_bar_material=0x7f0c0025;
	public static final int abc_alert_dialog_material=0x7f0c0026;
	public static final int abc_alert_dialog_title_material=0x7f0c0027;
	public static final int abc_cascading_menu_item_layout=0x7f0c0028;
	public static final int abc_dialog_title_material=0x7f0c0029;
	public static final int abc_expanded_menu_layout=0x7f0c002a;
	public static final int abc_list_menu_item_checkbox=0x7f0c002b;
	public static final int abc_list_menu_item_icon=0x7f0c002c;
	public static final int abc_list_menu_item_layout=0x7f0c002d;
	public static final int abc_list_menu_item_radio=0x7f0c002e;
	public static final int abc_popup_menu_header_item_layout=0x7f0c002f;
	public static final int abc_popup_menu_item_layout=0x7f0c0030;
	public static final int abc_screen_content_include=0x7f0c0031;
	public static final int abc_screen_simple=0x7f0c0032;
	public static final int abc_screen_simple_overlay_action_mode=0x7f0c0033;
	public static final int abc_screen_toolbar=0x7f0c0034;
	public static final int abc_search_dropdown_item_icons_2line=0x7f0c0035;
	public static final int abc_search_view=0x7f0c0036;
	public static final int abc_select_dialog_material=0x7f0c0037;
	public static final int abc_tooltip=0x7f0c0038;
	public static final int browser_actions_context_menu_page=0x7f0c0049;
	public static final int browser_actions_context_menu_row=0x7f0c004a;
	public static final int custom_dialog=0x7f0c004c;
	/**
	 * Gets 0x7f0c005f from the static block, one below gnt_small_template_view, which keeps the
	 * order; it is readable once LayoutRes has been initialised.
	 */
	public static final int gnt_medium_template_view;
	public static final int gnt_small_template_view=0x7f0c0060;
	public static final int notification_action=0x7f0c008e;
	public static final int notification_action_tombstone=0x7f0c008f;
	public static final int notification_template_custom_big=0x7f0c0091;
	public static final int notification_template_icon_group=0x7f0c0092;
	public static final int notification_template_part_chronometer=0x7f0c0093;
	public static final int notification_template_part_time=0x7f0c0094;
	public static final int select_dialog_item_material=0x7f0c0099;
	public static final int select_dialog_multichoice_material=0x7f0c009a;
	public static final int select_dialog_singlechoice_material=0x7f0c009b;
	public static final int support_simple_spinner_dropdown_item=0x7f0c009c;

	static {
		// The only blank final here; without this assignment compilation fails because the field
		// would be left unassigned.
		gnt_medium_template_view =0x7f0c005f;
	}
}
