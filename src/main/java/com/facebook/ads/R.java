package com.facebook.ads;

public final class R {

    public static final class string {
        public static final int s1 = 2131689707;
        public static final int s2 = 2131689708;
        public static final int s3 = 2131689709;
        public static final int s4 = 2131689710;
        public static final int s5 = 2131689711;
        public static final int s6 = 2131689712;
        public static final int common_google_play_services_enable_button = 2131689566;
        public static final int common_google_play_services_enable_text = 2131689567;
        public static final int common_google_play_services_enable_title = 2131689568;
        public static final int common_google_play_services_install_button = 2131689569;
        public static final int common_google_play_services_install_text = 2131689570;
        public static final int common_google_play_services_install_title = 2131689571;
        public static final int common_google_play_services_notification_ticker = 2131689573;
        public static final int common_google_play_services_unknown_issue = 2131689574;
        public static final int common_google_play_services_unsupported_text = 2131689575;
        public static final int common_google_play_services_update_button = 2131689576;
        public static final int common_google_play_services_update_text = 2131689577;
        public static final int common_google_play_services_update_title = 2131689578;
        public static final int common_google_play_services_updating_text = 2131689579;
        public static final int common_google_play_services_wear_update_text = 2131689580;
        public static final int common_open_on_phone = 2131689581;
        public static final int common_signin_button_text = 2131689582;
        public static final int common_signin_button_text_long = 2131689583;
        public static final int status_bar_notification_info_overflow = 2131689726;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131099740;
        public static final int common_google_signin_btn_text_light = 2131099745;
        public static final int notification_icon_bg_color = 2131099837;
        public static final int ripple_material_light = 2131099854;
        public static final int secondary_text_default_material_light = 2131099856;
        public static final int common_google_signin_btn_text_dark_default = 2131099741;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099742;
        public static final int common_google_signin_btn_text_dark_focused = 2131099743;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099744;
        public static final int common_google_signin_btn_text_light_default = 2131099746;
        public static final int common_google_signin_btn_text_light_disabled = 2131099747;
        public static final int common_google_signin_btn_text_light_focused = 2131099748;
        public static final int common_google_signin_btn_text_light_pressed = 2131099749;
        public static final int common_google_signin_btn_tint = 2131099750;
        public static final int notification_action_color_filter = 2131099836;
        public static final int notification_material_background_media_default_color = 2131099838;
        public static final int primary_text_default_material_dark = 2131099846;
        public static final int secondary_text_default_material_dark = 2131099855;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131230878;
        public static final int common_google_signin_btn_icon_disabled = 2131230883;
        public static final int common_google_signin_btn_icon_light = 2131230884;
        public static final int common_google_signin_btn_icon_light_focused = 2131230885;
        public static final int common_google_signin_btn_icon_light_normal = 2131230886;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131230887;
        public static final int common_google_signin_btn_text_disabled = 2131230892;
        public static final int common_google_signin_btn_text_light = 2131230893;
        public static final int common_google_signin_btn_text_light_focused = 2131230894;
        public static final int common_google_signin_btn_text_light_normal = 2131230895;
        public static final int common_google_signin_btn_text_light_normal_background = 2131230896;
        public static final int googleg_disabled_color_18 = 2131230926;
        public static final int googleg_standard_color_18 = 2131230927;
        public static final int notification_action_background = 2131230967;
        public static final int notification_bg = 2131230968;
        public static final int notification_bg_low = 2131230969;
        public static final int notification_bg_low_normal = 2131230970;
        public static final int notification_bg_low_pressed = 2131230971;
        public static final int notification_bg_normal = 2131230972;
        public static final int notification_bg_normal_pressed = 2131230973;
        public static final int notification_icon_background = 2131230974;
        public static final int notify_panel_notification_icon_bg = 2131230978;
        public static final int common_google_signin_btn_icon_dark = 2131230879;
        public static final int common_google_signin_btn_icon_dark_focused = 2131230880;
        public static final int common_google_signin_btn_icon_dark_normal = 2131230881;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131230882;
        public static final int common_google_signin_btn_text_dark = 2131230888;
        public static final int common_google_signin_btn_text_dark_focused = 2131230889;
        public static final int common_google_signin_btn_text_dark_normal = 2131230890;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131230891;
        public static final int notification_template_icon_bg = 2131230975;
        public static final int notification_template_icon_low_bg = 2131230976;
        public static final int notification_tile_bg = 2131230977;
    }

    public static final class styleable {
        public static final int[] LoadingImageView = {2130968713, 2130968884, 2130968885};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] RecyclerView = {16842948, 16842993, 2130968837, 2130968838, 2130968839, 2130968840, 2130968841, 2130968910, 2130969048, 2130969083, 2130969090};
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int[] AdsAttrs = {2130968612, 2130968613, 2130968614};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] SignInButton = {2130968676, 2130968739, 2130969055};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] FontFamily = {2130968849, 2130968850, 2130968851, 2130968852, 2130968853, 2130968854};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968847, 2130968855, 2130968856, 2130968857, 2130969196};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
    }

    public static final class id {
        public static final int action_divider = 2131296277;
        public static final int chronometer = 2131296347;
        public static final int dark = 2131296379;
        public static final int icon_group = 2131296450;
        public static final int info = 2131296456;
        public static final int line1 = 2131296529;
        public static final int normal = 2131296578;
        public static final int notification_background = 2131296579;
        public static final int notification_main_column = 2131296580;
        public static final int notification_main_column_container = 2131296581;
        public static final int right_icon = 2131296605;
        public static final int right_side = 2131296606;
        public static final int text = 2131296674;
        public static final int text2 = 2131296675;
        public static final int time = 2131296684;
        public static final int title = 2131296686;
        public static final int standard = 2131296652;
        public static final int wide = 2131296769;
        public static final int blocking = 2131296319;
        public static final int end_padder = 2131296405;
        public static final int line3 = 2131296530;
        public static final int light = 2131296527;
        public static final int forever = 2131296435;
        public static final int icon_only = 2131296451;
        public static final int italic = 2131296460;
        public static final int radio = 2131296597;
        public static final int async = 2131296298;
        public static final int adjust_height = 2131296290;
        public static final int adjust_width = 2131296291;
        public static final int auto = 2131296299;
        public static final int button = 2131296334;
        public static final int action_container = 2131296275;
        public static final int action0 = 2131296267;
        public static final int action_image = 2131296278;
        public static final int media_actions = 2131296563;
        public static final int center = 2131296339;
        public static final int icon = 2131296449;
        public static final int none = 2131296577;
        public static final int wrap_content = 2131296773;
        public static final int toolbar = 2131296690;
        public static final int action_text = 2131296284;
        public static final int actions = 2131296285;
        public static final int status_bar_latest_event_content = 2131296660;
        public static final int item_touch_helper_previous_elevation = 2131296487;
        public static final int cancel_action = 2131296336;
    }

    public static final class style {
        public static final int Widget_Compat_NotificationActionContainer = 2131755484;
        public static final int Widget_Compat_NotificationActionText = 2131755485;
        public static final int TextAppearance_Compat_Notification = 2131755306;
        public static final int TextAppearance_Compat_Notification_Info = 2131755307;
        public static final int TextAppearance_Compat_Notification_Title = 2131755314;
        public static final int Theme_IAPTheme = 2131755369;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131755308;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755309;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131755310;
        public static final int TextAppearance_Compat_Notification_Media = 2131755311;
        public static final int TextAppearance_Compat_Notification_Time = 2131755312;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131755313;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131755315;
    }

    public static final class dimen {
        public static final int notification_media_narrow_margin = 2131165500;
        public static final int notification_right_icon_size = 2131165501;
        public static final int notification_small_icon_background_padding = 2131165503;
        public static final int notification_small_icon_size_as_large = 2131165504;
        public static final int notification_subtext_size = 2131165505;
        public static final int notification_top_pad = 2131165506;
        public static final int compat_button_inset_horizontal_material = 2131165310;
        public static final int compat_button_inset_vertical_material = 2131165311;
        public static final int compat_button_padding_horizontal_material = 2131165312;
        public static final int compat_button_padding_vertical_material = 2131165313;
        public static final int fastscroll_margin = 2131165397;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165443;
        public static final int notification_action_icon_size = 2131165493;
        public static final int notification_action_text_size = 2131165494;
        public static final int notification_big_circle_margin = 2131165495;
        public static final int notification_content_margin_start = 2131165496;
        public static final int notification_large_icon_width = 2131165498;
        public static final int notification_main_column_padding_top = 2131165499;
        public static final int notification_large_icon_height = 2131165497;
        public static final int notification_top_pad_large_text = 2131165507;
        public static final int compat_control_corner_material = 2131165314;
        public static final int fastscroll_default_thickness = 2131165396;
        public static final int fastscroll_minimum_range = 2131165398;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165441;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165442;
        public static final int notification_right_side_padding_top = 2131165502;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131361800;
        public static final int cancel_button_image_alpha = 2131361796;
        public static final int status_bar_notification_info_maxnum = 2131361807;
    }

    public static final class layout {
        public static final int notification_action = 2131492997;
        public static final int notification_action_tombstone = 2131492998;
        public static final int notification_media_action = 2131492999;
        public static final int notification_media_cancel_action = 2131493000;
        public static final int notification_template_big_media = 2131493001;
        public static final int notification_template_big_media_narrow = 2131493003;
        public static final int notification_template_big_media_narrow_custom = 2131493004;
        public static final int notification_template_media = 2131493008;
        public static final int notification_template_media_custom = 2131493009;
        public static final int notification_template_part_chronometer = 2131493010;
        public static final int notification_template_part_time = 2131493011;
        public static final int notification_template_big_media_custom = 2131493002;
        public static final int notification_template_custom_big = 2131493005;
        public static final int notification_template_icon_group = 2131493006;
        public static final int notification_template_lines_media = 2131493007;
    }

    public static final class attr {
        public static final int scopeUris = 2130969055;
        public static final int font = 2130968847;
        public static final int layoutManager = 2130968910;
        public static final int reverseLayout = 2130969048;
        public static final int spanCount = 2130969083;
        public static final int stackFromEnd = 2130969090;
        public static final int buttonSize = 2130968676;
        public static final int circleCrop = 2130968713;
        public static final int colorScheme = 2130968739;
        public static final int fastScrollEnabled = 2130968837;
        public static final int fastScrollHorizontalThumbDrawable = 2130968838;
        public static final int fastScrollHorizontalTrackDrawable = 2130968839;
        public static final int fastScrollVerticalThumbDrawable = 2130968840;
        public static final int fastScrollVerticalTrackDrawable = 2130968841;
        public static final int adUnitId = 2130968614;
        public static final int adSizes = 2130968613;
        public static final int fontStyle = 2130968855;
        public static final int fontWeight = 2130968857;
        public static final int imageAspectRatio = 2130968884;
        public static final int imageAspectRatioAdjust = 2130968885;
        public static final int adSize = 2130968612;
        public static final int fontProviderAuthority = 2130968849;
        public static final int fontProviderCerts = 2130968850;
        public static final int fontProviderFetchStrategy = 2130968851;
        public static final int fontProviderFetchTimeout = 2130968852;
        public static final int fontProviderPackage = 2130968853;
        public static final int fontProviderQuery = 2130968854;
    }
}
