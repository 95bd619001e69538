package app.auth;

/** Resource mapping IDs. */
public final class ResourceIds2 {
  /**
   * Fields with an initializer are constant expressions that javac copies into the classes using
   * them. Changing one requires recompiling those classes.
   */
  public static final int BOTTOM_END = 2131296257;

  public static final int BOTTOM_START = 2131296258;

  public static final int TOP_END = 2131296264;

  public static final int TOP_START = 2131296265;

  public static final int accelerate = 2131296275;

  public static final int accessibility_action_clickable_span = 2131296277;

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

  public static final int accessibility_custom_action_3 = 2131296301;

  public static final int accessibility_custom_action_30 = 2131296302;

  public static final int accessibility_custom_action_31 = 2131296303;

  public static final int accessibility_custom_action_4 = 2131296304;

  public static final int accessibility_custom_action_5 = 2131296305;

  public static final int accessibility_custom_action_6 = 2131296306;

  public static final int accessibility_custom_action_7 = 2131296307;

  public static final int accessibility_custom_action_8 = 2131296308;

  public static final int accessibility_custom_action_9 = 2131296309;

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

  public static final int anticipate = 2131296465;

  public static final int asConfigured = 2131296492;

  public static final int async = 2131296496;

  public static final int auto = 2131296500;

  public static final int blocking = 2131296512;

  public static final int bottom = 2131296513;

  public static final int bottomShadow = 2131296516;

  public static final int bounce = 2131296523;

  public static final int buttonPanel = 2131296546;

  /**
   * Fields without an initializer are set in the static block, so they are not compile-time
   * constants. Other classes read them at runtime rather than inlining them, and they cannot be
   * switch case labels.
   */
  public static final int cameraView;

  public static final int cancel_action = 2131296559;

  public static final int cancel_button = 2131296561;

  public static final int center = 2131296591;

  public static final int checkbox = 2131296598;

  public static final int checked = 2131296602;

  public static final int chip = 2131296604;

  public static final int chip1 = 2131296605;

  public static final int chip2 = 2131296606;

  public static final int chip3 = 2131296607;

  public static final int chip_group = 2131296608;

  public static final int chronometer = 2131296609;

  public static final int clear_text = 2131296615;

  public static final int confirm_button = 2131296632;

  public static final int container = 2131296635;

  public static final int content = 2131296636;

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

  public static final int dragDown = 2131296708;

  public static final int dragLeft = 2131296709;

  public static final int dragRight = 2131296710;

  public static final int dragUp = 2131296711;

  public static final int dropdown_menu = 2131296712;

  public static final int easeIn = 2131296716;

  public static final int easeInOut = 2131296717;

  public static final int easeOut = 2131296718;

  public static final int edit_query = 2131296725;

  public static final int end = 2131296733;

  public static final int end_padder = 2131296734;

  public static final int expand_activities_button = 2131296752;

  public static final int expanded_menu = 2131296754;

  public static final int fade = 2131296780;

  public static final int fill = 2131296984;

  public static final int filled = 2131296987;

  public static final int fixed = 2131297002;

  public static final int flashButton;

  public static final int flip = 2131297007;

  public static final int floating = 2131297008;

  public static final int forever = 2131297044;

  public static final int ghost_view = 2131297226;

  public static final int ghost_view_holder = 2131297227;

  public static final int gone = 2131297228;

  public static final int group_divider = 2131297231;

  public static final int hintTextView;

  public static final int home = 2131297250;

  public static final int icon = 2131297318;

  public static final int icon_group = 2131297321;

  public static final int icon_only = 2131297322;

  public static final int image = 2131297423;

  public static final int info = 2131297472;

  public static final int invisible = 2131297490;

  public static final int italic = 2131297557;

  public static final int item_touch_helper_previous_elevation = 2131297564;

  public static final int jumpToEnd = 2131297576;

  public static final int jumpToStart = 2131297577;

  public static final int labeled = 2131297597;

  public static final int largeLabel = 2131297598;

  public static final int left = 2131297601;

  public static final int leftShadow = 2131297602;

  public static final int light = 2131297603;

  public static final int line1 = 2131297605;

  public static final int line3 = 2131297606;

  public static final int linear = 2131297607;

  public static final int listMode = 2131297610;

  public static final int list_item = 2131297613;

  public static final int masked = 2131297635;

  public static final int media_actions = 2131297668;

  public static final int message = 2131297672;

  public static final int mini = 2131297674;

  public static final int month_grid = 2131297681;

  public static final int month_navigation_bar = 2131297682;

  public static final int month_navigation_fragment_toggle = 2131297683;

  public static final int month_navigation_next = 2131297684;

  public static final int month_navigation_previous = 2131297685;

  public static final int month_title = 2131297687;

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

  public static final int navigation_header_container = 2131297720;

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

  public static final int percent = 2131297802;

  public static final int pin = 2131297807;

  public static final int position = 2131297816;

  public static final int progress_circular = 2131297828;

  public static final int progress_horizontal = 2131297829;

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

  public static final int save_non_transition_alpha = 2131297886;

  public static final int save_overlay_view = 2131297887;

  public static final int sawtooth = 2131297888;

  public static final int scale = 2131297890;

  public static final int scanAreaView;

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

  public static final int sin = 2131297954;

  public static final int slide = 2131297956;

  public static final int smallLabel = 2131297957;

  public static final int snackbar_action = 2131297969;

  public static final int snackbar_text = 2131297970;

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

  public static final int top = 2131298079;

  public static final int topPanel = 2131298080;

  public static final int topShadow = 2131298081;

  public static final int touch_outside = 2131298083;

  public static final int transitionToEnd = 2131298090;

  public static final int transitionToStart = 2131298091;

  public static final int transition_current_scene = 2131298092;

  public static final int transition_layout_save = 2131298093;

  public static final int transition_position = 2131298094;

  public static final int transition_scene_layoutid_cache = 2131298095;

  public static final int transition_transform = 2131298096;

  public static final int triangle = 2131298097;

  public static final int unchecked = 2131298113;

  public static final int uniform = 2131298114;

  public static final int unlabeled = 2131298115;

  public static final int up = 2131298119;

  public static final int view_offset_helper = 2131298216;

  public static final int visible = 2131298218;

  public static final int wide = 2131298279;

  public static final int withinBounds = 2131298283;

  public static final int wrap = 2131298285;

  public static final int wrap_content = 2131298286;

  public static final int zero_corner_chip = 2131298292;

  static {
    // Each blank final must be assigned exactly once here, during class initialisation.
    cameraView = 2131296556;
    flashButton = 2131297006;
    hintTextView = 2131297248;
    scanAreaView = 2131297891;
  }
}
