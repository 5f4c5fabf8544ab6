/*
 * Holds a flat table of named int constants that other code refers to by name instead of writing
 * the numbers. Most are compile-time constants set where they are declared. Seven (lib_ad_ body,
 * cta, icon, media_view, options, primary and secondary) are blank finals given their values in
 * the static block at the end. The entries run in ascending name order, with upper case before
 * lower case and digits compared as characters. The values rise strictly with the names, so no two
 * fields share a value.
 */
package app.ads;

/**
 * Declared final and holding only static fields, so there is nothing to subclass or to keep per
 * instance; the implicit public constructor still allows an empty instance.
 */
public final class IdRes {
	/**
	 * The upper-case names sort before every lower-case one in character order, which is why they
	 * open the table; their values 0x7f09000a and 0x7f09000c to 0x7f09000e skip 0x7f09000b, so the
	 * sequence has gaps.
	 */
	public static final int NO_DEBUG=0x7f09000a;
	public static final int SHOW_ALL=0x7f09000c;
	public static final int SHOW_PATH=0x7f09000d;
	public static final int SHOW_PROGRESS=0x7f09000e;
	public static final int accelerate=0x7f090012;
	/**
	 * Sorts directly before the numbered accessibility_custom_action_ fields and takes the value
	 * one below the first of them.
	 */
	public static final int accessibility_action_clickable_span=0x7f090013;
	/**
	 * The 32 fields _0 to _31 fill the unbroken run 0x7f090014 to 0x7f090033, but in character
	 * order rather than numeric order: _0, _1, _10 to _19, _2, _20 and so on. So _2 is 0x7f090020,
	 * right after _19 at 0x7f09001f, and a name's number cannot be turned into its value by adding
	 * it to a base.
	 */
	public static final int accessibility_custom_action_0=0x7f090014;
	public static final int accessibility_custom_action_1=0x7f090015;
	public static final int accessibility_custom_action_10=0x7f090016;
	public static final int accessibility_custom_action_11=0x7f090017;
	public static final int accessibility_custom_action_12=0x7f090018;
	public static final int accessibility_custom_action_13=0x7f090019;
	public static final int accessibility_custom_action_14=0x7f09001a;
	public static final int accessibility_custom_action_15=0x7f09001b;
	public static final int accessibility_custom_action_16=0x7f09001c;
	public static final int accessibility_custom_action_17=0x7f09001d;
	public static final int accessibility_custom_action_18=0x7f09001e;
	public static final int accessibility_custom_action_19=0x7f09001f;
	public static final int accessibility_custom_action_2=0x7f090020;
	public static final int accessibility_custom_action_20=0x7f090021;
	public static final int accessibility_custom_action_21=0x7f090022;
	public static final int accessibility_custom_action_22=0x7f090023;
	public static final int accessibility_custom_action_23=0x7f090024;
	public static final int accessibility_custom_action_24=0x7f090025;
	public static final int accessibility_custom_action_25=0x7f090026;
	public static final int accessibility_custom_action_26=0x7f090027;
	public static final int accessibility_custom_action_27=0x7f090028;
	public static final int accessibility_custom_action_28=0x7f090029;
	public static final int accessibility_custom_action_29=0x7f09002a;
	public static final int accessibility_custom_action_3=0x7f09002b;
	public static final int accessibility_custom_action_30=0x7f09002c;
	public static final int accessibility_custom_action_31=0x7f09002d;
	public static final int accessibility_custom_action_4=0x7f09002e;
	public static final int accessibility_custom_action_5=0x7f09002f;
	public static final int accessibility_custom_action_6=0x7f090030;
	public static final int accessibility_custom_action_7=0x7f090031;
	public static final int accessibility_custom_action_8=0x7f090032;
	public static final int accessibility_custom_action_9=0x7f090033;
	/**
	 * action_bar through action_bar_title run from 0x7f090035 to 0x7f09003b without a gap, then
	 * the next value jumps to 0x7f09003e, so values are contiguous only inside some groups.
	 */
	public static final int action_bar=0x7f090035;
	public static final int action_bar_activity_content=0x7f090036;
	public static final int action_bar_container=0x7f090037;
	public static final int action_bar_root=0x7f090038;
	public static final int action_bar_spinner=0x7f090039;
	public static final int action_bar_subtitle=0x7f09003a;
	public static final int action_bar_title=0x7f09003b;
	public static final int action_container=0x7f09003e;
	public static final int action_context_bar=0x7f09003f;
	public static final int action_divider=0x7f090040;
	public static final int action_image=0x7f090041;
	public static final int action_menu_divider=0x7f090042;
	public static final int action_menu_presenter=0x7f090043;
	public static final int action_mode_bar=0x7f090044;
	public static final int action_mode_bar_stub=0x7f090045;
	public static final int action_mode_close_button=0x7f090046;
	public static final int action_text=0x7f090047;
	public static final int actions=0x7f090048;
	public static final int activity_chooser_view_content=0x7f090049;
	/**
	 * Follows activity_chooser_view_content at 0x7f090049; the seven values between them belong to
	 * no field here, so a lookup by value finds nothing for them.
	 */
	public static final int add=0x7f090051;
	public static final int alertTitle=0x7f090054;
	public static final int aligned=0x7f090055;
	public static final int animateToEnd=0x7f090058;
	public static final int animateToStart=0x7f090059;
	public static final int asConfigured=0x7f090060;
	public static final int async=0x7f090061;
	public static final int autoComplete=0x7f090063;
	public static final int autoCompleteToEnd=0x7f090064;
	public static final int autoCompleteToStart=0x7f090065;
	public static final int baseline=0x7f090068;
	public static final int blocking=0x7f09006a;
	public static final int bottom=0x7f09006b;
	public static final int bounce=0x7f09006c;
	public static final int browser_actions_header_text=0x7f09006d;
	public static final int browser_actions_menu_item_icon=0x7f09006e;
	public static final int browser_actions_menu_item_text=0x7f09006f;
	public static final int browser_actions_menu_items=0x7f090070;
	public static final int browser_actions_menu_view=0x7f090071;
	public static final int buttonPanel=0x7f090077;
	public static final int center=0x7f09007d;
	public static final int chain=0x7f090080;
	public static final int checkbox=0x7f090087;
	public static final int checked=0x7f090088;
	public static final int chronometer=0x7f09008b;
	public static final int content=0x7f09009c;
	public static final int contentPanel=0x7f09009d;
	public static final int cos=0x7f09009f;
	public static final int custom=0x7f0900a1;
	public static final int customPanel=0x7f0900a2;
	public static final int decelerate=0x7f0900ae;
	public static final int decelerateAndComplete=0x7f0900af;
	public static final int decor_content_parent=0x7f0900b0;
	public static final int default_activity_button=0x7f0900b1;
	public static final int deltaRelative=0x7f0900b2;
	public static final int dialog_button=0x7f0900b8;
	public static final int dragDown=0x7f0900bf;
	public static final int dragEnd=0x7f0900c0;
	public static final int dragLeft=0x7f0900c1;
	public static final int dragRight=0x7f0900c2;
	public static final int dragStart=0x7f0900c3;
	public static final int dragUp=0x7f0900c4;
	public static final int easeIn=0x7f0900c7;
	public static final int easeInOut=0x7f0900c8;
	public static final int easeOut=0x7f0900c9;
	public static final int edit_query=0x7f0900ca;
	public static final int end=0x7f0900cc;
	public static final int expand_activities_button=0x7f0900d1;
	public static final int expanded_menu=0x7f0900d2;
	public static final int flip=0x7f0900dd;
	public static final int forever=0x7f0900de;
	public static final int gone=0x7f0900e9;
	public static final int group_divider=0x7f0900ec;
	public static final int home=0x7f0900f5;
	public static final int honorRequest=0x7f0900f7;
	public static final int icon=0x7f0900fb;
	public static final int icon_group=0x7f0900fc;
	public static final int ignore=0x7f090101;
	public static final int ignoreRequest=0x7f090102;
	public static final int image=0x7f090103;
	public static final int info=0x7f090106;
	public static final int invisible=0x7f090107;
	public static final int italic=0x7f090108;
	public static final int jumpToEnd=0x7f090132;
	public static final int jumpToStart=0x7f090133;
	public static final int layout=0x7f090136;
	public static final int left=0x7f090137;
	/**
	 * Declared without an initializer, so this is a blank final and not a constant variable. Other
	 * classes read it from this class at run time instead of inlining the number, and reading it
	 * triggers the static block. It cannot appear as a case label in a switch. The static block
	 * must assign it exactly once or compilation fails.
	 */
	public static final int lib_ad_body;
	/**
	 * Keeps an inline initializer although it sits between blank finals, so it still counts as a
	 * compile-time constant.
	 */
	public static final int lib_ad_content=0x7f090139;
	/**
	 * Blank final like lib_ad_body; its value 0x7f09013a, set in the static block, falls between
	 * lib_ad_content and lib_ad_headline, so the ascending order still holds.
	 */
	public static final int lib_ad_cta;
	public static final int lib_ad_headline=0x7f09013b;
	/**
	 * Blank final; the static block gives it 0x7f09013c, the next value after lib_ad_headline at
	 * 0x7f09013b, and lib_ad_media_view then takes 0x7f09013d.
	 */
	public static final int lib_ad_icon;
	public static final int lib_ad_media_view;
	public static final int lib_ad_middle=0x7f09013e;
	public static final int lib_ad_notification_view=0x7f09013f;
	/**
	 * lib_ad_options and lib_ad_primary are blank finals assigned 0x7f090140 and 0x7f090141, the
	 * two values right after lib_ad_notification_view.
	 */
	public static final int lib_ad_options;
	public static final int lib_ad_primary;
	public static final int lib_ad_row_two=0x7f090142;
	/**
	 * Blank final assigned 0x7f090143, one above lib_ad_row_two; it sorts after lib_ad_row_two
	 * because 's' follows 'r'.
	 */
	public static final int lib_ad_secondary;
	/**
	 * line1 and line3 are 0x7f090146 and 0x7f090147 with no line2 between them, so a numeric
	 * suffix does not predict a neighbour.
	 */
	public static final int line1=0x7f090146;
	public static final int line3=0x7f090147;
	public static final int linear=0x7f090152;
	public static final int listMode=0x7f090153;
	public static final int list_item=0x7f090154;
	public static final int message=0x7f090183;
	public static final int middle=0x7f090184;
	public static final int motion_base=0x7f09018c;
	public static final int multiply=0x7f0901a1;
	public static final int none=0x7f0901a8;
	public static final int normal=0x7f0901a9;
	public static final int notification_background=0x7f0901aa;
	public static final int notification_main_column=0x7f0901ab;
	public static final int notification_main_column_container=0x7f0901ac;
	public static final int off=0x7f0901af;
	public static final int on=0x7f0901b0;
	public static final int packed=0x7f0901b2;
	public static final int parent=0x7f0901b4;
	public static final int parentPanel=0x7f0901b5;
	public static final int parentRelative=0x7f0901b6;
	public static final int path=0x7f0901b9;
	public static final int pathRelative=0x7f0901ba;
	public static final int percent=0x7f0901c2;
	public static final int position=0x7f0901c4;
	public static final int postLayout=0x7f0901c5;
	public static final int progress_circular=0x7f0901c7;
	public static final int progress_horizontal=0x7f0901c8;
	public static final int radio=0x7f0901ca;
	public static final int rectangles=0x7f0901cf;
	public static final int reverseSawtooth=0x7f0901d3;
	public static final int right=0x7f0901d4;
	public static final int right_icon=0x7f0901d5;
	public static final int right_side=0x7f0901d6;
	public static final int sawtooth=0x7f0901e0;
	public static final int screen=0x7f0901e2;
	public static final int scrollIndicatorDown=0x7f0901e4;
	public static final int scrollIndicatorUp=0x7f0901e5;
	public static final int scrollView=0x7f0901e6;
	public static final int search_badge=0x7f0901e8;
	public static final int search_bar=0x7f0901e9;
	public static final int search_button=0x7f0901ea;
	public static final int search_close_btn=0x7f0901eb;
	public static final int search_edit_frame=0x7f0901ec;
	public static final int search_go_btn=0x7f0901ed;
	public static final int search_mag_icon=0x7f0901ee;
	public static final int search_plate=0x7f0901ef;
	public static final int search_src_text=0x7f0901f0;
	public static final int search_voice_btn=0x7f0901f1;
	public static final int select_dialog_listview=0x7f0901f2;
	public static final int shortcut=0x7f0901f4;
	public static final int sin=0x7f0901f8;
	public static final int spacer=0x7f090202;
	public static final int spline=0x7f090203;
	public static final int split_action_bar=0x7f090204;
	public static final int spread=0x7f090205;
	public static final int spread_inside=0x7f090206;
	public static final int square=0x7f090207;
	public static final int src_atop=0x7f090208;
	public static final int src_in=0x7f090209;
	public static final int src_over=0x7f09020a;
	public static final int standard=0x7f09020c;
	public static final int start=0x7f09020d;
	public static final int startHorizontal=0x7f09020e;
	public static final int startVertical=0x7f09020f;
	public static final int staticLayout=0x7f090210;
	public static final int staticPostLayout=0x7f090211;
	public static final int stop=0x7f090214;
	public static final int submenuarrow=0x7f090219;
	public static final int submit_area=0x7f09021a;
	public static final int tabMode=0x7f090223;
	/**
	 * The eight tag_ fields run without a gap from 0x7f090224 to 0x7f09022b.
	 */
	public static final int tag_accessibility_actions=0x7f090224;
	public static final int tag_accessibility_clickable_spans=0x7f090225;
	public static final int tag_accessibility_heading=0x7f090226;
	public static final int tag_accessibility_pane_title=0x7f090227;
	public static final int tag_screen_reader_focusable=0x7f090228;
	public static final int tag_transition_group=0x7f090229;
	public static final int tag_unhandled_key_event_manager=0x7f09022a;
	public static final int tag_unhandled_key_listeners=0x7f09022b;
	public static final int text=0x7f09022e;
	public static final int text2=0x7f09022f;
	public static final int textSpacerNoButtons=0x7f090231;
	public static final int textSpacerNoTitle=0x7f090232;
	public static final int time=0x7f09023a;
	public static final int title=0x7f09023b;
	public static final int titleDividerNoCustom=0x7f09023c;
	public static final int title_template=0x7f09023f;
	public static final int top=0x7f090243;
	public static final int topPanel=0x7f090244;
	public static final int triangle=0x7f09024f;
	/**
	 * Jumps from triangle at 0x7f09024f to 0x7f090293, a gap of 0x44, so closeness of names says
	 * nothing about closeness of values.
	 */
	public static final int unchecked=0x7f090293;
	public static final int uniform=0x7f090294;
	public static final int up=0x7f090297;
	public static final int visible=0x7f09029b;
	public static final int wrap=0x7f0902a5;
	/**
	 * The highest value in the table; a field added after it in name order would need a larger
	 * value to keep the ascending order the rest of the table follows.
	 */
	public static final int wrap_content=0x7f0902a6;

	static {
		// Runs once, when the class is first initialised, and assigns each of the seven blank
		// finals exactly once. Removing a line here, or adding a blank final without a matching
		// line, stops compilation. Until this block finishes, those seven fields read as 0.
		lib_ad_body =0x7f090138;
		lib_ad_cta =0x7f09013a;
		lib_ad_icon =0x7f09013c;
		lib_ad_media_view =0x7f09013d;
		lib_ad_options =0x7f090140;
		lib_ad_primary =0x7f090141;
		// No assignment in this block reads another field, so the order of the lines inside it
		// does not change any result.
		lib_ad_secondary =0x7f090143;

	}
}
