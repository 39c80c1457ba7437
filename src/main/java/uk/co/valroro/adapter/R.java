package uk.co.valroro.adapter;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int drawable_7f080124;

        static {
            drawable_7f080124 = 2131231012;
        }

        private drawable() {
        }
    }

    public static final class id {
        public static int id_7f0a01e8;
        public static int id_7f0a026d;
        public static int id_7f0a026e;
        public static int id_7f0a0270;
        public static int id_7f0a0348;
        public static int id_7f0a046b;
        public static int id_7f0a046c;

        static {
            id_7f0a01e8 = 2131362280;
            id_7f0a026d = 2131362413;
            id_7f0a026e = 2131362414;
            id_7f0a0270 = 2131362416;
            id_7f0a0348 = 2131362632;
            id_7f0a046b = 2131362923;
            id_7f0a046c = 2131362924;
        }

        private id() {
        }
    }

    public static final class layout {
        public static int layout_7f0d0053;
        public static int layout_7f0d00c6;
        public static int layout_7f0d00cb;
        public static int base_endless_list_recycler_view_git = 2131558400;

        static {
            layout_7f0d0053 = 2131558483;
            layout_7f0d00c6 = 2131558598;
            layout_7f0d00cb = 2131558603;
        }

        private layout() {
        }
    }
}
