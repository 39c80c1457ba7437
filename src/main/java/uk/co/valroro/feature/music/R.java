package uk.co.valroro.feature.music;

public final class R {
    private R() {
    }

    public static final class id {
        public static int viewIdA = 2131361926;
        public static int viewIdB = 2131361927;
        public static int viewIdC = 2131361928;
        public static int viewIdD = 2131361929;
        public static int viewIdE = 2131361930;
        public static int viewIdF = 2131361931;
        public static int viewIdG = 2131361932;
        public static int viewIdH = 2131361933;
        public static int viewIdI = 2131361953;
        public static int viewIdJ = 2131362001;
        public static int viewIdK = 2131362026;
        public static int viewIdL = 2131362108;
        public static int viewIdM = 2131362109;
        public static int viewIdN = 2131362117;
        public static int viewIdO = 2131362228;
        public static int viewIdP = 2131362475;
        public static int viewIdQ = 2131362609;
        public static int viewIdR = 2131362758;
        public static int viewIdS = 2131362759;
        public static int viewIdT = 2131362760;
        public static int viewIdU = 2131362761;
        public static int viewIdV = 2131362767;
        public static int viewIdW = 2131362814;
        public static int viewIdX = 2131362815;
        public static int viewIdY = 2131362867;
        public static int viewIdZ = 2131362868;
        public static int viewIdExtraA = 2131362970;
        public static int viewIdExtraB = 2131363004;
        public static int viewIdExtraC = 2131363150;
        public static int viewIdExtraD = 2131363171;
        public static int viewIdExtraE = 2131363228;
        public static int viewIdExtraF = 2131363229;
        public static int viewIdExtraG = 2131363230;
        public static int viewIdExtraH = 2131363231;
        public static int A = 2131361854;
        public static int C = 2131361855;
        public static int D = 2131361856;
        public static int a = 2131361848;
        public static int b = 2131361857;
        public static int c = 2131361849;
        public static int f = 2131361804;
        public static int g = 2131361805;
        public static int h = 2131361808;
        public static int i = 2131361850;
        public static int j = 2131361858;
        public static int k = 2131361831;
        public static int l = 2131361811;
        public static int m = 2131361859;
        public static int q = 2131361814;
        public static int w = 2131361860;
        public static int x = 2131361861;
        public static int y = 2131361862;
        public static int z = 2131361863;

        private id() {
        }
    }

    public static final class layout {
        public static int layoutA = 2131558497;
        public static int layoutB = 2131558522;
        public static int layoutC = 2131558523;
        public static int layoutD = 2131558524;
        public static int layoutE = 2131558525;
        public static int layoutF = 2131558545;
        public static int layoutG = 2131558546;
        public static int layoutH = 2131558547;
        public static int layoutI = 2131558548;
        public static int layoutJ = 2131558586;
        public static int layoutK = 2131558670;
        public static int a = 2131558418;
        public static int b = 2131558419;
        public static int c = 2131558420;
        public static int d = 2131558421;

        private layout() {
        }
    }

    public static final class navigation {
        public static int navigationRoot = 2131755014;

        private navigation() {
        }
    }
}
