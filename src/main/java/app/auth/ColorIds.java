/*
 * Maps names to int ids through public static int fields, kept in alphabetical order of name with
 * values rising in the same order. Every field but biometric_error_color has a literal initializer
 * and so is a compile-time constant, which Java copies into any class that reads it at compile
 * time. biometric_error_color is a blank final set in the static initializer, so its readers load
 * it at run time instead.
 */
package app.auth;

/**
 * Color resource ids.
 */
public final class ColorIds {
    /**
     * The abc_ entries run from 2131099649 to 2131099672 with no gap, one step per name.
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
     * Values are not contiguous across groups: the step from abc_tint_switch_track to
     * accent_material_dark skips one number, and later groups skip more, so an id cannot be
     * computed from its neighbours.
     */
    public static final int accent_material_dark = 2131099674;
    public static final int accent_material_light = 2131099675;
    public static final int background_floating_material_dark = 2131099677;
    public static final int background_floating_material_light = 2131099678;
    public static final int background_material_dark = 2131099679;
    public static final int background_material_light = 2131099680;
    /**
     * Declared without an initializer, so Java requires it to be assigned exactly once in a static
     * initializer, which the block at the end of the class does; because it is not a constant
     * expression, it cannot serve as a case label in a switch.
     */
    public static final int biometric_error_color;
    /**
     * In each _dark and _light pair in this class the dark id is one less than the light id, for
     * example 2131099684 and 2131099685 here.
     */
    public static final int bright_foreground_disabled_material_dark = 2131099684;
    public static final int bright_foreground_disabled_material_light = 2131099685;
    public static final int bright_foreground_inverse_material_dark = 2131099686;
    public static final int bright_foreground_inverse_material_light = 2131099687;
    public static final int bright_foreground_material_dark = 2131099688;
    public static final int bright_foreground_material_light = 2131099689;
    public static final int button_material_dark = 2131099692;
    public static final int button_material_light = 2131099693;
    public static final int dim_foreground_disabled_material_dark = 2131099802;
    public static final int dim_foreground_disabled_material_light = 2131099803;
    public static final int dim_foreground_material_dark = 2131099804;
    public static final int dim_foreground_material_light = 2131099805;
    public static final int error_color_material_dark = 2131099809;
    public static final int error_color_material_light = 2131099810;
    public static final int foreground_material_dark = 2131099816;
    public static final int foreground_material_light = 2131099817;
    public static final int highlighted_text_material_dark = 2131099820;
    public static final int highlighted_text_material_light = 2131099821;
    /**
     * The material_ palette names sort as text, so material_grey_50 falls after material_grey_300
     * and takes the larger id, 2131099905.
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
    /**
     * Ids jump here from 2131099909 to 2131099986, and again to 2131100011 at
     * primary_dark_material_dark, so large gaps separate groups.
     */
    public static final int notification_action_color_filter = 2131099986;
    public static final int notification_icon_bg_color = 2131099987;
    public static final int primary_dark_material_dark = 2131100011;
    public static final int primary_dark_material_light = 2131100012;
    public static final int primary_material_dark = 2131100013;
    public static final int primary_material_light = 2131100014;
    public static final int primary_text_default_material_dark = 2131100015;
    public static final int primary_text_default_material_light = 2131100016;
    public static final int primary_text_disabled_material_dark = 2131100017;
    public static final int primary_text_disabled_material_light = 2131100018;
    public static final int ripple_material_dark = 2131100020;
    public static final int ripple_material_light = 2131100021;
    public static final int secondary_text_default_material_dark = 2131100022;
    public static final int secondary_text_default_material_light = 2131100023;
    public static final int secondary_text_disabled_material_dark = 2131100024;
    public static final int secondary_text_disabled_material_light = 2131100025;
    /**
     * The three switch_thumb pairs take six consecutive ids, 2131100047 through 2131100052.
     */
    public static final int switch_thumb_disabled_material_dark = 2131100047;
    public static final int switch_thumb_disabled_material_light = 2131100048;
    public static final int switch_thumb_material_dark = 2131100049;
    public static final int switch_thumb_material_light = 2131100050;
    public static final int switch_thumb_normal_material_dark = 2131100051;
    public static final int switch_thumb_normal_material_light = 2131100052;
    /**
     * Last entries in name order and the largest ids in the class.
     */
    public static final int tooltip_background_dark = 2131100060;
    public static final int tooltip_background_light = 2131100061;

    static {
        // Runs once when the class is initialized; 2131099682 sits between
        // background_material_light and bright_foreground_disabled_material_dark, matching the
        // name order of the other fields.
        biometric_error_color = 2131099682;
    }
}
