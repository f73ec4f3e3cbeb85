/*
 * Declares named integer constants for drawable entries so code can refer to each one by a
 * readable name instead of a raw hexadecimal value. The class holds no methods or instance state.
 * All 180 values are static final ints, strictly ascending in declaration order, with names in
 * alphabetical order. Callers only read them.
 */
package app.resources;

/**
 * Every field here is a compile-time constant of primitive type, so Java copies its value into
 * each class that reads it when that class is compiled. Changing a value here has no effect on
 * callers until they are recompiled too. Each value in the class begins with the same 0x7f08 upper
 * half. The full span runs from 0x7f08008d to 0x7f0802ae, which is 546 possible values, of which
 * 180 are used.
 */
public final class DrawableIds {

    /**
     * This entry starts the first unbroken run, 0x7f08008d through 0x7f0800db, which covers 79
     * names. Inside this run each next name is exactly one higher than the one before it. For
     * example, the action bar item background is 0x7f08008e, one above this value.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08008d;
    public static final int abc_action_bar_item_background_material = 0x7f08008e;
    public static final int abc_btn_borderless_material = 0x7f08008f;
    public static final int abc_btn_check_material = 0x7f080090;
    public static final int abc_btn_check_material_anim = 0x7f080091;
    /**
     * The numeric suffixes in names such as _000 and _015 are only part of the name and set no
     * ordering of their own. They fall into place through alphabetical order, and 0x7f080092 and
     * 0x7f080093 follow from that.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080092;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080093;
    public static final int abc_btn_colored_material = 0x7f080094;
    public static final int abc_btn_default_mtrl_shape = 0x7f080095;
    public static final int abc_btn_radio_material = 0x7f080096;
    public static final int abc_btn_radio_material_anim = 0x7f080097;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080098;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080099;
    /**
     * Sorting by name places switch frames after the radio entries, so their values continue the
     * run without a break. 0x7f080099 for the last radio frame is followed by 0x7f08009a here.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08009a;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08009b;
    public static final int abc_cab_background_internal_bg = 0x7f08009c;
    public static final int abc_cab_background_top_material = 0x7f08009d;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08009e;
    public static final int abc_control_background_material = 0x7f08009f;
    public static final int abc_dialog_material_background = 0x7f0800a0;
    public static final int abc_edit_text_material = 0x7f0800a1;
    public static final int abc_ic_ab_back_material = 0x7f0800a2;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f0800a3;
    public static final int abc_ic_clear_material = 0x7f0800a4;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f0800a5;
    public static final int abc_ic_go_search_api_material = 0x7f0800a6;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f0800a7;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f0800a8;
    public static final int abc_ic_menu_overflow_material = 0x7f0800a9;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f0800aa;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f0800ab;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f0800ac;
    public static final int abc_ic_search_api_material = 0x7f0800ad;
    public static final int abc_ic_voice_search_api_material = 0x7f0800ae;
    public static final int abc_item_background_holo_dark = 0x7f0800af;
    public static final int abc_item_background_holo_light = 0x7f0800b0;
    public static final int abc_list_divider_material = 0x7f0800b1;
    public static final int abc_list_divider_mtrl_alpha = 0x7f0800b2;
    public static final int abc_list_focused_holo = 0x7f0800b3;
    public static final int abc_list_longpressed_holo = 0x7f0800b4;
    public static final int abc_list_pressed_holo_dark = 0x7f0800b5;
    public static final int abc_list_pressed_holo_light = 0x7f0800b6;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f0800b7;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f0800b8;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f0800b9;
    public static final int abc_list_selector_disabled_holo_light = 0x7f0800ba;
    public static final int abc_list_selector_holo_dark = 0x7f0800bb;
    public static final int abc_list_selector_holo_light = 0x7f0800bc;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f0800bd;
    public static final int abc_popup_background_mtrl_mult = 0x7f0800be;
    public static final int abc_ratingbar_indicator_material = 0x7f0800bf;
    public static final int abc_ratingbar_material = 0x7f0800c0;
    public static final int abc_ratingbar_small_material = 0x7f0800c1;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f0800c2;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f0800c3;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0800c4;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f0800c5;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f0800c6;
    public static final int abc_seekbar_thumb_material = 0x7f0800c7;
    public static final int abc_seekbar_tick_mark_material = 0x7f0800c8;
    public static final int abc_seekbar_track_material = 0x7f0800c9;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f0800ca;
    public static final int abc_spinner_textfield_background_material = 0x7f0800cb;
    public static final int abc_star_black_48dp = 0x7f0800cc;
    public static final int abc_star_half_black_48dp = 0x7f0800cd;
    public static final int abc_switch_thumb_material = 0x7f0800ce;
    public static final int abc_switch_track_mtrl_alpha = 0x7f0800cf;
    public static final int abc_tab_indicator_material = 0x7f0800d0;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f0800d1;
    public static final int abc_text_cursor_material = 0x7f0800d2;
    public static final int abc_text_select_handle_left_mtrl = 0x7f0800d3;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f0800d4;
    public static final int abc_text_select_handle_right_mtrl = 0x7f0800d5;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f0800d6;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f0800d7;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0800d8;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0800d9;
    public static final int abc_textfield_search_material = 0x7f0800da;
    /**
     * This is the last value of the first run. The next declared value is 0x7f080160, and 0x160
     * minus 0xdb is 0x85, or 133. So 132 values between them belong to no constant in this class.
     * Values cannot be worked out by counting lines across such a gap.
     */
    public static final int abc_vector_test = 0x7f0800db;
    /**
     * A new run starts here, 0x7f080160 through 0x7f080161. Then 0x7f080164 through 0x7f08016b
     * follows. The two values 0x162 and 0x163 between these runs are unused here.
     */
    public static final int avd_hide_password = 0x7f080160;
    public static final int avd_show_password = 0x7f080161;
    public static final int btn_checkbox_checked_mtrl = 0x7f080164;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080165;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080166;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080167;
    public static final int btn_radio_off_mtrl = 0x7f080168;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080169;
    public static final int btn_radio_on_mtrl = 0x7f08016a;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08016b;
    /**
     * There is a jump from 0x7f08016b to 0x7f08019b, a difference of 0x30 or 48. That leaves 47
     * skipped values before this five-entry run, which ends at 0x7f08019f.
     */
    public static final int design_fab_background = 0x7f08019b;
    public static final int design_ic_visibility = 0x7f08019c;
    public static final int design_ic_visibility_off = 0x7f08019d;
    public static final int design_password_eye = 0x7f08019e;
    public static final int design_snackbar_background = 0x7f08019f;
    /**
     * From this point, entries are sparse. 0x1ae and 0x1be are 16 apart, 0x1bf and 0x1e2 are 35
     * apart, and 0x1f1 and 0x222 are 49 apart. Neighbouring lines therefore do not imply
     * neighbouring values.
     */
    public static final int ic_arrow_back_black_24 = 0x7f0801ae;
    public static final int ic_clear_black_24 = 0x7f0801be;
    public static final int ic_clock_black_24dp = 0x7f0801bf;
    public static final int ic_keyboard_black_24dp = 0x7f0801e2;
    /**
     * These three chip icons form a short contiguous run, 0x7f0801e6 to 0x7f0801e8. The next
     * value, 0x7f0801ee, leaves five values unused.
     */
    public static final int ic_m3_chip_check = 0x7f0801e6;
    public static final int ic_m3_chip_checked_circle = 0x7f0801e7;
    public static final int ic_m3_chip_close = 0x7f0801e8;
    public static final int ic_mtrl_checked_circle = 0x7f0801ee;
    public static final int ic_mtrl_chip_checked_black = 0x7f0801ef;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0801f0;
    public static final int ic_mtrl_chip_close_circle = 0x7f0801f1;
    public static final int ic_search_black_24 = 0x7f080222;
    /**
     * A run of 21 entries begins here, 0x7f080247 through 0x7f08025b, with 0x25b minus 0x247 plus
     * one giving 21. It follows a skip of 36 values after 0x7f080222.
     */
    public static final int m3_appbar_background = 0x7f080247;
    public static final int m3_avd_hide_password = 0x7f080248;
    public static final int m3_avd_show_password = 0x7f080249;
    public static final int m3_password_eye = 0x7f08024a;
    public static final int m3_popupmenu_background_overlay = 0x7f08024b;
    public static final int m3_radiobutton_ripple = 0x7f08024c;
    public static final int m3_selection_control_ripple = 0x7f08024d;
    public static final int m3_tabs_background = 0x7f08024e;
    public static final int m3_tabs_line_indicator = 0x7f08024f;
    public static final int m3_tabs_rounded_line_indicator = 0x7f080250;
    public static final int m3_tabs_transparent_background = 0x7f080251;
    public static final int material_cursor_drawable = 0x7f080252;
    public static final int material_ic_calendar_black_24dp = 0x7f080253;
    public static final int material_ic_clear_black_24dp = 0x7f080254;
    public static final int material_ic_edit_black_24dp = 0x7f080255;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080256;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080257;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080258;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080259;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08025a;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08025b;
    /**
     * This starts the longest unbroken run, 0x7f080265 through 0x7f080296, which holds 50 names.
     * Because these values are consecutive, a new name can't be placed between two of them in
     * alphabetical order while keeping values strictly ascending. Doing so would need renumbering
     * every later entry in the run.
     */
    public static final int mtrl_bottomsheet_drag_handle = 0x7f080265;
    public static final int mtrl_checkbox_button = 0x7f080266;
    public static final int mtrl_checkbox_button_checked_unchecked = 0x7f080267;
    public static final int mtrl_checkbox_button_icon = 0x7f080268;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f080269;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f08026a;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f08026b;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f08026c;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f08026d;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f08026e;
    public static final int mtrl_checkbox_button_unchecked_checked = 0x7f08026f;
    public static final int mtrl_dialog_background = 0x7f080270;
    public static final int mtrl_dropdown_arrow = 0x7f080271;
    public static final int mtrl_ic_arrow_drop_down = 0x7f080272;
    public static final int mtrl_ic_arrow_drop_up = 0x7f080273;
    public static final int mtrl_ic_cancel = 0x7f080274;
    public static final int mtrl_ic_check_mark = 0x7f080275;
    public static final int mtrl_ic_checkbox_checked = 0x7f080276;
    public static final int mtrl_ic_checkbox_unchecked = 0x7f080277;
    public static final int mtrl_ic_error = 0x7f080278;
    public static final int mtrl_ic_indeterminate = 0x7f080279;
    public static final int mtrl_navigation_bar_item_background = 0x7f08027a;
    public static final int mtrl_popupmenu_background = 0x7f08027b;
    public static final int mtrl_popupmenu_background_overlay = 0x7f08027c;
    /**
     * The checked, pressed and unchecked names that follow differ only in word order. For example,
     * checked_unchecked is 0x7f080280 and unchecked_checked is 0x7f080285. Each order is its own
     * entry with its own value, so the two must not be swapped.
     */
    public static final int mtrl_switch_thumb = 0x7f08027d;
    public static final int mtrl_switch_thumb_checked = 0x7f08027e;
    public static final int mtrl_switch_thumb_checked_pressed = 0x7f08027f;
    public static final int mtrl_switch_thumb_checked_unchecked = 0x7f080280;
    public static final int mtrl_switch_thumb_pressed = 0x7f080281;
    public static final int mtrl_switch_thumb_pressed_checked = 0x7f080282;
    public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f080283;
    public static final int mtrl_switch_thumb_unchecked = 0x7f080284;
    public static final int mtrl_switch_thumb_unchecked_checked = 0x7f080285;
    public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f080286;
    public static final int mtrl_switch_track = 0x7f080287;
    public static final int mtrl_switch_track_decoration = 0x7f080288;
    public static final int mtrl_tabs_default_indicator = 0x7f080289;
    /**
     * The run continues with no gap from the switch and tab entries above. 0x7f080289 is followed
     * directly by 0x7f08028a.
     */
    public static final int navigation_empty_icon = 0x7f08028a;
    public static final int notification_action_background = 0x7f08028b;
    public static final int notification_bg = 0x7f08028c;
    public static final int notification_bg_low = 0x7f08028d;
    public static final int notification_bg_low_normal = 0x7f08028e;
    public static final int notification_bg_low_pressed = 0x7f08028f;
    public static final int notification_bg_normal = 0x7f080290;
    public static final int notification_bg_normal_pressed = 0x7f080291;
    public static final int notification_icon_background = 0x7f080292;
    public static final int notification_template_icon_bg = 0x7f080293;
    public static final int notification_template_icon_low_bg = 0x7f080294;
    public static final int notification_tile_bg = 0x7f080295;
    public static final int notify_panel_notification_icon_bg = 0x7f080296;
    /**
     * The 50-entry run ends at 0x7f080296. This value, 0x7f0802a3, sits 13 higher, so 12 values
     * are skipped.
     */
    public static final int test_level_drawable = 0x7f0802a3;
    /**
     * Another gap of 10 sits between 0x7f0802a3 and this value, 0x7f0802ad. The last two entries
     * are consecutive.
     */
    public static final int tooltip_frame_dark = 0x7f0802ad;
    /**
     * This is the highest value in the class, 0x7f0802ae. Any name added after it alphabetically
     * would need a larger value to keep the ascending order.
     */
    public static final int tooltip_frame_light = 0x7f0802ae;
}
