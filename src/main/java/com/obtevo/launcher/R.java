package com.obtevo.launcher;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int fade_in_scale = 0x7f01001c;

    public static int pulse_glow = 0x7f01002d;

    public static int slide_up_fade = 0x7f01002e;
  }

  public static final class color {
    private color() {}

    public static int bg_card = 0x7f050021;

    public static int bg_card_highlight = 0x7f050022;

    public static int bg_dark = 0x7f050023;

    public static int bg_dark_surface = 0x7f050024;

    public static int black = 0x7f050025;

    public static int brand_black = 0x7f050026;

    public static int brand_card = 0x7f050027;

    public static int brand_card_border = 0x7f050028;

    public static int brand_gray = 0x7f050029;

    public static int brand_gray_dark = 0x7f05002a;

    public static int brand_gray_light = 0x7f05002b;

    public static int brand_surface = 0x7f05002c;

    public static int brand_white = 0x7f05002d;

    public static int card_border = 0x7f050038;

    public static int cloudflare_bg = 0x7f05003d;

    public static int cloudflare_orange = 0x7f05003e;

    public static int cloudflare_orange_dark = 0x7f05003f;

    public static int divider_color = 0x7f05006a;

    public static int neon_cyan = 0x7f0502ff;

    public static int neon_cyan_glow = 0x7f050300;

    public static int neon_green = 0x7f050301;

    public static int neon_green_glow = 0x7f050302;

    public static int neon_pink = 0x7f050303;

    public static int neon_purple = 0x7f050304;

    public static int text_muted = 0x7f05031b;

    public static int text_primary = 0x7f05031c;

    public static int text_secondary = 0x7f05031d;

    public static int transparent = 0x7f050320;

    public static int white = 0x7f050321;
  }

  public static final class dimen {
    private dimen() {}

    public static int offset = 0x7f06031b;

    public static int pageMargin = 0x7f06031c;
  }

  public static final class drawable {
    private drawable() {}

    public static int bg_badge_online = 0x7f070079;

    public static int bg_button_connected = 0x7f07007a;

    public static int bg_button_gradient = 0x7f07007b;

    public static int bg_button_secondary = 0x7f07007c;

    public static int bg_button_white = 0x7f07007d;

    public static int bg_card_black = 0x7f07007e;

    public static int bg_card_dark = 0x7f07007f;

    public static int bg_cloudflare_button = 0x7f070080;

    public static int bg_edit_text = 0x7f070081;

    public static int bg_main_gradient = 0x7f070082;

    public static int bg_progress_horizontal = 0x7f070083;

    public static int bg_splash_gradient = 0x7f070084;

    public static int bg_tag_badge = 0x7f070085;

    public static int brand_logo = 0x7f070086;

    public static int brand_logo_512 = 0x7f070087;

    public static int game_thumb_1 = 0x7f070095;

    public static int game_thumb_2 = 0x7f070096;

    public static int game_thumb_3 = 0x7f070097;

    public static int ic_cloudflare = 0x7f0700a1;

    public static int ic_discord = 0x7f0700a2;

    public static int ic_download = 0x7f0700a3;

    public static int ic_gamepad = 0x7f0700a4;

    public static int ic_launcher_background = 0x7f0700a6;

    public static int ic_launcher_foreground = 0x7f0700a7;

    public static int ic_play = 0x7f0700af;

    public static int ic_reason_logo = 0x7f0700b0;

    public static int ic_web = 0x7f0700b2;

    public static int indicator_active = 0x7f0700b4;

    public static int indicator_inactive = 0x7f0700b5;
  }

  public static final class id {
    private id() {}

    public static int bottomContent = 0x7f080061;

    public static int btnConnectDns = 0x7f080065;

    public static int btnDiscordLink = 0x7f080066;

    public static int btnInstagramLink = 0x7f080067;

    public static int btnMainRobloxAction = 0x7f080068;

    public static int btnPlayGame = 0x7f080069;

    public static int btnPrivateDnsGuide = 0x7f08006e;

    public static int btnSupportLink = 0x7f08006a;

    public static int btnTurboVpnAction = 0x7f08006b;

    public static int btnUpdateRobloxManual = 0x7f08006c;

    public static int btnWebsiteLink = 0x7f08006d;

    public static int game1 = 0x7f0800d4;

    public static int game2 = 0x7f0800d5;

    public static int game3 = 0x7f0800d6;

    public static int imgLogo = 0x7f0800ee;

    public static int ivGameThumb = 0x7f0800f8;

    public static int layoutDownloadProgress = 0x7f0800fd;

    public static int layoutGamesContainer = 0x7f0800fe;

    public static int layoutLoading = 0x7f0800ff;

    public static int progressBarSplash = 0x7f080176;

    public static int progressDownload = 0x7f08017a;

    public static int scrollViewGames = 0x7f080191;

    public static int splashBottomBlock = 0x7f0801ae;

    public static int splashCenterBlock = 0x7f0801af;

    public static int splashRoot = 0x7f0801b1;

    public static int tvBrand = 0x7f0801f8;

    public static int tvBrandPresents = 0x7f0801f7;

    public static int tvDnsStatus = 0x7f0801f6;

    public static int tvDownloadPercent = 0x7f0801f9;

    public static int tvDownloadTitle = 0x7f0801fa;

    public static int tvGameDesc = 0x7f0801fb;

    public static int tvGameTag = 0x7f0801fc;

    public static int tvGameTitle = 0x7f0801fd;

    public static int tvLoading = 0x7f0801fe;

    public static int tvLoadingStatus = 0x7f080203;

    public static int tvPresents = 0x7f0801ff;

    public static int tvRobloxInstallStatus = 0x7f080200;

    public static int tvRobloxStatusDesc = 0x7f080201;

    public static int tvTagline = 0x7f080202;
  }

  public static final class layout {
    private layout() {}

    public static int activity_main = 0x7f0b001c;

    public static int activity_splash = 0x7f0b001d;

    public static int item_game_card = 0x7f0b0030;

    public static int item_game_simple = 0x7f0b0031;
  }

  public static final class string {
    private string() {}

    public static int about_desc = 0x7f0e001b;

    public static int app_name = 0x7f0e001d;

    public static int btn_connect_dns = 0x7f0e0023;

    public static int btn_disconnect_dns = 0x7f0e0024;

    public static int btn_discord = 0x7f0e0025;

    public static int btn_dns_cloudflare = 0x7f0e0026;

    public static int btn_download_roblox = 0x7f0e0027;

    public static int btn_instagram = 0x7f0e0028;

    public static int btn_launch_roblox = 0x7f0e0029;

    public static int btn_play_game = 0x7f0e002a;

    public static int btn_start_install = 0x7f0e002b;

    public static int btn_support = 0x7f0e002e;

    public static int btn_warp_action = 0x7f0e002c;

    public static int btn_website = 0x7f0e002d;

    public static int dns_status_connected = 0x7f0e0039;

    public static int dns_status_disconnected = 0x7f0e003a;

    public static int download_warning = 0x7f0e003b;

    public static int downloading_label = 0x7f0e003c;

    public static int downloading_percent_placeholder = 0x7f0e003d;

    public static int footer_copyright = 0x7f0e0043;

    public static int game1_desc = 0x7f0e0044;

    public static int game1_tag = 0x7f0e0045;

    public static int game1_title = 0x7f0e0046;

    public static int game2_desc = 0x7f0e0047;

    public static int game2_tag = 0x7f0e0048;

    public static int game2_title = 0x7f0e0049;

    public static int game3_desc = 0x7f0e004a;

    public static int game3_tag = 0x7f0e004b;

    public static int game3_title = 0x7f0e004c;

    public static int hub_status_online = 0x7f0e004e;

    public static int hub_tagline = 0x7f0e004f;

    public static int hub_title = 0x7f0e0050;

    public static int roblox_desc = 0x7f0e00bc;

    public static int roblox_downloaded_status = 0x7f0e00bd;

    public static int roblox_installed_status = 0x7f0e00be;

    public static int roblox_not_installed_status = 0x7f0e00bf;

    public static int section_about_title = 0x7f0e00c4;

    public static int section_dns_desc = 0x7f0e00c1;

    public static int section_dns_title = 0x7f0e00c2;

    public static int section_doh_desc = 0x7f0e00c5;

    public static int section_doh_title = 0x7f0e00c6;

    public static int section_games_subtitle = 0x7f0e00c7;

    public static int section_games_title = 0x7f0e00c8;

    public static int section_roblox_status = 0x7f0e00c9;

    public static int splash_brand_presents = 0x7f0e00cc;

    public static int splash_loading = 0x7f0e00cd;

    public static int splash_tagline = 0x7f0e00ce;

    public static int team_label = 0x7f0e00d0;
  }

  public static final class style {
    private style() {}

    public static int Theme_ObteVo = 0x7f0f0274;

    public static int Theme_ObteVo_DialogAlert = 0x7f0f0275;

    public static int Theme_ObteVo_Splash = 0x7f0f0276;
  }

  public static final class xml {
    private xml() {}

    public static int file_paths = 0x7f110000;
  }
}
