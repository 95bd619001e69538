/*
 * Holds named int constants, one per drawable name, grouped by name prefix, with values that rise
 * in the order listed and skip some values between groups. Because each field is a static final
 * int set to a literal, the compiler copies its value into any code that reads it, so changing a
 * value here needs the users recompiled too; they can also serve as case labels in a switch.
 */
package app.auth;

public final class DrawableIds {
    /**
     * The abc_ group runs without gaps: its values go up by one per line from the first entry to
     * abc_vector_test.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230838;
    public static final int abc_action_bar_item_background_material = 2131230839;
    public static final int abc_btn_borderless_material = 2131230840;
    public static final int abc_btn_check_material = 2131230841;
    public static final int abc_btn_check_material_anim = 2131230842;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230843;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230844;
    public static final int abc_btn_colored_material = 2131230845;
    public static final int abc_btn_default_mtrl_shape = 2131230846;
    public static final int abc_btn_radio_material = 2131230847;
    public static final int abc_btn_radio_material_anim = 2131230848;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230849;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230850;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230851;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230852;
    public static final int abc_cab_background_internal_bg = 2131230853;
    public static final int abc_cab_background_top_material = 2131230854;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230855;
    public static final int abc_control_background_material = 2131230856;
    public static final int abc_dialog_material_background = 2131230857;
    public static final int abc_edit_text_material = 2131230858;
    public static final int abc_ic_ab_back_material = 2131230859;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230860;
    public static final int abc_ic_clear_material = 2131230861;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230862;
    public static final int abc_ic_go_search_api_material = 2131230863;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230864;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230865;
    public static final int abc_ic_menu_overflow_material = 2131230866;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230867;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230868;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230869;
    public static final int abc_ic_search_api_material = 2131230870;
    public static final int abc_ic_star_black_16dp = 2131230871;
    public static final int abc_ic_star_black_36dp = 2131230872;
    public static final int abc_ic_star_black_48dp = 2131230873;
    public static final int abc_ic_star_half_black_16dp = 2131230874;
    public static final int abc_ic_star_half_black_36dp = 2131230875;
    public static final int abc_ic_star_half_black_48dp = 2131230876;
    public static final int abc_ic_voice_search_api_material = 2131230877;
    public static final int abc_item_background_holo_dark = 2131230878;
    public static final int abc_item_background_holo_light = 2131230879;
    public static final int abc_list_divider_material = 2131230880;
    public static final int abc_list_divider_mtrl_alpha = 2131230881;
    public static final int abc_list_focused_holo = 2131230882;
    public static final int abc_list_longpressed_holo = 2131230883;
    public static final int abc_list_pressed_holo_dark = 2131230884;
    public static final int abc_list_pressed_holo_light = 2131230885;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230886;
    public static final int abc_list_selector_background_transition_holo_light = 2131230887;
    public static final int abc_list_selector_disabled_holo_dark = 2131230888;
    public static final int abc_list_selector_disabled_holo_light = 2131230889;
    public static final int abc_list_selector_holo_dark = 2131230890;
    public static final int abc_list_selector_holo_light = 2131230891;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230892;
    public static final int abc_popup_background_mtrl_mult = 2131230893;
    public static final int abc_ratingbar_indicator_material = 2131230894;
    public static final int abc_ratingbar_material = 2131230895;
    public static final int abc_ratingbar_small_material = 2131230896;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230897;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230898;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230899;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230900;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230901;
    public static final int abc_seekbar_thumb_material = 2131230902;
    public static final int abc_seekbar_tick_mark_material = 2131230903;
    public static final int abc_seekbar_track_material = 2131230904;
    public static final int abc_spinner_mtrl_am_alpha = 2131230905;
    public static final int abc_spinner_textfield_background_material = 2131230906;
    public static final int abc_switch_thumb_material = 2131230907;
    public static final int abc_switch_track_mtrl_alpha = 2131230908;
    public static final int abc_tab_indicator_material = 2131230909;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230910;
    public static final int abc_text_cursor_material = 2131230911;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230912;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230913;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230914;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230915;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230916;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230917;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230918;
    public static final int abc_textfield_default_mtrl_alpha = 2131230919;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230920;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230921;
    public static final int abc_textfield_search_material = 2131230922;
    public static final int abc_vector_test = 2131230923;
    /**
     * The value jumps here, so the values between abc_vector_test and this one have no name in
     * this class.
     */
    public static final int avd_hide_password = 2131230929;
    public static final int avd_show_password = 2131230930;
    /**
     * The btn_ entries run on without gaps among themselves, after a jump from the password
     * entries above.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230953;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230954;
    public static final int btn_checkbox_unchecked_mtrl = 2131230955;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230956;
    public static final int btn_radio_off_mtrl = 2131230957;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230958;
    public static final int btn_radio_on_mtrl = 2131230959;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230960;
    /**
     * The common_ entries, including the sign-in button ones, run without gaps to the last
     * text_light_normal_background entry.
     */
    public static final int common_full_open_on_phone = 2131230977;
    public static final int common_google_signin_btn_icon_dark = 2131230978;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230979;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230980;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230981;
    public static final int common_google_signin_btn_icon_disabled = 2131230982;
    public static final int common_google_signin_btn_icon_light = 2131230983;
    public static final int common_google_signin_btn_icon_light_focused = 2131230984;
    public static final int common_google_signin_btn_icon_light_normal = 2131230985;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230986;
    public static final int common_google_signin_btn_text_dark = 2131230987;
    public static final int common_google_signin_btn_text_dark_focused = 2131230988;
    public static final int common_google_signin_btn_text_dark_normal = 2131230989;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230990;
    public static final int common_google_signin_btn_text_disabled = 2131230991;
    public static final int common_google_signin_btn_text_light = 2131230992;
    public static final int common_google_signin_btn_text_light_focused = 2131230993;
    public static final int common_google_signin_btn_text_light_normal = 2131230994;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230995;
    /**
     * The design_ group follows a jump and is contiguous through design_snackbar_background.
     */
    public static final int design_bottom_navigation_item_background = 2131231005;
    public static final int design_fab_background = 2131231006;
    public static final int design_ic_visibility = 2131231007;
    public static final int design_ic_visibility_off = 2131231008;
    public static final int design_password_eye = 2131231009;
    public static final int design_snackbar_background = 2131231010;
    /**
     * The fingerprint_ and googleg_ pairs are each contiguous, with small jumps before and between
     * them.
     */
    public static final int fingerprint_dialog_error_to_fp = 2131231015;
    public static final int fingerprint_dialog_fp_to_error = 2131231016;
    public static final int googleg_disabled_color_18 = 2131231019;
    public static final int googleg_standard_color_18 = 2131231020;
    /**
     * The largest jump in the class comes before this entry; the ic_mtrl_ entries then run without
     * gaps.
     */
    public static final int ic_mtrl_checked_circle = 2131231281;
    public static final int ic_mtrl_chip_checked_black = 2131231282;
    public static final int ic_mtrl_chip_checked_circle = 2131231283;
    public static final int ic_mtrl_chip_close_circle = 2131231284;
    /**
     * The mtrl_ entries are contiguous up to mtrl_tabs_default_indicator; navigation_empty_icon
     * comes after a small jump.
     */
    public static final int mtrl_dialog_background = 2131231485;
    public static final int mtrl_dropdown_arrow = 2131231486;
    public static final int mtrl_ic_arrow_drop_down = 2131231487;
    public static final int mtrl_ic_arrow_drop_up = 2131231488;
    public static final int mtrl_ic_cancel = 2131231489;
    public static final int mtrl_ic_error = 2131231490;
    public static final int mtrl_popupmenu_background = 2131231491;
    public static final int mtrl_popupmenu_background_dark = 2131231492;
    public static final int mtrl_tabs_default_indicator = 2131231493;
    public static final int navigation_empty_icon = 2131231496;
    /**
     * The notification_ and notify_ entries run without gaps as one block.
     */
    public static final int notification_action_background = 2131231502;
    public static final int notification_bg = 2131231503;
    public static final int notification_bg_low = 2131231504;
    public static final int notification_bg_low_normal = 2131231505;
    public static final int notification_bg_low_pressed = 2131231506;
    public static final int notification_bg_normal = 2131231507;
    public static final int notification_bg_normal_pressed = 2131231508;
    public static final int notification_icon_background = 2131231509;
    public static final int notification_template_icon_bg = 2131231510;
    public static final int notification_template_icon_low_bg = 2131231511;
    public static final int notification_tile_bg = 2131231512;
    public static final int notify_panel_notification_icon_bg = 2131231513;
    /**
     * The sns_ group is the longest after abc_ and runs without gaps through sns_ic_warning.
     */
    public static final int sns_bg_bottom_sheet_dialog_fragment = 2131231567;
    public static final int sns_bg_card_back = 2131231568;
    public static final int sns_bg_card_front = 2131231569;
    public static final int sns_bg_document_rotate = 2131231570;
    public static final int sns_bg_passport = 2131231571;
    public static final int sns_bg_required_document_type = 2131231572;
    public static final int sns_bg_review_green_document = 2131231573;
    public static final int sns_bg_review_red_document = 2131231574;
    public static final int sns_bg_reviewing_document = 2131231575;
    public static final int sns_bg_rounded_divider = 2131231576;
    public static final int sns_bg_rounded_rectangle = 2131231577;
    public static final int sns_bg_submited_document = 2131231578;
    public static final int sns_bg_top_rounded_rectangle = 2131231579;
    public static final int sns_bg_utility_bill = 2131231580;
    public static final int sns_bg_white_transparent_gradient = 2131231581;
    public static final int sns_ic_baseline_image = 2131231582;
    public static final int sns_ic_check = 2131231583;
    public static final int sns_ic_chevron_right = 2131231584;
    public static final int sns_ic_clock = 2131231585;
    public static final int sns_ic_close = 2131231586;
    public static final int sns_ic_close_white = 2131231587;
    public static final int sns_ic_email = 2131231588;
    public static final int sns_ic_error = 2131231589;
    public static final int sns_ic_error_refresh = 2131231590;
    public static final int sns_ic_error_robot = 2131231591;
    public static final int sns_ic_fatal = 2131231592;
    public static final int sns_ic_fatal_error = 2131231593;
    public static final int sns_ic_submitted = 2131231594;
    public static final int sns_ic_success = 2131231595;
    public static final int sns_ic_warning = 2131231596;
    /**
     * The last entries skip single values around them; zoom_your_app_logo holds the highest value
     * in the class.
     */
    public static final int test_custom_background = 2131231598;
    public static final int tooltip_frame_dark = 2131231599;
    public static final int tooltip_frame_light = 2131231600;
    public static final int zoom_your_app_logo = 2131231609;
}
