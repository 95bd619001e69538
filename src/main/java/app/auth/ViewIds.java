/*
 * Maps names to fixed int identifiers through public static final fields of one class that holds
 * no instance state and has no methods. Two kinds of field share the table. The block declared
 * first has no values in its declarations and gets them from the static initializer at the end.
 * Every field from ALT onward carries its number in its own declaration. The split matters to
 * callers: the inline fields are compile-time constants that javac copies into any class reading
 * them, while the blank ones are read from this class at run time and cause its one-time
 * initialization on first use. Wherever checked, numbers climb with the names' character-code
 * order, for example aCodeHint 2131296267, aCodeRuleView 2131296268, aab_about_content 2131296269.
 */
package app.auth;

/**
 * Declared final so nothing can subclass it. Every member is a static field, so code reads values
 * as ViewIds.name and needs no instance.
 */
public final class ViewIds {

    /**
     * Blank final: it has no value until the static initializer runs, and the compiler demands
     * exactly one assignment there. Deleting its line in the static block, or adding a second
     * assignment, is a compile error. It is not a constant variable, so it cannot be a switch case
     * label or an annotation element value, whereas ALT further down can be both.
     */
    public static final int aCodeRuleView;

    public static final int acceptRulesCheckBox;

    /**
     * A read of actionList compiles to a field access on ViewIds, not to the number itself. A
     * changed value in the static block therefore reaches callers without recompiling them. The
     * inline actionLayout nearby (2131296324) does not behave that way, because its literal is
     * baked into each caller.
     */
    public static final int actionList;

    public static final int actionsContainer;

    public static final int addProposalButton;

    public static final int additionalCodeButton;

    public static final int agreeButton;

    public static final int agreeDisagreeContainer;

    public static final int amountEditText;

    public static final int appBarLayout;

    public static final int bankProductDataContainer;

    public static final int bankProductDataField;

    /**
     * Not the same field as bottom_navigation. This one gets 2131296515 in the static block, while
     * bottom_navigation is 2131296518 inline, so the two names hold different numbers and cannot
     * stand in for each other.
     */
    public static final int bottomNavigation;

    public static final int callButton;

    /**
     * Five look-alike names hold five numbers: cancel is 2131296557 and cancelButton is
     * 2131296558, both from the static block. Inline, cancel_action is 2131296559, cancel_btn is
     * 2131296560 and cancel_button is 2131296561.
     */
    public static final int cancel;

    public static final int cancelButton;

    public static final int cardChooser;

    public static final int cardChooserEmptyText;

    public static final int cardNumberContainer;

    public static final int cardNumberEditText;

    public static final int cardNumberErrorText;

    /**
     * cardView is 2131296586. It shares only part of its name with fcrmsm_cardView (2131296833)
     * and imf_cardView (2131297434), which are separate inline numbers.
     */
    public static final int cardView;

    public static final int changerTextView;

    public static final int circleIndicator;

    public static final int clearButton;

    public static final int clearButtonContainer;

    public static final int closeButton;

    public static final int closeButtonContainer;

    public static final int closeView;

    public static final int commentEditText;

    public static final int completeRegistrationTestButton;

    public static final int confirmACodeView;

    public static final int confirmButton;

    public static final int confirmPasswordView;

    public static final int confirmationInfoTextView;

    public static final int continueButton;

    public static final int copyLinkTextView;

    public static final int delayButton;

    public static final int delayButtonContainer;

    public static final int digitalKeyboardView;

    public static final int disagreeButton;

    public static final int docButtonsContainer;

    public static final int emptyScreen;

    public static final int emptySearchContainer;

    public static final int enterACodeView;

    public static final int enterPasswordView;

    public static final int errorScreenTestButton;

    public static final int finishButton;

    public static final int finishButtonContainer;

    public static final int forgotPasswordTextView;

    public static final int hintView;

    public static final int identityDocumentInputField;

    public static final int identityDocumentInputLayout;

    public static final int imageFilterView;

    public static final int infoTextView;

    /**
     * isoName (2131297543, static block) is a different number from ii_iso_name (2131297411) and
     * fdo_iso_chooser (2131296889). Picking the field by the word iso alone would give the wrong
     * value.
     */
    public static final int isoName;

    public static final int itemsRecyclerView;

    /**
     * The eleven keyboardButton fields and keyboardView take the consecutive numbers 2131297578 to
     * 2131297589 in spelling order. Digits do not map to numbers by arithmetic: Eight is
     * 2131297578, Zero is 2131297588, and One is 2131297582, between Nine and Remove. Refer to
     * each key through its own field.
     */
    public static final int keyboardButtonEight;

    public static final int keyboardButtonFive;

    public static final int keyboardButtonFour;

    public static final int keyboardButtonNine;

    public static final int keyboardButtonOne;

    public static final int keyboardButtonRemove;

    public static final int keyboardButtonSeven;

    public static final int keyboardButtonSix;

    public static final int keyboardButtonThree;

    public static final int keyboardButtonTwo;

    public static final int keyboardButtonZero;

    public static final int keyboardView;

    public static final int lastFourProductNumbersField;

    public static final int loginButton;

    public static final int loginEditText;

    public static final int loginInputLayout;

    public static final int lottieAnimationView;

    public static final int makeRequestButton;

    public static final int managerImage;

    public static final int managerName;

    public static final int mcodeHintView;

    public static final int mcodeNotReceivedHintView;

    public static final int menuLayout;

    public static final int motionLayout;

    public static final int nextButton;

    public static final int noSpecialOffersContainer;

    public static final int nonSubscriberInfoView;

    public static final int offerDescriptionView;

    public static final int offerImageContainer;

    public static final int offerImageView;

    public static final int offerTitleView;

    public static final int operationResultCaption;

    public static final int operationResultMessage;

    public static final int optionsMenu;

    public static final int otpInputView;

    public static final int passportIdField;

    public static final int passportIdLoginHint;

    public static final int passportScanButton;

    public static final int passportScannerButton;

    public static final int passportTypeContainer;

    public static final int passportTypeField;

    public static final int passwordEditText;

    /**
     * passwordEditText (2131297773), passwordField (2131297774) and materialPasswordField
     * (2131297637) are three separate numbers despite the similar names. Only the first two come
     * from the static block.
     */
    public static final int passwordField;

    public static final int passwordInputLayout;

    public static final int passwordRuleView;

    public static final int passwordStrengthIcon;

    public static final int passwordStrengthText;

    public static final int patternView;

    public static final int phoneNumberInputView;

    public static final int pinCaptionTextView;

    public static final int pinHintTextView;

    public static final int pinInputView;

    public static final int pinValidationInfoTextView;

    public static final int primaryActionButton;

    /**
     * Name variants here are not aliases: progress 2131297823, progressBar 2131297824,
     * progressView 2131297826, progress_bar 2131297827 and pb_progress 2131297791 are all
     * distinct.
     */
    public static final int progress;

    public static final int progressView;

    public static final int recipientCardNumberTextView;

    public static final int recipientNameTextView;

    /**
     * recyclerView (2131297843, static block) differs from the inline recycler (2131297842),
     * rv_list (2131297877) and itemsRecyclerView (2131297565).
     */
    public static final int recyclerView;

    public static final int registerButton;

    public static final int registerClientButton;

    public static final int registerNotClientButton;

    public static final int registrationTestButton;

    public static final int repeatButton;

    public static final int repeatButtonContainer;

    public static final int requestsTestButton;

    public static final int restoreAccessTestButton;

    public static final int retryButton;

    public static final int retryFastLoginButton;

    public static final int rootContainer;

    public static final int saveButton;

    public static final int saveButtonContainer;

    public static final int savePasswordCheckBox;

    public static final int scannedCardImageView;

    public static final int screenCaption;

    public static final int screenMessage;

    public static final int secondaryActionButton;

    public static final int shareButton;

    public static final int showNameCheckBox;

    public static final int showPassButton;

    public static final int showPassImage;

    public static final int squareAppBarLayout;

    public static final int standardEnterButton;

    public static final int strengthView;

    public static final int switchButton;

    public static final int tabLayout;

    public static final int termsTextView;

    public static final int testUsersTextView;

    public static final int textError;

    public static final int textInputLayout;

    /**
     * toolbar (2131298070) is a different number from toolbar_actionbar (2131298078) and
     * toolbarLayout (2131298074). The toolbar* blank finals and the inline toolbar* fields
     * interleave in value.
     */
    public static final int toolbar;

    public static final int toolbarActionContainer;

    public static final int toolbarBackArrow;

    public static final int toolbarImage;

    public static final int toolbarTitle;

    public static final int toolbarTitleTextView;

    public static final int unlockButton;

    public static final int unlockText;

    public static final int unlockView;

    public static final int vacationText;

    public static final int viewPager;

    public static final int warningHintView;

    public static final int warningView;

    /**
     * webView (2131298275, static block) and the inline webview (2131298277) differ only in letter
     * case. Java names are case-sensitive, so mistyping one for the other still compiles but
     * yields the other number.
     */
    public static final int webView;

    /**
     * Last blank final declared. The static block assigns the blank finals in the same order they
     * are declared, from aCodeRuleView to workTimeText, which makes a missing or extra assignment
     * easy to spot by scanning both lists side by side.
     */
    public static final int workTimeText;

    /**
     * First constant variable: the literal initializer makes ALT a compile-time constant. javac
     * copies 2131296256 into every class that reads it, and such a read does not trigger
     * initialization of ViewIds. Editing this number without recompiling those classes leaves them
     * comparing against the old value. In exchange, ALT may appear as a switch case label or an
     * annotation element.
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

    /**
     * ALT through TOP_START are the ten upper-case names and occupy 2131296256 to 2131296265.
     * Upper-case letters have lower character codes than lower-case ones, which is why these ten
     * come first.
     */
    public static final int TOP_START = 2131296265;

    /**
     * Capital 'C' (67) sorts before 'a' (97), so names starting with aC come before those starting
     * with aa. aCodeDataCaption (2131296266) and aCodeHint (2131296267) therefore precede
     * aab_about_content (2131296269).
     */
    public static final int aCodeDataCaption = 2131296266;

    public static final int aCodeHint = 2131296267;

    public static final int aab_about_content = 2131296269;

    public static final int aab_toolbar_actionbar = 2131296270;

    public static final int aab_toolbar_text = 2131296271;

    public static final int ac_call_content = 2131296272;

    public static final int ac_toolbar_actionbar = 2131296273;

    public static final int ac_toolbar_text = 2131296274;

    public static final int accelerate = 2131296275;

    public static final int accessibility_action_clickable_span = 2131296277;

    /**
     * The 32 accessibility_custom_action IDs, suffixes 0 to 31, run from 2131296278 to 2131296309
     * in string order, not numeric order: _0, _1, _10 to _19, _2, _20 to _29, _3, _30, _31, _4 to
     * _9. Adding n to _0 does not give action n: 2131296278 + 2 = 2131296280, which is _10, while
     * _2 is 2131296290.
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

    /**
     * _9 ends the custom-action run at 2131296309 because 9 is the largest leading digit. The next
     * number, 2131296310, belongs to accountSettings.
     */
    public static final int accessibility_custom_action_9 = 2131296309;

    public static final int accountSettings = 2131296310;

    public static final int acf_content_frame = 2131296311;

    public static final int acf_options_menu = 2131296312;

    public static final int acf_scroll_view = 2131296313;

    public static final int acf_toolbar = 2131296314;

    public static final int acf_view_container = 2131296315;

    public static final int acl_currency_content = 2131296316;

    public static final int acodeField = 2131296317;

    public static final int acode_dialog_message = 2131296318;

    public static final int acode_dialog_message_extra = 2131296319;

    public static final int action0 = 2131296320;

    /**
     * The camelCase action names (actionAdditionalSecure, actionIdentityDocument, actionMCode,
     * actionMobilePhone, actionSetPassword) are fields separate from the snake_case action_ names.
     * Their values 2131296321 to 2131296329 interleave with actionLayout (2131296324) and with
     * actionList (2131296325, set in the static block).
     */
    public static final int actionAdditionalSecureFragmentToMobilePhoneDataRegistrationFragment = 2131296321;

    public static final int actionIdentityDocumentDataFragmentToAdditionalSecureFragment = 2131296322;

    public static final int actionIdentityDocumentDataFragmentToMobilePhoneDataFragment = 2131296323;

    public static final int actionLayout = 2131296324;

    public static final int actionMCodeFragmentToSetPasswordFragment = 2131296326;

    public static final int actionMobilePhoneDataFragmentToMCodeFragment = 2131296327;

    public static final int actionMobilePhoneDataFragmentToSetPasswordFragment = 2131296328;

    public static final int actionSetPasswordFragmentToSetACodeFragment = 2131296329;

    public static final int actionTitle = 2131296330;

    public static final int action_atm_to_rates = 2131296331;

    public static final int action_bar = 2131296332;

    public static final int action_bar_activity_content = 2131296333;

    public static final int action_bar_container = 2131296334;

    public static final int action_bar_root = 2131296335;

    public static final int action_bar_spinner = 2131296336;

    public static final int action_bar_subtitle = 2131296337;

    public static final int action_bar_title = 2131296338;

    public static final int action_container = 2131296339;

    public static final int action_context_bar = 2131296340;

    public static final int action_delete = 2131296341;

    public static final int action_divider = 2131296342;

    public static final int action_enter_to_atm = 2131296343;

    public static final int action_help_to_menu = 2131296344;

    public static final int action_history = 2131296345;

    public static final int action_image = 2131296346;

    public static final int action_main = 2131296347;

    public static final int action_menuFragment_to_newAboutBankFragment = 2131296348;

    public static final int action_menuFragment_to_newCurrencyConverterFragment = 2131296349;

    public static final int action_menuFragment_to_newHelpFragment = 2131296350;

    public static final int action_menuFragment_to_newNewsFragment = 2131296351;

    public static final int action_menu_divider = 2131296352;

    public static final int action_menu_presenter = 2131296353;

    public static final int action_mode_bar = 2131296354;

    public static final int action_mode_bar_stub = 2131296355;

    public static final int action_mode_close_button = 2131296356;

    public static final int action_payments = 2131296357;

    public static final int action_rates_to_cash = 2131296358;

    public static final int action_rates_to_help = 2131296359;

    public static final int action_search = 2131296360;

    public static final int action_select_all = 2131296361;

    public static final int action_select_some = 2131296362;

    public static final int action_text = 2131296363;

    public static final int actions = 2131296364;

    public static final int actionsLayout = 2131296366;

    public static final int actionsRecycler = 2131296367;

    public static final int activity_chooser_view_content = 2131296368;

    public static final int ad_done = 2131296369;

    public static final int ad_recycler = 2131296370;

    public static final int ad_toolbar = 2131296371;

    public static final int add = 2131296372;

    public static final int addButton = 2131296373;

    public static final int addCommentButton = 2131296374;

    public static final int addCommentContainer = 2131296375;

    public static final int addCommentHeaderText = 2131296376;

    public static final int addCommentInfoText = 2131296377;

    public static final int addCommentLayout = 2131296378;

    public static final int addProduct = 2131296379;

    public static final int addProductButton = 2131296380;

    public static final int addProductContent = 2131296381;

    /**
     * add_proposal (2131296383) and addProposalButton (2131296382) are adjacent in value but are
     * two distinct IDs. The camelCase one is set in the static block.
     */
    public static final int add_proposal = 2131296383;

    public static final int additionalCardInfo = 2131296384;

    public static final int additionalCardStatus = 2131296385;

    public static final int additionalCardView = 2131296386;

    public static final int additionalCardsList = 2131296387;

    public static final int additionalCodeLayout = 2131296389;

    public static final int additionalSecureCaption = 2131296390;

    public static final int additionalSecureFragment = 2131296391;

    public static final int adjust_height = 2131296392;

    public static final int adjust_width = 2131296393;

    public static final int aeb_content_frame = 2131296394;

    public static final int aeb_drawer_layout = 2131296395;

    public static final int aeb_enter = 2131296396;

    public static final int aeb_enter_bank = 2131296397;

    public static final int aeb_enter_image = 2131296398;

    public static final int aeb_enter_view = 2131296399;

    public static final int aeb_options_menu = 2131296400;

    public static final int aeb_shimmer = 2131296401;

    public static final int aeb_toolbar = 2131296402;

    public static final int aeb_toolbar_image = 2131296403;

    public static final int afl_change_user = 2131296404;

    public static final int ag_message = 2131296405;

    public static final int ag_toolbar_actionbar = 2131296406;

    public static final int agr_map = 2131296407;

    public static final int agr_switch_map_view = 2131296408;

    public static final int agr_toolbar_actionbar = 2131296409;

    public static final int agree = 2131296410;

    public static final int agreeButtonContainer = 2131296412;

    public static final int ah_about_content = 2131296414;

    public static final int ah_toolbar_actionbar = 2131296415;

    public static final int ah_toolbar_text = 2131296416;

    public static final int al_enter = 2131296417;

    public static final int al_forgot_password = 2131296418;

    public static final int al_login = 2131296419;

    public static final int al_password = 2131296420;

    public static final int al_save_password = 2131296421;

    public static final int al_show_pass = 2131296422;

    public static final int al_toolbar = 2131296423;

    public static final int alertTitle = 2131296424;

    public static final int alignBounds = 2131296425;

    public static final int alignMargins = 2131296426;

    public static final int all = 2131296427;

    public static final int all_rates_btn = 2131296428;

    public static final int always = 2131296429;

    public static final int am_maps_content = 2131296430;

    public static final int am_options_menu = 2131296431;

    public static final int am_toolbar_actionbar = 2131296432;

    public static final int am_toolbar_text = 2131296433;

    public static final int amaz_content_frame = 2131296434;

    public static final int amaz_options_menu = 2131296435;

    public static final int amaz_toolbar_actionbar = 2131296436;

    public static final int amaz_toolbar_image = 2131296437;

    public static final int amgod_fl_adrress_container = 2131296438;

    public static final int amgod_item_container = 2131296439;

    public static final int amgod_map = 2131296440;

    public static final int amgod_options_menu = 2131296441;

    public static final int amgod_switch_map_view = 2131296442;

    public static final int amgod_toolbar_actionbar = 2131296443;

    public static final int amgod_tv_address = 2131296444;

    public static final int amgod_tv_distance = 2131296445;

    public static final int amnaz_content_frame = 2131296446;

    public static final int amnaz_options_menu = 2131296447;

    public static final int amnaz_toolbar = 2131296448;

    public static final int amnaz_toolbar_image = 2131296449;

    public static final int amountContainer = 2131296450;

    public static final int amountTextView = 2131296452;

    public static final int amountTitle = 2131296453;

    public static final int ampm_hitspace = 2131296454;

    public static final int ampm_label = 2131296455;

    public static final int an_news_content = 2131296456;

    public static final int an_toolbar_actionbar = 2131296457;

    public static final int an_toolbar_text = 2131296458;

    public static final int analyticMenuTitle = 2131296459;

    public static final int analyticalMaterialDate = 2131296460;

    public static final int analyticalMaterialTitle = 2131296461;

    public static final int anchorPanel = 2131296462;

    public static final int animationView = 2131296463;

    public static final int animator = 2131296464;

    public static final int anticipate = 2131296465;

    public static final int aobc_card_choose_payment_view = 2131296466;

    public static final int aobp_check_button = 2131296467;

    public static final int aobp_close = 2131296468;

    public static final int aobp_pay_button = 2131296469;

    public static final int aobp_recycler_view = 2131296470;

    public static final int aobp_total_balance = 2131296471;

    public static final int aobp_total_sum = 2131296472;

    public static final int ap_close = 2131296473;

    public static final int ap_close_layout = 2131296474;

    public static final int ap_fragment_container = 2131296475;

    public static final int ap_indicator = 2131296476;

    public static final int ap_next = 2131296477;

    public static final int ap_next_layout = 2131296478;

    public static final int ap_options_menu = 2131296479;

    public static final int ap_pager = 2131296480;

    public static final int ap_presentation_control_layout = 2131296481;

    public static final int ap_product_view = 2131296482;

    public static final int ap_recycler_view = 2131296483;

    public static final int ap_shadow = 2131296484;

    public static final int ap_toolbar = 2131296485;

    public static final int ap_toolbar_title = 2131296486;

    public static final int appBarContent = 2131296487;

    public static final int ar_register_content = 2131296489;

    public static final int ar_toolbar_actionbar = 2131296490;

    public static final int ar_toolbar_text = 2131296491;

    public static final int asConfigured = 2131296492;

    public static final int asp_content = 2131296493;

    public static final int asp_toolbar_actionbar = 2131296494;

    public static final int asp_toolbar_text = 2131296495;

    public static final int async = 2131296496;

    public static final int at_container = 2131296497;

    public static final int atm = 2131296498;

    public static final int att_segmented_control = 2131296499;

    public static final int auto = 2131296500;

    public static final int automatic = 2131296501;

    public static final int av_acode = 2131296502;

    public static final int bankImage = 2131296503;

    public static final int barrier = 2131296506;

    public static final int bc_header_text = 2131296507;

    public static final int bc_recycler = 2131296508;

    public static final int beardView = 2131296509;

    public static final int beginning = 2131296510;

    public static final int blockedByPinIcon = 2131296511;

    public static final int blocking = 2131296512;

    public static final int bottom = 2131296513;

    public static final int bottomDivider = 2131296514;

    public static final int bottomShadow = 2131296516;

    public static final int bottom_divider = 2131296517;

    public static final int bottom_navigation = 2131296518;

    public static final int bottom_sheet_gridview = 2131296519;

    public static final int bottom_sheet_title = 2131296520;

    public static final int bottom_sheet_title_image = 2131296521;

    public static final int bottom_wrapper = 2131296522;

    public static final int bounce = 2131296523;

    public static final int bread_crumbs_view = 2131296524;

    public static final int bs_list_image = 2131296525;

    public static final int bs_list_title = 2131296526;

    public static final int bs_main = 2131296527;

    public static final int bs_more = 2131296528;

    public static final int btn_cancel = 2131296529;

    public static final int btn_close = 2131296530;

    public static final int btn_continue = 2131296531;

    public static final int btn_done = 2131296532;

    public static final int btn_go_back = 2131296533;

    public static final int btn_help_next_card = 2131296534;

    public static final int btn_next = 2131296535;

    public static final int btn_prev = 2131296536;

    public static final int btn_readable_document = 2131296537;

    public static final int btn_readable_video = 2131296538;

    public static final int btn_refresh = 2131296539;

    public static final int btn_retry = 2131296540;

    public static final int btn_take_another_photo = 2131296541;

    public static final int btn_take_another_video = 2131296542;

    public static final int btn_try_again = 2131296543;

    public static final int buttonContainer = 2131296544;

    public static final int buttonLayout = 2131296545;

    public static final int buttonPanel = 2131296546;

    public static final int button_add_response = 2131296547;

    public static final int button_attachment = 2131296548;

    public static final int button_login = 2131296549;

    public static final int button_refresh = 2131296550;

    public static final int button_send = 2131296551;

    public static final int button_update = 2131296552;

    public static final int buttonsContainer = 2131296553;

    public static final int buy_title_text = 2131296554;

    public static final int cameraView = 2131296556;

    public static final int cancel_action = 2131296559;

    public static final int cancel_btn = 2131296560;

    public static final int cancel_button = 2131296561;

    public static final int cardBalance = 2131296562;

    public static final int cardBalancesContainer = 2131296563;

    public static final int cardContainer = 2131296566;

    public static final int cardContentContainer = 2131296567;

    public static final int cardContentLayout = 2131296568;

    public static final int cardCvvContainer = 2131296569;

    public static final int cardCvvErrorText = 2131296570;

    public static final int cardCvvField = 2131296571;

    public static final int cardDataEntry = 2131296572;

    public static final int cardDateExpireContainer = 2131296573;

    public static final int cardDateExpireErrorText = 2131296574;

    public static final int cardDateExpireField = 2131296575;

    public static final int cardExpire = 2131296576;

    public static final int cardHolderName = 2131296577;

    public static final int cardLayout = 2131296578;

    public static final int cardName = 2131296579;

    public static final int cardNumber = 2131296580;

    public static final int cardNumberField = 2131296584;

    public static final int cardSettings = 2131296585;

    public static final int card_detection_state = 2131296587;

    public static final int card_recognition_view = 2131296588;

    public static final int cardsContainer = 2131296589;

    public static final int cash = 2131296590;

    public static final int center = 2131296591;

    public static final int center_horizontal = 2131296592;

    public static final int center_vertical = 2131296593;

    public static final int center_view = 2131296594;

    public static final int chains = 2131296595;

    /**
     * checkBox (2131296597) and checkbox (2131296598) differ only in the case of one letter. Java
     * treats them as two fields, so mixing them up compiles silently and yields the neighbouring
     * number.
     */
    public static final int checkBox = 2131296597;

    public static final int checkbox = 2131296598;

    public static final int checkboxContainer = 2131296599;

    public static final int checkboxDivider = 2131296600;

    public static final int checkboxText = 2131296601;

    public static final int checked = 2131296602;

    public static final int checkedItem = 2131296603;

    public static final int chip = 2131296604;

    public static final int chip1 = 2131296605;

    public static final int chip2 = 2131296606;

    public static final int chip3 = 2131296607;

    public static final int chip_group = 2131296608;

    public static final int chronometer = 2131296609;

    public static final int circular = 2131296611;

    public static final int clamp = 2131296612;

    public static final int clear_text = 2131296615;

    public static final int clip_horizontal = 2131296616;

    public static final int clip_vertical = 2131296617;

    public static final int closeLayout = 2131296620;

    public static final int collapseActionView = 2131296622;

    public static final int collapse_toolbar = 2131296623;

    public static final int collapsed = 2131296624;

    public static final int confirmAcodeField = 2131296628;

    public static final int confirmPasswordField = 2131296630;

    public static final int confirm_button = 2131296632;

    public static final int constraintLayout = 2131296634;

    public static final int container = 2131296635;

    public static final int content = 2131296636;

    public static final int contentFrame = 2131296637;

    public static final int contentLayout = 2131296638;

    public static final int contentPanel = 2131296639;

    public static final int contentView = 2131296640;

    public static final int content_title_text = 2131296641;

    public static final int coordinator = 2131296643;

    public static final int copyNumberAction = 2131296645;

    public static final int copyNumberActionLabel = 2131296646;

    public static final int cos = 2131296647;

    public static final int cs_recycler_view = 2131296648;

    public static final int currency_cash_recycler = 2131296649;

    public static final int currency_recycler = 2131296650;

    public static final int custom = 2131296651;

    public static final int customPanel = 2131296652;

    public static final int cut = 2131296653;

    /**
     * cw_0, cw_180, cw_270 and cw_90 take 2131296654 to 2131296657 in string order. cw_90 has the
     * largest number, so the suffixes say nothing about the order of the values.
     */
    public static final int cw_0 = 2131296654;

    public static final int cw_180 = 2131296655;

    public static final int cw_270 = 2131296656;

    public static final int cw_90 = 2131296657;

    public static final int dark = 2131296658;

    public static final int dataViewContainer = 2131296659;

    public static final int dateContainer = 2131296660;

    public static final int date_picker_actions = 2131296661;

    public static final int date_picker_day = 2131296662;

    public static final int date_picker_header = 2131296663;

    public static final int date_picker_month = 2131296664;

    public static final int date_picker_month_and_day = 2131296665;

    public static final int date_picker_year = 2131296666;

    public static final int day_picker_selected_date_layout = 2131296667;

    public static final int dcc_card_chooser = 2131296668;

    public static final int dci_iso_chooser = 2131296669;

    public static final int dcl_chooser = 2131296670;

    public static final int decelerate = 2131296671;

    public static final int decimal = 2131296672;

    public static final int decor_content_parent = 2131296673;

    public static final int decorated_disabled = 2131296674;

    public static final int default_activity_button = 2131296675;

    public static final int defaults = 2131296676;

    public static final int delete_symbol_btn = 2131296679;

    public static final int deltaRelative = 2131296680;

    public static final int descriptionTextView = 2131296681;

    public static final int design_bottom_sheet = 2131296682;

    public static final int design_menu_item_action_area = 2131296683;

    public static final int design_menu_item_action_area_stub = 2131296684;

    public static final int design_menu_item_text = 2131296685;

    public static final int design_navigation_view = 2131296686;

    public static final int dialog_button = 2131296687;

    public static final int digitalDocDateTextView = 2131296688;

    public static final int digitalDocTitleTextView = 2131296689;

    public static final int dimensions = 2131296691;

    public static final int direct = 2131296692;

    public static final int disableHome = 2131296693;

    public static final int disagreeButtonContainer = 2131296695;

    public static final int dit_text = 2131296696;

    public static final int divider = 2131296697;

    public static final int dividerContainer = 2131296698;

    public static final int dividerView = 2131296699;

    public static final int done = 2131296701;

    public static final int done_button = 2131296702;

    public static final int dp_check_box = 2131296703;

    public static final int dpa_edit_clear_button = 2131296704;

    public static final int dpa_info = 2131296705;

    public static final int dpa_tv_amount = 2131296706;

    public static final int dpa_tv_title = 2131296707;

    public static final int dragDown = 2131296708;

    public static final int dragLeft = 2131296709;

    public static final int dragRight = 2131296710;

    public static final int dragUp = 2131296711;

    public static final int dropdown_menu = 2131296712;

    public static final int dsd_recycler_view = 2131296713;

    public static final int dynamic = 2131296714;

    public static final int ePinActionContainer = 2131296715;

    public static final int easeIn = 2131296716;

    public static final int easeInOut = 2131296717;

    public static final int easeOut = 2131296718;

    public static final int editImageView = 2131296719;

    public static final int editPaymentsImageView = 2131296720;

    public static final int editProductsStatusHintView = 2131296721;

    public static final int edit_card_number = 2131296722;

    public static final int edit_cvv = 2131296723;

    public static final int edit_mm = 2131296724;

    public static final int edit_query = 2131296725;

    public static final int edit_text = 2131296726;

    public static final int edit_yy = 2131296727;

    public static final int emptyPaymentsContainer = 2131296728;

    public static final int emptyScreenContainer = 2131296730;

    public static final int emptyView = 2131296732;

    public static final int end = 2131296733;

    public static final int end_padder = 2131296734;

    public static final int enter = 2131296735;

    public static final int enterAlways = 2131296737;

    public static final int enterAlwaysCollapsed = 2131296738;

    public static final int enter_bank_navigation_graph = 2131296740;

    public static final int epinButton = 2131296741;

    public static final int epinView = 2131296742;

    public static final int equivalentsContainer = 2131296743;

    public static final int errorCaption = 2131296744;

    public static final int errorContainer = 2131296745;

    public static final int errorInfoContent = 2131296746;

    public static final int errorInfoDescriptionTextView = 2131296747;

    public static final int errorMessage = 2131296748;

    public static final int error_text = 2131296750;

    public static final int exitUntilCollapsed = 2131296751;

    public static final int expand_activities_button = 2131296752;

    public static final int expanded = 2131296753;

    public static final int expanded_menu = 2131296754;

    public static final int expireDate = 2131296755;

    public static final int f_crmm_placeholder_empty_screen = 2131296756;

    public static final int f_crmm_recycler_view = 2131296757;

    public static final int fa_url_changer = 2131296758;

    public static final int faa_auto_payment_all = 2131296759;

    public static final int faa_progress = 2131296760;

    public static final int faa_root_layout = 2131296761;

    public static final int faa_swipeRefresh = 2131296762;

    public static final int fac_calendar_recycler = 2131296763;

    public static final int fac_calendar_view = 2131296764;

    public static final int facfp_create_autopay_next_step = 2131296765;

    public static final int facfp_recycler = 2131296766;

    public static final int facm_pager = 2131296767;

    public static final int facm_tabs = 2131296768;

    public static final int facp_card_chooser_from = 2131296769;

    public static final int facp_error_text = 2131296770;

    public static final int facp_payments_recycler = 2131296771;

    public static final int facp_progress = 2131296772;

    public static final int facsp_create_autopay = 2131296773;

    public static final int facsp_recycler = 2131296774;

    public static final int fact_card_chooser_from = 2131296775;

    public static final int fact_card_destination = 2131296776;

    public static final int fact_continue = 2131296777;

    public static final int fact_error_text = 2131296778;

    public static final int fact_progress = 2131296779;

    public static final int fade = 2131296780;

    public static final int faf_recycle_view = 2131296781;

    public static final int fai_recycler_info = 2131296782;

    public static final int fam_pager = 2131296783;

    public static final int fam_tabs = 2131296784;

    public static final int fastLoginContent = 2131296785;

    public static final int fast_acode_content = 2131296786;

    public static final int fast_login_content = 2131296787;

    public static final int fc_recycler = 2131296788;

    public static final int fca_currency_pager = 2131296789;

    public static final int fca_tabs = 2131296790;

    public static final int fcal_progress = 2131296791;

    public static final int fcal_recycle_view = 2131296792;

    public static final int fcam_add_money = 2131296793;

    public static final int fcam_add_money_layout = 2131296794;

    public static final int fcam_amount = 2131296795;

    public static final int fcam_amount_icon = 2131296796;

    public static final int fcam_amount_progress = 2131296797;

    public static final int fcam_amount_title = 2131296798;

    public static final int fcam_card_chooser_from = 2131296799;

    public static final int fcam_content = 2131296800;

    public static final int fcam_deposit_to = 2131296801;

    public static final int fcam_empty_screen = 2131296802;

    public static final int fcam_empty_screen_products_visibilities = 2131296803;

    public static final int fcam_error = 2131296804;

    public static final int fcamc_add_money_finish = 2131296805;

    public static final int fcamc_recycler = 2131296806;

    public static final int fcat_recycler = 2131296807;

    public static final int fcbc_pager = 2131296808;

    public static final int fcbc_tabs = 2131296809;

    public static final int fcf_scroll_view = 2131296810;

    public static final int fcf_view_container = 2131296811;

    public static final int fcfl_placeholder_empty_screen = 2131296812;

    public static final int fcfl_progress = 2131296813;

    public static final int fcfl_recycle_view = 2131296814;

    public static final int fcg_container = 2131296815;

    public static final int fchc_empty_item = 2131296816;

    public static final int fchc_progress = 2131296817;

    public static final int fchc_recycle_view = 2131296818;

    public static final int fchc_root_layout = 2131296819;

    public static final int fchc_swipeRefresh = 2131296820;

    public static final int fchs_debug = 2131296821;

    public static final int fchs_empty_item = 2131296822;

    public static final int fchs_progress = 2131296823;

    public static final int fchs_recycle_view = 2131296824;

    public static final int fchs_swipeRefresh = 2131296825;

    public static final int fci_error_text = 2131296826;

    public static final int fci_progress = 2131296827;

    public static final int fci_recycler_view = 2131296828;

    public static final int fclt_login_types_view = 2131296829;

    public static final int fcrms_not_agree = 2131296830;

    public static final int fcrmsm_agree = 2131296831;

    public static final int fcrmsm_agree_disagree_container = 2131296832;

    public static final int fcrmsm_cardView = 2131296833;

    public static final int fcrmsm_close = 2131296834;

    public static final int fcrmsm_close_container = 2131296835;

    public static final int fcrmsm_container = 2131296836;

    public static final int fcrmsm_container_buttons = 2131296837;

    public static final int fcrmsm_date = 2131296838;

    public static final int fcrmsm_delay = 2131296839;

    public static final int fcrmsm_delay_container = 2131296840;

    public static final int fcrmsm_title = 2131296841;

    public static final int fcrp_card_chooser_from = 2131296842;

    public static final int fcrp_container_error = 2131296843;

    public static final int fcrp_content = 2131296844;

    public static final int fcrp_error = 2131296845;

    public static final int fcrp_param_container = 2131296846;

    public static final int fcrp_pay = 2131296847;

    public static final int fcrp_progress = 2131296848;

    public static final int fcrp_scroll_view = 2131296849;

    public static final int fcrp_tv_error = 2131296850;

    public static final int fct_recycler = 2131296851;

    public static final int fdam_add_money = 2131296852;

    public static final int fdam_amount = 2131296853;

    public static final int fdam_amount_container = 2131296854;

    public static final int fdam_amount_icon = 2131296855;

    public static final int fdam_amount_title = 2131296856;

    public static final int fdam_card_chooser_from = 2131296857;

    public static final int fdam_deposit_add_money_layout = 2131296858;

    public static final int fdam_deposit_to = 2131296859;

    public static final int fdam_empty_screen = 2131296860;

    public static final int fdam_empty_screen_products_visibilities = 2131296861;

    public static final int fdam_error = 2131296862;

    public static final int fdam_root_layout = 2131296863;

    public static final int fdamc_add_money_finish = 2131296864;

    public static final int fdamc_recycler = 2131296865;

    public static final int fdcc_amount = 2131296866;

    public static final int fdcc_amount_converted = 2131296867;

    public static final int fdcc_confirm_deposit = 2131296868;

    public static final int fdcc_currency_rates_container = 2131296869;

    public static final int fdcc_currency_rates_container_info = 2131296870;

    public static final int fdcc_date = 2131296871;

    public static final int fdcc_deposit_subheader = 2131296872;

    public static final int fdcc_deposit_type = 2131296873;

    public static final int fdcc_min_amount = 2131296874;

    public static final int fdcc_offer = 2131296875;

    public static final int fdcc_open_info = 2131296876;

    public static final int fdcc_percent = 2131296877;

    public static final int fdcc_period = 2131296878;

    public static final int fdcc_rate = 2131296879;

    public static final int fdcr_close_button = 2131296880;

    public static final int fdcr_deposit_close_text = 2131296881;

    public static final int fdcr_error_text = 2131296882;

    public static final int fdcr_indicator = 2131296883;

    public static final int fdo_amount = 2131296884;

    public static final int fdo_card_chooser_from = 2131296885;

    public static final int fdo_continue_deposit_create = 2131296886;

    public static final int fdo_deposit_amount_icon = 2131296887;

    public static final int fdo_error = 2131296888;

    public static final int fdo_iso_chooser = 2131296889;

    public static final int fdo_iso_layout = 2131296890;

    public static final int fdo_iso_layout_icon = 2131296891;

    public static final int fdo_period_chooser = 2131296892;

    public static final int fdo_period_layout = 2131296893;

    public static final int fdo_period_layout_icon = 2131296894;

    public static final int fdoo_close_offer = 2131296895;

    public static final int fdoo_webview = 2131296896;

    public static final int fdopc_card_chooser_to = 2131296897;

    public static final int fdopc_close_deposit = 2131296898;

    public static final int fdopc_error = 2131296899;

    public static final int fdopc_recycler = 2131296900;

    public static final int fdot_deposit_types = 2131296901;

    public static final int fdot_empty_screen = 2131296902;

    public static final int fdtm_amount = 2131296903;

    public static final int fdtm_amount_container = 2131296904;

    public static final int fdtm_amount_icon = 2131296905;

    public static final int fdtm_card_chooser_to = 2131296906;

    public static final int fdtm_error = 2131296907;

    public static final int fdtm_header = 2131296908;

    public static final int fdtm_take_money = 2131296909;

    public static final int fdtmc_recycler = 2131296910;

    public static final int fdtmc_take_money_finish = 2131296911;

    public static final int fdtmr_close_button = 2131296912;

    public static final int fdtmr_deposit_close_text = 2131296913;

    public static final int fdtmr_error_text = 2131296914;

    public static final int fdtmr_indicator = 2131296915;

    public static final int ff_cancel_btn = 2131296916;

    public static final int ff_finger_icon = 2131296917;

    public static final int ff_message = 2131296918;

    public static final int ff_standart_login_btn = 2131296919;

    public static final int ffa_Done = 2131296920;

    public static final int ffa_content = 2131296921;

    public static final int ffa_error = 2131296922;

    public static final int ffa_layout_cards = 2131296923;

    public static final int ffa_layout_sum = 2131296924;

    public static final int ffa_payment_amount_description = 2131296925;

    public static final int ffbc_bank_codes_list = 2131296926;

    public static final int ffc_Done = 2131296927;

    public static final int ffc_amount_converted = 2131296928;

    public static final int ffc_checkBox = 2131296929;

    public static final int ffc_commission = 2131296930;

    public static final int ffc_commission_container = 2131296931;

    public static final int ffc_currency_rates_container = 2131296932;

    public static final int ffc_date = 2131296933;

    public static final int ffc_edit_clear_button_name = 2131296934;

    public static final int ffc_exchange_courses_rule = 2131296935;

    public static final int ffc_id_name_divider = 2131296936;

    public static final int ffc_name = 2131296937;

    public static final int ffc_name_layout = 2131296938;

    public static final int ffc_rate = 2131296939;

    public static final int ffc_root_layout = 2131296940;

    public static final int ffc_sum = 2131296941;

    public static final int ffd_Done = 2131296942;

    public static final int ffd_payer_address = 2131296943;

    public static final int ffd_payer_name = 2131296944;

    public static final int ffd_receiver = 2131296945;

    public static final int ffd_receiver_account = 2131296946;

    public static final int ffd_receiver_code_bank = 2131296947;

    public static final int ffd_receiver_purpose = 2131296948;

    public static final int ffd_unp_value = 2131296949;

    public static final int ffip_Done = 2131296950;

    public static final int ffip_edit_clear_button_address = 2131296951;

    public static final int ffip_payer_address = 2131296952;

    public static final int ffip_payer_name = 2131296953;

    public static final int ffir_Done = 2131296954;

    public static final int ffir_account_view = 2131296955;

    public static final int ffir_bank_code_error = 2131296956;

    public static final int ffir_bank_code_view = 2131296957;

    public static final int ffir_edit_clear_button_account = 2131296958;

    public static final int ffir_edit_clear_button_purpose = 2131296959;

    public static final int ffir_edit_clear_button_receiver = 2131296960;

    public static final int ffir_tv_info = 2131296961;

    public static final int ffir_unp_receiver = 2131296962;

    public static final int ffir_unp_receiver_account = 2131296963;

    public static final int ffir_unp_receiver_code_bank = 2131296964;

    public static final int ffir_unp_receiver_purpose = 2131296965;

    public static final int ffir_unp_value = 2131296966;

    public static final int ffp_empty_screen = 2131296967;

    public static final int ffp_placeholder_empty_screen = 2131296968;

    public static final int ffp_recycler = 2131296969;

    public static final int ffp_root_layout = 2131296970;

    public static final int ffuf_Done = 2131296971;

    public static final int ffuf_content = 2131296972;

    public static final int ffuf_tv_info = 2131296973;

    public static final int ffuf_unp_value = 2131296974;

    public static final int fgl_recycler = 2131296975;

    public static final int fh_recycler = 2131296976;

    public static final int fhf_recycle_view = 2131296977;

    public static final int fic_converter_iso_label = 2131296978;

    public static final int fic_from_iso_card = 2131296979;

    public static final int fic_layout_label = 2131296980;

    public static final int fic_rotate_currency = 2131296981;

    public static final int fic_to_iso_card = 2131296982;

    public static final int fields_navigation = 2131296983;

    public static final int fill = 2131296984;

    public static final int fill_horizontal = 2131296985;

    public static final int fill_vertical = 2131296986;

    public static final int filled = 2131296987;

    public static final int filter = 2131296988;

    public static final int filterList = 2131296989;

    public static final int findOutMoreContainer = 2131296990;

    public static final int fingerprint_description = 2131296991;

    public static final int fingerprint_error = 2131296992;

    public static final int fingerprint_icon = 2131296993;

    public static final int fingerprint_subtitle = 2131296994;

    public static final int finishLayout = 2131296997;

    public static final int fipsl_nod_path = 2131296998;

    public static final int fipsl_title = 2131296999;

    public static final int firstEquivalent = 2131297000;

    public static final int fitToContents = 2131297001;

    public static final int fixed = 2131297002;

    public static final int fl_header = 2131297003;

    public static final int fl_progress = 2131297004;

    public static final int fl_recycler = 2131297005;

    public static final int flashButton = 2131297006;

    public static final int flip = 2131297007;

    public static final int floating = 2131297008;

    public static final int flp_pager = 2131297009;

    public static final int flp_tabs = 2131297010;

    public static final int fm_map_content = 2131297011;

    public static final int fm_mcode = 2131297012;

    public static final int fm_mcode_info = 2131297013;

    public static final int fm_menu_recycler = 2131297014;

    public static final int fm_my_location = 2131297015;

    public static final int fml_btn_go_to_settings = 2131297016;

    public static final int fml_empty_module_message_container = 2131297017;

    public static final int fml_main_layout = 2131297018;

    public static final int fml_modules_recycler = 2131297019;

    public static final int fml_swipeRefresh = 2131297020;

    public static final int fms_modules_recycler = 2131297021;

    public static final int fms_modules_save = 2131297022;

    public static final int fn_indicator = 2131297023;

    public static final int fn_pager = 2131297024;

    public static final int fn_recycler_view = 2131297025;

    public static final int fobc_fragment_container = 2131297026;

    public static final int fobc_pager = 2131297027;

    public static final int fobc_tab_layout = 2131297028;

    public static final int fobc_tv_number = 2131297029;

    public static final int fobc_tv_sum = 2131297030;

    public static final int fobp_appbar = 2131297031;

    public static final int fobp_auto_pay = 2131297032;

    public static final int fobp_card_name_tv = 2131297033;

    public static final int fobp_icon_pay_result = 2131297034;

    public static final int fobp_root_layout = 2131297035;

    public static final int fobp_toolbar = 2131297036;

    public static final int fobp_tv_account = 2131297037;

    public static final int fobp_tv_error = 2131297038;

    public static final int fobp_tv_sum = 2131297039;

    public static final int fobpe_emptySelfPayments = 2131297040;

    public static final int fobr_add_comment = 2131297041;

    public static final int fobr_check_layout = 2131297042;

    public static final int foh_recycler_view = 2131297043;

    public static final int forever = 2131297044;

    public static final int fp_root_layout = 2131297046;

    public static final int fpai_text = 2131297047;

    public static final int fpc_amount_converted = 2131297048;

    public static final int fpc_checkbox_container = 2131297049;

    public static final int fpc_currency_rates_container = 2131297050;

    public static final int fpc_date = 2131297051;

    public static final int fpc_divider2 = 2131297052;

    public static final int fpc_exchange_courses_rule = 2131297053;

    public static final int fpc_inSelfPaymentsCheckBox = 2131297054;

    public static final int fpc_params_container = 2131297055;

    public static final int fpc_payment_account = 2131297056;

    public static final int fpc_payment_amount = 2131297057;

    public static final int fpc_payment_done = 2131297058;

    public static final int fpc_payment_name = 2131297059;

    public static final int fpc_rate = 2131297060;

    public static final int fph_recycle_view = 2131297061;

    public static final int fph_swipeRefresh = 2131297062;

    public static final int fphm_empty_screen = 2131297063;

    public static final int fphm_empty_screen_products_visibilities = 2131297064;

    public static final int fphm_pager = 2131297065;

    public static final int fphm_tabs = 2131297066;

    public static final int fpl_empty_screen = 2131297067;

    public static final int fpm_recycler = 2131297068;

    public static final int fpn_empty_screen = 2131297069;

    public static final int fpn_progress = 2131297070;

    public static final int fpn_recycler = 2131297071;

    public static final int fpp_bg = 2131297072;

    public static final int fpp_text = 2131297073;

    public static final int fpr_add_comment = 2131297074;

    public static final int fpr_auto_pay = 2131297075;

    public static final int fpr_check_button = 2131297076;

    public static final int fpr_check_layout = 2131297077;

    public static final int fpr_close_button = 2131297078;

    public static final int fpr_error_text = 2131297079;

    public static final int fpr_icon_pay_result = 2131297080;

    public static final int fpr_root = 2131297081;

    public static final int fpr_tv_account = 2131297082;

    public static final int fpr_tv_sum = 2131297083;

    public static final int fpsi_Done = 2131297084;

    public static final int fpsi_FieldsContainer = 2131297085;

    public static final int fpsi_card_container = 2131297086;

    public static final int fpsi_content = 2131297087;

    public static final int fpsi_empty_screen = 2131297088;

    public static final int fpsi_error = 2131297089;

    public static final int fpsl_progress = 2131297090;

    public static final int fpsl_recycle_view = 2131297091;

    public static final int fpsl_root_layout = 2131297092;

    public static final int fr_account = 2131297093;

    public static final int fr_check = 2131297094;

    public static final int fr_check_layout = 2131297095;

    public static final int fr_name = 2131297096;

    public static final int fr_sum = 2131297097;

    public static final int fragmentContainer = 2131297098;

    public static final int fragment_container_view_tag = 2131297099;

    public static final int frameLayout = 2131297100;

    /**
     * The seven weekday names are spread through the table by spelling: friday 2131297101, monday
     * 2131297680, saturday 2131297880, sunday 2131298006, thursday 2131298058, tuesday 2131298098
     * and wednesday 2131298278. No day order or fixed step links them.
     */
    public static final int friday = 2131297101;

    public static final int frr_close_button = 2131297102;

    public static final int frr_error_text = 2131297103;

    public static final int frr_indicator = 2131297104;

    public static final int frr_result_text = 2131297105;

    public static final int frr_set_secret_params = 2131297106;

    public static final int frr_set_secret_params_layout = 2131297107;

    public static final int frso_confirm = 2131297108;

    public static final int frso_confirm_layout = 2131297109;

    public static final int frso_next_step_btn = 2131297110;

    public static final int frso_step_one_text = 2131297111;

    public static final int frst_acode = 2131297112;

    public static final int frst_acode_confirm = 2131297113;

    public static final int frst_acode_confirm_icon = 2131297114;

    public static final int frst_acode_icon = 2131297115;

    public static final int frst_bank_product = 2131297116;

    public static final int frst_bank_product_info = 2131297117;

    public static final int frst_bank_product_layout = 2131297118;

    public static final int frst_bank_product_num = 2131297119;

    public static final int frst_bank_product_num_icon = 2131297120;

    public static final int frst_pass = 2131297121;

    public static final int frst_pass_confirm = 2131297122;

    public static final int frst_pass_confirm_icon = 2131297123;

    public static final int frst_pass_icon = 2131297124;

    public static final int frst_passport_personal_account = 2131297125;

    public static final int frst_passport_personal_account_header = 2131297126;

    public static final int frst_passport_personal_account_icon = 2131297127;

    public static final int frst_passport_type = 2131297128;

    public static final int frst_passport_type_layout = 2131297129;

    public static final int frst_phone_number = 2131297130;

    public static final int frst_phone_number_check = 2131297131;

    public static final int frst_phone_number_check_layout = 2131297132;

    public static final int frst_phone_number_icon = 2131297133;

    public static final int frst_phone_number_layout = 2131297134;

    public static final int frst_register = 2131297135;

    public static final int fsc_smart_code_title = 2131297136;

    public static final int fsp_pager = 2131297137;

    public static final int fsp_tabs = 2131297138;

    public static final int fspr_close_button = 2131297139;

    public static final int fspr_error_text = 2131297140;

    public static final int fspr_indicator = 2131297141;

    public static final int fspr_result_text = 2131297142;

    public static final int fspst_acode = 2131297143;

    public static final int fspst_acode_confirm = 2131297144;

    public static final int fspst_acode_confirm_icon = 2131297145;

    public static final int fspst_acode_icon = 2131297146;

    public static final int fspst_pass = 2131297147;

    public static final int fspst_pass_confirm = 2131297148;

    public static final int fspst_pass_confirm_icon = 2131297149;

    public static final int fspst_pass_icon = 2131297150;

    public static final int fspst_set = 2131297151;

    public static final int fssos_next_step = 2131297152;

    public static final int fssos_number = 2131297153;

    public static final int fssos_number_icon = 2131297154;

    public static final int ftbc_amount = 2131297155;

    public static final int ftbc_amount_container = 2131297156;

    public static final int ftbc_amount_icon = 2131297157;

    public static final int ftbc_amount_title = 2131297158;

    public static final int ftbc_card_chooser_empty_text = 2131297159;

    public static final int ftbc_card_chooser_from = 2131297160;

    public static final int ftbc_card_chooser_title = 2131297161;

    public static final int ftbc_card_chooser_to = 2131297162;

    public static final int ftbc_continue_transfer = 2131297163;

    public static final int ftbc_empty_screen = 2131297164;

    public static final int ftbc_error = 2131297165;

    public static final int ftbfn_card_chooser = 2131297166;

    public static final int ftbfn_card_number = 2131297167;

    public static final int ftbfn_content = 2131297168;

    public static final int ftbfn_continue_transfer = 2131297169;

    public static final int ftbfn_empty_screen = 2131297170;

    public static final int ftbfn_error = 2131297171;

    public static final int ftbfn_fio = 2131297172;

    public static final int ftbfn_fio_icon = 2131297173;

    public static final int ftbfn_fio_title = 2131297174;

    public static final int ftbfn_scan_card_number = 2131297175;

    public static final int ftbn_card_chooser = 2131297176;

    public static final int ftbn_card_number = 2131297177;

    public static final int ftbn_content = 2131297178;

    public static final int ftbn_continue_transfer = 2131297179;

    public static final int ftbn_error = 2131297180;

    public static final int ftbn_scan_card_number = 2131297181;

    public static final int ftc_addToSelfPaymentsCheckBox = 2131297182;

    public static final int ftc_addToSelfPaymentsContainer = 2131297183;

    public static final int ftc_amount = 2131297184;

    public static final int ftc_amount_converted = 2131297185;

    public static final int ftc_amount_title = 2131297186;

    public static final int ftc_amount_with_commision_view = 2131297187;

    public static final int ftc_amount_with_commission = 2131297188;

    public static final int ftc_card_number_from = 2131297189;

    public static final int ftc_card_number_to = 2131297190;

    public static final int ftc_check_mcode = 2131297191;

    public static final int ftc_comission = 2131297192;

    public static final int ftc_commision_view = 2131297193;

    public static final int ftc_confirm_transfer = 2131297194;

    public static final int ftc_currency_rates_container = 2131297195;

    public static final int ftc_date = 2131297196;

    public static final int ftc_rate = 2131297197;

    public static final int ftc_target_title = 2131297198;

    public static final int ftc_transfer_subheader = 2131297199;

    public static final int ftc_transfer_target = 2131297200;

    public static final int ftc_transfer_target_layout = 2131297201;

    public static final int ftr_close_button = 2131297202;

    public static final int ftr_error_text = 2131297203;

    public static final int ftr_receipt_button = 2131297204;

    public static final int ftr_transfer_amount = 2131297205;

    public static final int ftr_transfer_indicator = 2131297206;

    public static final int ftr_transfer_text = 2131297207;

    public static final int ftt_recycler = 2131297208;

    public static final int ftti_bottom_container = 2131297209;

    public static final int ftti_card_chooser_empty = 2131297210;

    public static final int ftti_card_chooser_empty_header = 2131297211;

    public static final int ftti_card_chooser_empty_image = 2131297212;

    public static final int ftti_card_chooser_from = 2131297213;

    public static final int ftti_card_chooser_from_title = 2131297214;

    public static final int ftti_card_chooser_to = 2131297215;

    public static final int ftti_card_chooser_to_title = 2131297216;

    public static final int ftti_continue_transfer = 2131297217;

    public static final int ftti_error = 2131297218;

    public static final int ftti_more_info = 2131297219;

    public static final int ftti_target_container = 2131297220;

    public static final int fullMoneyTransferContainer = 2131297221;

    public static final int fullMoneyTransferIfoText = 2131297222;

    public static final int fw_web = 2131297223;

    public static final int g_content = 2131297224;

    public static final int getCvvAction = 2131297225;

    public static final int ghost_view = 2131297226;

    public static final int ghost_view_holder = 2131297227;

    public static final int gone = 2131297228;

    public static final int grantPermissionButton = 2131297229;

    public static final int grantPermissionLayout = 2131297230;

    public static final int group_divider = 2131297231;

    public static final int groups = 2131297232;

    public static final int guideline_bottom = 2131297233;

    public static final int guideline_left = 2131297234;

    public static final int guideline_right = 2131297235;

    public static final int guideline_top = 2131297236;

    public static final int hardware = 2131297237;

    public static final int header = 2131297238;

    public static final int headerText = 2131297239;

    public static final int headerTextView = 2131297240;

    public static final int headerlayout = 2131297241;

    public static final int height_bias = 2131297242;

    public static final int help = 2131297243;

    public static final int hideable = 2131297244;

    public static final int highlight = 2131297245;

    public static final int hint = 2131297246;

    public static final int hintLayout = 2131297247;

    public static final int hintTextView = 2131297248;

    public static final int home = 2131297250;

    public static final int homeAsUp = 2131297251;

    public static final int home_btn = 2131297252;

    public static final int horizontal = 2131297253;

    public static final int hostContainer = 2131297254;

    public static final int hour_space = 2131297255;

    public static final int hours = 2131297256;

    public static final int hybrid = 2131297257;

    public static final int iafc_from = 2131297258;

    public static final int iafc_root_layout = 2131297259;

    public static final int iafc_to = 2131297260;

    public static final int iaph_text = 2131297261;

    public static final int iaps_amount = 2131297262;

    public static final int iaps_card_view = 2131297263;

    public static final int iaps_delete_autopay = 2131297264;

    public static final int iaps_icon = 2131297265;

    public static final int iaps_icon_swipe = 2131297266;

    public static final int iaps_item_layout = 2131297267;

    public static final int iaps_name = 2131297268;

    public static final int iaps_pause_autopay = 2131297269;

    public static final int iaps_resume_autopay = 2131297270;

    public static final int iaps_stop_autopay = 2131297271;

    public static final int iaps_swipe = 2131297272;

    public static final int ibc_bic = 2131297273;

    public static final int ibc_name = 2131297274;

    public static final int ibc_unur = 2131297275;

    public static final int ibsm_icon = 2131297276;

    public static final int ibsm_text = 2131297277;

    public static final int ic_card_name = 2131297278;

    public static final int ic_checked_item = 2131297279;

    public static final int ica_title = 2131297280;

    public static final int icc_currency_buy = 2131297281;

    public static final int icc_currency_count = 2131297282;

    public static final int icc_currency_icon = 2131297283;

    public static final int icc_currency_iso = 2131297284;

    public static final int icc_currency_sell = 2131297285;

    public static final int iccc_currency_buy = 2131297286;

    public static final int iccc_currency_buy_container = 2131297287;

    public static final int iccc_currency_buy_quantity = 2131297288;

    public static final int iccc_currency_count = 2131297289;

    public static final int iccc_currency_iso = 2131297290;

    public static final int iccc_currency_sell = 2131297291;

    public static final int iccc_currency_sell_container = 2131297292;

    public static final int iccc_currency_sell_quantity = 2131297293;

    public static final int icgi_divider = 2131297294;

    public static final int icgi_title = 2131297295;

    public static final int icgi_value = 2131297296;

    public static final int icgr_container = 2131297297;

    public static final int ich_amount = 2131297298;

    public static final int ich_commission = 2131297299;

    public static final int ich_date = 2131297300;

    public static final int ich_details = 2131297301;

    public static final int ich_icon = 2131297302;

    public static final int ich_statement_blocked = 2131297303;

    public static final int ichd_title = 2131297304;

    public static final int ichd_value = 2131297305;

    public static final int ichh_header = 2131297306;

    public static final int iclt_checked = 2131297307;

    public static final int iclt_checked_edit = 2131297308;

    public static final int iclt_subheader = 2131297309;

    public static final int iclt_text = 2131297310;

    public static final int icm_description = 2131297311;

    public static final int icm_status = 2131297312;

    public static final int icm_title = 2131297313;

    public static final int icod_open_btn = 2131297314;

    public static final int icoh_amount = 2131297315;

    public static final int icoh_date = 2131297316;

    public static final int icoh_icon = 2131297317;

    public static final int icon = 2131297318;

    public static final int iconImageView = 2131297319;

    public static final int iconView = 2131297320;

    public static final int icon_group = 2131297321;

    public static final int icon_only = 2131297322;

    public static final int icr_amount_from = 2131297323;

    public static final int icr_amount_to = 2131297324;

    public static final int icr_change_iso_from = 2131297325;

    public static final int icr_change_iso_to = 2131297326;

    public static final int icr_iso_from = 2131297327;

    public static final int icr_iso_icon_from = 2131297328;

    public static final int icr_iso_icon_to = 2131297329;

    public static final int icr_iso_to = 2131297330;

    public static final int icrmm_date = 2131297331;

    public static final int icrmm_status = 2131297332;

    public static final int icrmm_text = 2131297333;

    public static final int identityDocumentDataFragment = 2131297334;

    public static final int identityDocumentNumberHint = 2131297337;

    public static final int identityDocumentNumberInputFragment = 2131297338;

    public static final int idfc_from = 2131297339;

    public static final int idfc_layout_from = 2131297340;

    public static final int idfc_layout_to = 2131297341;

    public static final int idfc_to = 2131297342;

    public static final int idot_name = 2131297343;

    public static final int iec_check = 2131297344;

    public static final int iec_divider = 2131297345;

    public static final int iec_name = 2131297346;

    public static final int ied_divider = 2131297347;

    public static final int ied_error = 2131297348;

    public static final int ied_header = 2131297349;

    public static final int ied_icon = 2131297350;

    public static final int ied_text = 2131297351;

    public static final int iedl_title = 2131297352;

    public static final int ieol_content = 2131297353;

    public static final int ieol_divider = 2131297354;

    public static final int ieol_label = 2131297355;

    public static final int iep_divider = 2131297356;

    public static final int iep_enter = 2131297357;

    public static final int iep_header = 2131297358;

    public static final int iep_password = 2131297359;

    public static final int ies_divider = 2131297360;

    public static final int ies_name = 2131297361;

    public static final int ies_switch = 2131297362;

    public static final int iet_content = 2131297363;

    public static final int ietl_content = 2131297364;

    public static final int ietl_divider = 2131297365;

    public static final int ietl_header = 2131297366;

    public static final int ietlcwm_content = 2131297367;

    public static final int ietlcwm_header = 2131297368;

    public static final int ietle_divider = 2131297369;

    public static final int ietle_icon = 2131297370;

    public static final int ietle_text = 2131297371;

    public static final int ietle_title = 2131297372;

    public static final int ietli_content = 2131297373;

    public static final int ietli_divider = 2131297374;

    public static final int ietli_header = 2131297375;

    public static final int ietli_info_icon = 2131297376;

    public static final int ietlwc_content = 2131297377;

    public static final int ietlwc_copy = 2131297378;

    public static final int ietlwc_divider = 2131297379;

    public static final int ietlwc_header = 2131297380;

    public static final int ifRoom = 2131297381;

    public static final int ifoh_icon = 2131297382;

    public static final int ifoh_text = 2131297383;

    public static final int ifp_account = 2131297384;

    public static final int ifp_front_view = 2131297385;

    public static final int ifp_icon = 2131297386;

    public static final int ifp_name = 2131297387;

    public static final int ifp_swipe = 2131297388;

    public static final int ifp_title = 2131297389;

    public static final int ifp_tv_delete = 2131297390;

    public static final int ifp_tv_rename = 2131297391;

    public static final int ifpm_icon = 2131297392;

    public static final int ifpm_title = 2131297393;

    public static final int ifpsls_front_view = 2131297394;

    public static final int ih_icon = 2131297395;

    public static final int ih_text = 2131297396;

    public static final int ihcdfrf_card_name = 2131297397;

    public static final int ihcdfrf_from = 2131297398;

    public static final int ihcdfrf_layout_from = 2131297399;

    public static final int ihcdfrf_layout_to = 2131297400;

    public static final int ihcdfrf_root_layout = 2131297401;

    public static final int ihcdfrf_title = 2131297402;

    public static final int ihcdfrf_to = 2131297403;

    public static final int ihcf_root_layout = 2131297404;

    public static final int ihcfrf_card_name = 2131297405;

    public static final int ihcfrf_title = 2131297406;

    public static final int ihdf_checkBox = 2131297407;

    public static final int ihdf_name = 2131297408;

    public static final int ii_checked_item = 2131297409;

    public static final int ii_iso_icon = 2131297410;

    public static final int ii_iso_name = 2131297411;

    public static final int ii_percent = 2131297412;

    public static final int ii_sum = 2131297413;

    public static final int ii_transh_id = 2131297414;

    public static final int il_count = 2131297415;

    public static final int il_data_container = 2131297416;

    public static final int il_disable = 2131297417;

    public static final int il_divider = 2131297418;

    public static final int il_edit = 2131297419;

    public static final int il_name = 2131297420;

    public static final int il_sum = 2131297421;

    public static final int il_switch = 2131297422;

    public static final int image = 2131297423;

    public static final int imageError = 2131297424;

    public static final int imageMask = 2131297426;

    public static final int imageView = 2131297427;

    public static final int imageView2 = 2131297428;

    public static final int imageView3 = 2131297429;

    public static final int imcf_error_text = 2131297430;

    public static final int imcf_layout = 2131297431;

    public static final int imcf_root_view = 2131297432;

    public static final int imcf_segmented_control = 2131297433;

    public static final int imf_cardView = 2131297434;

    public static final int imf_card_color_indicator = 2131297435;

    public static final int imf_card_name = 2131297436;

    public static final int imf_card_sum = 2131297437;

    public static final int imf_chart = 2131297438;

    public static final int imf_empty_products = 2131297439;

    public static final int imf_header = 2131297440;

    public static final int imf_payments_recycler = 2131297441;

    public static final int imf_progress = 2131297442;

    public static final int imiwgo_iv_icon = 2131297443;

    public static final int imiwgo_restriction_text = 2131297444;

    public static final int imiwgo_tv_address = 2131297445;

    public static final int imiwgo_tv_name = 2131297446;

    public static final int imp_indicator = 2131297447;

    public static final int imp_item_back = 2131297448;

    public static final int imp_item_forward = 2131297449;

    public static final int imp_pager = 2131297450;

    public static final int imp_root_view = 2131297451;

    public static final int imp_segmented_control = 2131297452;

    public static final int imp_spinner_container = 2131297453;

    public static final int imp_tv_empty_cards = 2131297454;

    public static final int impf_products_layout = 2131297455;

    public static final int impf_progress = 2131297456;

    public static final int impf_segmented_control = 2131297457;

    public static final int imr_progress = 2131297458;

    public static final int imr_segmented_control = 2131297459;

    public static final int imr_title_text = 2131297460;

    public static final int ims_divider = 2131297461;

    public static final int ims_drag_view = 2131297462;

    public static final int ims_name = 2131297463;

    public static final int ims_new = 2131297464;

    public static final int ims_position = 2131297465;

    public static final int ims_title = 2131297466;

    public static final int imt_title = 2131297467;

    public static final int in_date = 2131297468;

    public static final int in_icon = 2131297469;

    public static final int in_text = 2131297470;

    public static final int incf_show_all_imes = 2131297471;

    public static final int info = 2131297472;

    public static final int infoLayout = 2131297473;

    public static final int infoText = 2131297474;

    public static final int infoTextContainer = 2131297475;

    public static final int infoTextDivider = 2131297476;

    public static final int inputBox = 2131297478;

    public static final int inputContainer = 2131297479;

    public static final int inputFrame = 2131297480;

    public static final int input_email = 2131297481;

    public static final int input_message = 2131297482;

    public static final int input_name = 2131297483;

    public static final int input_password = 2131297484;

    public static final int input_subject = 2131297485;

    /**
     * input_symbol_first is 2131297486, fourth is 2131297487, second is 2131297488 and third is
     * 2131297489. The ordinals sort alphabetically, so the fourth symbol's number comes second.
     */
    public static final int input_symbol_first = 2131297486;

    public static final int input_symbol_fourth = 2131297487;

    public static final int input_symbol_second = 2131297488;

    public static final int input_symbol_third = 2131297489;

    public static final int invisible = 2131297490;

    public static final int iobp_checkbox_ok = 2131297491;

    public static final int iobp_divider = 2131297492;

    public static final int iobp_image_view_edit = 2131297493;

    public static final int iobp_image_view_info = 2131297494;

    public static final int iobp_payment_account = 2131297495;

    public static final int iobp_payment_sum = 2131297496;

    public static final int iobp_service_name = 2131297497;

    public static final int iobp_tv_contacts = 2131297498;

    public static final int iobp_tv_repeat = 2131297499;

    public static final int ipc_blocked_status = 2131297500;

    public static final int ipc_card_layout = 2131297501;

    public static final int ipc_card_logo = 2131297502;

    public static final int ipc_content = 2131297503;

    public static final int ipc_eq_first = 2131297504;

    public static final int ipc_eq_second = 2131297505;

    public static final int ipc_eq_third = 2131297506;

    public static final int ipc_error = 2131297507;

    public static final int ipc_ic_hce = 2131297508;

    public static final int ipc_info = 2131297509;

    public static final int ipc_name = 2131297510;

    public static final int ipc_number_and_expire = 2131297511;

    public static final int ipc_product_logo = 2131297512;

    public static final int ipc_sum = 2131297513;

    public static final int ipc_sum_eq_container = 2131297514;

    public static final int iph_settings_icon = 2131297515;

    public static final int iph_title = 2131297516;

    public static final int ipsa_description = 2131297517;

    public static final int ipsa_title = 2131297518;

    public static final int ipsc_amount = 2131297519;

    public static final int ipsc_card_layout = 2131297520;

    public static final int ipsc_card_logo = 2131297521;

    public static final int ipsc_card_name = 2131297522;

    public static final int ipsc_card_view = 2131297523;

    public static final int ipsc_date = 2131297524;

    public static final int ipsc_details = 2131297525;

    public static final int ipsc_divider = 2131297526;

    public static final int ipsc_drag_view = 2131297527;

    public static final int ipsc_icon = 2131297528;

    public static final int ipsc_icon_swipe = 2131297529;

    public static final int ipsc_pay = 2131297530;

    public static final int ipsc_swipe = 2131297531;

    public static final int isEpinIcon = 2131297532;

    public static final int is_checked = 2131297533;

    public static final int is_icon = 2131297534;

    public static final int is_name = 2131297535;

    public static final int is_text = 2131297536;

    public static final int isd_text = 2131297537;

    public static final int isfbs_checked = 2131297538;

    public static final int isfbs_name = 2131297539;

    public static final int isoIcon = 2131297540;

    public static final int isoLayout = 2131297541;

    public static final int isoMarking = 2131297542;

    public static final int isp_address = 2131297544;

    public static final int isp_container = 2131297545;

    public static final int isp_distance = 2131297546;

    public static final int isp_iv_icon = 2131297547;

    public static final int isp_name = 2131297548;

    public static final int isp_on_map = 2131297549;

    public static final int isp_restriction_text = 2131297550;

    public static final int isp_route = 2131297551;

    public static final int isp_swipe = 2131297552;

    public static final int ispd_iv_icon = 2131297553;

    public static final int ispd_tv_text = 2131297554;

    public static final int iss_divider = 2131297555;

    public static final int issueNewCardHintView = 2131297556;

    public static final int italic = 2131297557;

    public static final int itemIcon = 2131297558;

    public static final int itemList = 2131297559;

    public static final int itemRootLayout = 2131297560;

    public static final int itemTitle = 2131297561;

    public static final int item_attention = 2131297562;

    public static final int item_title = 2131297563;

    public static final int item_touch_helper_previous_elevation = 2131297564;

    public static final int itt_icon = 2131297566;

    public static final int itt_name = 2131297567;

    public static final int iv_checking_liveness = 2131297568;

    public static final int iv_error = 2131297569;

    public static final int iv_flash_id = 2131297570;

    public static final int iv_icon = 2131297571;

    public static final int iv_open = 2131297572;

    public static final int iv_photo = 2131297573;

    public static final int iv_result = 2131297574;

    public static final int iv_status = 2131297575;

    public static final int jumpToEnd = 2131297576;

    public static final int jumpToStart = 2131297577;

    public static final int label_author = 2131297590;

    public static final int label_date = 2131297591;

    public static final int label_last_updated = 2131297592;

    public static final int label_message = 2131297593;

    public static final int label_text = 2131297594;

    public static final int label_title = 2131297595;

    public static final int label_version = 2131297596;

    public static final int labeled = 2131297597;

    public static final int largeLabel = 2131297598;

    public static final int lay_down = 2131297600;

    public static final int left = 2131297601;

    public static final int leftShadow = 2131297602;

    public static final int light = 2131297603;

    public static final int line = 2131297604;

    public static final int line1 = 2131297605;

    public static final int line3 = 2131297606;

    public static final int linear = 2131297607;

    public static final int linearLayout = 2131297608;

    public static final int linearLayout2 = 2131297609;

    public static final int listMode = 2131297610;

    public static final int list_attachments = 2131297611;

    public static final int list_feedback_messages = 2131297612;

    public static final int list_item = 2131297613;

    public static final int lock_height = 2131297614;

    public static final int lock_width = 2131297615;

    public static final int loginButtonContainer = 2131297617;

    public static final int loginButtonsContainer = 2131297618;

    public static final int loginField = 2131297620;

    public static final int logoImageView = 2131297622;

    public static final int logoView = 2131297623;

    public static final int lottie_layer_name = 2131297625;

    public static final int lssc_background = 2131297626;

    public static final int mCodeCaption = 2131297627;

    public static final int mainContainer = 2131297628;

    public static final int main_content = 2131297629;

    public static final int main_coord_layout = 2131297630;

    public static final int makeRequestLayout = 2131297632;

    public static final int masked = 2131297635;

    public static final int maskedCardNumber = 2131297636;

    public static final int materialPasswordField = 2131297637;

    public static final int materialRippleLayout = 2131297638;

    public static final int materialRippleLayout2 = 2131297639;

    public static final int mb_calendar_date_title = 2131297640;

    public static final int mb_calendar_field = 2131297641;

    public static final int mb_calendar_icon = 2131297642;

    public static final int mb_edit_clear_button = 2131297643;

    public static final int mb_payment_date_desc = 2131297644;

    public static final int mb_payment_date_set = 2131297645;

    public static final int mb_sumFrom = 2131297646;

    public static final int mb_transferSum = 2131297647;

    public static final int mcodeRegistrationFragment = 2131297650;

    public static final int mcv_pager = 2131297651;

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

    public static final int menu = 2131297669;

    public static final int menuFragment = 2131297670;

    public static final int message = 2131297672;

    public static final int middle = 2131297673;

    public static final int mini = 2131297674;

    public static final int minutes = 2131297675;

    public static final int minutes_space = 2131297676;

    public static final int mirror = 2131297677;

    public static final int mobilePhoneDataRegistrationFragment = 2131297678;

    public static final int mobileTokenRequestButton = 2131297679;

    public static final int monday = 2131297680;

    public static final int month_grid = 2131297681;

    public static final int month_navigation_bar = 2131297682;

    public static final int month_navigation_fragment_toggle = 2131297683;

    public static final int month_navigation_next = 2131297684;

    public static final int month_navigation_previous = 2131297685;

    public static final int month_text_view = 2131297686;

    public static final int month_title = 2131297687;

    public static final int moreDetailsContainer = 2131297688;

    public static final int moreDetailsTextView = 2131297689;

    public static final int msi_registration_navigation_graph = 2131297691;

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

    public static final int myProductsButton = 2131297714;

    public static final int nameSubtitle = 2131297715;

    public static final int navHeaderImage = 2131297716;

    public static final int nav_controller_view_tag = 2131297717;

    public static final int navigationGraphHostFragment = 2131297718;

    public static final int navigation_divider = 2131297719;

    public static final int navigation_header_container = 2131297720;

    public static final int navigation_subheader_divider = 2131297721;

    public static final int nestedScroll = 2131297722;

    public static final int never = 2131297723;

    public static final int newAboutBankFragment = 2131297724;

    public static final int newCurrencyConverterFragment = 2131297725;

    public static final int newEnterButton = 2131297726;

    public static final int newHelpFragment = 2131297727;

    public static final int newNewsFragment = 2131297728;

    public static final int nextButtonContainer = 2131297730;

    public static final int noScroll = 2131297731;

    public static final int none = 2131297734;

    public static final int normal = 2131297735;

    public static final int notification_background = 2131297736;

    public static final int notification_main_column = 2131297737;

    public static final int notification_main_column_container = 2131297738;

    public static final int number = 2131297739;

    public static final int off = 2131297740;

    public static final int offerDescription = 2131297741;

    public static final int offerImage = 2131297743;

    public static final int offerImageBackground = 2131297744;

    public static final int offerImageMask = 2131297746;

    public static final int offerTitle = 2131297748;

    public static final int on = 2131297750;

    public static final int other_months = 2131297754;

    public static final int out_of_range = 2131297756;

    public static final int outline = 2131297757;

    public static final int packed = 2131297758;

    public static final int pagerContainer = 2131297759;

    public static final int parallax = 2131297760;

    public static final int parent = 2131297761;

    public static final int parentPanel = 2131297762;

    public static final int parentRelative = 2131297763;

    public static final int parent_matrix = 2131297764;

    public static final int passportDataCaption = 2131297765;

    public static final int passwordDataCaption = 2131297772;

    public static final int passwordInfoTextView = 2131297775;

    public static final int passwordStrength = 2131297778;

    public static final int password_toggle = 2131297781;

    public static final int path = 2131297782;

    public static final int pathRelative = 2131297783;

    public static final int pattern_lock_message = 2131297785;

    public static final int pattern_view = 2131297786;

    public static final int paymentIcon = 2131297787;

    public static final int paymentName = 2131297788;

    public static final int paymentNameContainer = 2131297789;

    public static final int paymentSystemIcon = 2131297790;

    public static final int pb_progress = 2131297791;

    public static final int peekHeight = 2131297792;

    public static final int per_buy_first = 2131297793;

    public static final int per_buy_second = 2131297794;

    public static final int per_buy_third = 2131297795;

    public static final int per_header_first = 2131297796;

    public static final int per_header_second = 2131297797;

    public static final int per_header_third = 2131297798;

    public static final int per_sell_first = 2131297799;

    public static final int per_sell_second = 2131297800;

    public static final int per_sell_third = 2131297801;

    public static final int percent = 2131297802;

    public static final int percentsImage = 2131297803;

    public static final int personalManagerInfoRequestButton = 2131297804;

    public static final int phoneNumberCaption = 2131297805;

    public static final int pin = 2131297807;

    public static final int pinTestButton = 2131297811;

    public static final int pinViewContainer = 2131297813;

    public static final int player_view = 2131297814;

    public static final int pm_action_contacts = 2131297815;

    public static final int position = 2131297816;

    public static final int primaryCardLabel = 2131297818;

    public static final int productName = 2131297819;

    public static final int productView = 2131297820;

    public static final int productVisibilityIcon = 2131297821;

    public static final int productsView = 2131297822;

    public static final int progressBar = 2131297824;

    public static final int progressLayout = 2131297825;

    public static final int progress_bar = 2131297827;

    public static final int progress_circular = 2131297828;

    public static final int progress_horizontal = 2131297829;

    public static final int progress_text = 2131297830;

    public static final int pull_out = 2131297831;

    public static final int qrView = 2131297832;

    public static final int radial = 2131297833;

    public static final int radio = 2131297834;

    public static final int rates = 2131297835;

    public static final int rates_layout = 2131297836;

    public static final int ratingBar = 2131297837;

    public static final int rectangle = 2131297840;

    public static final int rectangles = 2131297841;

    public static final int recycler = 2131297842;

    public static final int refreshLayout = 2131297844;

    public static final int registerButtonContainer = 2131297846;

    public static final int registerClientHint = 2131297848;

    public static final int registerNotClientHint = 2131297850;

    public static final int registration = 2131297851;

    public static final int registration_navigation_graph = 2131297853;

    public static final int repeat = 2131297854;

    public static final int repeatLayout = 2131297857;

    public static final int restart = 2131297859;

    public static final int resultHintText = 2131297861;

    public static final int resultText = 2131297862;

    public static final int reverse = 2131297865;

    public static final int reverseSawtooth = 2131297866;

    public static final int right = 2131297867;

    public static final int rightShadow = 2131297868;

    public static final int right_icon = 2131297869;

    public static final int right_side = 2131297870;

    public static final int rootLayout = 2131297872;

    public static final int rootView = 2131297873;

    public static final int root_container = 2131297874;

    public static final int rounded = 2131297875;

    public static final int row_index_key = 2131297876;

    public static final int rv_list = 2131297877;

    public static final int rv_required_docs = 2131297878;

    public static final int satellite = 2131297879;

    public static final int saturday = 2131297880;

    public static final int savePasswordButton = 2131297883;

    public static final int savePasswordLayout = 2131297885;

    public static final int save_non_transition_alpha = 2131297886;

    public static final int save_overlay_view = 2131297887;

    public static final int sawtooth = 2131297888;

    public static final int sbr_recycler = 2131297889;

    public static final int scale = 2131297890;

    public static final int scanAreaView = 2131297891;

    public static final int scanButton = 2131297892;

    public static final int screen = 2131297894;

    public static final int scroll = 2131297897;

    public static final int scrollContainer = 2131297898;

    public static final int scrollIndicatorDown = 2131297899;

    public static final int scrollIndicatorUp = 2131297900;

    public static final int scrollView = 2131297901;

    public static final int scrollable = 2131297902;

    public static final int scroller = 2131297903;

    public static final int searchEditText = 2131297904;

    public static final int searchLayout = 2131297905;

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

    public static final int secondActionLabel = 2131297916;

    public static final int secondEquivalent = 2131297917;

    public static final int seeAllIconContainer = 2131297919;

    public static final int seeAllText = 2131297920;

    public static final int selectIsoIcon = 2131297921;

    public static final int selectRegistrationTypeLabel = 2131297922;

    public static final int selectSavedTransfer = 2131297923;

    public static final int selectTransferTargetIcon = 2131297924;

    public static final int selectTransferTargetLayout = 2131297925;

    public static final int selectTransferTargetTitle = 2131297926;

    public static final int select_dialog_listview = 2131297927;

    public static final int selected = 2131297928;

    public static final int sell_title_text = 2131297929;

    public static final int separator = 2131297930;

    public static final int serviceCode = 2131297931;

    public static final int setACodeRegistrationFragment = 2131297932;

    public static final int setPasswordRegistrationFragment = 2131297933;

    public static final int settingsTitle = 2131297934;

    public static final int settings_desktop_notify_count = 2131297935;

    public static final int settings_group_title = 2131297936;

    public static final int settings_name = 2131297937;

    public static final int settings_recycler = 2131297938;

    public static final int settings_switch = 2131297939;

    public static final int shadowView = 2131297940;

    public static final int shimmerFrameLayout = 2131297942;

    public static final int shortcut = 2131297943;

    public static final int showCustom = 2131297944;

    public static final int showHome = 2131297945;

    public static final int showNameContainer = 2131297947;

    public static final int showNameText = 2131297948;

    public static final int showPanButton = 2131297949;

    public static final int showTitle = 2131297952;

    public static final int signUpButton = 2131297953;

    public static final int sin = 2131297954;

    public static final int skipCollapsed = 2131297955;

    public static final int slide = 2131297956;

    public static final int smallLabel = 2131297957;

    /**
     * smart_code_number_eight through smart_code_number_zero span 2131297958 to 2131297967,
     * ordered by the spelled word as with the keyboardButton fields. zero is last at 2131297967
     * and one is 2131297962.
     */
    public static final int smart_code_number_eight = 2131297958;

    public static final int smart_code_number_five = 2131297959;

    public static final int smart_code_number_four = 2131297960;

    public static final int smart_code_number_nine = 2131297961;

    public static final int smart_code_number_one = 2131297962;

    public static final int smart_code_number_seven = 2131297963;

    public static final int smart_code_number_six = 2131297964;

    public static final int smart_code_number_three = 2131297965;

    public static final int smart_code_number_two = 2131297966;

    public static final int smart_code_number_zero = 2131297967;

    public static final int smi_label = 2131297968;

    public static final int snackbar_action = 2131297969;

    public static final int snackbar_text = 2131297970;

    public static final int snap = 2131297971;

    public static final int snapMargins = 2131297972;

    public static final int sns_frame_border = 2131297973;

    public static final int sns_frame_mask = 2131297974;

    public static final int software = 2131297975;

    public static final int spacer = 2131297976;

    public static final int spline = 2131297977;

    public static final int split_action_bar = 2131297978;

    public static final int spm_action_search = 2131297979;

    public static final int spread = 2131297980;

    public static final int spread_inside = 2131297981;

    public static final int square = 2131297982;

    public static final int src_atop = 2131297984;

    public static final int src_in = 2131297985;

    public static final int src_over = 2131297986;

    public static final int standard = 2131297987;

    public static final int standart_login_btn = 2131297989;

    public static final int start = 2131297990;

    public static final int startHorizontal = 2131297991;

    public static final int startTransferButton = 2131297992;

    public static final int startVertical = 2131297993;

    public static final int statusName = 2131297994;

    public static final int status_bar_latest_event_content = 2131297995;

    /**
     * step1 to step4 are 2131297996 to 2131297999. Single-digit suffixes sort in numeric order, so
     * here suffix and value rise together, unlike the two-digit runs elsewhere.
     */
    public static final int step1 = 2131297996;

    public static final int step2 = 2131297997;

    public static final int step3 = 2131297998;

    public static final int step4 = 2131297999;

    public static final int strengthHintView = 2131298000;

    public static final int stretch = 2131298002;

    public static final int submenuarrow = 2131298003;

    public static final int submit_area = 2131298004;

    public static final int substrateLayout = 2131298005;

    public static final int sunday = 2131298006;

    public static final int surface_view = 2131298007;

    public static final int sv_moderationComment = 2131298008;

    public static final int swipe = 2131298009;

    public static final int swipeToRefreshLayout = 2131298010;

    public static final int switchContainer = 2131298012;

    public static final int switchHint = 2131298013;

    public static final int switchMode = 2131298014;

    public static final int switcher = 2131298015;

    public static final int tabMode = 2131298017;

    public static final int tableContainer = 2131298018;

    public static final int tag_accessibility_actions = 2131298019;

    public static final int tag_accessibility_clickable_spans = 2131298020;

    public static final int tag_accessibility_heading = 2131298021;

    public static final int tag_accessibility_pane_title = 2131298022;

    public static final int tag_screen_reader_focusable = 2131298023;

    public static final int tag_transition_group = 2131298024;

    public static final int tag_unhandled_key_event_manager = 2131298025;

    public static final int tag_unhandled_key_listeners = 2131298026;

    public static final int targetLayout = 2131298027;

    public static final int terrain = 2131298029;

    public static final int testUsers = 2131298030;

    public static final int testUsersList = 2131298031;

    public static final int test_checkbox_android_button_tint = 2131298033;

    public static final int test_checkbox_app_button_tint = 2131298034;

    public static final int test_radiobutton_android_button_tint = 2131298035;

    public static final int test_radiobutton_app_button_tint = 2131298036;

    public static final int text = 2131298037;

    public static final int text2 = 2131298038;

    public static final int textContainer = 2131298039;

    public static final int textContent = 2131298040;

    public static final int textEnd = 2131298041;

    public static final int textSpacerNoButtons = 2131298044;

    public static final int textSpacerNoTitle = 2131298045;

    public static final int textStart = 2131298046;

    public static final int textView = 2131298047;

    public static final int text_headline = 2131298048;

    public static final int text_input_end_icon = 2131298049;

    public static final int text_input_start_icon = 2131298050;

    public static final int textinput_counter = 2131298051;

    public static final int textinput_error = 2131298052;

    public static final int textinput_helper_text = 2131298053;

    public static final int textinput_placeholder = 2131298054;

    public static final int textinput_prefix_text = 2131298055;

    public static final int textinput_suffix_text = 2131298056;

    public static final int thirdEquivalent = 2131298057;

    public static final int thursday = 2131298058;

    public static final int time = 2131298059;

    public static final int time_picker = 2131298060;

    public static final int time_picker_dialog = 2131298061;

    public static final int title = 2131298062;

    public static final int titleDividerNoCustom = 2131298063;

    public static final int titleText = 2131298064;

    public static final int titleTextView = 2131298065;

    public static final int titleView = 2131298066;

    public static final int title_template = 2131298067;

    public static final int title_text = 2131298068;

    public static final int toggle = 2131298069;

    public static final int toolbarLayout = 2131298074;

    public static final int toolbarOptions = 2131298075;

    public static final int toolbar_actionbar = 2131298078;

    public static final int top = 2131298079;

    public static final int topPanel = 2131298080;

    public static final int topShadow = 2131298081;

    public static final int top_divider = 2131298082;

    public static final int touch_outside = 2131298083;

    public static final int transferAccount = 2131298084;

    public static final int transferButton = 2131298085;

    public static final int transferLayout = 2131298086;

    public static final int transferName = 2131298087;

    public static final int transferNotFoundText = 2131298088;

    public static final int transferTargetEditText = 2131298089;

    public static final int transitionToEnd = 2131298090;

    public static final int transitionToStart = 2131298091;

    public static final int transition_current_scene = 2131298092;

    public static final int transition_layout_save = 2131298093;

    public static final int transition_position = 2131298094;

    public static final int transition_scene_layoutid_cache = 2131298095;

    public static final int transition_transform = 2131298096;

    public static final int triangle = 2131298097;

    public static final int tuesday = 2131298098;

    public static final int tv_checking_liveness = 2131298099;

    public static final int tv_error = 2131298100;

    public static final int tv_footer = 2131298101;

    public static final int tv_helper_brief = 2131298102;

    public static final int tv_helper_details = 2131298103;

    public static final int tv_helper_title = 2131298104;

    public static final int tv_moderationComment = 2131298105;

    public static final int tv_powered = 2131298106;

    public static final int tv_status = 2131298107;

    public static final int tv_submit = 2131298108;

    public static final int tv_subtitle = 2131298109;

    public static final int tv_title = 2131298110;

    public static final int tv_type = 2131298111;

    public static final int typeName = 2131298112;

    public static final int unchecked = 2131298113;

    public static final int uniform = 2131298114;

    public static final int unlabeled = 2131298115;

    public static final int up = 2131298119;

    public static final int useLogo = 2131298120;

    public static final int userContent = 2131298121;

    public static final int userName = 2131298122;

    public static final int va_show_acode = 2131298123;

    public static final int vac_layout = 2131298124;

    public static final int valueName = 2131298126;

    public static final int values = 2131298127;

    public static final int vap_minus = 2131298128;

    public static final int vap_plus = 2131298129;

    public static final int vap_sumFrom = 2131298130;

    public static final int vap_transferSum = 2131298131;

    public static final int vc_amount = 2131298132;

    public static final int vc_another_currencies_1 = 2131298133;

    public static final int vc_another_currencies_2 = 2131298134;

    public static final int vc_another_currencies_3 = 2131298135;

    public static final int vc_date = 2131298136;

    public static final int vc_date_label = 2131298137;

    public static final int vc_error = 2131298138;

    public static final int vc_name = 2131298139;

    public static final int vc_number = 2131298140;

    public static final int vc_root = 2131298141;

    public static final int vc_root_card_info = 2131298142;

    public static final int vc_setting = 2131298143;

    public static final int vc_sum_eq_container = 2131298144;

    public static final int vc_type = 2131298145;

    public static final int vcbc_button = 2131298146;

    public static final int vcfb_content = 2131298147;

    public static final int vcfb_title = 2131298148;

    public static final int vcfcb_checkBox = 2131298149;

    public static final int vcfcb_error_text = 2131298150;

    public static final int vcfcb_title = 2131298151;

    public static final int vcfcl_container = 2131298152;

    public static final int vcfcl_title = 2131298153;

    public static final int vcfclsi_switch = 2131298154;

    public static final int vcfclsi_title = 2131298155;

    public static final int vcfd_content = 2131298156;

    public static final int vcfd_edit_icon = 2131298157;

    public static final int vcfd_title = 2131298158;

    public static final int vcfh_title_big = 2131298159;

    public static final int vcfh_title_smal = 2131298160;

    public static final int vcft_clear_button = 2131298161;

    public static final int vcft_content = 2131298162;

    public static final int vcft_title = 2131298163;

    public static final int vci_close_button = 2131298164;

    public static final int vcii_image = 2131298165;

    public static final int vcp_indicator = 2131298166;

    public static final int vcp_pager = 2131298167;

    public static final int vdcs_card_main = 2131298168;

    public static final int vdcs_card_name = 2131298169;

    public static final int vdcs_card_subtitle = 2131298170;

    /**
     * vdcs_color1 is 2131298171, and vdcs_color10 follows at 2131298172, then color11 and color12.
     * Only then comes vdcs_color2 at 2131298175, and color9 closes the run at 2131298182.
     */
    public static final int vdcs_color1 = 2131298171;

    public static final int vdcs_color10 = 2131298172;

    public static final int vdcs_color11 = 2131298173;

    public static final int vdcs_color12 = 2131298174;

    public static final int vdcs_color2 = 2131298175;

    public static final int vdcs_color3 = 2131298176;

    public static final int vdcs_color4 = 2131298177;

    public static final int vdcs_color5 = 2131298178;

    public static final int vdcs_color6 = 2131298179;

    public static final int vdcs_color7 = 2131298180;

    public static final int vdcs_color8 = 2131298181;

    public static final int vdcs_color9 = 2131298182;

    public static final int vdcs_color_layout_divider = 2131298183;

    public static final int vdcs_edit_clear_button = 2131298184;

    public static final int vdcs_layout_colors = 2131298185;

    public static final int vdcs_layout_divider = 2131298186;

    public static final int vdcs_layout_main = 2131298187;

    public static final int vdcs_root_view = 2131298188;

    public static final int vdcs_switcher = 2131298189;

    public static final int vdei_container = 2131298190;

    public static final int vdf_content = 2131298191;

    public static final int vdf_icon = 2131298192;

    public static final int vdf_sensor_text = 2131298193;

    public static final int vdle_count = 2131298194;

    public static final int vdle_count_edit_icon = 2131298195;

    public static final int vdle_count_subtitle = 2131298196;

    public static final int vdle_edit_container = 2131298197;

    public static final int vdle_info = 2131298198;

    public static final int vdle_sum = 2131298199;

    public static final int vdle_sum_edit_icon = 2131298200;

    public static final int vdle_sum_subtitle = 2131298201;

    public static final int vdvc_container = 2131298202;

    public static final int vertical = 2131298203;

    public static final int vespne_name = 2131298204;

    public static final int vespne_value = 2131298205;

    public static final int vg_checking_liveness = 2131298206;

    public static final int vg_container = 2131298207;

    public static final int vg_content = 2131298208;

    public static final int vg_error = 2131298209;

    public static final int vg_items = 2131298210;

    public static final int vg_progress = 2131298211;

    public static final int vg_root = 2131298212;

    public static final int view_header = 2131298214;

    public static final int view_module_divider = 2131298215;

    public static final int view_offset_helper = 2131298216;

    public static final int visibilities = 2131298217;

    public static final int visible = 2131298218;

    public static final int vmbct_divider = 2131298219;

    public static final int vmbct_text = 2131298220;

    public static final int vmbct_text_error = 2131298221;

    public static final int vmbct_title = 2131298222;

    public static final int vmbet_divider = 2131298223;

    public static final int vmbet_icon = 2131298224;

    public static final int vmbet_text = 2131298225;

    public static final int vmbet_title = 2131298226;

    public static final int vmc_acode = 2131298227;

    public static final int vmc_dialog_message = 2131298228;

    public static final int vmc_info = 2131298229;

    public static final int vmc_layout = 2131298230;

    public static final int vmc_text = 2131298231;

    public static final int vmiwgo_root = 2131298232;

    public static final int vp_amount = 2131298233;

    public static final int vp_amount_container = 2131298234;

    public static final int vp_amount_converted = 2131298235;

    public static final int vp_blocked_status = 2131298236;

    public static final int vp_card_exp_date = 2131298237;

    public static final int vp_card_layout = 2131298238;

    public static final int vp_card_logo = 2131298239;

    public static final int vp_card_num = 2131298240;

    public static final int vp_content = 2131298241;

    public static final int vp_error = 2131298242;

    public static final int vp_name = 2131298243;

    public static final int vp_not_card_image = 2131298244;

    public static final int vp_root = 2131298245;

    public static final int vsc_container = 2131298246;

    public static final int vsci_text_view = 2131298247;

    public static final int vsiac_name = 2131298248;

    public static final int vsiac_value = 2131298249;

    public static final int vsice_checkBox = 2131298250;

    public static final int vsice_name = 2131298251;

    public static final int vside_calendar_date_title = 2131298252;

    public static final int vside_calendar_field = 2131298253;

    public static final int vside_calendar_icon = 2131298254;

    public static final int vsip_name = 2131298255;

    public static final int vsip_value = 2131298256;

    public static final int vtap_root_layout = 2131298257;

    public static final int vtap_swipe_icon = 2131298258;

    public static final int vtd_arm = 2131298259;

    public static final int vtd_root_layout = 2131298260;

    public static final int vtdam_first = 2131298261;

    public static final int vtdam_root_layout = 2131298262;

    public static final int vtdam_second = 2131298263;

    public static final int vtmpp_arrow = 2131298264;

    public static final int vtobp_root_layout = 2131298265;

    public static final int vts_root_layout = 2131298266;

    public static final int vtsc_root_layout = 2131298267;

    public static final int vtscd_colors_view = 2131298268;

    public static final int vtscd_first_view = 2131298269;

    public static final int vtscd_first_view_text = 2131298270;

    public static final int vtscd_root_layout = 2131298271;

    public static final int vtscd_second_view = 2131298272;

    public static final int web_update_details = 2131298276;

    public static final int webview = 2131298277;

    public static final int wednesday = 2131298278;

    public static final int wide = 2131298279;

    public static final int width_bias = 2131298280;

    public static final int window = 2131298281;

    public static final int withText = 2131298282;

    public static final int withinBounds = 2131298283;

    public static final int wrap = 2131298285;

    public static final int wrap_content = 2131298286;

    public static final int wrapper_attachments = 2131298287;

    public static final int wrapper_feedback = 2131298288;

    public static final int wrapper_feedback_scroll = 2131298289;

    public static final int wrapper_messages = 2131298290;

    public static final int wrapper_messages_buttons = 2131298291;

    /**
     * Last and highest value listed, 2131298292. Integer.MAX_VALUE is 2147483647, which leaves
     * 16185355 of room before an int would wrap to a negative number.
     */
    public static final int zero_corner_chip = 2131298292;

    static {
        // Runs once, when ViewIds is first initialized, and only stores int literals, so it cannot
        // throw. aCodeRuleView's 2131296268 is the one number missing between aCodeHint
        // (2131296267) and aab_about_content (2131296269).
        aCodeRuleView = 2131296268;
        // 2131296276 sits between the inline accelerate (2131296275) and
        // accessibility_action_clickable_span (2131296277). The numbers set here interleave with
        // the inline ones instead of forming a block of their own.
        acceptRulesCheckBox = 2131296276;
        // 2131296325 lies between actionLayout (2131296324) and
        // actionMCodeFragmentToSetPasswordFragment (2131296326).
        actionList = 2131296325;
        // 2131296365 fills the step between actions (2131296364) and actionsLayout (2131296366),
        // since 'C' sorts before 'L'.
        actionsContainer = 2131296365;
        // 2131296382 is one above addProductContent (2131296381) and one below add_proposal
        // (2131296383). addP sorts before add_ because 'P' (80) is lower than '_' (95).
        addProposalButton = 2131296382;
        // 2131296388 falls between additionalCardsList (2131296387) and additionalCodeLayout
        // (2131296389). 'B' in Button sorts before 'L' in Layout.
        additionalCodeButton = 2131296388;
        // agree (2131296410), agreeButton (2131296411), agreeButtonContainer (2131296412) and
        // agreeDisagreeContainer (2131296413) form one run of four. The two values set here
        // alternate with the two inline ones.
        agreeButton = 2131296411;
        agreeDisagreeContainer = 2131296413;
        // 2131296451 lies between amountContainer (2131296450) and amountTextView (2131296452).
        // 'E' sorts between 'C' and 'T'.
        amountEditText = 2131296451;
        // 2131296488 lies between appBarContent (2131296487) and ar_register_content (2131296489).
        appBarLayout = 2131296488;
        // bankProductDataContainer and bankProductDataField take the adjacent pair 2131296504 and
        // 2131296505, bounded by bankImage (2131296503) and barrier (2131296506). Because the
        // numbers are literals, reordering these two lines changes nothing, but swapping the two
        // numbers would swap the IDs.
        bankProductDataContainer = 2131296504;
        bankProductDataField = 2131296505;
        // 2131296515 lies between bottomDivider (2131296514) and bottomShadow (2131296516). 'N'
        // falls between 'D' and 'S'.
        bottomNavigation = 2131296515;
        // 2131296555 lies between buy_title_text (2131296554) and cameraView (2131296556).
        callButton = 2131296555;
        // cancel and cancelButton take 2131296557 and 2131296558, after cameraView (2131296556)
        // and before cancel_action (2131296559). A bare name sorts before any longer name that
        // starts with it.
        cancel = 2131296557;
        cancelButton = 2131296558;
        // cardChooser (2131296564) and cardChooserEmptyText (2131296565) sit between
        // cardBalancesContainer (2131296563) and cardContainer (2131296566). "Ch" sorts before
        // "Co".
        cardChooser = 2131296564;
        cardChooserEmptyText = 2131296565;
        // Three consecutive values, 2131296581 to 2131296583, fall after cardNumber (2131296580)
        // and before cardNumberField (2131296584). cardNumberField comes after cardNumberErrorText
        // because 'F' follows 'E'.
        cardNumberContainer = 2131296581;
        cardNumberEditText = 2131296582;
        cardNumberErrorText = 2131296583;
        // 2131296586 lies between cardSettings (2131296585) and card_detection_state (2131296587).
        // 'V' (86) sorts below '_' (95).
        cardView = 2131296586;
        // 2131296596 lies between chains (2131296595) and checkBox (2131296597).
        changerTextView = 2131296596;
        // 2131296610 lies between chronometer (2131296609) and circular (2131296611).
        // circleIndicator comes before circular because 'e' sorts before 'u'.
        circleIndicator = 2131296610;
        // clearButton (2131296613) and clearButtonContainer (2131296614) sit between clamp
        // (2131296612) and clear_text (2131296615). 'B' sorts before '_'.
        clearButton = 2131296613;
        clearButtonContainer = 2131296614;
        // closeButton (2131296618) and closeButtonContainer (2131296619) come before the inline
        // closeLayout (2131296620). closeView's 2131296621 lands after it, so the close* values
        // set here are not contiguous.
        closeButton = 2131296618;
        closeButtonContainer = 2131296619;
        closeView = 2131296621;
        // commentEditText (2131296625), completeRegistrationTestButton (2131296626) and
        // confirmACodeView (2131296627) follow collapsed (2131296624). confirmACodeView precedes
        // the inline confirmAcodeField (2131296628) because 'C' sorts before 'c'.
        commentEditText = 2131296625;
        completeRegistrationTestButton = 2131296626;
        confirmACodeView = 2131296627;
        // From 2131296627 to 2131296633 the confirm names alternate between this block and inline
        // fields: 629 here, 630 confirmPasswordField, 631 here, 632 confirm_button, 633 here.
        // confirmationInfoTextView sorts after confirm_button because '_' (95) is lower than 'a'
        // (97).
        confirmButton = 2131296629;
        confirmPasswordView = 2131296631;
        confirmationInfoTextView = 2131296633;
        // 2131296642 lies between content_title_text (2131296641) and coordinator (2131296643).
        continueButton = 2131296642;
        // 2131296644 lies between coordinator (2131296643) and copyNumberAction (2131296645). 'L'
        // sorts before 'N'.
        copyLinkTextView = 2131296644;
        // delayButton (2131296677) and delayButtonContainer (2131296678) sit between defaults
        // (2131296676) and delete_symbol_btn (2131296679).
        delayButton = 2131296677;
        delayButtonContainer = 2131296678;
        // 2131296690 lies between digitalDocTitleTextView (2131296689) and dimensions
        // (2131296691). motionLayout's 2131297690 ends in the same digits but is a different
        // number.
        digitalKeyboardView = 2131296690;
        // 2131296694 lies between disableHome (2131296693) and disagreeButtonContainer
        // (2131296695).
        disagreeButton = 2131296694;
        // 2131296700 lies between dividerView (2131296699) and done (2131296701).
        docButtonsContainer = 2131296700;
        // emptyScreen (2131296729) and emptySearchContainer (2131296731) bracket the inline
        // emptyScreenContainer (2131296730). The shorter name sorts first, and "Sea" follows
        // "Scr".
        emptyScreen = 2131296729;
        emptySearchContainer = 2131296731;
        // enterACodeView (2131296736) follows enter (2131296735) and precedes enterAlways
        // (2131296737) because 'C' sorts before 'l'.
        enterACodeView = 2131296736;
        // 2131296739 lies between enterAlwaysCollapsed (2131296738) and
        // enter_bank_navigation_graph (2131296740).
        enterPasswordView = 2131296739;
        // 2131296749 lies between errorMessage (2131296748) and error_text (2131296750).
        errorScreenTestButton = 2131296749;
        // finishButton (2131296995) and finishButtonContainer (2131296996) follow
        // fingerprint_subtitle (2131296994) and precede finishLayout (2131296997). "fing" sorts
        // before "fini".
        finishButton = 2131296995;
        finishButtonContainer = 2131296996;
        // 2131297045 lies between forever (2131297044) and fp_root_layout (2131297046).
        forgotPasswordTextView = 2131297045;
        // 2131297249 comes after hintTextView (2131297248) because 'T' sorts before 'V'. It comes
        // before home (2131297250).
        hintView = 2131297249;
        // identityDocumentInputField (2131297335) and identityDocumentInputLayout (2131297336) sit
        // between identityDocumentDataFragment (2131297334) and identityDocumentNumberHint
        // (2131297337).
        identityDocumentInputField = 2131297335;
        identityDocumentInputLayout = 2131297336;
        // 2131297425 lies between imageError (2131297424) and imageMask (2131297426).
        imageFilterView = 2131297425;
        // 2131297477 lies between infoTextDivider (2131297476) and inputBox (2131297478).
        infoTextView = 2131297477;
        // 2131297543 lies between isoMarking (2131297542) and isp_address (2131297544). "isoN"
        // follows "isoM".
        isoName = 2131297543;
        // 2131297565 comes after item_touch_helper_previous_elevation (2131297564), since 's'
        // (115) sorts above '_' (95), and before itt_icon (2131297566).
        itemsRecyclerView = 2131297565;
        // The keyboard run 2131297578 to 2131297589 is bounded by jumpToStart (2131297577) and
        // label_author (2131297590). It is one unbroken block of twelve values set here.
        keyboardButtonEight = 2131297578;
        keyboardButtonFive = 2131297579;
        keyboardButtonFour = 2131297580;
        keyboardButtonNine = 2131297581;
        keyboardButtonOne = 2131297582;
        keyboardButtonRemove = 2131297583;
        keyboardButtonSeven = 2131297584;
        keyboardButtonSix = 2131297585;
        keyboardButtonThree = 2131297586;
        keyboardButtonTwo = 2131297587;
        keyboardButtonZero = 2131297588;
        keyboardView = 2131297589;
        // 2131297599 lies between largeLabel (2131297598) and lay_down (2131297600).
        lastFourProductNumbersField = 2131297599;
        // loginButton (2131297616), loginEditText (2131297619) and loginInputLayout (2131297621)
        // alternate with the inline loginButtonContainer (2131297617), loginButtonsContainer
        // (2131297618) and loginField (2131297620).
        loginButton = 2131297616;
        loginEditText = 2131297619;
        loginInputLayout = 2131297621;
        // 2131297624 lies between logoView (2131297623) and lottie_layer_name (2131297625). 'A'
        // sorts before '_'.
        lottieAnimationView = 2131297624;
        // makeRequestButton (2131297631) comes before makeRequestLayout (2131297632). managerImage
        // (2131297633) and managerName (2131297634) then precede masked (2131297635).
        makeRequestButton = 2131297631;
        managerImage = 2131297633;
        managerName = 2131297634;
        // mcodeHintView (2131297648) and mcodeNotReceivedHintView (2131297649) sit between
        // mb_transferSum (2131297647) and mcodeRegistrationFragment (2131297650).
        mcodeHintView = 2131297648;
        mcodeNotReceivedHintView = 2131297649;
        // 2131297671 lies between menuFragment (2131297670) and message (2131297672).
        menuLayout = 2131297671;
        // 2131297690 lies between moreDetailsTextView (2131297689) and
        // msi_registration_navigation_graph (2131297691).
        motionLayout = 2131297690;
        // 2131297729 lies between newNewsFragment (2131297728) and nextButtonContainer
        // (2131297730).
        nextButton = 2131297729;
        // noSpecialOffersContainer (2131297732) and nonSubscriberInfoView (2131297733) sit between
        // noScroll (2131297731) and none (2131297734).
        noSpecialOffersContainer = 2131297732;
        nonSubscriberInfoView = 2131297733;
        // In the offer names, the bare inline fields and the View- or Container-suffixed ones set
        // here alternate: offerDescription 2131297741, offerDescriptionView 2131297742, offerImage
        // 2131297743, offerImageBackground 2131297744, offerImageContainer 2131297745.
        offerDescriptionView = 2131297742;
        offerImageContainer = 2131297745;
        // offerImageView (2131297747) follows offerImageMask (2131297746). offerTitleView
        // (2131297749) follows offerTitle (2131297748), continuing the alternation.
        offerImageView = 2131297747;
        offerTitleView = 2131297749;
        // operationResultCaption, operationResultMessage and optionsMenu take 2131297751 to
        // 2131297753, just ahead of other_months (2131297754).
        operationResultCaption = 2131297751;
        operationResultMessage = 2131297752;
        optionsMenu = 2131297753;
        // 2131297755 lies between other_months (2131297754) and out_of_range (2131297756).
        otpInputView = 2131297755;
        // passportIdField through passportTypeField are six consecutive values, 2131297766 to
        // 2131297771. They are wedged between passportDataCaption (2131297765) and
        // passwordDataCaption (2131297772).
        passportIdField = 2131297766;
        passportIdLoginHint = 2131297767;
        passportScanButton = 2131297768;
        passportScannerButton = 2131297769;
        passportTypeContainer = 2131297770;
        passportTypeField = 2131297771;
        // The password names alternate in value: 2131297773 and 2131297774 here,
        // passwordInfoTextView 2131297775 inline, 2131297776 and 2131297777 here, passwordStrength
        // 2131297778 inline, 2131297779 and 2131297780 here, password_toggle 2131297781 inline.
        passwordEditText = 2131297773;
        passwordField = 2131297774;
        passwordInputLayout = 2131297776;
        passwordRuleView = 2131297777;
        passwordStrengthIcon = 2131297779;
        passwordStrengthText = 2131297780;
        // 2131297784 lies between pathRelative (2131297783) and pattern_lock_message (2131297785).
        patternView = 2131297784;
        // 2131297806 lies between phoneNumberCaption (2131297805) and pin (2131297807).
        phoneNumberInputView = 2131297806;
        // pinCaptionTextView, pinHintTextView and pinInputView take 2131297808 to 2131297810,
        // after pin (2131297807) and before pinTestButton (2131297811).
        pinCaptionTextView = 2131297808;
        pinHintTextView = 2131297809;
        pinInputView = 2131297810;
        // 2131297812 lies between pinTestButton (2131297811) and pinViewContainer (2131297813).
        // "Va" sorts before "Vi".
        pinValidationInfoTextView = 2131297812;
        // 2131297817 lies between position (2131297816) and primaryCardLabel (2131297818).
        // "Action" sorts before "Card".
        primaryActionButton = 2131297817;
        // progress (2131297823) comes after productsView (2131297822) and before progressBar
        // (2131297824). progressView (2131297826) sits between progressLayout (2131297825) and
        // progress_bar (2131297827).
        progress = 2131297823;
        progressView = 2131297826;
        // recipientCardNumberTextView (2131297838) and recipientNameTextView (2131297839) sit
        // between ratingBar (2131297837) and rectangle (2131297840).
        recipientCardNumberTextView = 2131297838;
        recipientNameTextView = 2131297839;
        // recyclerView (2131297843) follows recycler (2131297842). registerButton (2131297845)
        // follows refreshLayout (2131297844).
        recyclerView = 2131297843;
        registerButton = 2131297845;
        // registerClientButton (2131297847) and registerNotClientButton (2131297849) alternate
        // with the inline registerButtonContainer (2131297846), registerClientHint (2131297848)
        // and registerNotClientHint (2131297850).
        registerClientButton = 2131297847;
        registerNotClientButton = 2131297849;
        // 2131297852 lies between registration (2131297851) and registration_navigation_graph
        // (2131297853).
        registrationTestButton = 2131297852;
        // repeatButton (2131297855) and repeatButtonContainer (2131297856) sit between repeat
        // (2131297854) and repeatLayout (2131297857). requestsTestButton (2131297858) then
        // precedes restart (2131297859).
        repeatButton = 2131297855;
        repeatButtonContainer = 2131297856;
        requestsTestButton = 2131297858;
        // 2131297860 lies between restart (2131297859) and resultHintText (2131297861).
        restoreAccessTestButton = 2131297860;
        // retryButton (2131297863) and retryFastLoginButton (2131297864) sit between resultText
        // (2131297862) and reverse (2131297865).
        retryButton = 2131297863;
        retryFastLoginButton = 2131297864;
        // 2131297871 lies between right_side (2131297870) and rootLayout (2131297872).
        rootContainer = 2131297871;
        // saveButton (2131297881) and saveButtonContainer (2131297882) follow saturday
        // (2131297880). savePasswordCheckBox (2131297884) sits between savePasswordButton
        // (2131297883) and savePasswordLayout (2131297885).
        saveButton = 2131297881;
        saveButtonContainer = 2131297882;
        savePasswordCheckBox = 2131297884;
        // scannedCardImageView (2131297893) sits between scanButton (2131297892) and screen
        // (2131297894). screenCaption (2131297895) and screenMessage (2131297896) then precede
        // scroll (2131297897).
        scannedCardImageView = 2131297893;
        screenCaption = 2131297895;
        screenMessage = 2131297896;
        // 2131297918 comes after secondEquivalent (2131297917), since 'E' (69) sorts below 'a'
        // (97), and before seeAllIconContainer (2131297919).
        secondaryActionButton = 2131297918;
        // 2131297941 lies between shadowView (2131297940) and shimmerFrameLayout (2131297942).
        shareButton = 2131297941;
        // showNameCheckBox (2131297946) sits between showHome (2131297945) and showNameContainer
        // (2131297947). showPassButton (2131297950) and showPassImage (2131297951) sit between
        // showPanButton (2131297949) and showTitle (2131297952).
        showNameCheckBox = 2131297946;
        showPassButton = 2131297950;
        showPassImage = 2131297951;
        // 2131297983 lies between square (2131297982) and src_atop (2131297984).
        squareAppBarLayout = 2131297983;
        // 2131297988 lies between standard (2131297987) and standart_login_btn (2131297989). These
        // are three distinct IDs despite the near-identical spellings.
        standardEnterButton = 2131297988;
        // 2131298001 lies between strengthHintView (2131298000) and stretch (2131298002).
        strengthView = 2131298001;
        // 2131298011 lies between swipeToRefreshLayout (2131298010) and switchContainer
        // (2131298012).
        switchButton = 2131298011;
        // 2131298016 lies between switcher (2131298015) and tabMode (2131298017).
        tabLayout = 2131298016;
        // 2131298028 lies between targetLayout (2131298027) and terrain (2131298029).
        termsTextView = 2131298028;
        // 2131298032 lies between testUsersList (2131298031) and test_checkbox_android_button_tint
        // (2131298033). 'T' sorts before '_'.
        testUsersTextView = 2131298032;
        // textError (2131298042) and textInputLayout (2131298043) sit between textEnd (2131298041)
        // and textSpacerNoButtons (2131298044).
        textError = 2131298042;
        textInputLayout = 2131298043;
        // toolbar through toolbarImage take 2131298070 to 2131298073, after toggle (2131298069).
        // The inline toolbarLayout (2131298074) and toolbarOptions (2131298075) follow.
        toolbar = 2131298070;
        toolbarActionContainer = 2131298071;
        toolbarBackArrow = 2131298072;
        toolbarImage = 2131298073;
        // toolbarTitle (2131298076) and toolbarTitleTextView (2131298077) come just before
        // toolbar_actionbar (2131298078), because 'T' sorts before '_'.
        toolbarTitle = 2131298076;
        toolbarTitleTextView = 2131298077;
        // unlockButton, unlockText and unlockView take 2131298116 to 2131298118, after unlabeled
        // (2131298115) and before 2131298119.
        unlockButton = 2131298116;
        unlockText = 2131298117;
        unlockView = 2131298118;
        // vacationText (2131298125) sorts after vac_layout (2131298124), because '_' (95) is lower
        // than 'a' (97), and before valueName (2131298126).
        vacationText = 2131298125;
        // 2131298213 comes after vg_root (2131298212) and before view_header (2131298214), since
        // 'P' sorts below '_'.
        viewPager = 2131298213;
        // warningHintView, warningView and webView take 2131298273 to 2131298275, after
        // vtscd_second_view (2131298272) and before web_update_details (2131298276).
        warningHintView = 2131298273;
        warningView = 2131298274;
        webView = 2131298275;
        // Last assignment: 2131298284 lies between withinBounds (2131298283) and wrap
        // (2131298285).
        workTimeText = 2131298284;
    }
}
