/*
 * Table of int identifiers for named colors, with one public static final field per name and no
 * methods. Names run in sorted order and values rise with them, though not always by one. Most
 * fields are compile-time constants, which javac copies into each class that reads them, so a
 * changed value reaches those classes only when they are recompiled. Four fields are instead
 * assigned in the static block at the end and are read from this class at run time.
 */
package app.auth;

/**
 * Nothing in the class reads its own fields. Each value is strictly greater than the one declared
 * before it, so no two names share a value.
 */
public final class ColorResources {

    /**
     * The first run holds twenty-four names with consecutive values, 2131099649 through
     * 2131099672, one step per field in name order. This stepping does not hold across the whole
     * table, because the next field already skips a value.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099649;
    public static final int abc_background_cache_hint_selector_material_light = 2131099650;
    public static final int abc_btn_colored_borderless_text_material = 2131099651;
    public static final int abc_btn_colored_text_material = 2131099652;
    public static final int abc_color_highlight_material = 2131099653;
    public static final int abc_hint_foreground_material_dark = 2131099654;
    public static final int abc_hint_foreground_material_light = 2131099655;
    public static final int abc_input_method_navigation_guard = 2131099656;
    public static final int abc_primary_text_disable_only_material_dark = 2131099657;
    public static final int abc_primary_text_disable_only_material_light = 2131099658;
    public static final int abc_primary_text_material_dark = 2131099659;
    public static final int abc_primary_text_material_light = 2131099660;
    public static final int abc_search_url_text = 2131099661;
    public static final int abc_search_url_text_normal = 2131099662;
    public static final int abc_search_url_text_pressed = 2131099663;
    public static final int abc_search_url_text_selected = 2131099664;
    public static final int abc_secondary_text_material_dark = 2131099665;
    public static final int abc_secondary_text_material_light = 2131099666;
    public static final int abc_tint_btn_checkable = 2131099667;
    public static final int abc_tint_default = 2131099668;
    public static final int abc_tint_edittext = 2131099669;
    public static final int abc_tint_seek_thumb = 2131099670;
    public static final int abc_tint_spinner = 2131099671;
    public static final int abc_tint_switch_track = 2131099672;
    /**
     * Here the sequence jumps: abc_tint_switch_track is 2131099672 and accent_material_dark is
     * 2131099674, so no field here holds 2131099673. Deriving one id from another by adding an
     * offset can therefore land on a value that no field holds.
     */
    public static final int accent_material_dark = 2131099674;
    public static final int accent_material_light = 2131099675;
    public static final int background_floating_material_dark = 2131099677;
    public static final int background_floating_material_light = 2131099678;
    public static final int background_material_dark = 2131099679;
    public static final int background_material_light = 2131099680;
    public static final int bright_foreground_disabled_material_dark = 2131099684;
    public static final int bright_foreground_disabled_material_light = 2131099685;
    public static final int bright_foreground_inverse_material_dark = 2131099686;
    public static final int bright_foreground_inverse_material_light = 2131099687;
    public static final int bright_foreground_material_dark = 2131099688;
    public static final int bright_foreground_material_light = 2131099689;
    public static final int button_material_dark = 2131099692;
    public static final int button_material_light = 2131099693;
    public static final int button_text_color = 2131099694;
    public static final int cardview_dark_background = 2131099699;
    public static final int cardview_light_background = 2131099700;
    public static final int cardview_shadow_end_color = 2131099701;
    public static final int cardview_shadow_start_color = 2131099702;
    public static final int checkbox_themeable_attribute_color = 2131099703;
    /**
     * Eleven names fill 2131099705 through 2131099715 without a gap. The base dark name comes
     * first, then its default, disabled, focused and pressed forms, then the same five for light,
     * and the tint entry last, all in alphabetical order.
     */
    public static final int common_google_signin_btn_text_dark = 2131099705;
    public static final int common_google_signin_btn_text_dark_default = 2131099706;
    public static final int common_google_signin_btn_text_dark_disabled = 2131099707;
    public static final int common_google_signin_btn_text_dark_focused = 2131099708;
    public static final int common_google_signin_btn_text_dark_pressed = 2131099709;
    public static final int common_google_signin_btn_text_light = 2131099710;
    public static final int common_google_signin_btn_text_light_default = 2131099711;
    public static final int common_google_signin_btn_text_light_disabled = 2131099712;
    public static final int common_google_signin_btn_text_light_focused = 2131099713;
    public static final int common_google_signin_btn_text_light_pressed = 2131099714;
    public static final int common_google_signin_btn_tint = 2131099715;
    /**
     * defaultPrimaryColor is a blank final with no initializer; it gets 2131099759 in the static
     * block. That makes it a run-time value rather than a compile-time constant, so it cannot be a
     * switch case label or an annotation value. Each read goes through this class and triggers the
     * class's static initialization on first use.
     */
    public static final int defaultPrimaryColor;
    /**
     * Same blank-final form as the field above, assigned 2131099760, one more than
     * defaultPrimaryColor.
     */
    public static final int defaultSecondaryColor;
    /**
     * Although it sits next to blank finals, this field keeps its initializer and is a
     * compile-time constant. Its value 2131099761 continues the run 759, 760, 761 across both
     * kinds of declaration.
     */
    public static final int defaultSecondaryColorWithAlpha = 2131099761;
    /**
     * The design_ names fill 2131099764 through 2131099801 without gaps, thirty-eight fields in
     * all. The dark defaults come before the plain defaults because after the shared prefix 'dark'
     * sorts before 'default'.
     */
    public static final int design_bottom_navigation_shadow_color = 2131099764;
    public static final int design_box_stroke_color = 2131099765;
    public static final int design_dark_default_color_background = 2131099766;
    public static final int design_dark_default_color_error = 2131099767;
    public static final int design_dark_default_color_on_background = 2131099768;
    public static final int design_dark_default_color_on_error = 2131099769;
    public static final int design_dark_default_color_on_primary = 2131099770;
    public static final int design_dark_default_color_on_secondary = 2131099771;
    public static final int design_dark_default_color_on_surface = 2131099772;
    public static final int design_dark_default_color_primary = 2131099773;
    public static final int design_dark_default_color_primary_dark = 2131099774;
    public static final int design_dark_default_color_primary_variant = 2131099775;
    public static final int design_dark_default_color_secondary = 2131099776;
    public static final int design_dark_default_color_secondary_variant = 2131099777;
    public static final int design_dark_default_color_surface = 2131099778;
    public static final int design_default_color_background = 2131099779;
    public static final int design_default_color_error = 2131099780;
    public static final int design_default_color_on_background = 2131099781;
    public static final int design_default_color_on_error = 2131099782;
    public static final int design_default_color_on_primary = 2131099783;
    public static final int design_default_color_on_secondary = 2131099784;
    public static final int design_default_color_on_surface = 2131099785;
    public static final int design_default_color_primary = 2131099786;
    public static final int design_default_color_primary_dark = 2131099787;
    public static final int design_default_color_primary_variant = 2131099788;
    public static final int design_default_color_secondary = 2131099789;
    public static final int design_default_color_secondary_variant = 2131099790;
    public static final int design_default_color_surface = 2131099791;
    public static final int design_error = 2131099792;
    public static final int design_fab_shadow_end_color = 2131099793;
    public static final int design_fab_shadow_mid_color = 2131099794;
    public static final int design_fab_shadow_start_color = 2131099795;
    public static final int design_fab_stroke_end_inner_color = 2131099796;
    public static final int design_fab_stroke_end_outer_color = 2131099797;
    public static final int design_fab_stroke_top_inner_color = 2131099798;
    public static final int design_fab_stroke_top_outer_color = 2131099799;
    public static final int design_icon_tint = 2131099800;
    public static final int design_snackbar_background_color = 2131099801;
    public static final int dim_foreground_disabled_material_dark = 2131099802;
    public static final int dim_foreground_disabled_material_light = 2131099803;
    public static final int dim_foreground_material_dark = 2131099804;
    public static final int dim_foreground_material_light = 2131099805;
    /**
     * error_color_material_dark starts at 2131099809, leaving 2131099806 through 2131099808 unheld
     * after dim_foreground_material_light at 2131099805. frame_color at 2131099819 leaves a
     * one-value gap after foreground_material_light at 2131099817.
     */
    public static final int error_color_material_dark = 2131099809;
    public static final int error_color_material_light = 2131099810;
    public static final int foreground_material_dark = 2131099816;
    public static final int foreground_material_light = 2131099817;
    public static final int frame_color = 2131099819;
    public static final int highlighted_text_material_dark = 2131099820;
    public static final int highlighted_text_material_light = 2131099821;
    /**
     * The widest gap in the table sits just before this field: highlighted_text_material_light is
     * 2131099821 and material_blue_grey_800 is 2131099897. The order is by text, not by the number
     * inside a name. material_grey_100 is 2131099903, material_grey_300 is 2131099904,
     * material_grey_50 is 2131099905 and material_grey_600 is 2131099906, because '5' sorts after
     * '3'. Walking these by value does not visit the suffixes in numeric order.
     */
    public static final int material_blue_grey_800 = 2131099897;
    public static final int material_blue_grey_900 = 2131099898;
    public static final int material_blue_grey_950 = 2131099899;
    public static final int material_deep_teal_200 = 2131099900;
    public static final int material_deep_teal_500 = 2131099901;
    public static final int material_grey_100 = 2131099903;
    public static final int material_grey_300 = 2131099904;
    public static final int material_grey_50 = 2131099905;
    public static final int material_grey_600 = 2131099906;
    public static final int material_grey_800 = 2131099907;
    public static final int material_grey_850 = 2131099908;
    public static final int material_grey_900 = 2131099909;
    public static final int material_on_background_disabled = 2131099910;
    public static final int material_on_background_emphasis_high_type = 2131099911;
    public static final int material_on_background_emphasis_medium = 2131099912;
    public static final int material_on_primary_disabled = 2131099913;
    public static final int material_on_primary_emphasis_high_type = 2131099914;
    public static final int material_on_primary_emphasis_medium = 2131099915;
    public static final int material_on_surface_disabled = 2131099916;
    public static final int material_on_surface_emphasis_high_type = 2131099917;
    public static final int material_on_surface_emphasis_medium = 2131099918;
    public static final int material_on_surface_stroke = 2131099919;
    public static final int material_slider_active_tick_marks_color = 2131099920;
    public static final int material_slider_active_track_color = 2131099921;
    public static final int material_slider_halo_color = 2131099922;
    public static final int material_slider_inactive_tick_marks_color = 2131099923;
    public static final int material_slider_inactive_track_color = 2131099924;
    public static final int material_slider_thumb_color = 2131099925;
    /**
     * The mtrl_ names run from 2131099935 to 2131099985 with no holes, fifty-one fields in all.
     * Within this block a name's value equals 2131099935 plus its position counted from zero.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 2131099935;
    public static final int mtrl_bottom_nav_colored_ripple_color = 2131099936;
    public static final int mtrl_bottom_nav_item_tint = 2131099937;
    public static final int mtrl_bottom_nav_ripple_color = 2131099938;
    public static final int mtrl_btn_bg_color_selector = 2131099939;
    public static final int mtrl_btn_ripple_color = 2131099940;
    public static final int mtrl_btn_stroke_color_selector = 2131099941;
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131099942;
    public static final int mtrl_btn_text_btn_ripple_color = 2131099943;
    public static final int mtrl_btn_text_color_disabled = 2131099944;
    public static final int mtrl_btn_text_color_selector = 2131099945;
    public static final int mtrl_btn_transparent_bg_color = 2131099946;
    public static final int mtrl_calendar_item_stroke_color = 2131099947;
    public static final int mtrl_calendar_selected_range = 2131099948;
    public static final int mtrl_card_view_foreground = 2131099949;
    public static final int mtrl_card_view_ripple = 2131099950;
    public static final int mtrl_chip_background_color = 2131099951;
    public static final int mtrl_chip_close_icon_tint = 2131099952;
    public static final int mtrl_chip_ripple_color = 2131099953;
    public static final int mtrl_chip_surface_color = 2131099954;
    public static final int mtrl_chip_text_color = 2131099955;
    public static final int mtrl_choice_chip_background_color = 2131099956;
    public static final int mtrl_choice_chip_ripple_color = 2131099957;
    public static final int mtrl_choice_chip_text_color = 2131099958;
    public static final int mtrl_error = 2131099959;
    public static final int mtrl_fab_bg_color_selector = 2131099960;
    public static final int mtrl_fab_icon_text_color_selector = 2131099961;
    public static final int mtrl_fab_ripple_color = 2131099962;
    public static final int mtrl_filled_background_color = 2131099963;
    public static final int mtrl_filled_icon_tint = 2131099964;
    public static final int mtrl_filled_stroke_color = 2131099965;
    public static final int mtrl_indicator_text_color = 2131099966;
    public static final int mtrl_navigation_item_background_color = 2131099967;
    public static final int mtrl_navigation_item_icon_tint = 2131099968;
    public static final int mtrl_navigation_item_text_color = 2131099969;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131099970;
    public static final int mtrl_outlined_icon_tint = 2131099971;
    public static final int mtrl_outlined_stroke_color = 2131099972;
    public static final int mtrl_popupmenu_overlay_color = 2131099973;
    public static final int mtrl_scrim_color = 2131099974;
    public static final int mtrl_tabs_colored_ripple_color = 2131099975;
    public static final int mtrl_tabs_icon_color_selector = 2131099976;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131099977;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131099978;
    public static final int mtrl_tabs_ripple_color = 2131099979;
    public static final int mtrl_text_btn_text_color_selector = 2131099980;
    public static final int mtrl_textinput_default_box_stroke_color = 2131099981;
    public static final int mtrl_textinput_disabled_color = 2131099982;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131099983;
    public static final int mtrl_textinput_focused_box_stroke_color = 2131099984;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131099985;
    public static final int notification_action_color_filter = 2131099986;
    public static final int notification_icon_bg_color = 2131099987;
    public static final int notification_material_background_media_default_color = 2131099988;
    public static final int primary_dark_material_dark = 2131100011;
    public static final int primary_dark_material_light = 2131100012;
    public static final int primary_material_dark = 2131100013;
    public static final int primary_material_light = 2131100014;
    public static final int primary_text_default_material_dark = 2131100015;
    public static final int primary_text_default_material_light = 2131100016;
    public static final int primary_text_disabled_material_dark = 2131100017;
    public static final int primary_text_disabled_material_light = 2131100018;
    public static final int radiobutton_themeable_attribute_color = 2131100019;
    public static final int ripple_material_dark = 2131100020;
    public static final int ripple_material_light = 2131100021;
    public static final int secondary_text_default_material_dark = 2131100022;
    public static final int secondary_text_default_material_light = 2131100023;
    public static final int secondary_text_disabled_material_dark = 2131100024;
    public static final int secondary_text_disabled_material_light = 2131100025;
    /**
     * In the sns_ block, sns_black_2 and sns_white are blank finals set in the static block, while
     * their neighbours have initializers. The values still follow name order: 2131100030 for
     * sns_black, 2131100031 for sns_black_2, 2131100032 for sns_blue, on to sns_transparent at
     * 2131100043 and sns_white at 2131100044.
     */
    public static final int sns_black = 2131100030;
    /**
     * Being a blank final, this field is read at run time and cannot serve as a switch case label
     * the way sns_black can.
     */
    public static final int sns_black_2;
    public static final int sns_blue = 2131100032;
    public static final int sns_blue_2 = 2131100033;
    public static final int sns_green = 2131100034;
    public static final int sns_grey = 2131100035;
    public static final int sns_grey_2 = 2131100036;
    public static final int sns_grey_3 = 2131100037;
    public static final int sns_grey_4 = 2131100038;
    public static final int sns_grey_5 = 2131100039;
    public static final int sns_grey_6 = 2131100040;
    public static final int sns_orange = 2131100041;
    public static final int sns_red = 2131100042;
    public static final int sns_transparent = 2131100043;
    public static final int sns_white;
    public static final int switch_thumb_disabled_material_dark = 2131100047;
    public static final int switch_thumb_disabled_material_light = 2131100048;
    public static final int switch_thumb_material_dark = 2131100049;
    public static final int switch_thumb_material_light = 2131100050;
    public static final int switch_thumb_normal_material_dark = 2131100051;
    public static final int switch_thumb_normal_material_light = 2131100052;
    public static final int test_mtrl_calendar_day = 2131100054;
    public static final int test_mtrl_calendar_day_selected = 2131100055;
    /**
     * The two tooltip_background fields close the table with its highest values, 2131100060 and
     * 2131100061.
     */
    public static final int tooltip_background_dark = 2131100060;
    public static final int tooltip_background_light = 2131100061;

    static {
        defaultPrimaryColor = 2131099759;
        defaultSecondaryColor = 2131099760;
        sns_black_2 = 2131100031;
        sns_white = 2131100044;
    }
}
