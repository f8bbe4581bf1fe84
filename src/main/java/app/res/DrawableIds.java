/*
 * Holds a fixed table of named int identifiers as static fields of one holder class, so other code
 * can refer to each value by name. Every field but one is a compile-time constant, which the Java
 * compiler copies into each class that reads it; only logo_play_prism_24dp is a blank final filled
 * in by the static block at the end, so its value is read from this class at run time. The values
 * rise strictly in declaration order and are all distinct, but they form several separate runs
 * rather than one continuous sequence. No methods and no mutable state exist here: every field is
 * final.
 */
package app.res;

/**
 * Being abstract, it cannot be instantiated with new; it serves only as a namespace for the static
 * fields below. Reading any of the constant fields does not initialize the class, because the
 * value is already inlined at the reading site, while the first read of logo_play_prism_24dp does
 * initialize it and runs the static block.
 */
public abstract class DrawableIds {
    /**
     * Each initializer here is a constant expression, so a caller compiled against this class
     * keeps the literal; changing a number here has no effect on such a caller until it is
     * recompiled too. The first run is contiguous: from here down to abc_vector_test, 79 fields
     * cover 2131230780 through 2131230858, one value per field.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230780;
    public static final int abc_action_bar_item_background_material = 2131230781;
    public static final int abc_btn_borderless_material = 2131230782;
    public static final int abc_btn_check_material = 2131230783;
    public static final int abc_btn_check_material_anim = 2131230784;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230785;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230786;
    public static final int abc_btn_colored_material = 2131230787;
    public static final int abc_btn_default_mtrl_shape = 2131230788;
    public static final int abc_btn_radio_material = 2131230789;
    public static final int abc_btn_radio_material_anim = 2131230790;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230791;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230792;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230793;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230794;
    public static final int abc_cab_background_internal_bg = 2131230795;
    public static final int abc_cab_background_top_material = 2131230796;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230797;
    public static final int abc_control_background_material = 2131230798;
    public static final int abc_dialog_material_background = 2131230799;
    public static final int abc_edit_text_material = 2131230800;
    public static final int abc_ic_ab_back_material = 2131230801;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230802;
    public static final int abc_ic_clear_material = 2131230803;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230804;
    public static final int abc_ic_go_search_api_material = 2131230805;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230806;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230807;
    public static final int abc_ic_menu_overflow_material = 2131230808;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230809;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230810;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230811;
    public static final int abc_ic_search_api_material = 2131230812;
    public static final int abc_ic_voice_search_api_material = 2131230813;
    public static final int abc_item_background_holo_dark = 2131230814;
    public static final int abc_item_background_holo_light = 2131230815;
    public static final int abc_list_divider_material = 2131230816;
    public static final int abc_list_divider_mtrl_alpha = 2131230817;
    public static final int abc_list_focused_holo = 2131230818;
    public static final int abc_list_longpressed_holo = 2131230819;
    public static final int abc_list_pressed_holo_dark = 2131230820;
    public static final int abc_list_pressed_holo_light = 2131230821;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230822;
    public static final int abc_list_selector_background_transition_holo_light = 2131230823;
    public static final int abc_list_selector_disabled_holo_dark = 2131230824;
    public static final int abc_list_selector_disabled_holo_light = 2131230825;
    public static final int abc_list_selector_holo_dark = 2131230826;
    public static final int abc_list_selector_holo_light = 2131230827;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230828;
    public static final int abc_popup_background_mtrl_mult = 2131230829;
    public static final int abc_ratingbar_indicator_material = 2131230830;
    public static final int abc_ratingbar_material = 2131230831;
    public static final int abc_ratingbar_small_material = 2131230832;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230833;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230834;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230835;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230836;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230837;
    public static final int abc_seekbar_thumb_material = 2131230838;
    public static final int abc_seekbar_tick_mark_material = 2131230839;
    public static final int abc_seekbar_track_material = 2131230840;
    public static final int abc_spinner_mtrl_am_alpha = 2131230841;
    public static final int abc_spinner_textfield_background_material = 2131230842;
    public static final int abc_star_black_48dp = 2131230843;
    public static final int abc_star_half_black_48dp = 2131230844;
    public static final int abc_switch_thumb_material = 2131230845;
    public static final int abc_switch_track_mtrl_alpha = 2131230846;
    public static final int abc_tab_indicator_material = 2131230847;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230848;
    public static final int abc_text_cursor_material = 2131230849;
    public static final int abc_text_select_handle_left_mtrl = 2131230850;
    public static final int abc_text_select_handle_middle_mtrl = 2131230851;
    public static final int abc_text_select_handle_right_mtrl = 2131230852;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230853;
    public static final int abc_textfield_default_mtrl_alpha = 2131230854;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230855;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230856;
    public static final int abc_textfield_search_material = 2131230857;
    public static final int abc_vector_test = 2131230858;
    /**
     * The first run ends here. abc_vector_test above is 2131230858 and this field is 2131230915, a
     * jump of 57, so a value cannot be found by counting fields from the top of the class.
     */
    public static final int avd_hide_password = 2131230915;
    public static final int avd_show_password = 2131230916;
    /**
     * Another jump, from 2131230916 to 2131231267. After 2131231270 the next field skips three
     * values to 2131231274. Values must stay distinct, because two equal constants used as case
     * labels in one switch would not compile, and code comparing an identifier against these
     * fields could not tell the two apart.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231267;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231268;
    public static final int btn_checkbox_unchecked_mtrl = 2131231269;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231270;
    public static final int btn_radio_off_mtrl = 2131231274;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231275;
    public static final int btn_radio_on_mtrl = 2131231276;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231277;
    public static final int design_fab_background = 2131231336;
    public static final int design_ic_visibility = 2131231337;
    public static final int design_ic_visibility_off = 2131231338;
    public static final int design_password_eye = 2131231339;
    public static final int design_snackbar_background = 2131231340;
    /**
     * Declaration order is alphabetical by field name, comparing characters by their code, so m3_
     * sorts before material_ and text_ before textfield. The values ascend along with that order.
     * For example, ic_arrow_back_black_24 at 2131231448 is followed by ic_call_answer at
     * 2131231475, a jump of 27 that still keeps the order.
     */
    public static final int ic_arrow_back_black_24 = 2131231448;
    public static final int ic_call_answer = 2131231475;
    public static final int ic_call_answer_low = 2131231476;
    public static final int ic_call_answer_video = 2131231477;
    public static final int ic_call_answer_video_low = 2131231478;
    public static final int ic_call_decline = 2131231479;
    public static final int ic_call_decline_low = 2131231480;
    public static final int ic_clear_black_24 = 2131231492;
    public static final int ic_clock_black_24dp = 2131231493;
    /**
     * Here 2131231523 is followed by 2131231525, a gap of one between otherwise close values. The
     * order is still strictly ascending.
     */
    public static final int ic_expand_less_22px = 2131231523;
    public static final int ic_expand_more_22px = 2131231525;
    public static final int ic_keyboard_black_24dp = 2131231550;
    public static final int ic_m3_chip_check = 2131231566;
    public static final int ic_m3_chip_checked_circle = 2131231567;
    public static final int ic_m3_chip_close = 2131231568;
    public static final int ic_mtrl_arrow_circle = 2131231591;
    public static final int ic_mtrl_checked_circle = 2131231592;
    public static final int ic_mtrl_chip_checked_black = 2131231593;
    public static final int ic_mtrl_chip_checked_circle = 2131231594;
    public static final int ic_mtrl_chip_close_circle = 2131231595;
    public static final int ic_search_black_24 = 2131231709;
    /**
     * Declared without an initializer, so the language requires the static block below to assign
     * it exactly once. Because it is not a constant variable, it cannot appear as a switch case
     * label or as an annotation element value, unlike every other field here. Its value,
     * 2131231795, lies between ic_search_black_24 (2131231709) and m3_action_bar_item_background
     * (2131231796), which keeps the ascending order intact.
     */
    public static final int logo_play_prism_24dp;
    /**
     * From here through material_ic_menu_arrow_up_black_24dp, 45 fields form one contiguous run,
     * 2131231796 through 2131231840. Together with logo_play_prism_24dp just above, 2131231795
     * extends that run by one.
     */
    public static final int m3_action_bar_item_background = 2131231796;
    public static final int m3_avd_hide_password = 2131231797;
    public static final int m3_avd_show_password = 2131231798;
    public static final int m3_bottom_sheet_drag_handle = 2131231799;
    public static final int m3_default_action_bar_item_background = 2131231800;
    public static final int m3_default_control_background = 2131231801;
    public static final int m3_default_item_background = 2131231802;
    public static final int m3_default_item_background_borderless = 2131231803;
    public static final int m3_default_list_selector_background = 2131231804;
    public static final int m3_focus_ring_action_bar_item_background = 2131231805;
    public static final int m3_focus_ring_control_background = 2131231806;
    public static final int m3_focus_ring_framework_button_background = 2131231807;
    public static final int m3_focus_ring_framework_button_background_borderless = 2131231808;
    public static final int m3_focus_ring_framework_button_background_shape = 2131231809;
    public static final int m3_focus_ring_framework_checkbox_background = 2131231810;
    public static final int m3_focus_ring_item_background = 2131231811;
    public static final int m3_focus_ring_item_background_borderless = 2131231812;
    public static final int m3_focus_ring_list_selector_background = 2131231813;
    public static final int m3_focus_ring_toolbar_action_bar_item_background = 2131231814;
    public static final int m3_focus_ring_toolbar_selectable_item_background = 2131231815;
    public static final int m3_focus_ring_toolbar_selectable_item_background_borderless = 2131231816;
    public static final int m3_ic_check_24px = 2131231817;
    public static final int m3_overflow_item_checkbox = 2131231818;
    public static final int m3_password_eye = 2131231819;
    public static final int m3_popupmenu_background_overlay = 2131231820;
    public static final int m3_radiobutton_ripple = 2131231821;
    public static final int m3_selectable_item_background = 2131231822;
    public static final int m3_selectable_item_background_borderless = 2131231823;
    public static final int m3_selection_control_ripple = 2131231824;
    public static final int m3_split_button_chevron_avd = 2131231825;
    public static final int m3_tabs_background = 2131231826;
    public static final int m3_tabs_line_indicator = 2131231827;
    public static final int m3_tabs_rounded_line_indicator = 2131231828;
    public static final int m3_tabs_transparent_background = 2131231829;
    public static final int m3_toolbar_navigation_circle_background = 2131231830;
    public static final int material_cursor_drawable = 2131231831;
    public static final int material_ic_calendar_black_24dp = 2131231832;
    public static final int material_ic_clear_black_24dp = 2131231833;
    public static final int material_ic_edit_black_24dp = 2131231834;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231835;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231836;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231837;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231838;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231839;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231840;
    /**
     * A new run starts after a jump from 2131231840 to 2131232054. The 52 fields from here through
     * notify_panel_notification_icon_bg cover 2131232054 to 2131232105 without gaps.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131232054;
    public static final int mtrl_checkbox_button = 2131232055;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131232056;
    public static final int mtrl_checkbox_button_icon = 2131232057;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131232058;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131232059;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131232060;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131232061;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131232062;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131232063;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131232064;
    public static final int mtrl_close_24px = 2131232065;
    public static final int mtrl_dialog_background = 2131232066;
    public static final int mtrl_dropdown_arrow = 2131232067;
    public static final int mtrl_ic_arrow_drop_down = 2131232068;
    public static final int mtrl_ic_arrow_drop_up = 2131232069;
    public static final int mtrl_ic_cancel = 2131232070;
    public static final int mtrl_ic_check_mark = 2131232071;
    public static final int mtrl_ic_checkbox_checked = 2131232072;
    public static final int mtrl_ic_checkbox_unchecked = 2131232073;
    public static final int mtrl_ic_error = 2131232074;
    public static final int mtrl_ic_indeterminate = 2131232075;
    public static final int mtrl_navigation_bar_item_background = 2131232076;
    public static final int mtrl_popupmenu_background = 2131232077;
    public static final int mtrl_popupmenu_background_overlay = 2131232078;
    public static final int mtrl_switch_thumb = 2131232079;
    public static final int mtrl_switch_thumb_checked = 2131232080;
    public static final int mtrl_switch_thumb_checked_pressed = 2131232081;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131232082;
    public static final int mtrl_switch_thumb_pressed = 2131232083;
    public static final int mtrl_switch_thumb_pressed_checked = 2131232084;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131232085;
    public static final int mtrl_switch_thumb_unchecked = 2131232086;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131232087;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131232088;
    public static final int mtrl_switch_track = 2131232089;
    public static final int mtrl_switch_track_decoration = 2131232090;
    public static final int mtrl_tabs_default_indicator = 2131232091;
    public static final int navigation_empty_icon = 2131232092;
    public static final int notification_action_background = 2131232093;
    public static final int notification_bg = 2131232094;
    public static final int notification_bg_low = 2131232095;
    public static final int notification_bg_low_normal = 2131232096;
    public static final int notification_bg_low_pressed = 2131232097;
    public static final int notification_bg_normal = 2131232098;
    public static final int notification_bg_normal_pressed = 2131232099;
    public static final int notification_icon_background = 2131232100;
    public static final int notification_oversize_large_icon_bg = 2131232101;
    public static final int notification_template_icon_bg = 2131232102;
    public static final int notification_template_icon_low_bg = 2131232103;
    public static final int notification_tile_bg = 2131232104;
    public static final int notify_panel_notification_icon_bg = 2131232105;
    /**
     * The last three fields, 2131232171 to 2131232173, hold the largest values in the class. These
     * and every other value stay below Integer.MAX_VALUE (2147483647), so none of them wraps to a
     * negative int.
     */
    public static final int test_level_drawable = 2131232171;
    public static final int tooltip_frame_dark = 2131232172;
    public static final int tooltip_frame_light = 2131232173;

    // Assigned at class initialization, so it is not inlined as a compile-time constant.
    static {
        // Runs once, when the class is initialized, after the constant fields already hold their
        // values. Removing this assignment would fail to compile, because the blank final above
        // would be left unassigned. A second assignment anywhere would also fail to compile.
        logo_play_prism_24dp = 2131231795;
    }
}
