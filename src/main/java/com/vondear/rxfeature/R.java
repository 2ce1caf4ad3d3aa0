package com.vondear.rxfeature;

public final class R {

    private R() {
    }

    public static final class style {
        private style() {
        }

        public static final int TickerTextAppearanceCodeTool = 2131755447;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131689513;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_code_tool = 2131492909;
        public static final int activity_scaner_code = 2131492931;
    }

    public static final class id {
        private id() {
        }

        public static final int about_version_code = 2131296289;
        public static final int activity_code_tool = 2131296343;
        public static final int auto_focus = 2131296351;
        public static final int bottom_mask = 2131296361;
        public static final int capture_containter = 2131296375;
        public static final int capture_crop_layout = 2131296376;
        public static final int capture_preview = 2131296377;
        public static final int capture_scan_line = 2131296378;
        public static final int complete_password = 2131296403;
        public static final int complete_qrpaword = 2131296404;
        public static final int complete_zhuce = 2131296405;
        public static final int decode = 2131296417;
        public static final int decode_failed = 2131296418;
        public static final int decode_succeeded = 2131296419;
        public static final int encode_failed = 2131296433;
        public static final int encode_succeeded = 2131296434;
        public static final int et_bar_code = 2131296443;
        public static final int et_qr_code = 2131296480;
        public static final int gridview = 2131296504;
        public static final int imageView1 = 2131296520;
        public static final int imageView2 = 2131296521;
        public static final int iv_bar_code = 2131296545;
        public static final int iv_create_bar_code = 2131296565;
        public static final int iv_create_qr_code = 2131296566;
        public static final int iv_qr_code = 2131296598;
        public static final int launch_product_query = 2131296627;
        public static final int left_mask = 2131296635;
        public static final int ll_bar = 2131296653;
        public static final int ll_bar_code = 2131296654;
        public static final int ll_bar_root = 2131296655;
        public static final int ll_code = 2131296660;
        public static final int ll_qr = 2131296676;
        public static final int ll_qr_root = 2131296677;
        public static final int ll_scan_help = 2131296680;
        public static final int ll_scaner = 2131296681;
        public static final int nestedScrollView = 2131296720;
        public static final int quit = 2131296756;
        public static final int register_phone_edittext = 2131296764;
        public static final int restart_preview = 2131296765;
        public static final int return_scan_result = 2131296766;
        public static final int right_mask = 2131296771;
        public static final int rl_title = 2131296832;
        public static final int rx_title = 2131296849;
        public static final int search_book_contents_failed = 2131296861;
        public static final int search_book_contents_succeeded = 2131296862;
        public static final int split = 2131296888;
        public static final int ticker_made_count = 2131296935;
        public static final int ticker_scan_count = 2131296936;
        public static final int top_back = 2131296952;
        public static final int top_mask = 2131296954;
        public static final int top_openpicture = 2131296955;
        public static final int webview = 2131297188;
        public static final int zhuce_title = 2131297196;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int capture = 2131230846;
        public static final int circle_bar_code_tool = 2131230849;
        public static final int circle_capture_code_tool = 2131230851;
        public static final int circle_qr_code_tool = 2131230855;
        public static final int faviconhandsome = 2131230863;
        public static final int linecode_icon = 2131230894;
        public static final int next_code_tool = 2131230905;
        public static final int rxtool_scan_ray = 2131230931;
        public static final int s_img = 2131230932;
        public static final int s_left_jiantou = 2131230933;
        public static final int s_light = 2131230934;
        public static final int scan_mask = 2131230937;
        public static final int shape_small_round_blue1_code_tool = 2131230976;
        public static final int shape_small_round_blue_code_tool = 2131230977;
        public static final int transparent_bg_code_tool = 2131230998;
        public static final int code_icon = 2131230856;
    }
}
