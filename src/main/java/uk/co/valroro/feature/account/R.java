package uk.co.valroro.feature.account;

public final class R {

    public static final class color {
        public static int colorSlot1 = 2131099756;
        public static int colorSlot2 = 2131099771;
        public static int colorSlot3 = 2131099772;
        public static int colorSlot4 = 2131099773;

        private color() {
        }
    }

    public static final class drawable {
        public static int drawableSlot1 = 2131231036;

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
