package com.cytelin.dvbtmeter;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class array {
        public static final int channel_bandwidth=0x7f0a0000;
        public static final int channel_raster=0x7f0a0001;
    }
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adUnitId=0x7f010001;
        public static final int mapType=0x7f010002;
        public static final int cameraBearing=0x7f010003;
        public static final int cameraTargetLat=0x7f010004;
        public static final int cameraTargetLng=0x7f010005;
        public static final int cameraTilt=0x7f010006;
        public static final int cameraZoom=0x7f010007;
        public static final int uiCompass=0x7f010008;
        public static final int uiRotateGestures=0x7f010009;
        public static final int uiScrollGestures=0x7f01000a;
        public static final int uiTiltGestures=0x7f01000b;
        public static final int uiZoomControls=0x7f01000c;
        public static final int uiZoomGestures=0x7f01000d;
        public static final int useViewLifecycle=0x7f01000e;
        public static final int zOrderOnTop=0x7f01000f;
    }
    public static final class color {
        public static final int common_action_bar_splitter=0x7f050009;
        public static final int common_signin_btn_dark_text_default=0x7f050000;
        public static final int common_signin_btn_dark_text_disabled=0x7f050002;
        public static final int common_signin_btn_dark_text_focused=0x7f050003;
        public static final int common_signin_btn_dark_text_pressed=0x7f050001;
        public static final int common_signin_btn_default_background=0x7f050008;
        public static final int common_signin_btn_light_text_default=0x7f050004;
        public static final int common_signin_btn_light_text_disabled=0x7f050006;
        public static final int common_signin_btn_light_text_focused=0x7f050007;
        public static final int common_signin_btn_light_text_pressed=0x7f050005;
        public static final int common_signin_btn_text_dark=0x7f05000a;
        public static final int common_signin_btn_text_light=0x7f05000b;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f090000;
        public static final int activity_vertical_margin=0x7f090001;
        public static final int pie_segment_label_font_size=0x7f090002;
        public static final int domain_label_font_size=0x7f090004;
        public static final int domain_tick_label_font_size=0x7f090007;
        public static final int legend_text_font_size=0x7f090008;
        public static final int range_label_font_size=0x7f090005;
        public static final int range_tick_label_font_size=0x7f090006;
        public static final int title_font_size=0x7f090003;
    }
    public static final class drawable {
        public static final int common_signin_btn_icon_dark=0x7f020000;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020001;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020002;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020003;
        public static final int common_signin_btn_icon_disabled_light=0x7f020004;
        public static final int common_signin_btn_icon_focus_dark=0x7f020005;
        public static final int common_signin_btn_icon_focus_light=0x7f020006;
        public static final int common_signin_btn_icon_light=0x7f020007;
        public static final int common_signin_btn_icon_normal_dark=0x7f020008;
        public static final int common_signin_btn_icon_normal_light=0x7f020009;
        public static final int common_signin_btn_icon_pressed_dark=0x7f02000a;
        public static final int common_signin_btn_icon_pressed_light=0x7f02000b;
        public static final int common_signin_btn_text_dark=0x7f02000c;
        public static final int common_signin_btn_text_disabled_dark=0x7f02000d;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f02000e;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f02000f;
        public static final int common_signin_btn_text_disabled_light=0x7f020010;
        public static final int common_signin_btn_text_focus_dark=0x7f020011;
        public static final int common_signin_btn_text_focus_light=0x7f020012;
        public static final int common_signin_btn_text_light=0x7f020013;
        public static final int common_signin_btn_text_normal_dark=0x7f020014;
        public static final int common_signin_btn_text_normal_light=0x7f020015;
        public static final int common_signin_btn_text_pressed_dark=0x7f020016;
        public static final int common_signin_btn_text_pressed_light=0x7f020017;
        public static final int constellation=0x7f020018;
        public static final int custom_progress_bar_horizontal=0x7f020019;
        public static final int custom_seek_bar=0x7f02001a;
        public static final int custom_thumb_state_default=0x7f02001b;
        public static final int custom_thumb_state_pressed=0x7f02001c;
        public static final int custom_thumb_state_selected=0x7f02001d;
        public static final int ic_launcher=0x7f02001e;
        public static final int ic_plusone_medium_off_client=0x7f02001f;
        public static final int ic_plusone_small_off_client=0x7f020020;
        public static final int ic_plusone_standard_off_client=0x7f020021;
        public static final int ic_plusone_tall_off_client=0x7f020022;
        public static final int logo=0x7f020023;
        public static final int seek_bar_thumb=0x7f020024;
    }
    public static final class id {
        public static final int BERtxt=0x7f060021;
        public static final int Lnew=0x7f06000e;
        public static final int Ltxt_new=0x7f06000b;
        public static final int Qnew=0x7f060011;
        public static final int Qtxt_new=0x7f06000c;
        public static final int RUtxt=0x7f060016;
        public static final int SLY=0x7f060014;
        public static final int SLtxt=0x7f060019;
        public static final int SNRtxt=0x7f06001c;
        public static final int about=0x7f060036;
        public static final int action_settings=0x7f060033;
        public static final int adView=0x7f060006;
        public static final int chart=0x7f060007;
        public static final int constellation=0x7f060035;
        public static final int editFrequency=0x7f060031;
        public static final int editIP=0x7f06002d;
        public static final int hybrid=0x7f060004;
        public static final int list_item=0x7f060008;
        public static final int list_item_text_view=0x7f060009;
        public static final int logoDivider1=0x7f060026;
        public static final int logoDivider2=0x7f06000d;
        public static final int none=0x7f060000;
        public static final int normal=0x7f060001;
        public static final int out=0x7f06002b;
        public static final int preBERtxt=0x7f06001f;
        public static final int satellite=0x7f060002;
        public static final int save=0x7f060030;
        public static final int send_button=0x7f060032;
        public static final int settings=0x7f060034;
        public static final int spinner_channel=0x7f060027;
        public static final int spinner_channel_raster=0x7f06002f;
        public static final int tableRow1=0x7f06001e;
        public static final int tableRow2=0x7f06001b;
        public static final int tableRow2a=0x7f060018;
        public static final int tableRow3=0x7f060015;
        public static final int terrain=0x7f060003;
        public static final int textView2=0x7f06002c;
        public static final int txtBER=0x7f060022;
        public static final int txtFreq=0x7f060023;
        public static final int txtIP=0x7f060025;
        public static final int txtInfo=0x7f060024;
        public static final int txtL=0x7f060010;
        public static final int txtLevelBar=0x7f06000f;
        public static final int txtQ=0x7f060013;
        public static final int txtQualityBar=0x7f060012;
        public static final int txtRECEIVE=0x7f060029;
        public static final int txtRU=0x7f060017;
        public static final int txtSEND=0x7f06002a;
        public static final int txtSL=0x7f06001a;
        public static final int txtSNR=0x7f06001d;
        public static final int txtSetFrequency=0x7f060028;
        public static final int txtSignalLock=0x7f06000a;
        public static final int txt_d_system=0x7f06002e;
        public static final int txtpreBER=0x7f060020;
        public static final int webView=0x7f060005;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f080000;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int constellations=0x7f030001;
        public static final int list_item=0x7f030002;
        public static final int main=0x7f030003;
        public static final int settings=0x7f030004;
        public static final int test=0x7f030005;
    }
    public static final class menu {
        public static final int main=0x7f0c0000;
        public static final int menu=0x7f0c0001;
    }
    public static final class raw {
        public static final int atsc_america=0x7f040000;
        public static final int dvbt_australia=0x7f040001;
        public static final int dvbt_europe=0x7f040002;
        public static final int dvbt_taiwan=0x7f040003;
        public static final int eight_hz=0x7f040004;
        public static final int isbd=0x7f040005;
        public static final int two_hz=0x7f040006;
    }
    public static final class string {
        public static final int IP_status=0x7f07002f;
        public static final int about=0x7f07002e;
        public static final int action_settings=0x7f07001b;
        public static final int additional_info=0x7f070023;
        public static final int app_name=0x7f07001a;
        public static final int auth_client_needs_enabling_title=0x7f070015;
        public static final int auth_client_needs_installation_title=0x7f070016;
        public static final int auth_client_needs_update_title=0x7f070017;
        public static final int auth_client_play_services_err_notification_msg=0x7f070018;
        public static final int auth_client_requested_by_msg=0x7f070019;
        public static final int auth_client_using_bad_version_title=0x7f070014;
        public static final int basic_info=0x7f070022;
        public static final int channel=0x7f070024;
        public static final int channel_raster=0x7f07002c;
        public static final int common_google_play_services_enable_button=0x7f070006;
        public static final int common_google_play_services_enable_text=0x7f070005;
        public static final int common_google_play_services_enable_title=0x7f070004;
        public static final int common_google_play_services_install_button=0x7f070003;
        public static final int common_google_play_services_install_text_phone=0x7f070001;
        public static final int common_google_play_services_install_text_tablet=0x7f070002;
        public static final int common_google_play_services_install_title=0x7f070000;
        public static final int common_google_play_services_invalid_account_text=0x7f07000c;
        public static final int common_google_play_services_invalid_account_title=0x7f07000b;
        public static final int common_google_play_services_network_error_text=0x7f07000a;
        public static final int common_google_play_services_network_error_title=0x7f070009;
        public static final int common_google_play_services_unknown_issue=0x7f07000d;
        public static final int common_google_play_services_unsupported_date_text=0x7f070010;
        public static final int common_google_play_services_unsupported_text=0x7f07000f;
        public static final int common_google_play_services_unsupported_title=0x7f07000e;
        public static final int common_google_play_services_update_button=0x7f070011;
        public static final int common_google_play_services_update_text=0x7f070008;
        public static final int common_google_play_services_update_title=0x7f070007;
        public static final int common_signin_button_text=0x7f070012;
        public static final int common_signin_button_text_long=0x7f070013;
        public static final int const_not_supported=0x7f070030;
        public static final int constellations=0x7f07002a;
        public static final int frequency=0x7f070025;
        public static final int hello_world=0x7f07001c;
        public static final int host_ip=0x7f07002b;
        public static final int hundred_procent=0x7f070020;
        public static final int level=0x7f07001e;
        public static final int no_data=0x7f070021;
        public static final int no_signal_lock=0x7f07001d;
        public static final int not_supported=0x7f070028;
        public static final int quality=0x7f07001f;
        public static final int save=0x7f07002d;
        public static final int set_frequency=0x7f070026;
        public static final int settings=0x7f070029;
        public static final int signal_lock=0x7f070027;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0b0000;
        public static final int AppTheme=0x7f0b0001;
        public static final int CustomProgressBar=0x7f0b0002;
        public static final int CustomSeekBar=0x7f0b0003;
    }
    public static final class styleable {
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001
        };
        /** <p>This symbol is the offset where the <code>com.cytelin.dvbtmeter.adSize</code>
          attribute's value can be found in the {@link #AdsAttrs} array.
          @see #AdsAttrs
         */
        public static final int AdsAttrs_adSize = 0;
        /** <p>This symbol is the offset where the <code>com.cytelin.dvbtmeter.adUnitId</code>
          attribute's value can be found in the {@link #AdsAttrs} array.
          @see #AdsAttrs
         */
        public static final int AdsAttrs_adUnitId = 1;
        public static final int[] MapAttrs = {
            0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 
            0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 
            0x7f01000e, 0x7f01000f
        };
        /** <p>This symbol is the offset where the <code>com.cytelin.dvbtmeter.cameraBearing</code>
          attribute's value can be found in the {@link #MapAttrs} array.
          @see #MapAttrs
         */
        public static final int MapAttrs_cameraBearing = 1;
        /** <p>This symbol is the offset where the <code>com.cytelin.dvbtmeter.cameraTargetLat</code>
          attribute's value can be found in the {@link #MapAttrs} array.
          @see #MapAttrs
         */
        public static final int MapAttrs_cameraTargetLat = 2;
        /** <p>This symbol is the offset where the <code>com.cytelin.dvbtmeter.cameraTargetLng</code>
          attribute's value can be found in the {@link #MapAttrs} array.
          @see #MapAttrs
         */
        public static final int MapAttrs_cameraTargetLng = 3;
        /** <p>This symbol is the offset where the <code>com.cytelin.dvbtmeter.cameraTilt</code>
          attribute's value can be found in the {@link #MapAttrs} array.
          @see #MapAttrs
         */
        public static final int MapAttrs_cameraTilt = 4;
        /** <p>This symbol is the offset where the <code>com.cytelin.dvbtmeter.cameraZoom</code>
          attribute's value can be found in the {@link #MapAttrs} array.
          @see #MapAttrs
         */
        public static final int MapAttrs_cameraZoom = 5;
        /** <p>This symbol is the offset where the <code>com.cytelin.dvbtmeter.mapType</code>
          attribute's value can be found in the {@link #MapAttrs} array.
          @see #MapAttrs
         */
        public static final int MapAttrs_mapType = 0;
        /** <p>This symbol is the offset where the <code>com.cytelin.dvbtmeter.uiCompass</code>
          attribute's value can be found in the {@link #MapAttrs} array.
          @see #MapAttrs
         */
        public static final int MapAttrs_uiCompass = 6;
        /** <p>This symbol is the offset where the <code>com.cytelin.dvbtmeter.uiRotateGestures</code>
          attribute's value can be found in the {@link #MapAttrs} array.
          @see #MapAttrs
         */
        public static final int MapAttrs_uiRotateGestures = 7;
        /** <p>This symbol is the offset where the <code>com.cytelin.dvbtmeter.uiScrollGestures</code>
          attribute's value can be found in the {@link #MapAttrs} array.
          @see #MapAttrs
         */
        public static final int MapAttrs_uiScrollGestures = 8;
        /** <p>This symbol is the offset where the <code>com.cytelin.dvbtmeter.uiTiltGestures</code>
          attribute's value can be found in the {@link #MapAttrs} array.
          @see #MapAttrs
         */
        public static final int MapAttrs_uiTiltGestures = 9;
        /** <p>This symbol is the offset where the <code>com.cytelin.dvbtmeter.uiZoomControls</code>
          attribute's value can be found in the {@link #MapAttrs} array.
          @see #MapAttrs
         */
        public static final int MapAttrs_uiZoomControls = 10;
        /** <p>This symbol is the offset where the <code>com.cytelin.dvbtmeter.uiZoomGestures</code>
          attribute's value can be found in the {@link #MapAttrs} array.
          @see #MapAttrs
         */
        public static final int MapAttrs_uiZoomGestures = 11;
        /** <p>This symbol is the offset where the <code>com.cytelin.dvbtmeter.useViewLifecycle</code>
          attribute's value can be found in the {@link #MapAttrs} array.
          @see #MapAttrs
         */
        public static final int MapAttrs_useViewLifecycle = 12;
        /** <p>This symbol is the offset where the <code>com.cytelin.dvbtmeter.zOrderOnTop</code>
          attribute's value can be found in the {@link #MapAttrs} array.
          @see #MapAttrs
         */
        public static final int MapAttrs_zOrderOnTop = 13;
    };
}
