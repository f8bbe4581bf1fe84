/*
 * Holds 184 public static final int constants and nothing else; the class is abstract, so it is
 * read only through its static fields and cannot be instantiated itself. Each value is a
 * compile-time constant, so javac copies it into every class that reads it, and a changed value
 * reaches those classes only after they are recompiled. The values rise strictly from 2131951618
 * to 2131953067 in the same order as the names sort by character, so no two constants share a
 * value. Runs of consecutive values cover each name group, with gaps between many groups.
 */
package group.deny.snsauth;

public abstract class SnsAuthResourceIds {
  /**
   * First of 27 abc_ constants occupying 2131951618 through 2131951644 with no gaps, so each abc_
   * value is this one plus its position in the run minus one.
   */
  public static final int abc_action_bar_home_description = 2131951618;
  
  public static final int abc_action_bar_up_description = 2131951619;
  
  public static final int abc_action_menu_overflow_description = 2131951620;
  
  public static final int abc_action_mode_done = 2131951621;
  
  public static final int abc_activity_chooser_view_see_all = 2131951622;
  
  public static final int abc_activitychooserview_choose_application = 2131951623;
  
  public static final int abc_capital_off = 2131951624;
  
  /**
   * abc_capital_on is 2131951625, one above abc_capital_off; "of" sorts before "on", and value
   * order agrees with name order here as everywhere in the class.
   */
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
  
  /**
   * abc_search_hint is the 19th abc_ constant: 2131951618 + 18 = 2131951636, which confirms the
   * run has no holes up to this point.
   */
  public static final int abc_search_hint = 2131951636;
  
  public static final int abc_searchview_description_clear = 2131951637;
  
  public static final int abc_searchview_description_query = 2131951638;
  
  public static final int abc_searchview_description_search = 2131951639;
  
  public static final int abc_searchview_description_submit = 2131951640;
  
  public static final int abc_searchview_description_voice = 2131951641;
  
  public static final int abc_shareactionprovider_share_with = 2131951642;
  
  public static final int abc_shareactionprovider_share_with_application = 2131951643;
  
  /**
   * Last abc_ constant, at 2131951644; the next value, 2131951696, skips 51 numbers, none of which
   * this class uses.
   */
  public static final int abc_toolbar_collapse_description = 2131951644;
  
  /**
   * The two credential constants differ only by prefix, android_ versus androidx_, and "android_"
   * sorts first because '_' precedes 'x', giving consecutive values 2131951696 and 2131951697.
   */
  public static final int android_credentials_TYPE_PASSWORD_CREDENTIAL = 2131951696;
  
  public static final int androidx_credentials_TYPE_PUBLIC_KEY_CREDENTIAL = 2131951697;
  
  public static final int appbar_scrolling_view_behavior = 2131951700;
  
  /**
   * bottom_sheet_behavior sits 102 above appbar_scrolling_view_behavior (2131951700), the widest
   * step between neighbours up to this point.
   */
  public static final int bottom_sheet_behavior = 2131951802;
  
  /**
   * btn_line_login (2131951817) falls between bottom_sheet_behavior and
   * call_notification_answer_action in both name order and value order.
   */
  public static final int btn_line_login = 2131951817;
  
  /**
   * Seven call_notification_ constants run contiguously from 2131951820 to 2131951826; within the
   * run order follows the full name, so answer_action precedes answer_video_action.
   */
  public static final int call_notification_answer_action = 2131951820;
  
  public static final int call_notification_answer_video_action = 2131951821;
  
  public static final int call_notification_decline_action = 2131951822;
  
  public static final int call_notification_hang_up_action = 2131951823;
  
  public static final int call_notification_incoming_text = 2131951824;
  
  public static final int call_notification_ongoing_text = 2131951825;
  
  public static final int call_notification_screening_text = 2131951826;
  
  /**
   * character_counter_content_description and character_counter_pattern hold 2131951834 and
   * 2131951836; no constant in this class uses 2131951835 between them.
   */
  public static final int character_counter_content_description = 2131951834;
  
  public static final int character_counter_pattern = 2131951836;
  
  /**
   * Start of 23 contiguous com_facebook_ constants, 2131951851 to 2131951873; the last one is this
   * value plus 22.
   */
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
  
  /**
   * The 15th com_facebook_ constant, 2131951851 + 14 = 2131951865, placed directly after
   * logged_in_as because "logged_in_as" sorts before "logged_in_using".
   */
  public static final int com_facebook_loginview_logged_in_using_facebook = 2131951865;
  
  public static final int com_facebook_send_button_text = 2131951866;
  
  public static final int com_facebook_share_button_text = 2131951867;
  
  public static final int com_facebook_smart_device_instructions = 2131951868;
  
  public static final int com_facebook_smart_device_instructions_or = 2131951869;
  
  public static final int com_facebook_smart_login_confirmation_cancel = 2131951870;
  
  public static final int com_facebook_smart_login_confirmation_continue_as = 2131951871;
  
  public static final int com_facebook_smart_login_confirmation_title = 2131951872;
  
  /**
   * Ends the com_facebook_ run; common_cancel follows at 2131951897, 24 higher.
   */
  public static final int com_facebook_tooltip_default = 2131951873;
  
  /**
   * First of 21 contiguous common_ constants, ending at 2131951917 with
   * common_signin_button_text_long.
   */
  public static final int common_cancel = 2131951897;
  
  public static final int common_done = 2131951898;
  
  /**
   * The common_google_play_services_ entries are 15 consecutive values, 2131951899 to 2131951913,
   * inside the common_ run and ordered by their suffix.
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
  
  /**
   * common_next at 2131951914 follows the last common_google_play_services_ entry because 'n'
   * sorts after 'g'.
   */
  public static final int common_next = 2131951914;
  
  public static final int common_open_on_phone = 2131951915;
  
  public static final int common_signin_button_text = 2131951916;
  
  public static final int common_signin_button_text_long = 2131951917;
  
  /**
   * confirm_device_credential_password (2131951921), copy_toast_msg (2131951923) and
   * default_error_msg (2131951932) each stand alone, with value steps of 4, 2 and 9 from the
   * constant before.
   */
  public static final int confirm_device_credential_password = 2131951921;
  
  public static final int copy_toast_msg = 2131951923;
  
  public static final int default_error_msg = 2131951932;
  
  /**
   * The two fab_transformation_ constants, 2131952132 and 2131952133, are 200 above
   * default_error_msg, the largest step between neighbouring values in the class.
   */
  public static final int fab_transformation_scrim_behavior = 2131952132;
  
  public static final int fab_transformation_sheet_behavior = 2131952133;
  
  /**
   * Three fallback_menu_item_ constants, 2131952136 to 2131952138, sorted by suffix: copy_link,
   * open_in_browser, share_link.
   */
  public static final int fallback_menu_item_copy_link = 2131952136;
  
  public static final int fallback_menu_item_open_in_browser = 2131952137;
  
  public static final int fallback_menu_item_share_link = 2131952138;
  
  /**
   * Seven fingerprint_ constants run from 2131952158 to 2131952164; fingerprint_not_recognized
   * ends the run because "not" sorts after "error".
   */
  public static final int fingerprint_dialog_touch_sensor = 2131952158;
  
  public static final int fingerprint_error_hw_not_available = 2131952159;
  
  public static final int fingerprint_error_hw_not_present = 2131952160;
  
  public static final int fingerprint_error_lockout = 2131952161;
  
  public static final int fingerprint_error_no_fingerprints = 2131952162;
  
  public static final int fingerprint_error_user_canceled = 2131952163;
  
  public static final int fingerprint_not_recognized = 2131952164;
  
  /**
   * The three generic_error_ constants are consecutive, 2131952171 to 2131952173.
   */
  public static final int generic_error_no_device_credential = 2131952171;
  
  public static final int generic_error_no_keyguard = 2131952172;
  
  public static final int generic_error_user_canceled = 2131952173;
  
  public static final int hide_bottom_view_on_scroll_behavior = 2131952188;
  
  /**
   * messenger_send_button_text (2131952342) is 154 above hide_bottom_view_on_scroll_behavior
   * (2131952188).
   */
  public static final int messenger_send_button_text = 2131952342;
  
  public static final int mtrl_chip_close_icon_content_description = 2131952394;
  
  /**
   * open_line is 2131952481 and the 13 openchat_ constants start at 2131952483, leaving 2131952482
   * unused here; "open_line" sorts first because '_' precedes 'c'.
   */
  public static final int open_line = 2131952481;
  
  /**
   * openchat_ constants run without gaps to 2131952495: create_profile_ names first, then
   * create_room_ names, then not_agree_with_terms.
   */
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
  
  /**
   * password_toggle_content_description (2131952500) directly precedes the four path_password_
   * constants, 2131952501 to 2131952504, with no gap.
   */
  public static final int password_toggle_content_description = 2131952500;
  
  public static final int path_password_eye = 2131952501;
  
  public static final int path_password_eye_mask_strike_through = 2131952502;
  
  public static final int path_password_eye_mask_visible = 2131952503;
  
  public static final int path_password_strike_through = 2131952504;
  
  /**
   * search_menu_title (2131952654) is followed by three search_no_ constants at 2131952655 to
   * 2131952657, since "menu" sorts before "no".
   */
  public static final int search_menu_title = 2131952654;
  
  public static final int search_no_fiend = 2131952655;
  
  public static final int search_no_group = 2131952656;
  
  public static final int search_no_results = 2131952657;
  
  /**
   * Four select_ constants occupy 2131952663 to 2131952666; the select_tab_ pair comes before the
   * select_target_ pair because "tab" sorts before "target".
   */
  public static final int select_tab_friends = 2131952663;
  
  public static final int select_tab_groups = 2131952664;
  
  public static final int select_target_search_hint = 2131952665;
  
  public static final int select_target_title = 2131952666;
  
  /**
   * Start of the longest run: 46 square_create_category_ constants, 2131952802 to 2131952847, one
   * value each in the sort order of their suffixes.
   */
  public static final int square_create_category_all = 2131952802;
  
  public static final int square_create_category_alumnus = 2131952803;
  
  public static final int square_create_category_ani = 2131952804;
  
  public static final int square_create_category_art = 2131952805;
  
  /**
   * artculture (2131952806) follows art (2131952805) because a name sorts after its own prefix.
   */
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
  
  /**
   * 32nd in the square_ run, so 2131952802 + 31 = 2131952833; "notselected" sorts between "music"
   * and "org".
   */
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
  
  /**
   * Last square_create_category_ value; position 46 gives 2131952802 + 45 = 2131952847.
   */
  public static final int square_create_category_tv = 2131952847;
  
  /**
   * status_bar_notification_info_overflow (2131952869) is 22 above the end of the square_ run.
   */
  public static final int status_bar_notification_info_overflow = 2131952869;
  
  /**
   * The four update_ constants close the class at 2131953064 to 2131953067, 195 above the previous
   * value; the button_ names sort before the dialog_ names.
   */
  public static final int update_button_negative = 2131953064;
  
  public static final int update_button_positive = 2131953065;
  
  public static final int update_dialog_message = 2131953066;
  
  /**
   * update_dialog_title holds the highest value, 2131953067; the ascending order holds only while
   * any constant placed after it in name order gets a larger value.
   */
  public static final int update_dialog_title = 2131953067;
}
