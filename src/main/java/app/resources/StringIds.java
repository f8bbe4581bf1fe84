/*
 * Holds int ids for named string resources, one public static field per name, so other code can
 * pass them to resource lookups. The names run alphabetically and the values rise with them,
 * including the two fields assigned in the static block, but gaps separate the groups. Fields
 * given a literal are compile-time constants that the compiler copies into each class that reads
 * them. The two blank finals are instead read from this class at run time. Being abstract, the
 * class cannot be instantiated and holds no instance state.
 */
package app.resources;

public abstract class StringIds {
    /**
     * From here through abc_toolbar_collapse_description the values rise by exactly one:
     * 2131951618 to 2131951644, which is 27 entries. The next id jumps to 2131951688, so computing
     * one id from another by offset holds only within a single unbroken run.
     */
    public static final int abc_action_bar_home_description = 2131951618;
    public static final int abc_action_bar_up_description = 2131951619;
    public static final int abc_action_menu_overflow_description = 2131951620;
    public static final int abc_action_mode_done = 2131951621;
    public static final int abc_activity_chooser_view_see_all = 2131951622;
    public static final int abc_activitychooserview_choose_application = 2131951623;
    public static final int abc_capital_off = 2131951624;
    public static final int abc_capital_on = 2131951625;
    public static final int abc_menu_alt_shortcut_label = 2131951626;
    public static final int abc_menu_ctrl_shortcut_label = 2131951627;
    public static final int abc_menu_delete_shortcut_label = 2131951628;
    public static final int abc_menu_enter_shortcut_label = 2131951629;
    public static final int abc_menu_function_shortcut_label = 2131951630;
    public static final int abc_menu_meta_shortcut_label = 2131951631;
    public static final int abc_menu_shift_shortcut_label = 2131951632;
    public static final int abc_menu_space_shortcut_label = 2131951633;
    public static final int abc_menu_sym_shortcut_label = 2131951634;
    public static final int abc_prepend_shortcut_label = 2131951635;
    public static final int abc_search_hint = 2131951636;
    public static final int abc_searchview_description_clear = 2131951637;
    public static final int abc_searchview_description_query = 2131951638;
    public static final int abc_searchview_description_search = 2131951639;
    public static final int abc_searchview_description_submit = 2131951640;
    public static final int abc_searchview_description_voice = 2131951641;
    public static final int abc_shareactionprovider_share_with = 2131951642;
    public static final int abc_shareactionprovider_share_with_application = 2131951643;
    public static final int abc_toolbar_collapse_description = 2131951644;
    /**
     * Declared without a value, so this is a blank final that the static block must assign exactly
     * once. Because it is not a constant expression, it is not inlined into callers and cannot be
     * used as a switch case label.
     */
    public static final int ad_failed_to_load;
    /**
     * This field is 2131951698, while appbar_scrolling_view_behavior is 2131951700, which skips
     * 2131951699. Even adjacent names need not hold adjacent values.
     */
    public static final int androidx_startup = 2131951698;
    public static final int appbar_scrolling_view_behavior = 2131951700;
    /**
     * These twelve applovin_ entries run unbroken from 2131951701 to 2131951712.
     */
    public static final int applovin_agree_message = 2131951701;
    public static final int applovin_alt_privacy_policy_text = 2131951702;
    public static final int applovin_continue_button_text = 2131951703;
    public static final int applovin_creative_debugger_disabled_text = 2131951704;
    public static final int applovin_creative_debugger_no_ads_text = 2131951705;
    public static final int applovin_list_item_image_description = 2131951706;
    public static final int applovin_mediation_debugger_no_axon_events_text = 2131951707;
    public static final int applovin_pp_and_tos_title = 2131951708;
    public static final int applovin_pp_title = 2131951709;
    public static final int applovin_privacy_policy_text = 2131951710;
    public static final int applovin_terms_of_service_text = 2131951711;
    public static final int applovin_terms_of_use_text = 2131951712;
    /**
     * The value jumps from 2131951712 to 2131951802 here. The eleven bottom sheet ids that follow
     * are consecutive up to 2131951812.
     */
    public static final int bottom_sheet_behavior = 2131951802;
    public static final int bottomsheet_action_collapse = 2131951803;
    public static final int bottomsheet_action_collapse_description = 2131951804;
    public static final int bottomsheet_action_expand = 2131951805;
    public static final int bottomsheet_action_expand_description = 2131951806;
    public static final int bottomsheet_action_expand_halfway = 2131951807;
    public static final int bottomsheet_action_half_expand_description = 2131951808;
    public static final int bottomsheet_drag_handle_content_description = 2131951809;
    public static final int bottomsheet_state_collapsed = 2131951810;
    public static final int bottomsheet_state_expanded = 2131951811;
    public static final int bottomsheet_state_half_expanded = 2131951812;
    /**
     * Seven consecutive ids, 2131951820 to 2131951826. The three character_counter_ ids after them
     * restart at 2131951834.
     */
    public static final int call_notification_answer_action = 2131951820;
    public static final int call_notification_answer_video_action = 2131951821;
    public static final int call_notification_decline_action = 2131951822;
    public static final int call_notification_hang_up_action = 2131951823;
    public static final int call_notification_incoming_text = 2131951824;
    public static final int call_notification_ongoing_text = 2131951825;
    public static final int call_notification_screening_text = 2131951826;
    public static final int character_counter_content_description = 2131951834;
    public static final int character_counter_overflowed_content_description = 2131951835;
    public static final int character_counter_pattern = 2131951836;
    /**
     * This id stands alone at 2131951844, with gaps on both sides.
     */
    public static final int clear_text_end_icon_content_description = 2131951844;
    /**
     * Fifteen consecutive ids, 2131951899 to 2131951913. common_open_on_phone then resumes at
     * 2131951915, skipping one value.
     */
    public static final int common_google_play_services_enable_button = 2131951899;
    public static final int common_google_play_services_enable_text = 2131951900;
    public static final int common_google_play_services_enable_title = 2131951901;
    public static final int common_google_play_services_install_button = 2131951902;
    public static final int common_google_play_services_install_text = 2131951903;
    public static final int common_google_play_services_install_title = 2131951904;
    public static final int common_google_play_services_notification_channel_name = 2131951905;
    public static final int common_google_play_services_notification_ticker = 2131951906;
    public static final int common_google_play_services_unknown_issue = 2131951907;
    public static final int common_google_play_services_unsupported_text = 2131951908;
    public static final int common_google_play_services_update_button = 2131951909;
    public static final int common_google_play_services_update_text = 2131951910;
    public static final int common_google_play_services_update_title = 2131951911;
    public static final int common_google_play_services_updating_text = 2131951912;
    public static final int common_google_play_services_wear_update_text = 2131951913;
    public static final int common_open_on_phone = 2131951915;
    public static final int common_signin_button_text = 2131951916;
    public static final int common_signin_button_text_long = 2131951917;
    /**
     * From here to item_view_role_description the values are sparse. Only exposed_dropdown through
     * fab_transformation (2131952131 to 2131952133) and the three fallback_menu_ ids (2131952136
     * to 2131952138) form short unbroken runs.
     */
    public static final int copy_toast_msg = 2131951923;
    public static final int dismiss_button_description = 2131952004;
    public static final int error_a11y_label = 2131952062;
    public static final int error_icon_content_description = 2131952066;
    public static final int exposed_dropdown_menu_content_description = 2131952131;
    public static final int fab_transformation_scrim_behavior = 2131952132;
    public static final int fab_transformation_sheet_behavior = 2131952133;
    public static final int fallback_menu_item_copy_link = 2131952136;
    public static final int fallback_menu_item_open_in_browser = 2131952137;
    public static final int fallback_menu_item_share_link = 2131952138;
    public static final int hide_bottom_view_on_scroll_behavior = 2131952188;
    public static final int icon_content_description = 2131952193;
    public static final int item_view_role_description = 2131952198;
    /**
     * Same blank-final pattern as ad_failed_to_load. The value assigned below, 2131952223, lies
     * between its alphabetical neighbours 2131952198 and 2131952229, so the ascending order still
     * holds.
     */
    public static final int loading_message;
    /**
     * Nineteen consecutive m3_ ids, 2131952229 to 2131952247. The material_ block then restarts at
     * 2131952259.
     */
    public static final int m3_exceed_max_badge_text_suffix = 2131952229;
    public static final int m3_loading_indicator_content_description = 2131952230;
    public static final int m3_overflow_linear_layout_button_content_description = 2131952231;
    public static final int m3_overflow_linear_layout_button_tooltip_text = 2131952232;
    public static final int m3_ref_typeface_brand_medium = 2131952233;
    public static final int m3_ref_typeface_brand_regular = 2131952234;
    public static final int m3_ref_typeface_plain_medium = 2131952235;
    public static final int m3_ref_typeface_plain_regular = 2131952236;
    public static final int m3_sys_motion_easing_emphasized = 2131952237;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131952238;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131952239;
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131952240;
    public static final int m3_sys_motion_easing_legacy = 2131952241;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2131952242;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2131952243;
    public static final int m3_sys_motion_easing_linear = 2131952244;
    public static final int m3_sys_motion_easing_standard = 2131952245;
    public static final int m3_sys_motion_easing_standard_accelerate = 2131952246;
    public static final int m3_sys_motion_easing_standard_decelerate = 2131952247;
    /**
     * Twenty-seven consecutive material_ ids, 2131952259 to 2131952285.
     */
    public static final int material_clock_display_divider = 2131952259;
    public static final int material_clock_toggle_content_description = 2131952260;
    public static final int material_hour_24h_suffix = 2131952261;
    public static final int material_hour_selection = 2131952262;
    public static final int material_hour_suffix = 2131952263;
    public static final int material_minute_selection = 2131952264;
    public static final int material_minute_suffix = 2131952265;
    public static final int material_motion_easing_accelerated = 2131952266;
    public static final int material_motion_easing_decelerated = 2131952267;
    public static final int material_motion_easing_emphasized = 2131952268;
    public static final int material_motion_easing_linear = 2131952269;
    public static final int material_motion_easing_standard = 2131952270;
    public static final int material_slider_range_end = 2131952271;
    public static final int material_slider_range_start = 2131952272;
    public static final int material_slider_value = 2131952273;
    public static final int material_timepicker_am = 2131952274;
    public static final int material_timepicker_clock_mode_description = 2131952275;
    public static final int material_timepicker_clock_mode_tooltip = 2131952276;
    public static final int material_timepicker_hour = 2131952277;
    public static final int material_timepicker_hour_error = 2131952278;
    public static final int material_timepicker_hour_error_24h = 2131952279;
    public static final int material_timepicker_minute = 2131952280;
    public static final int material_timepicker_minute_error = 2131952281;
    public static final int material_timepicker_pm = 2131952282;
    public static final int material_timepicker_select_time = 2131952283;
    public static final int material_timepicker_text_input_mode_description = 2131952284;
    public static final int material_timepicker_text_input_mode_tooltip = 2131952285;
    /**
     * The longest unbroken run starts here. The mtrl_, native_ and nav_rail_ ids climb by one from
     * 2131952378 to 2131952454, which is 77 entries.
     */
    public static final int mtrl_badge_numberless_content_description = 2131952378;
    public static final int mtrl_button_collapsed_content_description = 2131952379;
    public static final int mtrl_button_expanded_content_description = 2131952380;
    public static final int mtrl_button_overflow_icon_content_description = 2131952381;
    public static final int mtrl_button_snackbar_close_content_description = 2131952382;
    public static final int mtrl_checkbox_button_icon_path_checked = 2131952383;
    public static final int mtrl_checkbox_button_icon_path_group_name = 2131952384;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2131952385;
    public static final int mtrl_checkbox_button_icon_path_name = 2131952386;
    public static final int mtrl_checkbox_button_path_checked = 2131952387;
    public static final int mtrl_checkbox_button_path_group_name = 2131952388;
    public static final int mtrl_checkbox_button_path_name = 2131952389;
    public static final int mtrl_checkbox_button_path_unchecked = 2131952390;
    public static final int mtrl_checkbox_state_description_checked = 2131952391;
    public static final int mtrl_checkbox_state_description_indeterminate = 2131952392;
    public static final int mtrl_checkbox_state_description_unchecked = 2131952393;
    public static final int mtrl_chip_close_icon_content_description = 2131952394;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131952395;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131952396;
    public static final int mtrl_picker_a11y_next_month = 2131952397;
    public static final int mtrl_picker_a11y_prev_month = 2131952398;
    public static final int mtrl_picker_announce_current_range_selection = 2131952399;
    public static final int mtrl_picker_announce_current_selection = 2131952400;
    public static final int mtrl_picker_announce_current_selection_none = 2131952401;
    public static final int mtrl_picker_cancel = 2131952402;
    public static final int mtrl_picker_confirm = 2131952403;
    public static final int mtrl_picker_date_header_selected = 2131952404;
    public static final int mtrl_picker_date_header_title = 2131952405;
    public static final int mtrl_picker_date_header_unselected = 2131952406;
    public static final int mtrl_picker_day_of_week_column_header = 2131952407;
    public static final int mtrl_picker_end_date_description = 2131952408;
    public static final int mtrl_picker_invalid_format = 2131952409;
    public static final int mtrl_picker_invalid_format_example = 2131952410;
    public static final int mtrl_picker_invalid_format_use = 2131952411;
    public static final int mtrl_picker_invalid_range = 2131952412;
    public static final int mtrl_picker_navigate_to_current_year_description = 2131952413;
    public static final int mtrl_picker_navigate_to_year_description = 2131952414;
    public static final int mtrl_picker_next_month_tooltip = 2131952415;
    public static final int mtrl_picker_out_of_range = 2131952416;
    public static final int mtrl_picker_pane_title_calendar_view = 2131952417;
    public static final int mtrl_picker_pane_title_year_view = 2131952418;
    public static final int mtrl_picker_prev_month_tooltip = 2131952419;
    public static final int mtrl_picker_range_header_only_end_selected = 2131952420;
    public static final int mtrl_picker_range_header_only_start_selected = 2131952421;
    public static final int mtrl_picker_range_header_selected = 2131952422;
    public static final int mtrl_picker_range_header_title = 2131952423;
    public static final int mtrl_picker_range_header_unselected = 2131952424;
    public static final int mtrl_picker_save = 2131952425;
    public static final int mtrl_picker_start_date_description = 2131952426;
    public static final int mtrl_picker_text_input_date_hint = 2131952427;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131952428;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131952429;
    public static final int mtrl_picker_text_input_day_abbr = 2131952430;
    public static final int mtrl_picker_text_input_month_abbr = 2131952431;
    public static final int mtrl_picker_text_input_year_abbr = 2131952432;
    public static final int mtrl_picker_today_description = 2131952433;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131952434;
    public static final int mtrl_picker_toggle_to_calendar_input_mode_tooltip = 2131952435;
    public static final int mtrl_picker_toggle_to_day_selection = 2131952436;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131952437;
    public static final int mtrl_picker_toggle_to_text_input_mode_tooltip = 2131952438;
    public static final int mtrl_picker_toggle_to_year_selection = 2131952439;
    public static final int mtrl_switch_thumb_group_name = 2131952440;
    public static final int mtrl_switch_thumb_path_checked = 2131952441;
    public static final int mtrl_switch_thumb_path_morphing = 2131952442;
    public static final int mtrl_switch_thumb_path_name = 2131952443;
    public static final int mtrl_switch_thumb_path_pressed = 2131952444;
    public static final int mtrl_switch_thumb_path_unchecked = 2131952445;
    public static final int mtrl_switch_track_decoration_path = 2131952446;
    public static final int mtrl_switch_track_path = 2131952447;
    public static final int mtrl_timepicker_cancel = 2131952448;
    public static final int mtrl_timepicker_confirm = 2131952449;
    public static final int native_body = 2131952450;
    public static final int native_headline = 2131952451;
    public static final int native_media_view = 2131952452;
    public static final int nav_rail_collapsed_a11y_label = 2131952453;
    public static final int nav_rail_expanded_a11y_label = 2131952454;
    /**
     * The notifications_ ids run 2131952467 to 2131952469. The offline_ ids then skip one value
     * and run 2131952471 to 2131952478.
     */
    public static final int notifications_permission_confirm = 2131952467;
    public static final int notifications_permission_decline = 2131952468;
    public static final int notifications_permission_title = 2131952469;
    public static final int offline_dialog_image_description = 2131952471;
    public static final int offline_dialog_text = 2131952472;
    public static final int offline_notification_title = 2131952473;
    public static final int offline_notification_title_with_advertiser = 2131952474;
    public static final int offline_opt_in_confirm = 2131952475;
    public static final int offline_opt_in_decline = 2131952476;
    public static final int offline_opt_in_message = 2131952477;
    public static final int offline_opt_in_title = 2131952478;
    /**
     * Five consecutive ids, 2131952500 to 2131952504.
     */
    public static final int password_toggle_content_description = 2131952500;
    public static final int path_password_eye = 2131952501;
    public static final int path_password_eye_mask_strike_through = 2131952502;
    public static final int path_password_eye_mask_visible = 2131952503;
    public static final int path_password_strike_through = 2131952504;
    /**
     * These seven run 2131952631 to 2131952637 in step with their numeric suffix, so sN equals s1
     * plus N minus 1 for N from 1 to 7.
     */
    public static final int s1 = 2131952631;
    public static final int s2 = 2131952632;
    public static final int s3 = 2131952633;
    public static final int s4 = 2131952634;
    public static final int s5 = 2131952635;
    public static final int s6 = 2131952636;
    public static final int s7 = 2131952637;
    /**
     * This id stands alone at 2131952654. searchbar_scrolling_view_behavior and the two
     * searchview_ ids after it are consecutive from 2131952660.
     */
    public static final int search_menu_title = 2131952654;
    public static final int searchbar_scrolling_view_behavior = 2131952660;
    public static final int searchview_clear_text_content_description = 2131952661;
    public static final int searchview_navigation_content_description = 2131952662;
    /**
     * A consecutive pair, 2131952782 and 2131952783.
     */
    public static final int side_sheet_accessibility_pane_title = 2131952782;
    public static final int side_sheet_behavior = 2131952783;
    public static final int status_bar_notification_info_overflow = 2131952869;
    /**
     * At 2131953086 this is the largest value in the class. It still sits below the int maximum of
     * 2147483647, so every id here is positive.
     */
    public static final int watermark_label_prefix = 2131953086;

    static {
        // Class initialization runs this block, so the first read of either field triggers it.
        // Every blank static final needs exactly one assignment on this path, or the class does
        // not compile.
        ad_failed_to_load = 2131951688;
        // Code that reads this field picks up a new value without being recompiled. The literal
        // constants above, by contrast, are baked into each caller.
        loading_message = 2131952223;
    }
}
