/*
 * Declares named int constants whose values are all distinct and rise in declaration order, from
 * 2131296256 to 2131298292, with gaps across a span of 2037 numbers. Most fields are compile-time
 * constants fixed by their initializers. The remaining blank finals get their values once, in the
 * static block at the end, and still fit into the same ascending sequence. Callers read the fields
 * by name, and nothing in the class maps a number back to a name.
 */
package app.auth;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, and all its state is static, so an instance carries nothing.
 */
public final class ResourceIds {
    /**
     * Uppercase names come first, as ASCII sorts them before lowercase ones: ALT through TOP_START
     * take ten consecutive values, 2131296256 to 2131296265.
     */
    public static final int ALT = 2131296256;
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    public static final int CTRL = 2131296259;
    public static final int FUNCTION = 2131296260;
    public static final int META = 2131296261;
    public static final int SHIFT = 2131296262;
    public static final int SYM = 2131296263;
    public static final int TOP_END = 2131296264;
    public static final int TOP_START = 2131296265;
    /**
     * Nine values, 2131296266 to 2131296274, have no name between TOP_START and accelerate, so
     * TOP_START + 1 does not reach accelerate.
     */
    public static final int accelerate = 2131296275;
    /**
     * The numbers jump from 2131296275 to 2131296277. Values are not contiguous across the class,
     * so looping from the first value to the last hits numbers that have no name here.
     */
    public static final int accessibility_action_clickable_span = 2131296277;
    /**
     * The 32 custom action fields take the consecutive values 2131296278 to 2131296309, but in
     * string order of their names, so the suffix is not an offset: _1 is 2131296279, _10 is
     * 2131296280, and _2 only comes at 2131296290.
     */
    public static final int accessibility_custom_action_0 = 2131296278;
    public static final int accessibility_custom_action_1 = 2131296279;
    public static final int accessibility_custom_action_10 = 2131296280;
    public static final int accessibility_custom_action_11 = 2131296281;
    public static final int accessibility_custom_action_12 = 2131296282;
    public static final int accessibility_custom_action_13 = 2131296283;
    public static final int accessibility_custom_action_14 = 2131296284;
    public static final int accessibility_custom_action_15 = 2131296285;
    public static final int accessibility_custom_action_16 = 2131296286;
    public static final int accessibility_custom_action_17 = 2131296287;
    public static final int accessibility_custom_action_18 = 2131296288;
    public static final int accessibility_custom_action_19 = 2131296289;
    /**
     * Worked case: accessibility_custom_action_0 + 2 gives 2131296280, which is
     * accessibility_custom_action_10, not this field; to reach action n, pick the field by its
     * name.
     */
    public static final int accessibility_custom_action_2 = 2131296290;
    public static final int accessibility_custom_action_20 = 2131296291;
    public static final int accessibility_custom_action_21 = 2131296292;
    public static final int accessibility_custom_action_22 = 2131296293;
    public static final int accessibility_custom_action_23 = 2131296294;
    public static final int accessibility_custom_action_24 = 2131296295;
    public static final int accessibility_custom_action_25 = 2131296296;
    public static final int accessibility_custom_action_26 = 2131296297;
    public static final int accessibility_custom_action_27 = 2131296298;
    public static final int accessibility_custom_action_28 = 2131296299;
    public static final int accessibility_custom_action_29 = 2131296300;
    /**
     * _3 holds 2131296301 because _2 and _20 to _29 fill the eleven values after _19; _30 and _31
     * follow, and _4 to _9 end the run at 2131296309.
     */
    public static final int accessibility_custom_action_3 = 2131296301;
    public static final int accessibility_custom_action_30 = 2131296302;
    public static final int accessibility_custom_action_31 = 2131296303;
    public static final int accessibility_custom_action_4 = 2131296304;
    public static final int accessibility_custom_action_5 = 2131296305;
    public static final int accessibility_custom_action_6 = 2131296306;
    public static final int accessibility_custom_action_7 = 2131296307;
    public static final int accessibility_custom_action_8 = 2131296308;
    public static final int accessibility_custom_action_9 = 2131296309;
    /**
     * action0 at 2131296320 leaves ten values, 2131296310 to 2131296319, without a name after
     * accessibility_custom_action_9. The action_ fields after it are sparse too; for example,
     * action_divider at 2131296342 skips 2131296341.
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
    public static final int adjust_height = 2131296392;
    public static final int adjust_width = 2131296393;
    public static final int alertTitle = 2131296424;
    public static final int all = 2131296427;
    public static final int always = 2131296429;
    public static final int anticipate = 2131296465;
    public static final int asConfigured = 2131296492;
    public static final int async = 2131296496;
    public static final int auto = 2131296500;
    public static final int beginning = 2131296510;
    public static final int blocking = 2131296512;
    public static final int bottom = 2131296513;
    public static final int bottomShadow = 2131296516;
    public static final int bottom_divider = 2131296517;
    public static final int bottom_sheet_gridview = 2131296519;
    public static final int bottom_sheet_title = 2131296520;
    public static final int bottom_sheet_title_image = 2131296521;
    public static final int bounce = 2131296523;
    public static final int bs_list_image = 2131296525;
    public static final int bs_list_title = 2131296526;
    public static final int bs_main = 2131296527;
    public static final int bs_more = 2131296528;
    public static final int btn_cancel = 2131296529;
    /**
     * btn_close and the other fields declared without an initializer are blank finals. Java
     * requires each one to be assigned exactly once in the static block, so removing or doubling
     * an assignment there fails to compile.
     */
    public static final int btn_close;
    /**
     * Because these blank finals are not compile-time constants, they cannot serve as switch case
     * labels or annotation values. Other classes read them from this class at run time instead of
     * copying the number into their own code, as happens with the inline constants.
     */
    public static final int btn_continue;
    public static final int btn_done;
    public static final int btn_go_back;
    public static final int btn_next;
    public static final int btn_prev;
    public static final int btn_readable_document;
    public static final int btn_readable_video;
    public static final int btn_refresh;
    /**
     * btn_retry keeps an inline initializer though its neighbours are set in the static block; its
     * 2131296540 sits between btn_refresh at 2131296539 and btn_take_another_photo at 2131296541,
     * so both kinds of field share one ascending sequence.
     */
    public static final int btn_retry = 2131296540;
    public static final int btn_take_another_photo;
    public static final int btn_take_another_video;
    public static final int btn_try_again;
    /**
     * buttonPanel sorts after every btn_ name since 'u' follows 't'; the values 2131296544 and
     * 2131296545 between it and btn_try_again have no field.
     */
    public static final int buttonPanel = 2131296546;
    /**
     * Set in the static block to 2131296556; cancel_action follows at 2131296559.
     */
    public static final int cameraView;
    public static final int cancel_action = 2131296559;
    public static final int cancel_button = 2131296561;
    public static final int center = 2131296591;
    public static final int center_horizontal = 2131296592;
    public static final int center_vertical = 2131296593;
    public static final int checkbox = 2131296598;
    public static final int checked = 2131296602;
    public static final int chip = 2131296604;
    /**
     * chip1 to chip3 equal chip plus 1, 2 and 3 here, 2131296605 to 2131296607, yet line1 and
     * line3 further down sit on adjacent values, so a numeric suffix cannot be relied on as an
     * offset.
     */
    public static final int chip1 = 2131296605;
    public static final int chip2 = 2131296606;
    public static final int chip3 = 2131296607;
    public static final int chip_group = 2131296608;
    public static final int chronometer = 2131296609;
    public static final int circular = 2131296611;
    public static final int clear_text = 2131296615;
    public static final int clip_horizontal = 2131296616;
    public static final int clip_vertical = 2131296617;
    public static final int collapseActionView = 2131296622;
    public static final int confirm_button = 2131296632;
    public static final int container = 2131296635;
    public static final int content = 2131296636;
    public static final int contentLayout = 2131296638;
    public static final int contentPanel = 2131296639;
    public static final int coordinator = 2131296643;
    public static final int cos = 2131296647;
    public static final int custom = 2131296651;
    public static final int customPanel = 2131296652;
    public static final int cut = 2131296653;
    public static final int dark = 2131296658;
    public static final int date_picker_actions = 2131296661;
    public static final int decelerate = 2131296671;
    public static final int decor_content_parent = 2131296673;
    public static final int default_activity_button = 2131296675;
    public static final int deltaRelative = 2131296680;
    public static final int design_bottom_sheet = 2131296682;
    public static final int design_menu_item_action_area = 2131296683;
    public static final int design_menu_item_action_area_stub = 2131296684;
    public static final int design_menu_item_text = 2131296685;
    public static final int design_navigation_view = 2131296686;
    public static final int dialog_button = 2131296687;
    public static final int disableHome = 2131296693;
    public static final int dragDown = 2131296708;
    public static final int dragLeft = 2131296709;
    public static final int dragRight = 2131296710;
    public static final int dragUp = 2131296711;
    public static final int dropdown_menu = 2131296712;
    public static final int dynamic = 2131296714;
    public static final int easeIn = 2131296716;
    public static final int easeInOut = 2131296717;
    public static final int easeOut = 2131296718;
    public static final int edit_query = 2131296725;
    public static final int end = 2131296733;
    public static final int end_padder = 2131296734;
    public static final int enterAlways = 2131296737;
    public static final int enterAlwaysCollapsed = 2131296738;
    public static final int exitUntilCollapsed = 2131296751;
    public static final int expand_activities_button = 2131296752;
    public static final int expanded_menu = 2131296754;
    public static final int fade = 2131296780;
    /**
     * fields_navigation jumps to 2131296983 from fade at 2131296780, leaving the 202 values
     * 2131296781 to 2131296982 without a name in this class.
     */
    public static final int fields_navigation = 2131296983;
    public static final int fill = 2131296984;
    public static final int fill_horizontal = 2131296985;
    public static final int fill_vertical = 2131296986;
    public static final int filled = 2131296987;
    /**
     * After filled at 2131296987, the fourteen values 2131296988 to 2131297001 have no field
     * before this one.
     */
    public static final int fixed = 2131297002;
    public static final int flashButton = 2131297006;
    public static final int flip = 2131297007;
    public static final int floating = 2131297008;
    public static final int forever = 2131297044;
    public static final int fragment_container_view_tag = 2131297099;
    /**
     * g_content gets 2131297224 in the static block; the underscore (ASCII 95) sorts before 'h',
     * so it sits ahead of ghost_view at 2131297226.
     */
    public static final int g_content;
    public static final int ghost_view = 2131297226;
    public static final int ghost_view_holder = 2131297227;
    public static final int gone = 2131297228;
    public static final int group_divider = 2131297231;
    public static final int guideline_bottom = 2131297233;
    public static final int guideline_left = 2131297234;
    public static final int guideline_right = 2131297235;
    public static final int guideline_top = 2131297236;
    public static final int header = 2131297238;
    public static final int headerlayout = 2131297241;
    /**
     * Assigned 2131297248 in the static block, between headerlayout at 2131297241 and home at
     * 2131297250.
     */
    public static final int hintTextView;
    public static final int home = 2131297250;
    public static final int homeAsUp = 2131297251;
    public static final int horizontal = 2131297253;
    public static final int icon = 2131297318;
    public static final int icon_group = 2131297321;
    public static final int icon_only = 2131297322;
    public static final int ifRoom = 2131297381;
    public static final int image = 2131297423;
    public static final int info = 2131297472;
    public static final int invisible = 2131297490;
    public static final int italic = 2131297557;
    public static final int item_touch_helper_previous_elevation = 2131297564;
    public static final int iv_checking_liveness = 2131297568;
    public static final int iv_error = 2131297569;
    /**
     * iv_icon through iv_status take the five consecutive values 2131297571 to 2131297575 in the
     * static block; iv_error at 2131297569 precedes them, with 2131297570 left unnamed.
     */
    public static final int iv_icon;
    public static final int iv_open;
    public static final int iv_photo;
    public static final int iv_result;
    public static final int iv_status;
    public static final int jumpToEnd = 2131297576;
    public static final int jumpToStart = 2131297577;
    public static final int labeled = 2131297597;
    public static final int largeLabel = 2131297598;
    public static final int lay_down = 2131297600;
    public static final int left = 2131297601;
    public static final int leftShadow = 2131297602;
    public static final int light = 2131297603;
    /**
     * line1 and line3 hold the adjacent values 2131297605 and 2131297606, with no line2 between
     * them, so line1 + 2 lands on linear, not on line3.
     */
    public static final int line1 = 2131297605;
    public static final int line3 = 2131297606;
    public static final int linear = 2131297607;
    public static final int listMode = 2131297610;
    public static final int list_item = 2131297613;
    public static final int lock_height = 2131297614;
    public static final int lock_width = 2131297615;
    public static final int masked = 2131297635;
    /**
     * The md_ fields form one unbroken run of sixteen values, 2131297652 to 2131297667, in ASCII
     * order of their suffixes, so md_content comes before md_contentListViewFrame.
     */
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
    public static final int month_grid = 2131297681;
    public static final int month_navigation_bar = 2131297682;
    public static final int month_navigation_fragment_toggle = 2131297683;
    public static final int month_navigation_next = 2131297684;
    public static final int month_navigation_previous = 2131297685;
    public static final int month_title = 2131297687;
    /**
     * The 21 mtrl_ fields run without a gap from 2131297692 to 2131297712, and multiply follows at
     * 2131297713.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131297692;
    public static final int mtrl_calendar_days_of_week = 2131297693;
    public static final int mtrl_calendar_frame = 2131297694;
    public static final int mtrl_calendar_main_pane = 2131297695;
    public static final int mtrl_calendar_months = 2131297696;
    public static final int mtrl_calendar_selection_frame = 2131297697;
    public static final int mtrl_calendar_text_input_frame = 2131297698;
    public static final int mtrl_calendar_year_selector_frame = 2131297699;
    public static final int mtrl_card_checked_layer_id = 2131297700;
    public static final int mtrl_child_content_container = 2131297701;
    public static final int mtrl_internal_children_alpha_tag = 2131297702;
    public static final int mtrl_motion_snapshot_view = 2131297703;
    public static final int mtrl_picker_fullscreen = 2131297704;
    public static final int mtrl_picker_header = 2131297705;
    public static final int mtrl_picker_header_selection_text = 2131297706;
    public static final int mtrl_picker_header_title_and_selection = 2131297707;
    public static final int mtrl_picker_header_toggle = 2131297708;
    public static final int mtrl_picker_text_input_date = 2131297709;
    public static final int mtrl_picker_text_input_range_end = 2131297710;
    public static final int mtrl_picker_text_input_range_start = 2131297711;
    public static final int mtrl_picker_title_text = 2131297712;
    public static final int multiply = 2131297713;
    public static final int navigation_divider = 2131297719;
    public static final int navigation_header_container = 2131297720;
    public static final int never = 2131297723;
    public static final int none = 2131297734;
    public static final int normal = 2131297735;
    public static final int notification_background = 2131297736;
    public static final int notification_main_column = 2131297737;
    public static final int notification_main_column_container = 2131297738;
    public static final int off = 2131297740;
    public static final int on = 2131297750;
    public static final int outline = 2131297757;
    public static final int packed = 2131297758;
    public static final int parallax = 2131297760;
    public static final int parent = 2131297761;
    public static final int parentPanel = 2131297762;
    public static final int parentRelative = 2131297763;
    public static final int parent_matrix = 2131297764;
    public static final int password_toggle = 2131297781;
    public static final int path = 2131297782;
    public static final int pathRelative = 2131297783;
    public static final int pb_progress = 2131297791;
    public static final int percent = 2131297802;
    public static final int pin = 2131297807;
    /**
     * Set in the static block to 2131297814; pin before it holds 2131297807, and position after it
     * holds 2131297816.
     */
    public static final int player_view;
    public static final int position = 2131297816;
    public static final int progress_circular = 2131297828;
    public static final int progress_horizontal = 2131297829;
    public static final int progress_text = 2131297830;
    public static final int pull_out = 2131297831;
    public static final int radio = 2131297834;
    public static final int rectangles = 2131297841;
    public static final int reverseSawtooth = 2131297866;
    public static final int right = 2131297867;
    public static final int rightShadow = 2131297868;
    public static final int right_icon = 2131297869;
    public static final int right_side = 2131297870;
    public static final int rootView = 2131297873;
    public static final int rounded = 2131297875;
    public static final int row_index_key = 2131297876;
    /**
     * rv_list and rv_required_docs get 2131297877 and 2131297878 in the static block, directly
     * after row_index_key at 2131297876.
     */
    public static final int rv_list;
    public static final int rv_required_docs;
    public static final int save_non_transition_alpha = 2131297886;
    public static final int save_overlay_view = 2131297887;
    public static final int sawtooth = 2131297888;
    public static final int scale = 2131297890;
    /**
     * scanAreaView gets 2131297891 from the static block and falls between scale at 2131297890 and
     * screen at 2131297894, as 'n' sorts after 'l' and before 'r'.
     */
    public static final int scanAreaView;
    public static final int screen = 2131297894;
    public static final int scroll = 2131297897;
    public static final int scrollIndicatorDown = 2131297899;
    public static final int scrollIndicatorUp = 2131297900;
    public static final int scrollView = 2131297901;
    public static final int scrollable = 2131297902;
    public static final int scroller = 2131297903;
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
    public static final int sin = 2131297954;
    public static final int slide = 2131297956;
    public static final int smallLabel = 2131297957;
    public static final int snackbar_action = 2131297969;
    public static final int snackbar_text = 2131297970;
    public static final int snap = 2131297971;
    public static final int sns_frame_border = 2131297973;
    public static final int sns_frame_mask = 2131297974;
    public static final int spacer = 2131297976;
    public static final int spline = 2131297977;
    public static final int split_action_bar = 2131297978;
    public static final int spread = 2131297980;
    public static final int spread_inside = 2131297981;
    public static final int square = 2131297982;
    public static final int src_atop = 2131297984;
    public static final int src_in = 2131297985;
    public static final int src_over = 2131297986;
    public static final int standard = 2131297987;
    public static final int start = 2131297990;
    public static final int startHorizontal = 2131297991;
    public static final int startVertical = 2131297993;
    public static final int status_bar_latest_event_content = 2131297995;
    public static final int stretch = 2131298002;
    public static final int submenuarrow = 2131298003;
    public static final int submit_area = 2131298004;
    public static final int surface_view = 2131298007;
    /**
     * Set to 2131298008 in the static block, between surface_view at 2131298007 and switcher at
     * 2131298015.
     */
    public static final int sv_moderationComment;
    public static final int switcher = 2131298015;
    public static final int tabMode = 2131298017;
    public static final int tag_accessibility_actions = 2131298019;
    public static final int tag_accessibility_clickable_spans = 2131298020;
    public static final int tag_accessibility_heading = 2131298021;
    public static final int tag_accessibility_pane_title = 2131298022;
    public static final int tag_screen_reader_focusable = 2131298023;
    public static final int tag_transition_group = 2131298024;
    public static final int tag_unhandled_key_event_manager = 2131298025;
    public static final int tag_unhandled_key_listeners = 2131298026;
    public static final int test_checkbox_android_button_tint = 2131298033;
    public static final int test_checkbox_app_button_tint = 2131298034;
    public static final int test_radiobutton_android_button_tint = 2131298035;
    public static final int test_radiobutton_app_button_tint = 2131298036;
    public static final int text = 2131298037;
    public static final int text2 = 2131298038;
    public static final int textSpacerNoButtons = 2131298044;
    public static final int textSpacerNoTitle = 2131298045;
    public static final int text_input_end_icon = 2131298049;
    public static final int text_input_start_icon = 2131298050;
    public static final int textinput_counter = 2131298051;
    public static final int textinput_error = 2131298052;
    public static final int textinput_helper_text = 2131298053;
    public static final int textinput_placeholder = 2131298054;
    public static final int textinput_prefix_text = 2131298055;
    public static final int textinput_suffix_text = 2131298056;
    public static final int time = 2131298059;
    public static final int title = 2131298062;
    public static final int titleDividerNoCustom = 2131298063;
    public static final int title_template = 2131298067;
    public static final int toggle = 2131298069;
    /**
     * toolbar gets 2131298070 from the static block and sits between toggle at 2131298069 and top
     * at 2131298079.
     */
    public static final int toolbar;
    public static final int top = 2131298079;
    public static final int topPanel = 2131298080;
    public static final int topShadow = 2131298081;
    public static final int top_divider = 2131298082;
    public static final int touch_outside = 2131298083;
    public static final int transitionToEnd = 2131298090;
    public static final int transitionToStart = 2131298091;
    public static final int transition_current_scene = 2131298092;
    public static final int transition_layout_save = 2131298093;
    public static final int transition_position = 2131298094;
    public static final int transition_scene_layoutid_cache = 2131298095;
    public static final int transition_transform = 2131298096;
    public static final int triangle = 2131298097;
    public static final int tv_checking_liveness = 2131298099;
    public static final int tv_error = 2131298100;
    /**
     * From tv_checking_liveness at 2131298099 to tv_type at 2131298111, the thirteen tv_ fields
     * fill consecutive values with no gap. This holds even though tv_footer, tv_moderationComment
     * and tv_status to tv_type are assigned in the static block and the rest inline.
     */
    public static final int tv_footer;
    public static final int tv_helper_brief = 2131298102;
    public static final int tv_helper_details = 2131298103;
    public static final int tv_helper_title = 2131298104;
    public static final int tv_moderationComment;
    public static final int tv_powered = 2131298106;
    public static final int tv_status;
    public static final int tv_submit;
    public static final int tv_subtitle;
    public static final int tv_title;
    public static final int tv_type;
    /**
     * unchecked at 2131298113 leaves 2131298112 unnamed after tv_type.
     */
    public static final int unchecked = 2131298113;
    public static final int uniform = 2131298114;
    public static final int unlabeled = 2131298115;
    public static final int up = 2131298119;
    public static final int useLogo = 2131298120;
    /**
     * vdf_content, vdf_icon and vdf_sensor_text take 2131298191 to 2131298193 in the static block,
     * and the 70 values after useLogo at 2131298120 have no name.
     */
    public static final int vdf_content;
    public static final int vdf_icon;
    public static final int vdf_sensor_text;
    public static final int vg_checking_liveness = 2131298206;
    /**
     * The seven vg_ fields run from 2131298206 to 2131298212 without a gap, with
     * vg_checking_liveness and vg_error inline and the other five set in the static block.
     */
    public static final int vg_container;
    public static final int vg_content;
    public static final int vg_error = 2131298209;
    public static final int vg_items;
    public static final int vg_progress;
    public static final int vg_root;
    public static final int view_offset_helper = 2131298216;
    public static final int visible = 2131298218;
    /**
     * webview gets 2131298277 in the static block, leaving 58 unnamed values after visible at
     * 2131298218.
     */
    public static final int webview;
    public static final int wide = 2131298279;
    public static final int withText = 2131298282;
    public static final int withinBounds = 2131298283;
    public static final int wrap = 2131298285;
    public static final int wrap_content = 2131298286;

    /**
     * zero_corner_chip holds 2131298292, the largest value in the class, and the five values
     * 2131298287 to 2131298291 after wrap_content are unnamed.
     */
    public static final int zero_corner_chip = 2131298292;
    static {
        // The numbers here are not a separate range: btn_close takes 2131296530, right after
        // btn_cancel's inline 2131296529, and each line fills the slot its name holds in the
        // ascending order.
        btn_close = 2131296530;
        btn_continue = 2131296531;
        btn_done = 2131296532;
        btn_go_back = 2131296533;
        // btn_next skips 2131296534, which has no field, after btn_go_back at 2131296533.
        btn_next = 2131296535;
        btn_prev = 2131296536;
        btn_readable_document = 2131296537;
        btn_readable_video = 2131296538;
        btn_refresh = 2131296539;
        btn_take_another_photo = 2131296541;
        btn_take_another_video = 2131296542;
        btn_try_again = 2131296543;
        cameraView = 2131296556;
        g_content = 2131297224;
        hintTextView = 2131297248;
        iv_icon = 2131297571;
        iv_open = 2131297572;
        iv_photo = 2131297573;
        iv_result = 2131297574;
        iv_status = 2131297575;
        player_view = 2131297814;
        rv_list = 2131297877;
        rv_required_docs = 2131297878;
        scanAreaView = 2131297891;
        sv_moderationComment = 2131298008;
        toolbar = 2131298070;
        tv_footer = 2131298101;
        tv_moderationComment = 2131298105;
        tv_status = 2131298107;
        tv_submit = 2131298108;
        tv_subtitle = 2131298109;
        tv_title = 2131298110;
        tv_type = 2131298111;
        vdf_content = 2131298191;
        vdf_icon = 2131298192;
        vdf_sensor_text = 2131298193;
        vg_container = 2131298207;
        vg_content = 2131298208;
        vg_items = 2131298210;
        vg_progress = 2131298211;
        vg_root = 2131298212;
        webview = 2131298277;
    }
}
