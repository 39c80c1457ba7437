package uk.co.valroro.feature.webview;

public final class R {

    public static final class attr {
        public static int attrFirst = 2130970079;
        public static int attrSecond = 2130970080;

        private attr() {
        }
    }

    public static final class font {
        public static int fontFirst = 2131296262;
        public static int fontSecond = 2131296263;
        public static int fontThird = 2131296264;

        private font() {
        }
    }

    public static final class id {
        public static int idFifth = 2131363323;
        public static int idFirst = 2131362290;
        public static int idFourth = 2131363319;
        public static int idSecond = 2131362529;
        public static int idThird = 2131362955;
        public static int a = 2131361848;
        public static int b = 2131361857;
        public static int c = 2131361849;
        public static int d = 2131361798;
        public static int e = 2131361802;

        private id() {
        }
    }

    public static final class layout {
        public static int layoutFirst = 2131558445;
        public static int a = 2131558438;

        private layout() {
        }
    }

    public static final class styleable {
        public static int[] styleableAttrs = {2130970079, 2130970080};
        public static int styleableFirst;
        public static int styleableSecond = 1;
        public static int[] AppWebView = { 2130968590, 2130968591 };
        public static int AppWebView_colorScheme = 0;
        public static int AppWebView_progressMode = 1;

        private styleable() {
        }
    }

    private R() {
    }
}
