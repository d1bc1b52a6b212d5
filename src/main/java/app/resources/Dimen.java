/*
 * Holds a flat table of named integer constants, with no methods, state or behavior of its own.
 * Callers read a field by name and pass its value on wherever an identifier is expected; nothing
 * here performs a lookup. Every value shares the high half 0x7f06, and the values rise with the
 * alphabetical order of the names. Each prefix group is therefore one unbroken run, with jumps
 * between groups.
 */
package app.resources;

/**
 * Every field is a static final int set from a literal, so javac inlines its value into each class
 * that reads it. After a number here changes, every class that uses it must be recompiled, or it
 * keeps the old value. The class is final, so no subclass can extend the table.
 */
public final class Dimen {
	/**
	 * The abc_ run is contiguous from 0x7f060294 to 0x7f0602e1 on the last abc_ line. That is 0x4d
	 * = 77 steps, giving 78 fields, one per step, with no value reused.
	 */
	public static final int abc_action_bar_content_inset_material = 0x7f060294;
	public static final int abc_action_bar_content_inset_with_nav = 0x7f060295;
	public static final int abc_action_bar_default_height_material = 0x7f060296;
	public static final int abc_action_bar_default_padding_end_material = 0x7f060297;
	public static final int abc_action_bar_default_padding_start_material = 0x7f060298;
	public static final int abc_action_bar_elevation_material = 0x7f060299;
	public static final int abc_action_bar_icon_vertical_padding_material = 0x7f06029a;
	public static final int abc_action_bar_overflow_padding_end_material = 0x7f06029b;
	public static final int abc_action_bar_overflow_padding_start_material = 0x7f06029c;
	public static final int abc_action_bar_stacked_max_height = 0x7f06029d;
	public static final int abc_action_bar_stacked_tab_max_width = 0x7f06029e;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f06029f;
	public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0602a0;
	public static final int abc_action_button_min_height_material = 0x7f0602a1;
	public static final int abc_action_button_min_width_material = 0x7f0602a2;
	public static final int abc_action_button_min_width_overflow_material = 0x7f0602a3;
	public static final int abc_alert_dialog_button_bar_height = 0x7f0602a4;
	public static final int abc_alert_dialog_button_dimen = 0x7f0602a5;
	public static final int abc_button_inset_horizontal_material = 0x7f0602a6;
	public static final int abc_button_inset_vertical_material = 0x7f0602a7;
	public static final int abc_button_padding_horizontal_material = 0x7f0602a8;
	public static final int abc_button_padding_vertical_material = 0x7f0602a9;
	public static final int abc_cascading_menus_min_smallest_width = 0x7f0602aa;
	public static final int abc_config_prefDialogWidth = 0x7f0602ab;
	public static final int abc_control_corner_material = 0x7f0602ac;
	public static final int abc_control_inset_material = 0x7f0602ad;
	public static final int abc_control_padding_material = 0x7f0602ae;
	public static final int abc_dialog_corner_radius_material = 0x7f0602af;
	public static final int abc_dialog_fixed_height_major = 0x7f0602b0;
	public static final int abc_dialog_fixed_height_minor = 0x7f0602b1;
	public static final int abc_dialog_fixed_width_major = 0x7f0602b2;
	public static final int abc_dialog_fixed_width_minor = 0x7f0602b3;
	public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f0602b4;
	public static final int abc_dialog_list_padding_top_no_title = 0x7f0602b5;
	public static final int abc_dialog_min_width_major = 0x7f0602b6;
	public static final int abc_dialog_min_width_minor = 0x7f0602b7;
	public static final int abc_dialog_padding_material = 0x7f0602b8;
	public static final int abc_dialog_padding_top_material = 0x7f0602b9;
	public static final int abc_dialog_title_divider_material = 0x7f0602ba;
	/**
	 * These two abc_ alpha entries are distinct from the unprefixed disabled_alpha_material_dark
	 * and _light further down: 0x7f0602bb versus 0x7f060324 for dark. The names differ only by
	 * prefix, so picking the wrong one still compiles but refers to another entry.
	 */
	public static final int abc_disabled_alpha_material_dark = 0x7f0602bb;
	public static final int abc_disabled_alpha_material_light = 0x7f0602bc;
	public static final int abc_dropdownitem_icon_width = 0x7f0602bd;
	public static final int abc_dropdownitem_text_padding_left = 0x7f0602be;
	public static final int abc_dropdownitem_text_padding_right = 0x7f0602bf;
	public static final int abc_edit_text_inset_bottom_material = 0x7f0602c0;
	public static final int abc_edit_text_inset_horizontal_material = 0x7f0602c1;
	public static final int abc_edit_text_inset_top_material = 0x7f0602c2;
	public static final int abc_floating_window_z = 0x7f0602c3;
	public static final int abc_list_item_height_large_material = 0x7f0602c4;
	public static final int abc_list_item_height_material = 0x7f0602c5;
	public static final int abc_list_item_height_small_material = 0x7f0602c6;
	public static final int abc_list_item_padding_horizontal_material = 0x7f0602c7;
	public static final int abc_panel_menu_list_width = 0x7f0602c8;
	public static final int abc_progress_bar_height_material = 0x7f0602c9;
	public static final int abc_search_view_preferred_height = 0x7f0602ca;
	public static final int abc_search_view_preferred_width = 0x7f0602cb;
	public static final int abc_seekbar_track_background_height_material = 0x7f0602cc;
	public static final int abc_seekbar_track_progress_height_material = 0x7f0602cd;
	public static final int abc_select_dialog_padding_start_material = 0x7f0602ce;
	public static final int abc_switch_padding = 0x7f0602cf;
	/**
	 * The text size entries run from 0x7f0602d0 (body_1) to 0x7f0602e1 (title_material_toolbar),
	 * 18 values ordered by name. Comparing two of these numbers therefore says nothing about which
	 * text is larger.
	 */
	public static final int abc_text_size_body_1_material = 0x7f0602d0;
	public static final int abc_text_size_body_2_material = 0x7f0602d1;
	public static final int abc_text_size_button_material = 0x7f0602d2;
	public static final int abc_text_size_caption_material = 0x7f0602d3;
	public static final int abc_text_size_display_1_material = 0x7f0602d4;
	public static final int abc_text_size_display_2_material = 0x7f0602d5;
	public static final int abc_text_size_display_3_material = 0x7f0602d6;
	public static final int abc_text_size_display_4_material = 0x7f0602d7;
	public static final int abc_text_size_headline_material = 0x7f0602d8;
	public static final int abc_text_size_large_material = 0x7f0602d9;
	public static final int abc_text_size_medium_material = 0x7f0602da;
	public static final int abc_text_size_menu_header_material = 0x7f0602db;
	public static final int abc_text_size_menu_material = 0x7f0602dc;
	public static final int abc_text_size_small_material = 0x7f0602dd;
	public static final int abc_text_size_subhead_material = 0x7f0602de;
	public static final int abc_text_size_subtitle_material_toolbar = 0x7f0602df;
	public static final int abc_text_size_title_material = 0x7f0602e0;
	public static final int abc_text_size_title_material_toolbar = 0x7f0602e1;
	/**
	 * The compat_ run restarts at 0x7f0602ee, 13 above the last abc_ value 0x7f0602e1, then climbs
	 * by one through 0x7f0602f4 for its seven fields. Across a group boundary, a constant's
	 * neighbor is not its value plus one.
	 */
	public static final int compat_button_inset_horizontal_material = 0x7f0602ee;
	public static final int compat_button_inset_vertical_material = 0x7f0602ef;
	public static final int compat_button_padding_horizontal_material = 0x7f0602f0;
	public static final int compat_button_padding_vertical_material = 0x7f0602f1;
	public static final int compat_control_corner_material = 0x7f0602f2;
	public static final int compat_notification_large_icon_max_height = 0x7f0602f3;
	public static final int compat_notification_large_icon_max_width = 0x7f0602f4;
	/**
	 * The values jump here from 0x7f0602f4 to 0x7f060324, a gap of 0x30 = 48. The disabled_ pair
	 * ends at 0x7f060325, and highlight_ then resumes at 0x7f06032c rather than 0x7f060326.
	 */
	public static final int disabled_alpha_material_dark = 0x7f060324;
	public static final int disabled_alpha_material_light = 0x7f060325;
	public static final int highlight_alpha_material_colored = 0x7f06032c;
	public static final int highlight_alpha_material_dark = 0x7f06032d;
	public static final int highlight_alpha_material_light = 0x7f06032e;
	public static final int hint_alpha_material_dark = 0x7f06032f;
	public static final int hint_alpha_material_light = 0x7f060330;
	public static final int hint_pressed_alpha_material_dark = 0x7f060331;
	public static final int hint_pressed_alpha_material_light = 0x7f060332;
	/**
	 * The notification_ run spans 0x7f0603e0 to 0x7f0603ee, fifteen fields one apart. It follows a
	 * jump of 0xae = 174 from hint_pressed_alpha_material_light at 0x7f060332.
	 */
	public static final int notification_action_icon_size = 0x7f0603e0;
	public static final int notification_action_text_size = 0x7f0603e1;
	public static final int notification_big_circle_margin = 0x7f0603e2;
	public static final int notification_content_margin_start = 0x7f0603e3;
	public static final int notification_large_icon_height = 0x7f0603e4;
	public static final int notification_large_icon_width = 0x7f0603e5;
	public static final int notification_main_column_padding_top = 0x7f0603e6;
	public static final int notification_media_narrow_margin = 0x7f0603e7;
	public static final int notification_right_icon_size = 0x7f0603e8;
	public static final int notification_right_side_padding_top = 0x7f0603e9;
	public static final int notification_small_icon_background_padding = 0x7f0603ea;
	public static final int notification_small_icon_size_as_large = 0x7f0603eb;
	public static final int notification_subtext_size = 0x7f0603ec;
	public static final int notification_top_pad = 0x7f0603ed;
	public static final int notification_top_pad_large_text = 0x7f0603ee;
	/**
	 * The tooltip_ run covers 0x7f0603f6 to 0x7f0603fd, eight fields, and holds the largest values
	 * in the table. Because 0x7f lies below the int sign bit, every constant is positive, and
	 * signed comparison keeps the same order as the hex listing.
	 */
	public static final int tooltip_corner_radius = 0x7f0603f6;
	public static final int tooltip_horizontal_padding = 0x7f0603f7;
	public static final int tooltip_margin = 0x7f0603f8;
	public static final int tooltip_precise_anchor_extra_offset = 0x7f0603f9;
	public static final int tooltip_precise_anchor_threshold = 0x7f0603fa;
	public static final int tooltip_vertical_padding = 0x7f0603fb;
	/**
	 * The touch and non-touch offsets are separate adjacent values, 0x7f0603fc and 0x7f0603fd;
	 * nothing in this class chooses between them, so the caller must pick one.
	 */
	public static final int tooltip_y_offset_non_touch = 0x7f0603fc;
	public static final int tooltip_y_offset_touch = 0x7f0603fd;
}
