package uk.co.valroro.feature.lms;

public final class R {

    public static final class id {
        public static int A = 2131362612;
        public static int B = 2131362613;
        public static int C = 2131362614;
        public static int D = 2131362615;
        public static int E = 2131362616;
        public static int F = 2131362617;
        public static int G = 2131362618;
        public static int H = 2131362619;
        public static int I = 2131362620;
        public static int J = 2131362621;
        public static int K = 2131362622;
        public static int L = 2131362631;
        public static int M = 2131362670;
        public static int N = 2131362674;
        public static int O = 2131362675;
        public static int P = 2131362679;
        public static int Q = 2131362696;
        public static int R = 2131362698;
        public static int S = 2131362700;
        public static int T = 2131362776;
        public static int U = 2131362796;
        public static int V = 2131362797;
        public static int W = 2131362805;
        public static int X = 2131362807;
        public static int Y = 2131362808;
        public static int Z = 2131362866;
        public static int a = 2131361950;
        public static int a0 = 2131362867;
        public static int b = 2131361951;
        public static int b0 = 2131362941;
        public static int c = 2131361981;
        public static int c0 = 2131362969;
        public static int d = 2131362001;
        public static int d0 = 2131363156;
        public static int e = 2131362026;
        public static int e0 = 2131363157;
        public static int f = 2131362087;
        public static int f0 = 2131363201;
        public static int g = 2131362088;
        public static int g0 = 2131363202;
        public static int h = 2131362089;
        public static int h0 = 2131363215;
        public static int i = 2131362145;
        public static int i0 = 2131363322;
        public static int j = 2131362165;
        public static int k = 2131362169;
        public static int l = 2131362170;
        public static int m = 2131362171;
        public static int n = 2131362172;
        public static int o = 2131362173;
        public static int p = 2131362174;
        public static int q = 2131362175;
        public static int r = 2131362176;
        public static int s = 2131362177;
        public static int t = 2131362218;
        public static int u = 2131362286;
        public static int v = 2131362507;
        public static int w = 2131362513;
        public static int x = 2131362587;
        public static int y = 2131362588;
        public static int z = 2131362606;
        public static int completion = 2131361851;
        public static int tick = 2131361852;

        private id() {
        }
    }

    public static final class style {
        public static int a = 2132017645;
        public static int b = 2132017665;

        private style() {
        }
    }

    public static final class layout {
        public static int a = 2131558480;
        public static int b = 2131558504;
        public static int c = 2131558505;
        public static int d = 2131558517;
        public static int e = 2131558519;
        public static int f = 2131558592;
        public static int g = 2131558595;
        public static int h = 2131558596;
        public static int i = 2131558597;
        public static int j = 2131558607;
        public static int fragment_lesson_details = 2131558416;

        private layout() {
        }
    }

    public static final class raw {
        public static int a = 2131886083;

        private raw() {
        }
    }

    public static final class navigation {
        public static int a = 2131755011;

        private navigation() {
        }
    }

    public static final class menu {
        public static int a = 2131689473;
        public static int lesson_details = 2131689472;

        private menu() {
        }
    }

    private R() {
    }
}
