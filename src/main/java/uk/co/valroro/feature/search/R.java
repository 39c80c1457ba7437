package uk.co.valroro.feature.search;

public final class R {
    private R() {}

    public static final class id {
        public static int viewIdUpperOne = 2131363042;
        public static int viewIdUpperTwo = 2131363048;
        public static int viewIdUpperThree = 2131363050;
        public static int viewIdUpperFour = 2131363052;
        public static int viewIdUpperFive = 2131363053;
        public static int viewIdUpperSix = 2131363054;
        public static int viewIdUpperSeven = 2131363056;
        public static int viewIdUpperEight = 2131363058;
        public static int viewIdUpperNine = 2131363215;

        public static int viewIdOne = 2131361951;
        public static int viewIdTwo = 2131362001;
        public static int viewIdThree = 2131362026;
        public static int viewIdFour = 2131362124;
        public static int viewIdFive = 2131362155;
        public static int viewIdSix = 2131362177;
        public static int viewIdSeven = 2131362372;
        public static int viewIdEight = 2131362373;
        public static int viewIdNine = 2131362374;
        public static int viewIdTen = 2131362376;
        public static int viewIdEleven = 2131362377;
        public static int viewIdTwelve = 2131362402;
        public static int viewIdThirteen = 2131362403;
        public static int viewIdFourteen = 2131362607;
        public static int viewIdFifteen = 2131362796;
        public static int viewIdSixteen = 2131362797;
        public static int viewIdSeventeen = 2131362816;
        public static int viewIdEighteen = 2131362955;
        public static int viewIdNineteen = 2131362970;
        public static int viewIdTwenty = 2131363035;
        public static int viewIdTwentyOne = 2131363036;
        public static int viewIdTwentyTwo = 2131363037;
        public static int viewIdTwentyThree = 2131363038;
        public static int viewIdTwentyFour = 2131363039;
        public static int viewIdTwentyFive = 2131363040;
        public static int viewIdTwentySix = 2131363041;

        private id() {}
    }

    public static final class layout {
        public static int layoutOne = 2131558531;
        public static int layoutTwo = 2131558532;
        public static int layoutThree = 2131558533;
        public static int layoutFour = 2131558534;

        private layout() {}
    }

    public static final class navigation {
        public static int navigationMenuId = 2131755016;

        private navigation() {}
    }
}
