/*
 * Holds a table of named int constants, one per string entry, that other code reads by field name
 * instead of writing the number itself. Most fields get their value in the declaration, which
 * makes them compile-time constants: the value is copied into every class that reads it when that
 * class is compiled. The last eleven fields are blank finals assigned in the static initializer.
 * Reads of those eleven go through this class at run time and first run that initializer. No
 * method is declared and nothing is computed; the class only supplies values.
 */
package app.res2;

/**
 * Declaring the class abstract stops direct instantiation with new, while its implicit constructor
 * still lets a subclass exist. Every member is static, so callers reach the values through the
 * class name and never need an instance.
 */
public abstract class StringResources {
    /**
     * Has the smallest value in the table. From here down to the last inline field, each value is
     * strictly greater than the one above, and the names follow the same sorted order. The leading
     * underscore sorts before any letter, which matches this field's place at the top. Inserting a
     * field keeps both orders only if its name and value both fall between its neighbours.
     */
    public static final int _internal_relativeTimeNow = 2131951617;
    /**
     * Adjacent fields often differ by exactly one: 2131951618 here and 2131951619 on the next
     * line. The sequence is not contiguous everywhere, though, so no code should derive one
     * constant by adding an offset to another.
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
     * The value jumps from 2131951644 on the line above to 2131951688 here, a step of 44. This
     * shows that neighbouring names need not have neighbouring values, even though the order is
     * still increasing.
     */
    public static final int ad_failed_to_load = 2131951688;
    /**
     * Upper-case letters in a field name are part of the identifier and are kept as written. Java
     * names are case-sensitive, so a reference spelled in another case will not compile.
     */
    public static final int android_credentials_TYPE_PASSWORD_CREDENTIAL = 2131951696;
    public static final int androidx_credentials_TYPE_PUBLIC_KEY_CREDENTIAL = 2131951697;
    public static final int androidx_startup = 2131951698;
    public static final int appbar_scrolling_view_behavior = 2131951700;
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
    public static final int below_anchor_behavior = 2131951730;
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
    public static final int btn_line_login = 2131951817;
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
    public static final int clear_text_end_icon_content_description = 2131951844;
    public static final int com_facebook_device_auth_instructions = 2131951851;
    public static final int com_facebook_image_download_unknown_error = 2131951852;
    public static final int com_facebook_internet_permission_error_message = 2131951853;
    public static final int com_facebook_internet_permission_error_title = 2131951854;
    public static final int com_facebook_like_button_liked = 2131951855;
    public static final int com_facebook_like_button_not_liked = 2131951856;
    public static final int com_facebook_loading = 2131951857;
    public static final int com_facebook_loginview_cancel_action = 2131951858;
    public static final int com_facebook_loginview_log_in_button = 2131951859;
    public static final int com_facebook_loginview_log_in_button_continue = 2131951860;
    public static final int com_facebook_loginview_log_in_button_long = 2131951861;
    public static final int com_facebook_loginview_log_out_action = 2131951862;
    public static final int com_facebook_loginview_log_out_button = 2131951863;
    public static final int com_facebook_loginview_logged_in_as = 2131951864;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131951865;
    public static final int com_facebook_send_button_text = 2131951866;
    public static final int com_facebook_share_button_text = 2131951867;
    public static final int com_facebook_smart_device_instructions = 2131951868;
    public static final int com_facebook_smart_device_instructions_or = 2131951869;
    public static final int com_facebook_smart_login_confirmation_cancel = 2131951870;
    public static final int com_facebook_smart_login_confirmation_continue_as = 2131951871;
    public static final int com_facebook_smart_login_confirmation_title = 2131951872;
    public static final int com_facebook_tooltip_default = 2131951873;
    /**
     * The block of names sharing this prefix runs without a gap from 2131951897 to 2131951917.
     * That is 21 fields on 21 consecutive values.
     */
    public static final int common_cancel = 2131951897;
    public static final int common_done = 2131951898;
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
    public static final int common_next = 2131951914;
    public static final int common_open_on_phone = 2131951915;
    public static final int common_signin_button_text = 2131951916;
    public static final int common_signin_button_text_long = 2131951917;
    public static final int confirm_device_credential_password = 2131951921;
    public static final int copy_toast_msg = 2131951923;
    /**
     * From 2131951925 the inline sequence skips to 2131951932 on the next line. The value
     * 2131951930 between them belongs to datetime_format_seconds, which is assigned in the static
     * initializer rather than here.
     */
    public static final int copyright_reader = 2131951925;
    public static final int default_error_msg = 2131951932;
    public static final int dismiss_button_description = 2131952004;
    /**
     * The next inline value is 2131952066, leaving 2131952063 to 2131952065 unused by inline
     * fields. Of those, 2131952064 and 2131952065 are taken by the two error_hint_text fields
     * assigned in the static initializer.
     */
    public static final int error_a11y_label = 2131952062;
    public static final int error_icon_content_description = 2131952066;
    public static final int exposed_dropdown_menu_content_description = 2131952131;
    public static final int fab_transformation_scrim_behavior = 2131952132;
    public static final int fab_transformation_sheet_behavior = 2131952133;
    public static final int fallback_menu_item_copy_link = 2131952136;
    public static final int fallback_menu_item_open_in_browser = 2131952137;
    public static final int fallback_menu_item_share_link = 2131952138;
    public static final int fingerprint_dialog_touch_sensor = 2131952158;
    public static final int fingerprint_error_hw_not_available = 2131952159;
    public static final int fingerprint_error_hw_not_present = 2131952160;
    public static final int fingerprint_error_lockout = 2131952161;
    public static final int fingerprint_error_no_fingerprints = 2131952162;
    public static final int fingerprint_error_user_canceled = 2131952163;
    public static final int fingerprint_not_recognized = 2131952164;
    public static final int fit_system_status_behavior = 2131952166;
    public static final int generic_error_no_device_credential = 2131952171;
    public static final int generic_error_no_keyguard = 2131952172;
    public static final int generic_error_user_canceled = 2131952173;
    public static final int hide_bottom_view_on_scroll_behavior = 2131952188;
    public static final int icon_content_description = 2131952193;
    public static final int item_view_role_description = 2131952198;
    public static final int loading_message = 2131952223;
    public static final int m3_exceed_max_badge_text_suffix = 2131952229;
    public static final int m3_loading_indicator_content_description = 2131952230;
    public static final int m3_overflow_linear_layout_button_content_description = 2131952231;
    public static final int m3_overflow_linear_layout_button_tooltip_text = 2131952232;
    public static final int m3_ref_typeface_brand_medium = 2131952233;
    public static final int m3_ref_typeface_brand_regular = 2131952234;
    public static final int m3_ref_typeface_plain_medium = 2131952235;
    public static final int m3_ref_typeface_plain_regular = 2131952236;
    /**
     * These easing-related names run on consecutive values from 2131952237 to 2131952247. Like
     * every other inline field, each is a constant expression and may be used as a case label in a
     * switch or as an annotation element value.
     */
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
    public static final int messenger_send_button_text = 2131952342;
    /**
     * The block of fields with this prefix covers 72 lines and 72 consecutive values, 2131952378
     * through 2131952449. Adding a field inside it without renumbering the following ones would
     * break the strictly increasing order.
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
     * Because these are compile-time constants, a class that reads one stores its own copy of the
     * number. Changing a value here has no effect on already-compiled readers until they are
     * recompiled.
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
    public static final int open_line = 2131952481;
    public static final int openchat_create_profile_input_guide = 2131952483;
    public static final int openchat_create_profile_input_max_count = 2131952484;
    public static final int openchat_create_profile_input_placeholder = 2131952485;
    public static final int openchat_create_profile_title = 2131952486;
    public static final int openchat_create_room_category = 2131952487;
    public static final int openchat_create_room_category_guide = 2131952488;
    public static final int openchat_create_room_description_guide = 2131952489;
    public static final int openchat_create_room_description_placeholder = 2131952490;
    public static final int openchat_create_room_name_placeholder = 2131952491;
    public static final int openchat_create_room_search = 2131952492;
    public static final int openchat_create_room_search_guide = 2131952493;
    public static final int openchat_create_room_title = 2131952494;
    public static final int openchat_not_agree_with_terms = 2131952495;
    public static final int password_toggle_content_description = 2131952500;
    public static final int path_password_eye = 2131952501;
    public static final int path_password_eye_mask_strike_through = 2131952502;
    public static final int path_password_eye_mask_visible = 2131952503;
    public static final int path_password_strike_through = 2131952504;
    /**
     * The fields from here through the next six lines hold seven consecutive values, 2131952631 to
     * 2131952637. The step from 2131952504 on the line above is 127.
     */
    public static final int s1 = 2131952631;
    public static final int s2 = 2131952632;
    public static final int s3 = 2131952633;
    public static final int s4 = 2131952634;
    public static final int s5 = 2131952635;
    public static final int s6 = 2131952636;
    public static final int s7 = 2131952637;
    public static final int search_menu_title = 2131952654;
    public static final int search_no_fiend = 2131952655;
    public static final int search_no_group = 2131952656;
    public static final int search_no_results = 2131952657;
    public static final int searchbar_scrolling_view_behavior = 2131952660;
    public static final int searchview_clear_text_content_description = 2131952661;
    public static final int searchview_navigation_content_description = 2131952662;
    public static final int select_tab_friends = 2131952663;
    public static final int select_tab_groups = 2131952664;
    public static final int select_target_search_hint = 2131952665;
    public static final int select_target_title = 2131952666;
    /**
     * The fields from here through the line declaring 2131952770 run without a gap. That is 95
     * lines on 95 consecutive values starting at 2131952676.
     */
    public static final int sensors_analytics_ad_channel = 2131952676;
    public static final int sensors_analytics_ad_create_link_callback_missing = 2131952677;
    public static final int sensors_analytics_ad_create_link_channel_name_missing = 2131952678;
    public static final int sensors_analytics_ad_create_link_common_redirect_url_missing = 2131952679;
    public static final int sensors_analytics_ad_create_link_custom_url_error = 2131952680;
    public static final int sensors_analytics_ad_create_link_no_network = 2131952681;
    public static final int sensors_analytics_ad_create_link_response_data_error = 2131952682;
    public static final int sensors_analytics_ad_create_link_success = 2131952683;
    public static final int sensors_analytics_ad_create_link_template_id_missing = 2131952684;
    public static final int sensors_analytics_ad_create_link_token_missing = 2131952685;
    public static final int sensors_analytics_ad_dialog_activate = 2131952686;
    public static final int sensors_analytics_ad_dialog_cancel = 2131952687;
    public static final int sensors_analytics_ad_dialog_content = 2131952688;
    public static final int sensors_analytics_ad_dialog_ok = 2131952689;
    public static final int sensors_analytics_ad_dialog_starting = 2131952690;
    public static final int sensors_analytics_ad_dialog_title = 2131952691;
    public static final int sensors_analytics_ad_error_debug_fail_content = 2131952692;
    public static final int sensors_analytics_ad_error_debug_fail_title = 2131952693;
    public static final int sensors_analytics_ad_error_network = 2131952694;
    public static final int sensors_analytics_ad_error_project = 2131952695;
    public static final int sensors_analytics_ad_error_request = 2131952696;
    public static final int sensors_analytics_ad_error_retry = 2131952697;
    public static final int sensors_analytics_ad_error_url = 2131952698;
    public static final int sensors_analytics_ad_error_whitelist = 2131952699;
    public static final int sensors_analytics_ad_listener = 2131952700;
    public static final int sensors_analytics_ad_whitelist_platform_error = 2131952701;
    public static final int sensors_analytics_ad_whitelist_project_error = 2131952702;
    public static final int sensors_analytics_ad_whitelist_request_falied = 2131952703;
    public static final int sensors_analytics_ad_whitelist_request_success = 2131952704;
    public static final int sensors_analytics_common_cancel = 2131952705;
    public static final int sensors_analytics_common_continue = 2131952706;
    public static final int sensors_analytics_common_no = 2131952707;
    public static final int sensors_analytics_common_ok = 2131952708;
    public static final int sensors_analytics_common_title = 2131952709;
    public static final int sensors_analytics_debug_and_track = 2131952710;
    public static final int sensors_analytics_debug_name_default = 2131952711;
    public static final int sensors_analytics_debug_name_only = 2131952712;
    public static final int sensors_analytics_debug_name_track = 2131952713;
    public static final int sensors_analytics_debug_only = 2131952714;
    public static final int sensors_analytics_debug_tip_off = 2131952715;
    public static final int sensors_analytics_debug_tip_only = 2131952716;
    public static final int sensors_analytics_debug_tip_track = 2131952717;
    public static final int sensors_analytics_debug_view_title = 2131952718;
    public static final int sensors_analytics_encrypt_disable = 2131952719;
    public static final int sensors_analytics_encrypt_fail = 2131952720;
    public static final int sensors_analytics_encrypt_key_null = 2131952721;
    public static final int sensors_analytics_encrypt_pass = 2131952722;
    public static final int sensors_analytics_encrypt_sdk_fail = 2131952723;
    public static final int sensors_analytics_encrypt_verify_fail_type = 2131952724;
    public static final int sensors_analytics_encrypt_verify_fail_version = 2131952725;
    public static final int sensors_analytics_heatmap = 2131952726;
    public static final int sensors_analytics_heatmap_dialog_error = 2131952727;
    public static final int sensors_analytics_heatmap_mobile_name = 2131952728;
    public static final int sensors_analytics_heatmap_network_fail = 2131952729;
    public static final int sensors_analytics_heatmap_sdk_fail = 2131952730;
    public static final int sensors_analytics_heatmap_wifi_name = 2131952731;
    public static final int sensors_analytics_popwindow_fail = 2131952732;
    public static final int sensors_analytics_remote_config = 2131952733;
    public static final int sensors_analytics_remote_fail = 2131952734;
    public static final int sensors_analytics_remote_other_error = 2131952735;
    public static final int sensors_analytics_remote_succeed = 2131952736;
    public static final int sensors_analytics_remote_tip_error_appid = 2131952737;
    public static final int sensors_analytics_remote_tip_error_disable_network = 2131952738;
    public static final int sensors_analytics_remote_tip_error_disable_remote = 2131952739;
    public static final int sensors_analytics_remote_tip_error_network = 2131952740;
    public static final int sensors_analytics_remote_tip_error_os = 2131952741;
    public static final int sensors_analytics_remote_tip_error_project = 2131952742;
    public static final int sensors_analytics_remote_tip_error_qrcode = 2131952743;
    public static final int sensors_analytics_remote_version_error = 2131952744;
    public static final int sensors_analytics_remote_version_tip = 2131952745;
    public static final int sensors_analytics_visual = 2131952746;
    public static final int sensors_analytics_visual_appid_error = 2131952747;
    public static final int sensors_analytics_visual_cache_error = 2131952748;
    public static final int sensors_analytics_visual_cache_no_property_error = 2131952749;
    public static final int sensors_analytics_visual_code_loading = 2131952750;
    public static final int sensors_analytics_visual_code_title = 2131952751;
    public static final int sensors_analytics_visual_config_error = 2131952752;
    public static final int sensors_analytics_visual_dialog_error = 2131952753;
    public static final int sensors_analytics_visual_event_error = 2131952754;
    public static final int sensors_analytics_visual_getProperty_error = 2131952755;
    public static final int sensors_analytics_visual_heatmap_sdk_fail = 2131952756;
    public static final int sensors_analytics_visual_mobile_name = 2131952757;
    public static final int sensors_analytics_visual_network_fail = 2131952758;
    public static final int sensors_analytics_visual_other_error = 2131952759;
    public static final int sensors_analytics_visual_parseProperty_error = 2131952760;
    public static final int sensors_analytics_visual_property_error = 2131952761;
    public static final int sensors_analytics_visual_property_switch_error = 2131952762;
    public static final int sensors_analytics_visual_regex_error = 2131952763;
    public static final int sensors_analytics_visual_sa_flutter_error = 2131952764;
    public static final int sensors_analytics_visual_sa_h5 = 2131952765;
    public static final int sensors_analytics_visual_sa_h5_error = 2131952766;
    public static final int sensors_analytics_visual_sa_h5_error_link = 2131952767;
    public static final int sensors_analytics_visual_sdk_fail = 2131952768;
    public static final int sensors_analytics_visual_switch_error = 2131952769;
    public static final int sensors_analytics_visual_wifi_name = 2131952770;
    public static final int side_sheet_accessibility_pane_title = 2131952782;
    public static final int side_sheet_behavior = 2131952783;
    public static final int slogan = 2131952789;
    /**
     * This category block holds 46 fields on consecutive values 2131952802 through 2131952847. The
     * names are in sorted order, so notselected sits between music and org rather than first or
     * last.
     */
    public static final int square_create_category_all = 2131952802;
    public static final int square_create_category_alumnus = 2131952803;
    public static final int square_create_category_ani = 2131952804;
    public static final int square_create_category_art = 2131952805;
    public static final int square_create_category_artculture = 2131952806;
    public static final int square_create_category_baby = 2131952807;
    public static final int square_create_category_beauty = 2131952808;
    public static final int square_create_category_book = 2131952809;
    public static final int square_create_category_car = 2131952810;
    public static final int square_create_category_celebrity = 2131952811;
    public static final int square_create_category_company = 2131952812;
    public static final int square_create_category_economy = 2131952813;
    public static final int square_create_category_entertainer = 2131952814;
    public static final int square_create_category_etc = 2131952815;
    public static final int square_create_category_exercise = 2131952816;
    public static final int square_create_category_family = 2131952817;
    public static final int square_create_category_fan = 2131952818;
    public static final int square_create_category_fashion = 2131952819;
    public static final int square_create_category_finance = 2131952820;
    public static final int square_create_category_food = 2131952821;
    public static final int square_create_category_friend = 2131952822;
    public static final int square_create_category_game = 2131952823;
    public static final int square_create_category_health = 2131952824;
    public static final int square_create_category_history = 2131952825;
    public static final int square_create_category_hobby = 2131952826;
    public static final int square_create_category_it = 2131952827;
    public static final int square_create_category_jpop = 2131952828;
    public static final int square_create_category_kpop = 2131952829;
    public static final int square_create_category_medicine = 2131952830;
    public static final int square_create_category_movies = 2131952831;
    public static final int square_create_category_music = 2131952832;
    public static final int square_create_category_notselected = 2131952833;
    public static final int square_create_category_org = 2131952834;
    public static final int square_create_category_pet = 2131952835;
    public static final int square_create_category_photo = 2131952836;
    public static final int square_create_category_recipe = 2131952837;
    public static final int square_create_category_region = 2131952838;
    public static final int square_create_category_school = 2131952839;
    public static final int square_create_category_science = 2131952840;
    public static final int square_create_category_social = 2131952841;
    public static final int square_create_category_society = 2131952842;
    public static final int square_create_category_sports = 2131952843;
    public static final int square_create_category_study = 2131952844;
    public static final int square_create_category_travel = 2131952845;
    public static final int square_create_category_trending = 2131952846;
    public static final int square_create_category_tv = 2131952847;
    /**
     * Two fields may legally share a value in this class. However, using both as case labels in
     * one switch is a compile error for a duplicate case label, so keeping every value distinct,
     * as the table does now, avoids that failure.
     */
    public static final int status_bar_notification_info_overflow = 2131952869;
    public static final int update_button_negative = 2131953064;
    public static final int update_button_positive = 2131953065;
    public static final int update_dialog_message = 2131953066;
    public static final int update_dialog_title = 2131953067;
    /**
     * Has the largest inline value. It leaves 2147483647 minus 2131953086 = 15530561 of headroom
     * below Integer.MAX_VALUE. An int literal above 2147483647 does not wrap around; it fails to
     * compile.
     */
    public static final int watermark_label_prefix = 2131953086;
    /**
     * Declared final without an initializer, so the static block must assign it exactly once. A
     * missing or second assignment is a compile error. Unlike the fields above, this is not a
     * constant expression, so it cannot be a switch case label or an annotation value. Reading it
     * from another class triggers initialization of this class first.
     */
    public static final int datetime_format_seconds;
    public static final int error_hint_text_common;
    public static final int error_hint_text_network;
    public static final int h5_share;
    /**
     * The seven relative_time fields declared from here are assigned consecutive values in the
     * static initializer. None of them can be inlined into readers, so changing their values takes
     * effect without recompiling the classes that read them.
     */
    public static final int relative_time_days;
    public static final int relative_time_hours;
    public static final int relative_time_latest;
    public static final int relative_time_minutes;
    public static final int relative_time_months;
    public static final int relative_time_weeks;
    public static final int relative_time_years;

    static {
        datetime_format_seconds = 2131951930;
        // Together with the next line, this takes 2131952064 and 2131952065. Those sit between
        // error_a11y_label at 2131952062 and error_icon_content_description at 2131952066, in the
        // same order as the names.
        error_hint_text_common = 2131952064;
        error_hint_text_network = 2131952065;
        // The value 2131952187 lies above generic_error_user_canceled (2131952173) and one below
        // hide_bottom_view_on_scroll_behavior (2131952188). This is where the name h5_share would
        // fall in sorted order.
        h5_share = 2131952187;
        // Starts a run of seven consecutive values, 2131952596 through 2131952602, ending with
        // relative_time_years. The run lies between path_password_strike_through (2131952504) and
        // s1 (2131952631), and its order follows the alphabetical order of the suffixes days,
        // hours, latest, minutes, months, weeks, years.
        relative_time_days = 2131952596;
        relative_time_hours = 2131952597;
        relative_time_latest = 2131952598;
        relative_time_minutes = 2131952599;
        relative_time_months = 2131952600;
        relative_time_weeks = 2131952601;
        // Is the last assignment in the block. Once it completes, all eleven blank finals hold
        // their values and stay fixed for the life of the class. If a blank-final field is added
        // above, its assignment must be added here as well, or the class will not compile.
        relative_time_years = 2131952602;
    }
}
