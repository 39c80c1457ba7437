package uk.co.valroro.feature.paywall;

public final class R {

    private R() {
    }

    public static final class id {
        public static int A = 2131362955;
        public static int B = 2131362972;
        public static int C = 2131362989;
        public static int D = 2131362997;
        public static int E = 2131362998;
        public static int F = 2131363032;
        public static int G = 2131363092;
        public static int H = 2131363093;
        public static int I = 2131363121;
        public static int J = 2131363145;
        public static int K = 2131363204;
        public static int L = 2131363208;
        public static int a = 2131361949;
        public static int b = 2131362072;
        public static int c = 2131362074;
        public static int d = 2131362085;
        public static int e = 2131362102;
        public static int f = 2131362208;
        public static int g = 2131362218;
        public static int h = 2131362243;
        public static int i = 2131362278;
        public static int j = 2131362282;
        public static int k = 2131362289;
        public static int l = 2131362290;
        public static int m = 2131362411;
        public static int n = 2131362473;
        public static int o = 2131362474;
        public static int p = 2131362498;
        public static int q = 2131362569;
        public static int r = 2131362570;
        public static int s = 2131362571;
        public static int t = 2131362626;
        public static int u = 2131362633;
        public static int v = 2131362729;
        public static int w = 2131362755;
        public static int x = 2131362756;
        public static int y = 2131362882;
        public static int z = 2131362949;
        public static int buy_button = 2131361864;
        public static int description_web_view = 2131361865;
        public static int detail_text = 2131361866;
        public static int highlight_card = 2131361867;
        public static int included_card = 2131361868;
        public static int manage_subscription_button = 2131361869;
        public static int not_included_label = 2131361870;
        public static int plan_image = 2131361871;
        public static int price_text = 2131361873;
        public static int subtitle_text = 2131361874;
        public static int upgrade_button = 2131361875;

        private id() {
        }
    }

    public static final class layout {
        public static int a = 2131558429;
        public static int b = 2131558527;
        public static int c = 2131558739;
        public static int d = 2131558740;
        public static int item_plan_card = 2131558422;

        private layout() {
        }
    }

    public static final class xml {
        public static int a = 2132148234;

        private xml() {
        }
    }
}
