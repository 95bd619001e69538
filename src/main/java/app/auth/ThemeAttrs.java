/*
 * Maps attribute names to fixed integer values held as public static final int fields. Every field
 * except pinViewStyle has a constant initializer, so the compiler copies its value into each class
 * that reads it, and changing a value here leaves those classes holding the old number until they
 * are recompiled. pinViewStyle is blank in its declaration and set in the static initializer, so
 * it alone is read from this class at run time. There are no methods or instance state; the class
 * serves only as a namespace for the numbers.
 */
package app.auth;

/**
 * Declared final so nothing can extend it; with no constructor written, Java supplies a public
 * no-argument one, so new ThemeAttrs() still compiles but yields an object with no state.
 */
public final class ThemeAttrs{
	/**
	 * From here to the end, names run in case-sensitive alphabetical order and values strictly
	 * increase, from 0x7f040002 here to 0x7f040503 for windowNoTitle, so no two fields share a
	 * value; every value is a positive int because each stays below 0x7fffffff. A new entry keeps
	 * this order only if its value falls between those of its alphabetical neighbours.
	 */
	public static final int actionBarDivider = 0x7f040002;
	public static final int actionBarItemBackground = 0x7f040003;
	public static final int actionBarPopupTheme = 0x7f040004;
	public static final int actionBarSize = 0x7f040005;
	public static final int actionBarSplitStyle = 0x7f040006;
	public static final int actionBarStyle = 0x7f040007;
	public static final int actionBarTabBarStyle = 0x7f040008;
	public static final int actionBarTabStyle = 0x7f040009;
	public static final int actionBarTabTextStyle = 0x7f04000a;
	public static final int actionBarTheme = 0x7f04000b;
	public static final int actionBarWidgetTheme = 0x7f04000c;
	public static final int actionButtonStyle = 0x7f04000d;
	public static final int actionDropDownStyle = 0x7f04000e;
	public static final int actionLayout = 0x7f04000f;
	public static final int actionMenuTextAppearance = 0x7f040010;
	public static final int actionMenuTextColor = 0x7f040011;
	public static final int actionModeBackground = 0x7f040012;
	public static final int actionModeCloseButtonStyle = 0x7f040013;
	public static final int actionModeCloseDrawable = 0x7f040014;
	public static final int actionModeCopyDrawable = 0x7f040015;
	public static final int actionModeCutDrawable = 0x7f040016;
	public static final int actionModeFindDrawable = 0x7f040017;
	public static final int actionModePasteDrawable = 0x7f040018;
	public static final int actionModePopupWindowStyle = 0x7f040019;
	public static final int actionModeSelectAllDrawable = 0x7f04001a;
	public static final int actionModeShareDrawable = 0x7f04001b;
	public static final int actionModeSplitBackground = 0x7f04001c;
	public static final int actionModeStyle = 0x7f04001d;
	public static final int actionModeWebSearchDrawable = 0x7f04001e;
	public static final int actionOverflowButtonStyle = 0x7f04001f;
	public static final int actionOverflowMenuStyle = 0x7f040020;
	public static final int actionProviderClass = 0x7f040021;
	/**
	 * Values are not contiguous: actionProviderClass is 0x7f040021 and this is 0x7f040023, so
	 * 0x7f040022 belongs to no field here, and a field's offset from the first value is not its
	 * row in the list.
	 */
	public static final int actionViewClass = 0x7f040023;
	public static final int activityChooserViewStyle = 0x7f040025;
	public static final int alertDialogButtonGroupStyle = 0x7f040027;
	public static final int alertDialogCenterButtons = 0x7f040028;
	public static final int alertDialogStyle = 0x7f040029;
	public static final int alertDialogTheme = 0x7f04002a;
	public static final int allowStacking = 0x7f04002c;
	/**
	 * alpha sorts before alphabeticModifiers because a name that is a prefix of another comes
	 * first; their values 0x7f04002f and 0x7f040030 are consecutive.
	 */
	public static final int alpha = 0x7f04002f;
	public static final int alphabeticModifiers = 0x7f040030;
	public static final int arrowHeadLength = 0x7f04003b;
	public static final int arrowShaftLength = 0x7f04003c;
	public static final int autoCompleteTextViewStyle = 0x7f040042;
	public static final int autoSizeMaxTextSize = 0x7f040043;
	public static final int autoSizeMinTextSize = 0x7f040044;
	public static final int autoSizePresetSizes = 0x7f040045;
	public static final int autoSizeStepGranularity = 0x7f040046;
	public static final int autoSizeTextType = 0x7f040047;
	public static final int background = 0x7f040049;
	public static final int backgroundSplit = 0x7f040050;
	public static final int backgroundStacked = 0x7f040051;
	/**
	 * Tint and tint-mode fields come in adjacent pairs with consecutive values, here 0x7f040052
	 * and 0x7f040053; the same holds for buttonTint, iconTint, thumbTint, tickMarkTint, trackTint
	 * and tint below.
	 */
	public static final int backgroundTint = 0x7f040052;
	public static final int backgroundTintMode = 0x7f040053;
	public static final int barLength = 0x7f040058;
	public static final int borderlessButtonStyle = 0x7f04006a;
	public static final int buttonBarButtonStyle = 0x7f04008b;
	public static final int buttonBarNegativeButtonStyle = 0x7f04008c;
	public static final int buttonBarNeutralButtonStyle = 0x7f04008d;
	public static final int buttonBarPositiveButtonStyle = 0x7f04008e;
	public static final int buttonBarStyle = 0x7f04008f;
	public static final int buttonGravity = 0x7f040091;
	public static final int buttonIconDimen = 0x7f040092;
	public static final int buttonPanelSideLayout = 0x7f040093;
	public static final int buttonStyle = 0x7f040095;
	public static final int buttonStyleSmall = 0x7f040096;
	public static final int buttonTint = 0x7f040097;
	public static final int buttonTintMode = 0x7f040098;
	public static final int checkboxStyle = 0x7f0400ae;
	public static final int checkedTextViewStyle = 0x7f0400b5;
	public static final int closeIcon = 0x7f0400d6;
	public static final int closeItemLayout = 0x7f0400dd;
	public static final int collapseContentDescription = 0x7f0400de;
	public static final int collapseIcon = 0x7f0400df;
	/**
	 * color is also the prefix of the ten colour fields after it, so it sorts first and takes
	 * 0x7f0400e2, one below colorAccent at 0x7f0400e3.
	 */
	public static final int color = 0x7f0400e2;
	public static final int colorAccent = 0x7f0400e3;
	public static final int colorBackgroundFloating = 0x7f0400e4;
	public static final int colorButtonNormal = 0x7f0400e7;
	public static final int colorControlActivated = 0x7f0400e8;
	public static final int colorControlHighlight = 0x7f0400e9;
	public static final int colorControlNormal = 0x7f0400ea;
	public static final int colorError = 0x7f0400ec;
	public static final int colorPrimary = 0x7f0400f3;
	public static final int colorPrimaryDark = 0x7f0400f4;
	/**
	 * Gaps between neighbours can be wide: colorPrimaryDark is 0x7f0400f4 and this is 0x7f04012d,
	 * a difference of 0x39, or 57.
	 */
	public static final int colorSwitchThumbNormal = 0x7f04012d;
	public static final int commitIcon = 0x7f040130;
	public static final int contentDescription = 0x7f04013d;
	public static final int contentInsetEnd = 0x7f04013f;
	public static final int contentInsetEndWithActions = 0x7f040140;
	public static final int contentInsetLeft = 0x7f040141;
	public static final int contentInsetRight = 0x7f040142;
	public static final int contentInsetStart = 0x7f040143;
	public static final int contentInsetStartWithNavigation = 0x7f040144;
	public static final int controlBackground = 0x7f04014d;
	public static final int coordinatorLayoutStyle = 0x7f04014e;
	public static final int cursorColor = 0x7f040163;
	public static final int cursorWidth = 0x7f040164;
	public static final int customNavigationLayout = 0x7f04016c;
	public static final int defaultQueryHint = 0x7f040175;
	public static final int dialogCornerRadius = 0x7f04017b;
	public static final int dialogPreferredPadding = 0x7f04017c;
	public static final int dialogTheme = 0x7f04017d;
	public static final int displayOptions = 0x7f04017e;
	public static final int divider = 0x7f04017f;
	public static final int dividerHorizontal = 0x7f040180;
	public static final int dividerPadding = 0x7f040181;
	public static final int dividerVertical = 0x7f040182;
	public static final int drawableSize = 0x7f0401c5;
	public static final int drawerArrowStyle = 0x7f0401ca;
	/**
	 * Ordering is by character code, not case-folded spelling: dropDownListViewStyle precedes
	 * dropdownListPreferredItemHeight because uppercase D (68) sorts below lowercase d (100).
	 */
	public static final int dropDownListViewStyle = 0x7f0401cb;
	public static final int dropdownListPreferredItemHeight = 0x7f0401cc;
	public static final int editTextBackground = 0x7f0401cf;
	public static final int editTextColor = 0x7f0401d0;
	public static final int editTextStyle = 0x7f0401d1;
	public static final int elevation = 0x7f0401d2;
	public static final int expandActivityOverflowButtonDrawable = 0x7f0401ef;
	public static final int firstBaselineToTopHeight = 0x7f04020a;
	public static final int font = 0x7f04020e;
	public static final int fontFamily = 0x7f04020f;
	public static final int fontProviderAuthority = 0x7f040210;
	public static final int fontProviderCerts = 0x7f040211;
	public static final int fontProviderFetchStrategy = 0x7f040212;
	public static final int fontProviderFetchTimeout = 0x7f040213;
	public static final int fontProviderPackage = 0x7f040214;
	public static final int fontProviderQuery = 0x7f040215;
	public static final int fontStyle = 0x7f040216;
	public static final int fontVariationSettings = 0x7f040217;
	public static final int fontWeight = 0x7f040218;
	public static final int gapBetweenBars = 0x7f04021b;
	public static final int goIcon = 0x7f04021e;
	public static final int height = 0x7f040223;
	public static final int hideLineWhenFilled = 0x7f040228;
	public static final int hideOnContentScroll = 0x7f04022a;
	public static final int homeAsUpIndicator = 0x7f040231;
	public static final int homeLayout = 0x7f040232;
	public static final int icon = 0x7f040235;
	public static final int iconTint = 0x7f04023b;
	public static final int iconTintMode = 0x7f04023c;
	public static final int iconifiedByDefault = 0x7f04023d;
	public static final int imageButtonStyle = 0x7f040240;
	public static final int indeterminateProgressStyle = 0x7f040242;
	public static final int initialActivityCount = 0x7f040243;
	public static final int isLightTheme = 0x7f04024c;
	public static final int itemCount = 0x7f04024f;
	public static final int itemHeight = 0x7f040251;
	public static final int itemPadding = 0x7f040258;
	public static final int itemRadius = 0x7f040259;
	public static final int itemSpacing = 0x7f040262;
	public static final int itemWidth = 0x7f040269;
	public static final int keylines = 0x7f04026d;
	public static final int lastBaselineToBottomHeight = 0x7f040282;
	/**
	 * layout comes before layout_anchor as a prefix, and the underscore-joined names keep
	 * character-code order among themselves: layout_anchor 0x7f04028b, layout_anchorGravity
	 * 0x7f04028c, layout_behavior 0x7f04028e.
	 */
	public static final int layout = 0x7f040288;
	public static final int layout_anchor = 0x7f04028b;
	public static final int layout_anchorGravity = 0x7f04028c;
	public static final int layout_behavior = 0x7f04028e;
	public static final int layout_dodgeInsetEdges = 0x7f0402be;
	public static final int layout_insetEdge = 0x7f0402c9;
	public static final int layout_keyline = 0x7f0402ca;
	public static final int lineColor = 0x7f0402dd;
	public static final int lineHeight = 0x7f0402de;
	public static final int lineWidth = 0x7f0402e0;
	public static final int listChoiceBackgroundIndicator = 0x7f0402e1;
	public static final int listDividerAlertDialog = 0x7f0402e4;
	public static final int listItemLayout = 0x7f0402e5;
	public static final int listLayout = 0x7f0402e6;
	public static final int listMenuViewStyle = 0x7f0402e7;
	public static final int listPopupWindowStyle = 0x7f0402e8;
	public static final int listPreferredItemHeight = 0x7f0402e9;
	public static final int listPreferredItemHeightLarge = 0x7f0402ea;
	public static final int listPreferredItemHeightSmall = 0x7f0402eb;
	public static final int listPreferredItemPaddingLeft = 0x7f0402ed;
	public static final int listPreferredItemPaddingRight = 0x7f0402ee;
	public static final int logo = 0x7f0402f1;
	public static final int logoDescription = 0x7f0402f2;
	public static final int maxButtonHeight = 0x7f040324;
	public static final int measureWithLargestChild = 0x7f040353;
	public static final int multiChoiceItemLayout = 0x7f040397;
	public static final int navigationContentDescription = 0x7f040399;
	public static final int navigationIcon = 0x7f04039a;
	public static final int navigationMode = 0x7f04039b;
	public static final int numericModifiers = 0x7f0403a1;
	public static final int overlapAnchor = 0x7f0403a5;
	public static final int paddingBottomNoButtons = 0x7f0403a6;
	public static final int paddingEnd = 0x7f0403a8;
	public static final int paddingStart = 0x7f0403ab;
	public static final int paddingTopNoTitle = 0x7f0403ac;
	public static final int panelBackground = 0x7f0403ad;
	public static final int panelMenuListTheme = 0x7f0403ae;
	public static final int panelMenuListWidth = 0x7f0403af;
	/**
	 * Blank final: with no initializer it is not a constant variable, so readers fetch it from
	 * this class at run time instead of inlining it, and it cannot appear in a switch case label
	 * or another constant expression. Java requires the static initializer to assign it exactly
	 * once; its value 0x7f0403c1 still fits the ascending order between panelMenuListWidth
	 * 0x7f0403af and popupMenuStyle 0x7f0403cb.
	 */
	public static final int pinViewStyle;
	public static final int popupMenuStyle = 0x7f0403cb;
	public static final int popupTheme = 0x7f0403cc;
	public static final int popupWindowStyle = 0x7f0403cd;
	public static final int preserveIconSpacing = 0x7f0403d1;
	public static final int progressBarPadding = 0x7f0403d7;
	public static final int progressBarStyle = 0x7f0403d8;
	public static final int queryBackground = 0x7f0403e4;
	public static final int queryHint = 0x7f0403e5;
	public static final int radioButtonStyle = 0x7f0403e6;
	public static final int ratingBarStyle = 0x7f0403e8;
	public static final int ratingBarStyleIndicator = 0x7f0403e9;
	public static final int ratingBarStyleSmall = 0x7f0403ea;
	public static final int searchHintIcon = 0x7f04040d;
	public static final int searchIcon = 0x7f04040e;
	public static final int searchViewStyle = 0x7f040410;
	public static final int seekBarStyle = 0x7f040411;
	public static final int selectableItemBackground = 0x7f040414;
	public static final int selectableItemBackgroundBorderless = 0x7f040415;
	public static final int showAsAction = 0x7f040431;
	public static final int showDividers = 0x7f040433;
	public static final int showText = 0x7f040436;
	public static final int showTitle = 0x7f040437;
	public static final int singleChoiceItemLayout = 0x7f04043a;
	public static final int spinBars = 0x7f040446;
	public static final int spinnerDropDownItemStyle = 0x7f040447;
	public static final int spinnerStyle = 0x7f040448;
	public static final int splitTrack = 0x7f040449;
	public static final int srcCompat = 0x7f04044a;
	/**
	 * state_above_anchor precedes statusBarBackground because the fifth characters compare as e
	 * before u, so the underscore never reaches a comparison.
	 */
	public static final int state_above_anchor = 0x7f040453;
	public static final int statusBarBackground = 0x7f040459;
	public static final int subMenuArrow = 0x7f04045f;
	public static final int submitBackground = 0x7f040460;
	public static final int subtitle = 0x7f040461;
	public static final int subtitleTextAppearance = 0x7f040462;
	public static final int subtitleTextColor = 0x7f040463;
	public static final int subtitleTextStyle = 0x7f040464;
	public static final int suggestionRowLayout = 0x7f040469;
	public static final int switchMinWidth = 0x7f04046a;
	public static final int switchPadding = 0x7f04046b;
	public static final int switchStyle = 0x7f04046c;
	public static final int switchTextAppearance = 0x7f04046d;
	public static final int textAllCaps = 0x7f04048b;
	public static final int textAppearanceLargePopupMenu = 0x7f040496;
	public static final int textAppearanceListItem = 0x7f040498;
	public static final int textAppearanceListItemSecondary = 0x7f040499;
	public static final int textAppearanceListItemSmall = 0x7f04049a;
	public static final int textAppearancePopupMenuHeader = 0x7f04049c;
	public static final int textAppearanceSearchResultSubtitle = 0x7f04049d;
	public static final int textAppearanceSearchResultTitle = 0x7f04049e;
	public static final int textAppearanceSmallPopupMenu = 0x7f04049f;
	public static final int textColorAlertDialogListItem = 0x7f0404a3;
	public static final int textColorSearchUrl = 0x7f0404a5;
	/**
	 * theme (0x7f0404ad) sits after every textAppearance and textColor field, since its second
	 * letter h outranks e.
	 */
	public static final int theme = 0x7f0404ad;
	public static final int thickness = 0x7f0404af;
	public static final int thumbTextPadding = 0x7f0404b3;
	public static final int thumbTint = 0x7f0404b4;
	public static final int thumbTintMode = 0x7f0404b5;
	public static final int tickMark = 0x7f0404b9;
	public static final int tickMarkTint = 0x7f0404ba;
	public static final int tickMarkTintMode = 0x7f0404bb;
	/**
	 * tint and tintMode differ by one (0x7f0404bd, 0x7f0404be), and title follows at 0x7f0404bf
	 * with no gap.
	 */
	public static final int tint = 0x7f0404bd;
	public static final int tintMode = 0x7f0404be;
	public static final int title = 0x7f0404bf;
	public static final int titleMargin = 0x7f0404c1;
	public static final int titleMarginBottom = 0x7f0404c2;
	public static final int titleMarginEnd = 0x7f0404c3;
	public static final int titleMarginStart = 0x7f0404c4;
	public static final int titleMarginTop = 0x7f0404c5;
	public static final int titleMargins = 0x7f0404c6;
	public static final int titleTextAppearance = 0x7f0404c8;
	public static final int titleTextColor = 0x7f0404c9;
	public static final int titleTextStyle = 0x7f0404ca;
	public static final int toolbarNavigationButtonStyle = 0x7f0404d0;
	public static final int toolbarStyle = 0x7f0404d1;
	public static final int tooltipForegroundColor = 0x7f0404d2;
	public static final int tooltipFrameBackground = 0x7f0404d3;
	public static final int tooltipText = 0x7f0404d5;
	public static final int track = 0x7f0404d9;
	public static final int trackTint = 0x7f0404de;
	public static final int trackTintMode = 0x7f0404df;
	public static final int ttcIndex = 0x7f0404e3;
	public static final int viewInflaterClass = 0x7f0404f2;
	public static final int viewType = 0x7f0404f3;
	public static final int voiceIcon = 0x7f0404f4;
	/**
	 * The ten window fields take the unbroken run 0x7f0404fa to 0x7f040503, the largest values in
	 * the class.
	 */
	public static final int windowActionBar = 0x7f0404fa;
	public static final int windowActionBarOverlay = 0x7f0404fb;
	public static final int windowActionModeOverlay = 0x7f0404fc;
	public static final int windowFixedHeightMajor = 0x7f0404fd;
	public static final int windowFixedHeightMinor = 0x7f0404fe;
	public static final int windowFixedWidthMajor = 0x7f0404ff;
	public static final int windowFixedWidthMinor = 0x7f040500;
	public static final int windowMinWidthMajor = 0x7f040501;
	public static final int windowMinWidthMinor = 0x7f040502;
	public static final int windowNoTitle = 0x7f040503;

	static{
		// Runs once, when the class is initialised; reading any other field does not trigger that,
		// because their inlined values never touch the class, so the first read of pinViewStyle or
		// the first new ThemeAttrs() is what runs this assignment.
		pinViewStyle = 0x7f0403c1;
	}
}
