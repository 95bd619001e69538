package app.auth;

/**
 * The three vdf_ ids are blank finals set in the static block, so they are not compile-time
 * constants. Code reading them fetches the value at run time. Every other field has a constant
 * initializer, so javac copies its value into each class that uses it. Changing one of those
 * values only takes effect in classes that are recompiled.
 */
public final class ResourceIds4 {

    /**
     * Values are distinct and rise in declaration order, which follows the names alphabetically.
     * Keep both orders when inserting an entry.
     */
    public static final int action0 = 2131296320;
    public static final int action_bar = 2131296332;
    public static final int action_bar_activity_content = 2131296333;
    public static final int action_bar_container = 2131296334;
    public static final int action_bar_root = 2131296335;
    public static final int action_bar_spinner = 2131296336;
    public static final int action_bar_subtitle = 2131296337;
    public static final int action_bar_title = 2131296338;
    public static final int action_container = 2131296339;
    public static final int action_context_bar = 2131296340;
    public static final int action_divider = 2131296342;
    public static final int action_image = 2131296346;
    public static final int action_menu_divider = 2131296352;
    public static final int action_menu_presenter = 2131296353;
    public static final int action_mode_bar = 2131296354;
    public static final int action_mode_bar_stub = 2131296355;
    public static final int action_mode_close_button = 2131296356;
    public static final int action_text = 2131296363;
    public static final int actions = 2131296364;
    public static final int activity_chooser_view_content = 2131296368;
    public static final int add = 2131296372;
    public static final int alertTitle = 2131296424;
    public static final int always = 2131296429;
    public static final int async = 2131296496;
    public static final int auto = 2131296500;
    public static final int beginning = 2131296510;
    public static final int blocking = 2131296512;
    public static final int bottom = 2131296513;
    public static final int bottom_sheet_gridview = 2131296519;
    public static final int bottom_sheet_title = 2131296520;
    public static final int bottom_sheet_title_image = 2131296521;
    public static final int bs_list_image = 2131296525;
    public static final int bs_list_title = 2131296526;
    public static final int bs_main = 2131296527;
    public static final int bs_more = 2131296528;
    public static final int buttonPanel = 2131296546;
    public static final int cancel_action = 2131296559;
    public static final int center = 2131296591;
    public static final int checkbox = 2131296598;
    public static final int chronometer = 2131296609;
    public static final int circular = 2131296611;
    public static final int collapseActionView = 2131296622;
    public static final int container = 2131296635;
    public static final int content = 2131296636;
    public static final int contentPanel = 2131296639;
    public static final int coordinator = 2131296643;
    public static final int custom = 2131296651;
    public static final int customPanel = 2131296652;
    public static final int decor_content_parent = 2131296673;
    public static final int default_activity_button = 2131296675;
    public static final int design_bottom_sheet = 2131296682;
    public static final int design_menu_item_action_area = 2131296683;
    public static final int design_menu_item_action_area_stub = 2131296684;
    public static final int design_menu_item_text = 2131296685;
    public static final int design_navigation_view = 2131296686;
    public static final int disableHome = 2131296693;
    public static final int dynamic = 2131296714;
    public static final int edit_query = 2131296725;
    public static final int end = 2131296733;
    public static final int end_padder = 2131296734;
    public static final int expand_activities_button = 2131296752;
    public static final int expanded_menu = 2131296754;
    public static final int fill = 2131296984;
    public static final int filled = 2131296987;
    public static final int fixed = 2131297002;
    public static final int forever = 2131297044;
    public static final int ghost_view = 2131297226;
    public static final int group_divider = 2131297231;
    public static final int header = 2131297238;
    public static final int headerlayout = 2131297241;
    public static final int home = 2131297250;
    public static final int homeAsUp = 2131297251;
    public static final int horizontal = 2131297253;
    public static final int icon = 2131297318;
    public static final int icon_group = 2131297321;
    public static final int ifRoom = 2131297381;
    public static final int image = 2131297423;
    public static final int info = 2131297472;
    public static final int italic = 2131297557;
    public static final int item_touch_helper_previous_elevation = 2131297564;
    public static final int labeled = 2131297597;
    public static final int largeLabel = 2131297598;
    public static final int lay_down = 2131297600;
    public static final int left = 2131297601;
    public static final int line1 = 2131297605;
    public static final int line3 = 2131297606;
    public static final int listMode = 2131297610;
    public static final int list_item = 2131297613;
    public static final int lock_height = 2131297614;
    public static final int lock_width = 2131297615;
    public static final int masked = 2131297635;
    public static final int md_buttonDefaultNegative = 2131297652;
    public static final int md_buttonDefaultNeutral = 2131297653;
    public static final int md_buttonDefaultPositive = 2131297654;
    public static final int md_content = 2131297655;
    public static final int md_contentListViewFrame = 2131297656;
    public static final int md_contentRecyclerView = 2131297657;
    public static final int md_contentScrollView = 2131297658;
    public static final int md_control = 2131297659;
    public static final int md_customViewFrame = 2131297660;
    public static final int md_icon = 2131297661;
    public static final int md_label = 2131297662;
    public static final int md_minMax = 2131297663;
    public static final int md_promptCheckbox = 2131297664;
    public static final int md_root = 2131297665;
    public static final int md_title = 2131297666;
    public static final int md_titleFrame = 2131297667;
    public static final int media_actions = 2131297668;
    public static final int message = 2131297672;
    public static final int middle = 2131297673;
    public static final int mini = 2131297674;
    public static final int mtrl_child_content_container = 2131297701;
    public static final int mtrl_internal_children_alpha_tag = 2131297702;
    public static final int multiply = 2131297713;
    public static final int navigation_header_container = 2131297720;
    public static final int never = 2131297723;
    public static final int none = 2131297734;
    public static final int normal = 2131297735;
    public static final int notification_background = 2131297736;
    public static final int notification_main_column = 2131297737;
    public static final int notification_main_column_container = 2131297738;
    public static final int outline = 2131297757;
    public static final int parallax = 2131297760;
    public static final int parentPanel = 2131297762;
    public static final int parent_matrix = 2131297764;
    public static final int pin = 2131297807;
    public static final int progress_circular = 2131297828;
    public static final int progress_horizontal = 2131297829;
    public static final int pull_out = 2131297831;
    public static final int radio = 2131297834;
    public static final int right = 2131297867;
    public static final int right_icon = 2131297869;
    public static final int right_side = 2131297870;
    public static final int save_non_transition_alpha = 2131297886;
    public static final int screen = 2131297894;
    public static final int scrollIndicatorDown = 2131297899;
    public static final int scrollIndicatorUp = 2131297900;
    public static final int scrollView = 2131297901;
    public static final int scrollable = 2131297902;
    public static final int search_badge = 2131297906;
    public static final int search_bar = 2131297907;
    public static final int search_button = 2131297908;
    public static final int search_close_btn = 2131297909;
    public static final int search_edit_frame = 2131297910;
    public static final int search_go_btn = 2131297911;
    public static final int search_mag_icon = 2131297912;
    public static final int search_plate = 2131297913;
    public static final int search_src_text = 2131297914;
    public static final int search_voice_btn = 2131297915;
    public static final int select_dialog_listview = 2131297927;
    public static final int selected = 2131297928;
    public static final int shortcut = 2131297943;
    public static final int showCustom = 2131297944;
    public static final int showHome = 2131297945;
    public static final int showTitle = 2131297952;
    public static final int smallLabel = 2131297957;
    public static final int snackbar_action = 2131297969;
    public static final int snackbar_text = 2131297970;
    public static final int spacer = 2131297976;
    public static final int split_action_bar = 2131297978;
    public static final int square = 2131297982;
    public static final int src_atop = 2131297984;
    public static final int src_in = 2131297985;
    public static final int src_over = 2131297986;
    public static final int start = 2131297990;
    public static final int status_bar_latest_event_content = 2131297995;
    public static final int stretch = 2131298002;
    public static final int submenuarrow = 2131298003;
    public static final int submit_area = 2131298004;
    public static final int tabMode = 2131298017;
    public static final int tag_transition_group = 2131298024;
    public static final int tag_unhandled_key_event_manager = 2131298025;
    public static final int tag_unhandled_key_listeners = 2131298026;
    public static final int text = 2131298037;
    public static final int text2 = 2131298038;
    public static final int textSpacerNoButtons = 2131298044;
    public static final int textSpacerNoTitle = 2131298045;
    public static final int textinput_counter = 2131298051;
    public static final int textinput_error = 2131298052;
    public static final int textinput_helper_text = 2131298053;
    public static final int time = 2131298059;
    public static final int title = 2131298062;
    public static final int titleDividerNoCustom = 2131298063;
    public static final int title_template = 2131298067;
    public static final int top = 2131298079;
    public static final int topPanel = 2131298080;
    public static final int touch_outside = 2131298083;
    public static final int transition_current_scene = 2131298092;
    public static final int transition_layout_save = 2131298093;
    public static final int transition_position = 2131298094;
    public static final int transition_scene_layoutid_cache = 2131298095;
    public static final int transition_transform = 2131298096;
    public static final int uniform = 2131298114;
    public static final int unlabeled = 2131298115;
    public static final int up = 2131298119;
    public static final int useLogo = 2131298120;
    /**
     * Assigned only in the static block below. Each blank final must be assigned exactly once
     * there, or the class will not compile.
     */
    public static final int vdf_content;
    public static final int vdf_icon;
    public static final int vdf_sensor_text;
    public static final int view_offset_helper = 2131298216;
    public static final int visible = 2131298218;
    public static final int withText = 2131298282;
    public static final int wrap_content = 2131298286;

    static {
        // These three values continue the ascending sequence between useLogo and
        // view_offset_helper.
        vdf_content = 2131298191;
        vdf_icon = 2131298192;
        vdf_sensor_text = 2131298193;
    }
}
