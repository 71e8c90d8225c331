package de.keyboardsurfer.android.widget.crouton;

public final class R
{
	public static final class anim
	{
		public static int grow_from_center = 0x7f040000;
		public static int shrink_to_center = 0x7f040001;
		public static int slide_in_top = 0x7f040002;
		public static int slide_out_bottom = 0x7f040003;
	}

	public static final class array
	{
		public static int action_list = 0x7f0d0002;
		public static int send_interval = 0x7f0d0000;
		public static int send_interval_values = 0x7f0d0001;
	}

	public static final class attr
	{
		public static int actionBarDivider = 0x7f01000e;
		public static int actionBarItemBackground = 0x7f01000f;
		public static int actionBarSize = 0x7f01000d;
		public static int actionBarSplitStyle = 0x7f01000b;
		public static int actionBarStyle = 0x7f01000a;
		public static int actionBarTabBarStyle = 0x7f010007;
		public static int actionBarTabStyle = 0x7f010006;
		public static int actionBarTabTextStyle = 0x7f010008;
		public static int actionBarWidgetTheme = 0x7f01000c;
		public static int actionButtonStyle = 0x7f01003a;
		public static int actionDropDownStyle = 0x7f010039;
		public static int actionMenuTextAppearance = 0x7f010010;
		public static int actionMenuTextColor = 0x7f010011;
		public static int actionModeBackground = 0x7f010014;
		public static int actionModeCloseButtonStyle = 0x7f010013;
		public static int actionModeCloseDrawable = 0x7f010016;
		public static int actionModePopupWindowStyle = 0x7f010018;
		public static int actionModeShareDrawable = 0x7f010017;
		public static int actionModeSplitBackground = 0x7f010015;
		public static int actionModeStyle = 0x7f010012;
		public static int actionOverflowButtonStyle = 0x7f010009;
		public static int actionSpinnerItemStyle = 0x7f01003f;
		public static int activatedBackgroundIndicator = 0x7f010047;
		public static int activityChooserViewStyle = 0x7f010046;
		public static int background = 0x7f010002;
		public static int backgroundSplit = 0x7f010003;
		public static int backgroundStacked = 0x7f01004e;
		public static int buttonStyleSmall = 0x7f010019;
		public static int cameraBearing = 0x7f010062;
		public static int cameraTargetLat = 0x7f010063;
		public static int cameraTargetLng = 0x7f010064;
		public static int cameraTilt = 0x7f010065;
		public static int cameraZoom = 0x7f010066;
		public static int customNavigationLayout = 0x7f01004f;
		public static int displayOptions = 0x7f010049;
		public static int divider = 0x7f010005;
		public static int dividerVertical = 0x7f010038;
		public static int dropDownListViewStyle = 0x7f01003c;
		public static int dropdownListPreferredItemHeight = 0x7f01003e;
		public static int expandActivityOverflowButtonDrawable = 0x7f01005e;
		public static int headerBackground = 0x7f010058;
		public static int height = 0x7f010004;
		public static int homeAsUpIndicator = 0x7f01003b;
		public static int homeLayout = 0x7f010050;
		public static int horizontalDivider = 0x7f010056;
		public static int icon = 0x7f01004c;
		public static int iconifiedByDefault = 0x7f01005f;
		public static int indeterminateProgressStyle = 0x7f010052;
		public static int initialActivityCount = 0x7f01005d;
		public static int itemBackground = 0x7f010059;
		public static int itemIconDisabledAlpha = 0x7f01005b;
		public static int itemPadding = 0x7f010054;
		public static int itemTextAppearance = 0x7f010055;
		public static int listPopupWindowStyle = 0x7f010045;
		public static int listPreferredItemHeightSmall = 0x7f010032;
		public static int listPreferredItemPaddingLeft = 0x7f010033;
		public static int listPreferredItemPaddingRight = 0x7f010034;
		public static int logo = 0x7f01004d;
		public static int mapType = 0x7f010061;
		public static int navigationMode = 0x7f010048;
		public static int popupMenuStyle = 0x7f01003d;
		public static int preserveIconSpacing = 0x7f01005c;
		public static int progressBarPadding = 0x7f010053;
		public static int progressBarStyle = 0x7f010051;
		public static int queryHint = 0x7f010060;
		public static int searchAutoCompleteTextView = 0x7f010024;
		public static int searchDropdownBackground = 0x7f010025;
		public static int searchResultListItemHeight = 0x7f01002f;
		public static int searchViewCloseIcon = 0x7f010026;
		public static int searchViewEditQuery = 0x7f01002a;
		public static int searchViewEditQueryBackground = 0x7f01002b;
		public static int searchViewGoIcon = 0x7f010027;
		public static int searchViewSearchIcon = 0x7f010028;
		public static int searchViewTextField = 0x7f01002c;
		public static int searchViewTextFieldRight = 0x7f01002d;
		public static int searchViewVoiceIcon = 0x7f010029;
		public static int selectableItemBackground = 0x7f01001a;
		public static int spinnerDropDownItemStyle = 0x7f010023;
		public static int spinnerItemStyle = 0x7f010022;
		public static int subtitle = 0x7f01004b;
		public static int subtitleTextStyle = 0x7f010001;
		public static int textAppearanceLargePopupMenu = 0x7f01001c;
		public static int textAppearanceListItemSmall = 0x7f010035;
		public static int textAppearanceSearchResultSubtitle = 0x7f010031;
		public static int textAppearanceSearchResultTitle = 0x7f010030;
		public static int textAppearanceSmall = 0x7f01001e;
		public static int textAppearanceSmallPopupMenu = 0x7f01001d;
		public static int textColorPrimary = 0x7f01001f;
		public static int textColorPrimaryDisableOnly = 0x7f010020;
		public static int textColorPrimaryInverse = 0x7f010021;
		public static int textColorSearchUrl = 0x7f01002e;
		public static int title = 0x7f01004a;
		public static int titleTextStyle = 0x7f010000;
		public static int uiCompass = 0x7f010067;
		public static int uiRotateGestures = 0x7f010068;
		public static int uiScrollGestures = 0x7f010069;
		public static int uiTiltGestures = 0x7f01006a;
		public static int uiZoomControls = 0x7f01006b;
		public static int uiZoomGestures = 0x7f01006c;
		public static int useViewLifecycle = 0x7f01006d;
		public static int verticalDivider = 0x7f010057;
		public static int windowActionBar = 0x7f010041;
		public static int windowActionBarOverlay = 0x7f010042;
		public static int windowActionModeOverlay = 0x7f010043;
		public static int windowAnimationStyle = 0x7f01005a;
		public static int windowContentOverlay = 0x7f01001b;
		public static int windowMinWidthMajor = 0x7f010036;
		public static int windowMinWidthMinor = 0x7f010037;
		public static int windowNoTitle = 0x7f010040;
		public static int windowSplitActionBar = 0x7f010044;
		public static int zOrderOnTop = 0x7f01006e;
	}

	public static final class bool
	{
		public static int abs__action_bar_embed_tabs = 0x7f070000;
		public static int abs__action_bar_expanded_action_views_exclusive = 0x7f070002;
		public static int abs__config_actionMenuItemAllCaps = 0x7f070004;
		public static int abs__config_allowActionMenuItemTextWithIcon = 0x7f070005;
		public static int abs__config_showMenuShortcutsWhenKeyboardPresent = 0x7f070003;
		public static int abs__split_action_bar_is_narrow = 0x7f070001;
		public static int ga_autoActivityTracking = 0x7f070006;
		public static int ga_debug = 0x7f070008;
		public static int ga_reportUncaughtExceptions = 0x7f070007;
	}

	public static final class color
	{
		public static int abs__background_holo_dark = 0x7f080000;
		public static int abs__background_holo_light = 0x7f080001;
		public static int abs__bright_foreground_disabled_holo_dark = 0x7f080004;
		public static int abs__bright_foreground_disabled_holo_light = 0x7f080005;
		public static int abs__bright_foreground_holo_dark = 0x7f080002;
		public static int abs__bright_foreground_holo_light = 0x7f080003;
		public static int abs__bright_foreground_inverse_holo_dark = 0x7f080006;
		public static int abs__bright_foreground_inverse_holo_light = 0x7f080007;
		public static int abs__holo_blue_light = 0x7f080008;
		public static int abs__primary_text_disable_only_holo_dark = 0x7f08000d;
		public static int abs__primary_text_disable_only_holo_light = 0x7f08000e;
		public static int abs__primary_text_holo_dark = 0x7f08000f;
		public static int abs__primary_text_holo_light = 0x7f080010;
		public static int blue = 0x7f08000b;
		public static int green = 0x7f080009;
		public static int grey_transparent = 0x7f08000a;
		public static int pressed_snow = 0x7f08000c;
	}

	public static final class dimen
	{
		public static int abs__action_bar_default_height = 0x7f090001;
		public static int abs__action_bar_icon_vertical_padding = 0x7f090002;
		public static int abs__action_bar_subtitle_bottom_margin = 0x7f090006;
		public static int abs__action_bar_subtitle_text_size = 0x7f090004;
		public static int abs__action_bar_subtitle_top_margin = 0x7f090005;
		public static int abs__action_bar_title_text_size = 0x7f090003;
		public static int abs__action_button_min_width = 0x7f090007;
		public static int abs__alert_dialog_title_height = 0x7f090008;
		public static int abs__config_prefDialogWidth = 0x7f090000;
		public static int abs__dialog_min_width_major = 0x7f090009;
		public static int abs__dialog_min_width_minor = 0x7f09000a;
		public static int abs__dropdownitem_icon_width = 0x7f09000d;
		public static int abs__dropdownitem_text_padding_left = 0x7f09000b;
		public static int abs__dropdownitem_text_padding_right = 0x7f09000c;
		public static int abs__search_view_preferred_width = 0x7f09000f;
		public static int abs__search_view_text_min_width = 0x7f09000e;
		public static int action_button_min_width = 0x7f090010;
	}

	public static final class drawable
	{
		public static int ab_bottom_solid_snow = 0x7f020000;
		public static int ab_solid_snow = 0x7f020001;
		public static int ab_stacked_solid_snow = 0x7f020002;
		public static int ab_transparent_snow = 0x7f020003;
		public static int abs__ab_bottom_solid_dark_holo = 0x7f020004;
		public static int abs__ab_bottom_solid_inverse_holo = 0x7f020005;
		public static int abs__ab_bottom_solid_light_holo = 0x7f020006;
		public static int abs__ab_bottom_transparent_dark_holo = 0x7f020007;
		public static int abs__ab_bottom_transparent_light_holo = 0x7f020008;
		public static int abs__ab_share_pack_holo_dark = 0x7f020009;
		public static int abs__ab_share_pack_holo_light = 0x7f02000a;
		public static int abs__ab_solid_dark_holo = 0x7f02000b;
		public static int abs__ab_solid_light_holo = 0x7f02000c;
		public static int abs__ab_solid_shadow_holo = 0x7f02000d;
		public static int abs__ab_stacked_solid_dark_holo = 0x7f02000e;
		public static int abs__ab_stacked_solid_light_holo = 0x7f02000f;
		public static int abs__ab_stacked_transparent_dark_holo = 0x7f020010;
		public static int abs__ab_stacked_transparent_light_holo = 0x7f020011;
		public static int abs__ab_transparent_dark_holo = 0x7f020012;
		public static int abs__ab_transparent_light_holo = 0x7f020013;
		public static int abs__activated_background_holo_dark = 0x7f020014;
		public static int abs__activated_background_holo_light = 0x7f020015;
		public static int abs__btn_cab_done_default_holo_dark = 0x7f020016;
		public static int abs__btn_cab_done_default_holo_light = 0x7f020017;
		public static int abs__btn_cab_done_focused_holo_dark = 0x7f020018;
		public static int abs__btn_cab_done_focused_holo_light = 0x7f020019;
		public static int abs__btn_cab_done_holo_dark = 0x7f02001a;
		public static int abs__btn_cab_done_holo_light = 0x7f02001b;
		public static int abs__btn_cab_done_pressed_holo_dark = 0x7f02001c;
		public static int abs__btn_cab_done_pressed_holo_light = 0x7f02001d;
		public static int abs__cab_background_bottom_holo_dark = 0x7f02001e;
		public static int abs__cab_background_bottom_holo_light = 0x7f02001f;
		public static int abs__cab_background_top_holo_dark = 0x7f020020;
		public static int abs__cab_background_top_holo_light = 0x7f020021;
		public static int abs__dialog_full_holo_dark = 0x7f020022;
		public static int abs__dialog_full_holo_light = 0x7f020023;
		public static int abs__ic_ab_back_holo_dark = 0x7f020024;
		public static int abs__ic_ab_back_holo_light = 0x7f020025;
		public static int abs__ic_cab_done_holo_dark = 0x7f020026;
		public static int abs__ic_cab_done_holo_light = 0x7f020027;
		public static int abs__ic_clear = 0x7f020028;
		public static int abs__ic_clear_disabled = 0x7f020029;
		public static int abs__ic_clear_holo_light = 0x7f02002a;
		public static int abs__ic_clear_normal = 0x7f02002b;
		public static int abs__ic_clear_search_api_disabled_holo_light = 0x7f02002c;
		public static int abs__ic_clear_search_api_holo_light = 0x7f02002d;
		public static int abs__ic_go = 0x7f02002e;
		public static int abs__ic_go_search_api_holo_light = 0x7f02002f;
		public static int abs__ic_menu_moreoverflow_holo_dark = 0x7f020030;
		public static int abs__ic_menu_moreoverflow_holo_light = 0x7f020031;
		public static int abs__ic_menu_moreoverflow_normal_holo_dark = 0x7f020032;
		public static int abs__ic_menu_moreoverflow_normal_holo_light = 0x7f020033;
		public static int abs__ic_menu_share_holo_dark = 0x7f020034;
		public static int abs__ic_menu_share_holo_light = 0x7f020035;
		public static int abs__ic_search = 0x7f020036;
		public static int abs__ic_search_api_holo_light = 0x7f020037;
		public static int abs__ic_voice_search = 0x7f020038;
		public static int abs__ic_voice_search_api_holo_light = 0x7f020039;
		public static int abs__item_background_holo_dark = 0x7f02003a;
		public static int abs__item_background_holo_light = 0x7f02003b;
		public static int abs__list_activated_holo = 0x7f02003c;
		public static int abs__list_divider_holo_dark = 0x7f02003d;
		public static int abs__list_divider_holo_light = 0x7f02003e;
		public static int abs__list_focused_holo = 0x7f02003f;
		public static int abs__list_longpressed_holo = 0x7f020040;
		public static int abs__list_pressed_holo_dark = 0x7f020041;
		public static int abs__list_pressed_holo_light = 0x7f020042;
		public static int abs__list_selector_background_transition_holo_dark = 0x7f020043;
		public static int abs__list_selector_background_transition_holo_light = 0x7f020044;
		public static int abs__list_selector_disabled_holo_dark = 0x7f020045;
		public static int abs__list_selector_disabled_holo_light = 0x7f020046;
		public static int abs__list_selector_holo_dark = 0x7f020047;
		public static int abs__list_selector_holo_light = 0x7f020048;
		public static int abs__menu_dropdown_panel_holo_dark = 0x7f020049;
		public static int abs__menu_dropdown_panel_holo_light = 0x7f02004a;
		public static int abs__progress_bg_holo_dark = 0x7f02004b;
		public static int abs__progress_bg_holo_light = 0x7f02004c;
		public static int abs__progress_horizontal_holo_dark = 0x7f02004d;
		public static int abs__progress_horizontal_holo_light = 0x7f02004e;
		public static int abs__progress_medium_holo = 0x7f02004f;
		public static int abs__progress_primary_holo_dark = 0x7f020050;
		public static int abs__progress_primary_holo_light = 0x7f020051;
		public static int abs__progress_secondary_holo_dark = 0x7f020052;
		public static int abs__progress_secondary_holo_light = 0x7f020053;
		public static int abs__search_dropdown_dark = 0x7f020054;
		public static int abs__search_dropdown_light = 0x7f020055;
		public static int abs__spinner_48_inner_holo = 0x7f020056;
		public static int abs__spinner_48_outer_holo = 0x7f020057;
		public static int abs__spinner_ab_default_holo_dark = 0x7f020058;
		public static int abs__spinner_ab_default_holo_light = 0x7f020059;
		public static int abs__spinner_ab_disabled_holo_dark = 0x7f02005a;
		public static int abs__spinner_ab_disabled_holo_light = 0x7f02005b;
		public static int abs__spinner_ab_focused_holo_dark = 0x7f02005c;
		public static int abs__spinner_ab_focused_holo_light = 0x7f02005d;
		public static int abs__spinner_ab_holo_dark = 0x7f02005e;
		public static int abs__spinner_ab_holo_light = 0x7f02005f;
		public static int abs__spinner_ab_pressed_holo_dark = 0x7f020060;
		public static int abs__spinner_ab_pressed_holo_light = 0x7f020061;
		public static int abs__tab_indicator_ab_holo = 0x7f020062;
		public static int abs__tab_selected_focused_holo = 0x7f020063;
		public static int abs__tab_selected_holo = 0x7f020064;
		public static int abs__tab_selected_pressed_holo = 0x7f020065;
		public static int abs__tab_unselected_pressed_holo = 0x7f020066;
		public static int abs__textfield_search_default_holo_dark = 0x7f020067;
		public static int abs__textfield_search_default_holo_light = 0x7f020068;
		public static int abs__textfield_search_right_default_holo_dark = 0x7f020069;
		public static int abs__textfield_search_right_default_holo_light = 0x7f02006a;
		public static int abs__textfield_search_right_selected_holo_dark = 0x7f02006b;
		public static int abs__textfield_search_right_selected_holo_light = 0x7f02006c;
		public static int abs__textfield_search_selected_holo_dark = 0x7f02006d;
		public static int abs__textfield_search_selected_holo_light = 0x7f02006e;
		public static int abs__textfield_searchview_holo_dark = 0x7f02006f;
		public static int abs__textfield_searchview_holo_light = 0x7f020070;
		public static int abs__textfield_searchview_right_holo_dark = 0x7f020071;
		public static int abs__textfield_searchview_right_holo_light = 0x7f020072;
		public static int ic_accuracy = 0x7f020073;
		public static int ic_action_invite = 0x7f020074;
		public static int ic_action_settings = 0x7f020075;
		public static int ic_checked = 0x7f020076;
		public static int ic_download = 0x7f020077;
		public static int ic_group = 0x7f020078;
		public static int ic_group_add = 0x7f020079;
		public static int ic_join_group = 0x7f02007a;
		public static int ic_launcher = 0x7f02007b;
		public static int ic_marker = 0x7f02007c;
		public static int ic_stat_image = 0x7f02007d;
		public static int ic_stat_update = 0x7f02007e;
		public static int ic_trash = 0x7f02007f;
		public static int ic_unchecked = 0x7f020080;
		public static int ic_unlock = 0x7f020081;
		public static int list_focused_snow = 0x7f020082;
		public static int menu_dropdown_panel_snow = 0x7f020083;
		public static int menu_hardkey_panel_snow = 0x7f020084;
		public static int polaris__map_callout_bottom_anchor_normal = 0x7f020085;
		public static int polaris__map_callout_left_cap_normal = 0x7f020086;
		public static int polaris__map_callout_right_cap_normal = 0x7f020087;
		public static int pressed_background_snow = 0x7f020088;
		public static int progress_bg_snow = 0x7f020089;
		public static int progress_horizontal_snow = 0x7f02008a;
		public static int progress_primary_snow = 0x7f02008b;
		public static int progress_secondary_snow = 0x7f02008c;
		public static int selectable_background_snow = 0x7f02008d;
		public static int spinner_ab_default_snow = 0x7f02008e;
		public static int spinner_ab_disabled_snow = 0x7f02008f;
		public static int spinner_ab_focused_snow = 0x7f020090;
		public static int spinner_ab_pressed_snow = 0x7f020091;
		public static int spinner_background_ab_snow = 0x7f020092;
		public static int tab_indicator_ab_snow = 0x7f020093;
		public static int tab_selected_focused_snow = 0x7f020094;
		public static int tab_selected_pressed_snow = 0x7f020095;
		public static int tab_selected_snow = 0x7f020096;
		public static int tab_unselected_focused_snow = 0x7f020097;
		public static int tab_unselected_pressed_snow = 0x7f020098;
		public static int user_label_frame = 0x7f020099;
	}

	public static final class id
	{
		public static int abs__action_bar = 0x7f060025;
		public static int abs__action_bar_container = 0x7f060024;
		public static int abs__action_bar_subtitle = 0x7f060014;
		public static int abs__action_bar_title = 0x7f060013;
		public static int abs__action_context_bar = 0x7f060026;
		public static int abs__action_menu_divider = 0x7f06000c;
		public static int abs__action_menu_presenter = 0x7f06000d;
		public static int abs__action_mode_bar = 0x7f060029;
		public static int abs__action_mode_bar_stub = 0x7f060028;
		public static int abs__action_mode_close_button = 0x7f060017;
		public static int abs__activity_chooser_view_content = 0x7f060018;
		public static int abs__checkbox = 0x7f060021;
		public static int abs__content = 0x7f060020;
		public static int abs__default_activity_button = 0x7f06001b;
		public static int abs__expand_activities_button = 0x7f060019;
		public static int abs__home = 0x7f06000a;
		public static int abs__icon = 0x7f06001d;
		public static int abs__image = 0x7f06001a;
		public static int abs__imageButton = 0x7f060015;
		public static int abs__list_item = 0x7f06001c;
		public static int abs__progress_circular = 0x7f06000e;
		public static int abs__progress_horizontal = 0x7f06000f;
		public static int abs__radio = 0x7f060023;
		public static int abs__search_badge = 0x7f06002c;
		public static int abs__search_bar = 0x7f06002b;
		public static int abs__search_button = 0x7f06002d;
		public static int abs__search_close_btn = 0x7f060032;
		public static int abs__search_edit_frame = 0x7f06002e;
		public static int abs__search_go_btn = 0x7f060034;
		public static int abs__search_mag_icon = 0x7f06002f;
		public static int abs__search_plate = 0x7f060030;
		public static int abs__search_src_text = 0x7f060031;
		public static int abs__search_voice_btn = 0x7f060035;
		public static int abs__shortcut = 0x7f060022;
		public static int abs__split_action_bar = 0x7f060027;
		public static int abs__submit_area = 0x7f060033;
		public static int abs__textButton = 0x7f060016;
		public static int abs__title = 0x7f06001e;
		public static int abs__titleDivider = 0x7f06001f;
		public static int abs__up = 0x7f06000b;
		public static int adView = 0x7f060044;
		public static int bitmap_view = 0x7f060047;
		public static int bottomContainer = 0x7f06003f;
		public static int btnCreate = 0x7f06003b;
		public static int btnGroups = 0x7f06004a;
		public static int btnOnce = 0x7f060037;
		public static int btnUnlock = 0x7f060049;
		public static int content = 0x7f06004b;
		public static int disableHome = 0x7f060009;
		public static int edit_query = 0x7f06002a;
		public static int emptyProgress = 0x7f06003c;
		public static int emptyText = 0x7f06003d;
		public static int fragment_container = 0x7f060042;
		public static int homeAsUp = 0x7f060006;
		public static int imageButton = 0x7f060041;
		public static int imgAccuracy = 0x7f060048;
		public static int invite = 0x7f06004c;
		public static int listMode = 0x7f060002;
		public static int loading = 0x7f060038;
		public static int map_fragment = 0x7f060043;
		public static int none = 0x7f060010;
		public static int normal = 0x7f060001;
		public static int progressBar = 0x7f060039;
		public static int progressbar = 0x7f060046;
		public static int satellite = 0x7f060011;
		public static int settings = 0x7f06004d;
		public static int showCustom = 0x7f060008;
		public static int showHome = 0x7f060005;
		public static int showTitle = 0x7f060007;
		public static int tabMode = 0x7f060003;
		public static int terrain = 0x7f060012;
		public static int txtBilling = 0x7f060036;
		public static int txtGroupName = 0x7f06003e;
		public static int txtMember = 0x7f060040;
		public static int txtSearchfield = 0x7f06003a;
		public static int txtStatus = 0x7f060045;
		public static int useLogo = 0x7f060004;
		public static int wrap_content = 0x7f060000;
	}

	public static final class integer
	{
		public static int abs__max_action_buttons = 0x7f0a0000;
	}

	public static final class layout
	{
		public static int abs__action_bar_home = 0x7f030000;
		public static int abs__action_bar_tab = 0x7f030001;
		public static int abs__action_bar_tab_bar_view = 0x7f030002;
		public static int abs__action_bar_title_item = 0x7f030003;
		public static int abs__action_menu_item_layout = 0x7f030004;
		public static int abs__action_menu_layout = 0x7f030005;
		public static int abs__action_mode_bar = 0x7f030006;
		public static int abs__action_mode_close_item = 0x7f030007;
		public static int abs__activity_chooser_view = 0x7f030008;
		public static int abs__activity_chooser_view_list_item = 0x7f030009;
		public static int abs__dialog_title_holo = 0x7f03000a;
		public static int abs__list_menu_item_checkbox = 0x7f03000b;
		public static int abs__list_menu_item_icon = 0x7f03000c;
		public static int abs__list_menu_item_layout = 0x7f03000d;
		public static int abs__list_menu_item_radio = 0x7f03000e;
		public static int abs__popup_menu_item_layout = 0x7f03000f;
		public static int abs__screen_action_bar = 0x7f030010;
		public static int abs__screen_action_bar_overlay = 0x7f030011;
		public static int abs__screen_simple = 0x7f030012;
		public static int abs__screen_simple_overlay_action_mode = 0x7f030013;
		public static int abs__search_dropdown_item_icons_2line = 0x7f030014;
		public static int abs__search_view = 0x7f030015;
		public static int abs__simple_dropdown_hint = 0x7f030016;
		public static int billing = 0x7f030017;
		public static int group_list_fragment = 0x7f030018;
		public static int group_list_item = 0x7f030019;
		public static int main = 0x7f03001a;
		public static int share_layout = 0x7f03001b;
		public static int sherlock_spinner_dropdown_item = 0x7f03001c;
		public static int sherlock_spinner_item = 0x7f03001d;
		public static int snow = 0x7f03001e;
		public static int snow_activity = 0x7f03001f;
	}

	public static final class menu
	{
		public static int map_menu = 0x7f0f0000;
		public static int menu = 0x7f0f0001;
	}

	public static final class plurals
	{
		public static int mitglieder = 0x7f0e0000;
	}

	public static final class string
	{
		public static int Setting = 0x7f0b0051;
		public static int abs__action_bar_home_description = 0x7f0b0000;
		public static int abs__action_bar_up_description = 0x7f0b0001;
		public static int abs__action_menu_overflow_description = 0x7f0b0002;
		public static int abs__action_mode_done = 0x7f0b0003;
		public static int abs__activity_chooser_view_see_all = 0x7f0b0004;
		public static int abs__activity_chooser_view_dialog_title_default = 0x7f0b0005;
		public static int abs__share_action_provider_share_with = 0x7f0b0006;
		public static int abs__activitychooserview_choose_application = 0x7f0b0007;
		public static int abs__shareactionprovider_share_with = 0x7f0b0008;
		public static int abs__shareactionprovider_share_with_application = 0x7f0b0009;
		public static int abs__searchview_description_search = 0x7f0b000a;
		public static int abs__searchview_description_query = 0x7f0b000b;
		public static int abs__searchview_description_clear = 0x7f0b000c;
		public static int abs__searchview_description_submit = 0x7f0b000d;
		public static int abs__searchview_description_voice = 0x7f0b000e;
		public static int app_name = 0x7f0b001b;
		public static int ga_trackingId = 0x7f0b001a;
		public static int common_google_play_services_install_text_phone = 0x7f0b0010;
		public static int common_google_play_services_install_text_tablet = 0x7f0b0011;
		public static int common_google_play_services_install_title = 0x7f0b000f;
		public static int common_google_play_services_install_button = 0x7f0b0012;
		public static int common_google_play_services_enable_text = 0x7f0b0014;
		public static int common_google_play_services_enable_title = 0x7f0b0013;
		public static int common_google_play_services_enable_button = 0x7f0b0015;
		public static int common_google_play_services_unknown_issue = 0x7f0b0018;
		public static int common_google_play_services_update_button = 0x7f0b0019;
		public static int common_google_play_services_update_text = 0x7f0b0017;
		public static int common_google_play_services_update_title = 0x7f0b0016;
		public static int choose_username = 0x7f0b001d;
		public static int map_download = 0x7f0b001c;
		public static int username = 0x7f0b001f;
		public static int map_download_text = 0x7f0b001e;
		public static int cancel = 0x7f0b0021;
		public static int ok = 0x7f0b0020;
		public static int map = 0x7f0b0024;
		public static int downloading_map_for = 0x7f0b0022;
		public static int download_in_progress = 0x7f0b0023;
		public static int service_updating = 0x7f0b0025;
		public static int groupname = 0x7f0b0026;
		public static int create_group = 0x7f0b0027;
		public static int no_groups = 0x7f0b0028;
		public static int join_group = 0x7f0b0029;
		public static int low_accuracy = 0x7f0b002a;
		public static int map_ready = 0x7f0b002b;
		public static int buy_one = 0x7f0b002d;
		public static int buy_season = 0x7f0b002c;
		public static int products_description = 0x7f0b002e;
		public static int unlock_map = 0x7f0b002f;
		public static int unlock_map_button = 0x7f0b0030;
		public static int user = 0x7f0b0031;
		public static int fake_location_set = 0x7f0b0032;
		public static int just_now = 0x7f0b0033;
		public static int minutes_ago = 0x7f0b0034;
		public static int update_interval = 0x7f0b0035;
		public static int update_interval_hint = 0x7f0b0036;
		public static int background_updates = 0x7f0b0037;
		public static int info = 0x7f0b0038;
		public static int service_down = 0x7f0b0039;
		public static int preferences_info_title = 0x7f0b003b;
		public static int preferences_info_key = 0x7f0b003a;
		public static int preferences_version_title = 0x7f0b003d;
		public static int preferences_version_key = 0x7f0b003c;
		public static int preferences_build_version_title = 0x7f0b003f;
		public static int preferences_build_version_key = 0x7f0b003e;
		public static int preferences_build_datum_title = 0x7f0b0041;
		public static int preferences_build_datum_key = 0x7f0b0040;
		public static int try_map = 0x7f0b0042;
		public static int buy_map = 0x7f0b0043;
		public static int map_buy_or_try_text = 0x7f0b0044;
		public static int map_try_or_buy_title = 0x7f0b0045;
		public static int preferences_about_key = 0x7f0b0046;
		public static int preferences_about_title = 0x7f0b0047;
		public static int select_username = 0x7f0b0048;
		public static int dialog_title_gps = 0x7f0b0049;
		public static int dialog_text_gps = 0x7f0b004a;
		public static int dialog_button_yes = 0x7f0b004b;
		public static int dialog_button_no = 0x7f0b004c;
		public static int ready = 0x7f0b004d;
		public static int search = 0x7f0b004e;
		public static int no_maps = 0x7f0b004f;
		public static int map_deleted = 0x7f0b0050;
		public static int share = 0x7f0b0052;
		public static int send_to = 0x7f0b0053;
		public static int join_message = 0x7f0b0054;
		public static int join_title = 0x7f0b0055;
		public static int check_user = 0x7f0b0056;
		public static int check_map_resources = 0x7f0b0057;
		public static int download_map = 0x7f0b0058;
	}

	public static final class style
	{
		public static int DialogWindowTitle_Sherlock = 0x7f0c0036;
		public static int DialogWindowTitle_Sherlock_Light = 0x7f0c0037;
		public static int Sherlock___TextAppearance_Small = 0x7f0c004a;
		public static int Sherlock___Theme = 0x7f0c004e;
		public static int Sherlock___Theme_DarkActionBar = 0x7f0c0050;
		public static int Sherlock___Theme_Dialog = 0x7f0c0051;
		public static int Sherlock___Theme_Light = 0x7f0c004f;
		public static int Sherlock___Widget_ActionBar = 0x7f0c0001;
		public static int Sherlock___Widget_ActionMode = 0x7f0c0016;
		public static int Sherlock___Widget_ActivityChooserView = 0x7f0c001e;
		public static int Sherlock___Widget_Holo_DropDownItem = 0x7f0c0029;
		public static int Sherlock___Widget_Holo_ListView = 0x7f0c0026;
		public static int Sherlock___Widget_Holo_Spinner = 0x7f0c0023;
		public static int Sherlock___Widget_SearchAutoCompleteTextView = 0x7f0c0033;
		public static int TextAppearance_Sherlock_DialogWindowTitle = 0x7f0c0048;
		public static int TextAppearance_Sherlock_Light_DialogWindowTitle = 0x7f0c0049;
		public static int TextAppearance_Sherlock_Light_Small = 0x7f0c004c;
		public static int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large = 0x7f0c0043;
		public static int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small = 0x7f0c0045;
		public static int TextAppearance_Sherlock_Small = 0x7f0c004b;
		public static int TextAppearance_Sherlock_Widget_ActionBar_Menu = 0x7f0c0038;
		public static int TextAppearance_Sherlock_Widget_ActionBar_Subtitle = 0x7f0c003b;
		public static int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse = 0x7f0c003c;
		public static int TextAppearance_Sherlock_Widget_ActionBar_Title = 0x7f0c0039;
		public static int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse = 0x7f0c003a;
		public static int TextAppearance_Sherlock_Widget_ActionMode_Subtitle = 0x7f0c003f;
		public static int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse = 0x7f0c0040;
		public static int TextAppearance_Sherlock_Widget_ActionMode_Title = 0x7f0c003d;
		public static int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse = 0x7f0c003e;
		public static int TextAppearance_Sherlock_Widget_DropDownHint = 0x7f0c004d;
		public static int TextAppearance_Sherlock_Widget_DropDownItem = 0x7f0c0047;
		public static int TextAppearance_Sherlock_Widget_PopupMenu = 0x7f0c0041;
		public static int TextAppearance_Sherlock_Widget_PopupMenu_Large = 0x7f0c0042;
		public static int TextAppearance_Sherlock_Widget_PopupMenu_Small = 0x7f0c0044;
		public static int TextAppearance_Sherlock_Widget_TextView_SpinnerItem = 0x7f0c0046;
		public static int Theme_Sherlock = 0x7f0c0052;
		public static int Theme_Sherlock_Dialog = 0x7f0c0057;
		public static int Theme_Sherlock_Light = 0x7f0c0053;
		public static int Theme_Sherlock_Light_DarkActionBar = 0x7f0c0054;
		public static int Theme_Sherlock_Light_Dialog = 0x7f0c0058;
		public static int Theme_Sherlock_Light_NoActionBar = 0x7f0c0056;
		public static int Theme_Sherlock_NoActionBar = 0x7f0c0055;
		public static int Theme_snow = 0x7f0c0059;
		public static int Theme_snow_widget = 0x7f0c0061;
		public static int Widget = 0x7f0c0000;
		public static int Widget_Sherlock_ActionBar = 0x7f0c0002;
		public static int Widget_Sherlock_ActionBar_Solid = 0x7f0c0003;
		public static int Widget_Sherlock_ActionBar_TabBar = 0x7f0c000a;
		public static int Widget_Sherlock_ActionBar_TabText = 0x7f0c000d;
		public static int Widget_Sherlock_ActionBar_TabView = 0x7f0c0007;
		public static int Widget_Sherlock_ActionButton = 0x7f0c0010;
		public static int Widget_Sherlock_ActionButton_CloseMode = 0x7f0c0012;
		public static int Widget_Sherlock_ActionButton_Overflow = 0x7f0c0014;
		public static int Widget_Sherlock_ActionMode = 0x7f0c0017;
		public static int Widget_Sherlock_ActivityChooserView = 0x7f0c001f;
		public static int Widget_Sherlock_Button_Small = 0x7f0c0021;
		public static int Widget_Sherlock_DropDownItem_Spinner = 0x7f0c002a;
		public static int Widget_Sherlock_Light_ActionBar = 0x7f0c0004;
		public static int Widget_Sherlock_Light_ActionBar_Solid = 0x7f0c0005;
		public static int Widget_Sherlock_Light_ActionBar_Solid_Inverse = 0x7f0c0006;
		public static int Widget_Sherlock_Light_ActionBar_TabBar = 0x7f0c000b;
		public static int Widget_Sherlock_Light_ActionBar_TabBar_Inverse = 0x7f0c000c;
		public static int Widget_Sherlock_Light_ActionBar_TabText = 0x7f0c000e;
		public static int Widget_Sherlock_Light_ActionBar_TabText_Inverse = 0x7f0c000f;
		public static int Widget_Sherlock_Light_ActionBar_TabView = 0x7f0c0008;
		public static int Widget_Sherlock_Light_ActionBar_TabView_Inverse = 0x7f0c0009;
		public static int Widget_Sherlock_Light_ActionButton = 0x7f0c0011;
		public static int Widget_Sherlock_Light_ActionButton_CloseMode = 0x7f0c0013;
		public static int Widget_Sherlock_Light_ActionButton_Overflow = 0x7f0c0015;
		public static int Widget_Sherlock_Light_ActionMode = 0x7f0c0018;
		public static int Widget_Sherlock_Light_ActionMode_Inverse = 0x7f0c0019;
		public static int Widget_Sherlock_Light_ActivityChooserView = 0x7f0c0020;
		public static int Widget_Sherlock_Light_Button_Small = 0x7f0c0022;
		public static int Widget_Sherlock_Light_DropDownItem_Spinner = 0x7f0c002b;
		public static int Widget_Sherlock_Light_ListPopupWindow = 0x7f0c001b;
		public static int Widget_Sherlock_Light_ListView_DropDown = 0x7f0c0028;
		public static int Widget_Sherlock_Light_PopupMenu = 0x7f0c001d;
		public static int Widget_Sherlock_Light_PopupWindow_ActionMode = 0x7f0c002d;
		public static int Widget_Sherlock_Light_ProgressBar = 0x7f0c002f;
		public static int Widget_Sherlock_Light_ProgressBar_Horizontal = 0x7f0c0031;
		public static int Widget_Sherlock_Light_SearchAutoCompleteTextView = 0x7f0c0035;
		public static int Widget_Sherlock_Light_Spinner_DropDown_ActionBar = 0x7f0c0025;
		public static int Widget_Sherlock_ListPopupWindow = 0x7f0c001a;
		public static int Widget_Sherlock_ListView_DropDown = 0x7f0c0027;
		public static int Widget_Sherlock_PopupMenu = 0x7f0c001c;
		public static int Widget_Sherlock_PopupWindow_ActionMode = 0x7f0c002c;
		public static int Widget_Sherlock_ProgressBar = 0x7f0c002e;
		public static int Widget_Sherlock_ProgressBar_Horizontal = 0x7f0c0030;
		public static int Widget_Sherlock_SearchAutoCompleteTextView = 0x7f0c0034;
		public static int Widget_Sherlock_Spinner_DropDown_ActionBar = 0x7f0c0024;
		public static int Widget_Sherlock_TextView_SpinnerItem = 0x7f0c0032;
		public static int snow_ActionBarTabStyle = 0x7f0c005e;
		public static int snow_DropDownListView = 0x7f0c005d;
		public static int snow_DropDownNav = 0x7f0c005f;
		public static int snow_PopupMenu = 0x7f0c005c;
		public static int snow_ProgressBar = 0x7f0c0060;
		public static int snow_solid_ActionBar = 0x7f0c005a;
		public static int snow_transparent_ActionBar = 0x7f0c005b;
	}

	public static final class xml
	{
		public static int preferences = 0x7f050000;
	}

	public static final class styleable
	{
		public static final int[] MapAttrs = {
				2130772065, 2130772066, 2130772067, 2130772068, 2130772069, 2130772070, 2130772071, 2130772072, 2130772073, 2130772074, 2130772075, 2130772076, 2130772077, 2130772078
		};
		public static int MapAttrs_cameraBearing = 1;
		public static int MapAttrs_cameraTargetLat = 2;
		public static int MapAttrs_cameraTargetLng = 3;
		public static int MapAttrs_cameraTilt = 4;
		public static int MapAttrs_cameraZoom = 5;
		public static int MapAttrs_mapType = 0;
		public static int MapAttrs_uiCompass = 6;
		public static int MapAttrs_uiRotateGestures = 7;
		public static int MapAttrs_uiScrollGestures = 8;
		public static int MapAttrs_uiTiltGestures = 9;
		public static int MapAttrs_uiZoomControls = 10;
		public static int MapAttrs_uiZoomGestures = 11;
		public static int MapAttrs_useViewLifecycle = 12;
		public static int MapAttrs_zOrderOnTop = 13;
		public static final int[] SherlockActionBar = {
				2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130772040, 2130772041, 2130772042,
				2130772043, 2130772044, 2130772045, 2130772046, 2130772047, 2130772048, 2130772049, 2130772050,
				2130772051, 2130772052
		};
		public static int SherlockActionBar_background = 2;
		public static int SherlockActionBar_backgroundSplit = 3;
		public static int SherlockActionBar_backgroundStacked = 12;
		public static int SherlockActionBar_customNavigationLayout = 13;
		public static int SherlockActionBar_displayOptions = 7;
		public static int SherlockActionBar_divider = 5;
		public static int SherlockActionBar_height = 4;
		public static int SherlockActionBar_homeLayout = 14;
		public static int SherlockActionBar_icon = 10;
		public static int SherlockActionBar_indeterminateProgressStyle = 16;
		public static int SherlockActionBar_itemPadding = 18;
		public static int SherlockActionBar_logo = 11;
		public static int SherlockActionBar_navigationMode = 6;
		public static int SherlockActionBar_progressBarPadding = 17;
		public static int SherlockActionBar_progressBarStyle = 15;
		public static int SherlockActionBar_subtitle = 9;
		public static int SherlockActionBar_subtitleTextStyle = 1;
		public static int SherlockActionBar_title = 8;
		public static int SherlockActionBar_titleTextStyle = 0;
		public static final int[] SherlockActionMenuItemView = {
			16843071
		};
		public static int SherlockActionMenuItemView_android_minWidth = 0;
		public static final int[] SherlockActionMode = {
				2130771968, 2130771969, 2130771970, 2130771971, 2130771972
		};
		public static int SherlockActionMode_background = 2;
		public static int SherlockActionMode_backgroundSplit = 3;
		public static int SherlockActionMode_height = 4;
		public static int SherlockActionMode_subtitleTextStyle = 1;
		public static int SherlockActionMode_titleTextStyle = 0;
		public static final int[] SherlockActivityChooserView = {
				16842964, 2130772061, 2130772062
		};
		public static int SherlockActivityChooserView_android_background = 0;
		public static int SherlockActivityChooserView_expandActivityOverflowButtonDrawable = 2;
		public static int SherlockActivityChooserView_initialActivityCount = 1;
		public static final int[] SherlockMenuGroup = {
				16842766, 16842960, 16843156, 16843230, 16843231, 16843232
		};
		public static int SherlockMenuGroup_android_checkableBehavior = 5;
		public static int SherlockMenuGroup_android_enabled = 0;
		public static int SherlockMenuGroup_android_id = 1;
		public static int SherlockMenuGroup_android_menuCategory = 3;
		public static int SherlockMenuGroup_android_orderInCategory = 4;
		public static int SherlockMenuGroup_android_visible = 2;
		public static final int[] SherlockMenuItem = {
				16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 16843481, 16843515, 16843516, 16843657
		};
		public static int SherlockMenuItem_android_actionLayout = 14;
		public static int SherlockMenuItem_android_actionProviderClass = 16;
		public static int SherlockMenuItem_android_actionViewClass = 15;
		public static int SherlockMenuItem_android_alphabeticShortcut = 9;
		public static int SherlockMenuItem_android_checkable = 11;
		public static int SherlockMenuItem_android_checked = 3;
		public static int SherlockMenuItem_android_enabled = 1;
		public static int SherlockMenuItem_android_icon = 0;
		public static int SherlockMenuItem_android_id = 2;
		public static int SherlockMenuItem_android_menuCategory = 5;
		public static int SherlockMenuItem_android_numericShortcut = 10;
		public static int SherlockMenuItem_android_onClick = 12;
		public static int SherlockMenuItem_android_orderInCategory = 6;
		public static int SherlockMenuItem_android_showAsAction = 13;
		public static int SherlockMenuItem_android_title = 7;
		public static int SherlockMenuItem_android_titleCondensed = 8;
		public static int SherlockMenuItem_android_visible = 4;
		public static final int[] SherlockMenuView = {
				2130772053, 2130772054, 2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772060
		};
		public static int SherlockMenuView_headerBackground = 3;
		public static int SherlockMenuView_horizontalDivider = 1;
		public static int SherlockMenuView_itemBackground = 4;
		public static int SherlockMenuView_itemIconDisabledAlpha = 6;
		public static int SherlockMenuView_itemTextAppearance = 0;
		public static int SherlockMenuView_preserveIconSpacing = 7;
		public static int SherlockMenuView_verticalDivider = 2;
		public static int SherlockMenuView_windowAnimationStyle = 5;
		public static final int[] SherlockSearchView = {
				16843039, 16843296, 16843364, 2130772063, 2130772064
		};
		public static int SherlockSearchView_android_imeOptions = 2;
		public static int SherlockSearchView_android_inputType = 1;
		public static int SherlockSearchView_android_maxWidth = 0;
		public static int SherlockSearchView_iconifiedByDefault = 3;
		public static int SherlockSearchView_queryHint = 4;
		public static final int[] SherlockSpinner = {
				16842927, 16843125, 16843126, 16843131, 16843362, 16843436, 16843437, 16843773
		};
		public static int SherlockSpinner_android_dropDownHorizontalOffset = 5;
		public static int SherlockSpinner_android_dropDownSelector = 1;
		public static int SherlockSpinner_android_dropDownVerticalOffset = 6;
		public static int SherlockSpinner_android_dropDownWidth = 4;
		public static int SherlockSpinner_android_gravity = 0;
		public static int SherlockSpinner_android_popupBackground = 2;
		public static int SherlockSpinner_android_popupPromptView = 7;
		public static int SherlockSpinner_android_prompt = 3;
		public static final int[] SherlockTheme = {
				16842839, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980,
				2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987,
				2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993,
				2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999,
				2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005,
				2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011,
				2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017,
				2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023,
				2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029,
				2130772030, 2130772031, 2130772032, 2130772033, 2130772034, 2130772035,
				2130772036, 2130772037, 2130772038, 2130772039
		};
		public static int SherlockTheme_actionBarDivider = 9;
		public static int SherlockTheme_actionBarItemBackground = 10;
		public static int SherlockTheme_actionBarSize = 8;
		public static int SherlockTheme_actionBarSplitStyle = 6;
		public static int SherlockTheme_actionBarStyle = 5;
		public static int SherlockTheme_actionBarTabBarStyle = 2;
		public static int SherlockTheme_actionBarTabStyle = 1;
		public static int SherlockTheme_actionBarTabTextStyle = 3;
		public static int SherlockTheme_actionBarWidgetTheme = 7;
		public static int SherlockTheme_actionButtonStyle = 53;
		public static int SherlockTheme_actionDropDownStyle = 52;
		public static int SherlockTheme_actionMenuTextAppearance = 11;
		public static int SherlockTheme_actionMenuTextColor = 12;
		public static int SherlockTheme_actionModeBackground = 15;
		public static int SherlockTheme_actionModeCloseButtonStyle = 14;
		public static int SherlockTheme_actionModeCloseDrawable = 17;
		public static int SherlockTheme_actionModePopupWindowStyle = 19;
		public static int SherlockTheme_actionModeShareDrawable = 18;
		public static int SherlockTheme_actionModeSplitBackground = 16;
		public static int SherlockTheme_actionModeStyle = 13;
		public static int SherlockTheme_actionOverflowButtonStyle = 4;
		public static int SherlockTheme_actionSpinnerItemStyle = 58;
		public static int SherlockTheme_activatedBackgroundIndicator = 66;
		public static int SherlockTheme_activityChooserViewStyle = 65;
		public static int SherlockTheme_android_windowIsFloating = 0;
		public static int SherlockTheme_buttonStyleSmall = 20;
		public static int SherlockTheme_dividerVertical = 51;
		public static int SherlockTheme_dropDownListViewStyle = 55;
		public static int SherlockTheme_dropdownListPreferredItemHeight = 57;
		public static int SherlockTheme_homeAsUpIndicator = 54;
		public static int SherlockTheme_listPopupWindowStyle = 64;
		public static int SherlockTheme_listPreferredItemHeightSmall = 45;
		public static int SherlockTheme_listPreferredItemPaddingLeft = 46;
		public static int SherlockTheme_listPreferredItemPaddingRight = 47;
		public static int SherlockTheme_popupMenuStyle = 56;
		public static int SherlockTheme_searchAutoCompleteTextView = 31;
		public static int SherlockTheme_searchDropdownBackground = 32;
		public static int SherlockTheme_searchResultListItemHeight = 42;
		public static int SherlockTheme_searchViewCloseIcon = 33;
		public static int SherlockTheme_searchViewEditQuery = 37;
		public static int SherlockTheme_searchViewEditQueryBackground = 38;
		public static int SherlockTheme_searchViewGoIcon = 34;
		public static int SherlockTheme_searchViewSearchIcon = 35;
		public static int SherlockTheme_searchViewTextField = 39;
		public static int SherlockTheme_searchViewTextFieldRight = 40;
		public static int SherlockTheme_searchViewVoiceIcon = 36;
		public static int SherlockTheme_selectableItemBackground = 21;
		public static int SherlockTheme_spinnerDropDownItemStyle = 30;
		public static int SherlockTheme_spinnerItemStyle = 29;
		public static int SherlockTheme_textAppearanceLargePopupMenu = 23;
		public static int SherlockTheme_textAppearanceListItemSmall = 48;
		public static int SherlockTheme_textAppearanceSearchResultSubtitle = 44;
		public static int SherlockTheme_textAppearanceSearchResultTitle = 43;
		public static int SherlockTheme_textAppearanceSmall = 25;
		public static int SherlockTheme_textAppearanceSmallPopupMenu = 24;
		public static int SherlockTheme_textColorPrimary = 26;
		public static int SherlockTheme_textColorPrimaryDisableOnly = 27;
		public static int SherlockTheme_textColorPrimaryInverse = 28;
		public static int SherlockTheme_textColorSearchUrl = 41;
		public static int SherlockTheme_windowActionBar = 60;
		public static int SherlockTheme_windowActionBarOverlay = 61;
		public static int SherlockTheme_windowActionModeOverlay = 62;
		public static int SherlockTheme_windowContentOverlay = 22;
		public static int SherlockTheme_windowMinWidthMajor = 49;
		public static int SherlockTheme_windowMinWidthMinor = 50;
		public static int SherlockTheme_windowNoTitle = 59;
		public static int SherlockTheme_windowSplitActionBar = 63;
		public static final int[] SherlockView = {
			16842970
		};
		public static int SherlockView_android_focusable = 0;
	}
}
