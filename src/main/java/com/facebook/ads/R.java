package com.facebook.ads;

public final class R {

    public static final class styleable {
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] AdsAttrs = new int[]{2130772105, 2130772106, 2130772107};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = new int[]{2130772366, 2130772367, 2130772368};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] RecyclerView = new int[]{16842948, 16842993, 2130772407, 2130772408, 2130772409, 2130772410, 2130772411, 2130772412, 2130772413, 2130772414, 2130772415};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int[] SignInButton = new int[]{2130772451, 2130772452, 2130772453};
    }

    public static final class style {
        public static final int Theme_AppInvite_Preview = 2131427658;
        public static final int Theme_AppInvite_Preview_Base = 2131427340;
        public static final int Theme_IAPTheme = 2131427665;
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 2131296296;
        public static final int common_google_play_services_enable_text = 2131296297;
        public static final int common_google_play_services_enable_title = 2131296298;
        public static final int common_google_play_services_install_button = 2131296299;
        public static final int common_google_play_services_install_text = 2131296300;
        public static final int common_google_play_services_install_title = 2131296301;
        public static final int common_google_play_services_notification_ticker = 2131296303;
        public static final int common_google_play_services_unknown_issue = 2131296304;
        public static final int common_google_play_services_unsupported_text = 2131296305;
        public static final int common_google_play_services_update_button = 2131296306;
        public static final int common_google_play_services_update_text = 2131296307;
        public static final int common_google_play_services_update_title = 2131296308;
        public static final int common_google_play_services_updating_text = 2131296309;
        public static final int common_google_play_services_wear_update_text = 2131296310;
        public static final int common_open_on_phone = 2131296311;
        public static final int common_signin_button_text = 2131296312;
        public static final int common_signin_button_text_long = 2131296313;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131558407;
    }

    public static final class id {
        public static final int ad_container = 2131690025;
        public static final int adjust_height = 2131689614;
        public static final int adjust_width = 2131689615;
        public static final int auto = 2131689589;
        public static final int button = 2131689639;
        public static final int center = 2131689590;
        public static final int crash_reporting_present = 2131689486;
        public static final int dark = 2131689631;
        public static final int icon_only = 2131689629;
        public static final int item_touch_helper_previous_elevation = 2131689502;
        public static final int light = 2131689632;
        public static final int none = 2131689550;
        public static final int normal = 2131689568;
        public static final int progressBar = 2131689882;
        public static final int radio = 2131689673;
        public static final int seek_bar = 2131690250;
        public static final int standard = 2131689551;
        public static final int text = 2131689517;
        public static final int text2 = 2131689518;
        public static final int toolbar = 2131689749;
        public static final int wide = 2131689630;
        public static final int wrap_content = 2131689588;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837689;
        public static final int common_google_signin_btn_icon_dark = 2130837690;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837691;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837692;
        public static final int common_google_signin_btn_icon_light = 2130837695;
        public static final int common_google_signin_btn_icon_light_focused = 2130837696;
        public static final int common_google_signin_btn_icon_light_normal = 2130837697;
        public static final int common_google_signin_btn_text_dark = 2130837699;
        public static final int common_google_signin_btn_text_dark_focused = 2130837700;
        public static final int common_google_signin_btn_text_dark_normal = 2130837701;
        public static final int common_google_signin_btn_text_light = 2130837704;
        public static final int common_google_signin_btn_text_light_focused = 2130837705;
        public static final int common_google_signin_btn_text_light_normal = 2130837706;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131362009;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131362010;
        public static final int item_touch_helper_swipe_escape_velocity = 2131362011;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131624265;
        public static final int common_google_signin_btn_text_dark_default = 2131624056;
        public static final int common_google_signin_btn_text_dark_disabled = 2131624057;
        public static final int common_google_signin_btn_text_dark_focused = 2131624058;
        public static final int common_google_signin_btn_text_dark_pressed = 2131624059;
        public static final int common_google_signin_btn_text_light = 2131624266;
        public static final int common_google_signin_btn_text_light_default = 2131624060;
        public static final int common_google_signin_btn_text_light_disabled = 2131624061;
        public static final int common_google_signin_btn_text_light_focused = 2131624062;
        public static final int common_google_signin_btn_text_light_pressed = 2131624063;
    }

    public static final class attr {
        public static final int adSize = 2130772105;
        public static final int adSizes = 2130772106;
        public static final int adUnitId = 2130772107;
        public static final int buttonSize = 2130772451;
        public static final int circleCrop = 2130772368;
        public static final int colorScheme = 2130772452;
        public static final int imageAspectRatio = 2130772367;
        public static final int imageAspectRatioAdjust = 2130772366;
        public static final int layoutManager = 2130772407;
        public static final int reverseLayout = 2130772409;
        public static final int scopeUris = 2130772453;
        public static final int spanCount = 2130772408;
        public static final int stackFromEnd = 2130772410;
    }
}
