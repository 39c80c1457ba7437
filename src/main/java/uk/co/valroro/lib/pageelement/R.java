package uk.co.valroro.lib.pageelement;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static int pageElementId1 = 0x7f0a00d3;

        public static int pageElementId10 = 0x7f0a0588;

        public static int pageElementId2 = 0x7f0a00d5;

        public static int pageElementId3 = 0x7f0a01ea;

        public static int pageElementId4 = 0x7f0a01ec;

        public static int pageElementId5 = 0x7f0a0301;

        public static int pageElementId6 = 0x7f0a037c;

        public static int pageElementId7 = 0x7f0a0531;

        public static int pageElementId8 = 0x7f0a0535;

        public static int pageElementId9 = 0x7f0a054b;
    }

    public static final class layout {
        private layout() {
        }

        public static int pageElementLayout1 = 0x7f0d0122;

        public static int pageElementLayout2 = 0x7f0d0123;

        public static int pageElementLayout3 = 0x7f0d0124;

        public static int pageElementLayout4 = 0x7f0d0125;

        public static int pageElementLayout5 = 0x7f0d0126;

        public static int pageElementLayout6 = 0x7f0d0127;

        public static int pageElementLayout7 = 0x7f0d0128;
    }
}
