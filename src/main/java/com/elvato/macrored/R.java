package com.elvato.macrored;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int gnt_template_type = 0x7f040215;

        private attr() {
        }
    }

    public static final class color {
        public static final int backgroundColor = 0x7f060036;
        public static final int banner = 0x7f06003b;
        public static final int black = 0x7f06003c;
        public static final int buttonColor = 0x7f060047;
        public static final int card = 0x7f06004a;
        public static final int gnt_ad_green = 0x7f060088;
        public static final int gnt_black = 0x7f060089;
        public static final int gnt_blue = 0x7f06008a;
        public static final int gnt_gray = 0x7f06008b;
        public static final int gnt_green = 0x7f06008c;
        public static final int gnt_outline = 0x7f06008d;
        public static final int gnt_red = 0x7f06008e;
        public static final int gnt_test_background_color = 0x7f06008f;
        public static final int gnt_test_background_color_2 = 0x7f060090;
        public static final int gnt_white = 0x7f060091;
        public static final int gray = 0x7f060092;
        public static final int ic_launcher_background = 0x7f060095;
        public static final int purple_200 = 0x7f0602a8;
        public static final int purple_500 = 0x7f0602a9;
        public static final int purple_700 = 0x7f0602aa;
        public static final int rateButtonColor = 0x7f0602ab;
        public static final int teal_200 = 0x7f0602b8;
        public static final int teal_700 = 0x7f0602b9;
        public static final int text = 0x7f0602ba;
        public static final int text2 = 0x7f0602bb;
        public static final int white = 0x7f0602be;

        private color() {
        }
    }

    public static final class dimen {
        public static final int banner_height = 0x7f07007d;
        public static final int gnt_ad_indicator_bar_height = 0x7f0700c2;
        public static final int gnt_ad_indicator_bottom_margin = 0x7f0700c3;
        public static final int gnt_ad_indicator_height = 0x7f0700c4;
        public static final int gnt_ad_indicator_text_size = 0x7f0700c5;
        public static final int gnt_ad_indicator_top_margin = 0x7f0700c6;
        public static final int gnt_ad_indicator_width = 0x7f0700c7;
        public static final int gnt_default_margin = 0x7f0700c8;
        public static final int gnt_media_view_weight = 0x7f0700c9;
        public static final int gnt_medium_cta_button_height = 0x7f0700ca;
        public static final int gnt_medium_template_bottom_weight = 0x7f0700cb;
        public static final int gnt_medium_template_top_weight = 0x7f0700cc;
        public static final int gnt_no_margin = 0x7f0700cd;
        public static final int gnt_no_size = 0x7f0700ce;
        public static final int gnt_small_cta_button_height = 0x7f0700cf;
        public static final int gnt_text_row_weight = 0x7f0700d0;
        public static final int gnt_text_size_large = 0x7f0700d1;
        public static final int gnt_text_size_small = 0x7f0700d2;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int app_background_card = 0x7f0800b0;
        public static final int btn = 0x7f080105;
        public static final int gnt_outline_shape = 0x7f080126;
        public static final int gnt_rounded_corners_shape = 0x7f080127;
        public static final int google_ad = 0x7f080128;
        public static final int half_rate = 0x7f08012b;
        public static final int ic_close = 0x7f08012f;
        public static final int ic_close_2 = 0x7f080130;
        public static final int ic_error = 0x7f080131;
        public static final int ic_launcher_background = 0x7f080133;
        public static final int ic_launcher_foreground = 0x7f080134;
        public static final int ic_no_network = 0x7f08013c;
        public static final int ic_star = 0x7f08013e;
        public static final int ic_stars = 0x7f08013f;
        public static final int ic_start = 0x7f080140;
        public static final int icon = 0x7f080141;
        public static final int male = 0x7f08014d;
        public static final int rate_background_card = 0x7f08018a;
        public static final int ratetxt = 0x7f08018b;
        public static final int star = 0x7f08018c;

        private drawable() {
        }
    }

    public static final class font {
        public static final int mainfont = 0x7f090000;

        private font() {
        }
    }

    public static final class id {
        public static final int adBackground = 0x7f0a0047;
        public static final int ad_choices_container = 0x7f0a0048;
        public static final int ad_notification_view = 0x7f0a004b;
        public static final int ad_options_view = 0x7f0a004c;
        public static final int ad_unit = 0x7f0a004e;
        public static final int advertiser_textView = 0x7f0a0053;
        public static final int android = 0x7f0a0083;
        public static final int animationView = 0x7f0a0086;
        public static final int applovin_native_layout = 0x7f0a0097;
        public static final int background = 0x7f0a00a5;
        public static final int bannerAd = 0x7f0a00a6;
        public static final int bannerContainer = 0x7f0a00a7;
        public static final int barLayout = 0x7f0a00ac;
        public static final int body = 0x7f0a00b3;
        public static final int body_text_view = 0x7f0a00b4;
        public static final int btn_update = 0x7f0a00bf;
        public static final int button = 0x7f0a00c0;
        public static final int close = 0x7f0a00d6;
        public static final int closeRewarded = 0x7f0a00d7;
        public static final int content = 0x7f0a00de;
        public static final int continuee = 0x7f0a00e1;
        public static final int cpaButton = 0x7f0a00e6;
        public static final int cpaImage = 0x7f0a00e7;
        public static final int cta = 0x7f0a00e9;
        public static final int cta_button = 0x7f0a00ea;
        public static final int description = 0x7f0a00f7;
        public static final int facebookNativeLayout = 0x7f0a0125;
        public static final int female = 0x7f0a0127;
        public static final int headline = 0x7f0a0146;
        public static final int icon = 0x7f0a014c;
        public static final int icon_image_view = 0x7f0a014e;
        public static final int image = 0x7f0a0153;
        public static final int ios = 0x7f0a015e;
        public static final int itsAd = 0x7f0a0161;
        public static final int layout_top = 0x7f0a0166;
        public static final int loadingRewarded = 0x7f0a0171;
        public static final int mainImage = 0x7f0a0174;
        public static final int mainText = 0x7f0a0175;
        public static final int male = 0x7f0a0176;
        public static final int media_view = 0x7f0a0190;
        public static final int media_view_container = 0x7f0a0191;
        public static final int middle = 0x7f0a0193;
        public static final int msg = 0x7f0a019f;
        public static final int nativeLayout = 0x7f0a01b8;
        public static final int native_ad_body = 0x7f0a01b9;
        public static final int native_ad_call_to_action = 0x7f0a01ba;
        public static final int native_ad_icon = 0x7f0a01bb;
        public static final int native_ad_media = 0x7f0a01bc;
        public static final int native_ad_social_context = 0x7f0a01bd;
        public static final int native_ad_sponsored_label = 0x7f0a01be;
        public static final int native_ad_temp = 0x7f0a01bf;
        public static final int native_ad_title = 0x7f0a01c0;
        public static final int native_ad_view = 0x7f0a01c1;
        public static final int old = 0x7f0a01d8;
        public static final int primary = 0x7f0a01ee;
        public static final int rate = 0x7f0a01f2;
        public static final int rateApp = 0x7f0a01f3;
        public static final int rateBTN = 0x7f0a01f4;
        public static final int rateBtn = 0x7f0a01f5;
        public static final int rateTXT = 0x7f0a01f6;
        public static final int ratingBar = 0x7f0a01f7;
        public static final int rating_bar = 0x7f0a01f8;
        public static final int recyclerView = 0x7f0a01fb;
        public static final int rewardedTitle = 0x7f0a0200;
        public static final int row_two = 0x7f0a020b;
        public static final int scroll = 0x7f0a0211;
        public static final int scv = 0x7f0a0216;
        public static final int secondary = 0x7f0a022f;
        public static final int starsRate = 0x7f0a0252;
        public static final int start = 0x7f0a0253;
        public static final int startappNativeLayout = 0x7f0a0257;
        public static final int text = 0x7f0a026f;
        public static final int textTwo = 0x7f0a0276;
        public static final int textView = 0x7f0a0277;
        public static final int textView2 = 0x7f0a0278;
        public static final int title = 0x7f0a0284;
        public static final int title_text_view = 0x7f0a0287;
        public static final int toolbar = 0x7f0a0289;
        public static final int top = 0x7f0a028a;
        public static final int try_again_button = 0x7f0a0295;
        public static final int view = 0x7f0a029d;
        public static final int watchAdButton = 0x7f0a02a6;
        public static final int young = 0x7f0a02b2;

        private id() {
        }
    }

    public static final class layout {
        public static final int age = 0x7f0d001d;
        public static final int applovin_native = 0x7f0d002a;
        public static final int cpa_dialog = 0x7f0d002e;
        public static final int details = 0x7f0d0040;
        public static final int facebook_native = 0x7f0d0041;
        public static final int facebook_native_row = 0x7f0d0042;
        public static final int gender = 0x7f0d0043;
        public static final int gnt_medium_template_view = 0x7f0d0044;
        public static final int gnt_small_template_view = 0x7f0d0045;
        public static final int list = 0x7f0d0046;
        public static final int loading_main = 0x7f0d0047;
        public static final int loading_window = 0x7f0d0048;
        public static final int main = 0x7f0d004e;
        public static final int main_item = 0x7f0d004f;
        public static final int main_item_locked = 0x7f0d0050;
        public static final int native_item = 0x7f0d0091;
        public static final int os = 0x7f0d0098;
        public static final int rate = 0x7f0d0099;
        public static final int rate_app_window = 0x7f0d009a;
        public static final int reward_window = 0x7f0d009b;
        public static final int setup = 0x7f0d009f;
        public static final int splash = 0x7f0d00a0;
        public static final int startapp_native = 0x7f0d00a1;
        public static final int suspanded_window = 0x7f0d00a3;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f100000;
        public static final int ic_launcher_foreground = 0x7f100001;
        public static final int ic_launcher_round = 0x7f100002;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int ad = 0x7f13001b;
        public static final int ad_is_not_available = 0x7f13001c;
        public static final int ad_view = 0x7f13001d;
        public static final int age_txr = 0x7f13001e;
        public static final int android = 0x7f130055;
        public static final int app_name = 0x7f130057;
        public static final int cancel = 0x7f130062;
        public static final int clickhere = 0x7f130067;
        public static final int connect_msg = 0x7f13007a;
        public static final int continuee = 0x7f13007b;
        public static final int error = 0x7f13007d;
        public static final int exit = 0x7f130080;
        public static final int female = 0x7f130087;
        public static final int gender_txr = 0x7f130088;
        public static final int ios = 0x7f13008b;
        public static final int loading = 0x7f13008d;
        public static final int male = 0x7f130099;
        public static final int mines = 0x7f1300b0;
        public static final int no_internet_connection = 0x7f1300f2;
        public static final int os_txt = 0x7f1300fa;
        public static final int play_for_free = 0x7f130100;
        public static final int plus = 0x7f130101;
        public static final int rate_app = 0x7f130102;
        public static final int rate_text = 0x7f130103;
        public static final int saved_is_rated_key = 0x7f13010b;
        public static final int server_error = 0x7f130110;
        public static final int setup = 0x7f130111;
        public static final int share = 0x7f130112;
        public static final int share_msg = 0x7f130113;
        public static final int start = 0x7f130116;
        public static final int try_again = 0x7f130118;
        public static final int update = 0x7f130119;
        public static final int watch = 0x7f13011a;
        public static final int watch_ad = 0x7f13011b;

        private string() {
        }
    }

    public static final class style {
        public static final int FullScreenWindow = 0x7f14013d;
        public static final int Theme_Guidecpp = 0x7f14023c;

        private style() {
        }
    }

    public static final class styleable {
        public static final int TemplateView_gnt_template_type = 0;
        public static final int[] TemplateView = { 0x7f040215 };

        private styleable() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 0x7f160000;
        public static final int data_extraction_rules = 0x7f160001;
        public static final int network_security_config = 0x7f160003;

        private xml() {
        }
    }
}
