package uk.co.valroro.feature.preview;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static int themeAttrFirst = 2130968842;

        public static int themeAttrSecond = 2130969299;
    }

    public static final class id {
        private id() {
        }

        public static int previewViewId1 = 2131362050;

        public static int previewViewId2 = 2131362083;

        public static int previewViewId3 = 2131362085;

        public static int previewViewId4 = 2131362520;

        public static int previewViewId5 = 2131362578;

        public static int previewViewId6 = 2131362946;

        public static int previewViewId7 = 2131362947;

        public static int previewViewId8 = 2131362948;

        public static int previewViewId9 = 2131363099;

        public static int previewViewId10 = 2131363208;

        public static int previewViewId11 = 2131363271;
    }

    public static final class layout {
        private layout() {
        }

        public static int previewLayoutFirst = 2131558593;

        public static int previewLayoutSecond = 2131558594;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int[] styleableAttrs = { 2130968842, 2130969299 };

        public static int styleableFlag = 1;

        public static int styleableOffset;
    }
}
