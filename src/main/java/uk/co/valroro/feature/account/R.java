package uk.co.valroro.feature.account;

public final class R {

    public static final class color {
        public static int colorSlot1 = 2131099756;
        public static int colorSlot2 = 2131099771;
        public static int colorSlot3 = 2131099772;
        public static int colorSlot4 = 2131099773;
        public static int a = 2131099648;

        private color() {
        }
    }

    public static final class drawable {
        public static int drawableSlot1 = 2131231036;
        public static int intro_logo = 2131230720;
        public static int notification_large_icon = 2131230721;

        private drawable() {
        }
    }

    public static final class id {
        public static int idSlot01 = 2131362214;
        public static int idSlot02 = 2131362229;
        public static int idSlot03 = 2131362262;
        public static int idSlot04 = 2131362270;
        public static int idSlot05 = 2131362271;
        public static int idSlot06 = 2131362272;
        public static int idSlot07 = 2131362273;
        public static int idSlot08 = 2131362274;
        public static int idSlot09 = 2131362275;
        public static int idSlot10 = 2131362291;
        public static int idSlot11 = 2131362292;
        public static int idSlot12 = 2131362293;
        public static int idSlot13 = 2131362294;
        public static int idSlot14 = 2131362364;
        public static int idSlot15 = 2131362393;
        public static int idSlot16 = 2131362401;
        public static int idSlot17 = 2131362474;
        public static int idSlot18 = 2131362539;
        public static int idSlot19 = 2131362540;
        public static int idSlot20 = 2131362552;
        public static int idSlot21 = 2131362566;
        public static int idSlot22 = 2131362568;
        public static int idSlot23 = 2131362834;
        public static int idSlot24 = 2131362835;
        public static int idSlot25 = 2131362851;
        public static int idSlot26 = 2131362852;
        public static int idSlot27 = 2131361946;
        public static int idSlot53 = 2131362854;
        public static int idSlot28 = 2131361949;
        public static int idSlot54 = 2131362863;
        public static int idSlot29 = 2131361953;
        public static int idSlot55 = 2131362864;
        public static int idSlot30 = 2131361960;
        public static int idSlot56 = 2131362865;
        public static int idSlot31 = 2131361962;
        public static int idSlot57 = 2131362952;
        public static int idSlot32 = 2131361985;
        public static int idSlot58 = 2131362955;
        public static int idSlot33 = 2131361986;
        public static int idSlot59 = 2131362957;
        public static int idSlot34 = 2131361990;
        public static int idSlot60 = 2131362970;
        public static int idSlot35 = 2131362031;
        public static int idSlot61 = 2131363004;
        public static int idSlot36 = 2131362060;
        public static int idSlot62 = 2131363015;
        public static int idSlot37 = 2131362079;
        public static int idSlot63 = 2131363032;
        public static int idSlot38 = 2131362090;
        public static int idSlot64 = 2131363126;
        public static int idSlot39 = 2131362100;
        public static int idSlot65 = 2131363146;
        public static int idSlot40 = 2131362105;
        public static int idSlot66 = 2131363171;
        public static int idSlot41 = 2131362106;
        public static int idSlot67 = 2131363172;
        public static int idSlot42 = 2131362148;
        public static int idSlot68 = 2131363184;
        public static int idSlot43 = 2131362151;
        public static int idSlot69 = 2131363187;
        public static int idSlot44 = 2131362155;
        public static int idSlot70 = 2131363208;
        public static int idSlot45 = 2131362167;
        public static int idSlot71 = 2131363247;
        public static int idSlot46 = 2131362179;
        public static int idSlot72 = 2131363248;
        public static int idSlot47 = 2131362180;
        public static int idSlot73 = 2131363269;
        public static int idSlot48 = 2131362181;
        public static int idSlot74 = 2131363270;
        public static int idSlot49 = 2131362210;
        public static int idSlot75 = 2131363273;
        public static int idSlot50 = 2131362211;
        public static int idSlot76 = 2131363301;
        public static int idSlot51 = 2131362212;
        public static int idSlot77 = 2131363321;
        public static int idSlot52 = 2131362213;
        public static int idSlot78 = 2131363322;
        public static int J = 2131361792;
        public static int K = 2131361793;
        public static int L = 2131361794;
        public static int O = 2131361795;
        public static int P = 2131361796;
        public static int V = 2131361797;
        public static int d = 2131361798;
        public static int delete_account_content = 2131361799;
        public static int delete_account_input = 2131361800;
        public static int delete_account_progress = 2131361801;
        public static int e = 2131361802;
        public static int e0 = 2131361803;
        public static int f = 2131361804;
        public static int g = 2131361805;
        public static int g0 = 2131361806;
        public static int h = 2131361808;
        public static int h0 = 2131361809;
        public static int k0 = 2131361810;
        public static int l = 2131361811;
        public static int o = 2131361812;
        public static int p0 = 2131361813;
        public static int q = 2131361814;
        public static int q0 = 2131361815;
        public static int r0 = 2131361816;
        public static int registration_fragment_webview = 2131361817;
        public static int s = 2131361818;
        public static int s0 = 2131361819;
        public static int t0 = 2131361820;
        public static int u0 = 2131361821;
        public static int v0 = 2131361822;
        public static int w0 = 2131361823;

        private id() {
        }
    }

    public static final class layout {
        public static int layoutSlot01 = 2131558440;
        public static int layoutSlot02 = 2131558449;
        public static int layoutSlot03 = 2131558450;
        public static int layoutSlot04 = 2131558452;
        public static int layoutSlot05 = 2131558474;
        public static int layoutSlot06 = 2131558506;
        public static int layoutSlot07 = 2131558689;
        public static int layoutSlot08 = 2131558722;
        public static int layoutSlot09 = 2131558723;
        public static int layoutSlot10 = 2131558766;
        public static int layoutSlot11 = 2131558767;
        public static int layoutSlot12 = 2131558768;
        public static int layoutSlot13 = 2131558771;
        public static int b = 2131558401;
        public static int compose_fragment = 2131558402;
        public static int dialog_delete_account_confirm = 2131558403;
        public static int fragment_edit_account = 2131558404;
        public static int g = 2131558405;
        public static int h = 2131558406;
        public static int i = 2131558407;
        public static int j = 2131558408;
        public static int k = 2131558409;
        public static int l = 2131558410;
        public static int m = 2131558411;
        public static int widget_multiple_select_bottom_sheet = 2131558412;

        private layout() {
        }
    }

    public static final class navigation {
        public static int navigationSlot1 = 2131755017;

        private navigation() {
        }
    }

    public static final class style {
        public static int styleSlot1 = 2132017451;
        public static int styleSlot2 = 2132017538;

        private style() {
        }
    }

    private R() {
    }
}
