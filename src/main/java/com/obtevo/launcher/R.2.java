package com.obtevo.launcher;

public final class R {
    private R() {}

    public static final class color {
        private color() {}
        public static int black                  = 2131034149;
        public static int white                  = 2131034913;
        public static int transparent            = 2131034912;

        public static int text_primary           = 2131034908;
        public static int text_secondary         = 2131034909;
        public static int text_muted             = 2131034907;

        public static int bg_dark                = 2131034147;
        public static int bg_dark_surface        = 2131034148;
        public static int bg_card                = 2131034145;
        public static int bg_card_highlight      = 2131034146;

        public static int card_border            = 2131034168;
        public static int divider_color          = 2131034218;

        public static int neon_cyan              = 2131034879;
        public static int neon_cyan_glow         = 2131034880;
        public static int neon_green             = 2131034881;
        public static int neon_green_glow        = 2131034882;
        public static int neon_pink              = 2131034883;
        public static int neon_purple            = 2131034884;

        public static int brand_black             = 2131034150;
        public static int brand_white             = 2131034157;
        public static int brand_gray              = 2131034153;
        public static int brand_gray_light        = 2131034155;
        public static int brand_gray_dark         = 2131034154;
        public static int brand_surface           = 2131034156;
        public static int brand_card              = 2131034151;
        public static int brand_card_border       = 2131034152;

        public static int cloudflare_orange       = 2131034174;
        public static int cloudflare_orange_dark  = 2131034175;
        public static int cloudflare_bg           = 2131034173;
    }

    public static final class dimen {
        private dimen() {}
        public static int offset = 2131100443;
        public static int pageMargin = 2131100444;
    }

    public static final class drawable {
        private drawable() {}
        public static int bg_main_gradient        = 2131165314;
        public static int bg_card_black           = 2131165310;
        public static int bg_card_dark            = 2131165311;
        public static int bg_badge_online         = 2131165305;
        public static int bg_button_gradient      = 2131165307;
        public static int bg_button_secondary     = 2131165308;
        public static int bg_button_white         = 2131165309;
        public static int bg_button_connected     = 2131165306;
        public static int bg_tag_badge            = 2131165317;
        public static int bg_cloudflare_button    = 2131165312;
        public static int bg_progress_horizontal  = 2131165315;
        public static int bg_edit_text            = 2131165313;
        public static int bg_splash_gradient      = 2131165316;
        public static int ic_reason_logo          = 2131165360;
        public static int ic_download             = 2131165347;
        public static int ic_discord              = 2131165346;
        public static int ic_web                  = 2131165362;
        public static int ic_cloudflare           = 2131165345;
        public static int ic_play                 = 2131165359;
        public static int ic_gamepad              = 2131165348;

        // launcher icons (adaptive)
        public static int ic_launcher_background  = 2131165350;
        public static int ic_launcher_foreground  = 2131165351;

        // game thumbnails
        public static int game_thumb_1            = 2131165333;
        public static int game_thumb_2            = 2131165334;
        public static int game_thumb_3            = 2131165335;

        // indicators
        public static int indicator_active        = 2131165364;
        public static int indicator_inactive      = 2131165365;

        // brand logo
        public static int brand_logo              = 2131165318;
        public static int brand_logo_512          = 2131165319;
    }

    public static final class anim {
        private anim() {}
        public static int fade_in_scale           = 2130771996;
        public static int pulse_glow              = 2130772013;
        public static int slide_up_fade           = 2130772014;
    }

    public static final class layout {
        private layout() {}
        public static int activity_main           = 2131427356;
        public static int activity_splash         = 2131427357;
        public static int item_game_card          = 2131427376;
        public static int item_game_simple        = 2131427377;
    }

    public static final class id {
        private id() {}
        // Top-level containers
        public static int splashRoot         = 2131231152;
        public static int splashCenterBlock  = 2131231151;
        public static int splashBottomBlock  = 2131231150;

        // Splash UI
        public static int imgLogo            = 2131230956;
        public static int tvBrandPresents    = 2131231223;
        public static int tvTagline          = 2131231232;
        public static int tvLoadingStatus    = 2131231229;
        public static int progressBarSplash  = 2131231094;

        // Main UI
        public static int scrollViewGames    = 2131231118;
        public static int layoutDownloadProgress = 2131230971;

        public static int btnMainRobloxAction    = 2131230824;
        public static int btnPlayGame            = 2131230825;
        public static int btnConnectDns          = 2131230822;
        public static int btnPrivateDnsGuide     = 2131230826;
        public static int btnSupportLink         = 2131230827;
        public static int btnDiscordLink         = 2131230823;

        public static int btnWebsiteLink         = 2131230828;

        public static int tvRobloxInstallStatus  = 2131231230;
        public static int tvRobloxStatusDesc     = 2131231231;
        public static int tvDnsStatus            = 2131231224;

        public static int progressDownload       = 2131231095;
        public static int tvDownloadPercent      = 2131231225;

        // game cards from item layouts
        public static int game1                  = 2131230931;
        public static int game2                  = 2131230932;
        public static int game3                  = 2131230933;

        // Simple game item
        public static int ivGameThumb            = 2131230966;
        public static int tvGameTag              = 2131231227;
        public static int tvGameTitle            = 2131231228;
        public static int tvGameDesc             = 2131231226;

        // Card game item
        public static int bottomContent          = 2131230817;
        // reuse tvGameTag, tvGameTitle, tvGameDesc, ivGameThumb, btnPlayGame
    }

    public static final class string {
        private string() {}
        public static int app_name                     = 2131623965;

        // Splash / hub
        public static int splash_brand_presents        = 2131624136;
        public static int splash_loading               = 2131624137;
        public static int splash_tagline               = 2131624138;

        public static int hub_title                    = 2131624014;
        public static int hub_status_online            = 2131624012;
        public static int hub_tagline                  = 2131624013;

        // Game strings
        public static int game1_title                  = 2131624004;
        public static int game1_tag                    = 2131624003;
        public static int game1_desc                   = 2131624002;

        public static int game2_title                  = 2131624007;
        public static int game2_tag                    = 2131624006;
        public static int game2_desc                   = 2131624005;

        public static int game3_title                  = 2131624010;
        public static int game3_tag                    = 2131624009;
        public static int game3_desc                   = 2131624008;

        // Buttons
        public static int btn_play_game                = 2131623978;
        public static int btn_connect_dns              = 2131623973;
        public static int btn_disconnect_dns           = 2131623974;
        public static int btn_website                  = 2131623980;
        public static int btn_support                  = 2131623979;
        public static int btn_discord                  = 2131623975;

        public static int btn_download_roblox          = 2131623976;
        public static int btn_launch_roblox            = 2131623977;

        // Roblox status
        public static int roblox_not_installed_status  = 2131624123;
        public static int roblox_installed_status      = 2131624122;

        // DNS status
        public static int dns_status_connected         = 2131623992;
        public static int dns_status_disconnected      = 2131623993;

        // Section titles
        public static int section_games_title          = 2131624132;
        public static int section_roblox_status        = 2131624133;
        public static int section_dns_title            = 2131624130;
        public static int section_dns_desc             = 2131624129;
        public static int section_games_subtitle       = 2131624131;
        public static int section_about_title          = 2131624128;

        // Download progress
        public static int downloading_label            = 2131623994;
        public static int downloading_percent_placeholder = 2131623995;

        // Footer
        public static int team_label                   = 2131624140;
        public static int footer_copyright             = 2131624001;
        public static int about_desc                   = 2131623963;
    }

    public static final class style {
        private style() {}
        public static int Theme_ObteVo        = 2131690100;
        public static int Theme_ObteVo_Splash = 2131690101;
    }

    public static final class xml {
        private xml() {}
        public static int file_paths = 2131820544;
    }
}
