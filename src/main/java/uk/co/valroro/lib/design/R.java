package uk.co.valroro.lib.design;

public final class R {
    
    private R() {
    }
    
    public static final class array {
        
        public static int a = 2130903042;
        
        private array() {
        }
    }
    
    public static final class attr {
        
        public static int a = 2130968661;
        
        public static int b = 2130968662;
        
        public static int c = 2130968685;
        
        public static int d = 2130968864;
        
        public static int e = 2130968971;
        
        public static int f = 2130968972;
        
        public static int g = 2130968979;
        
        public static int h = 2130968984;
        
        public static int i = 2130969155;
        
        public static int j = 2130969430;
        
        public static int k = 2130969431;
        
        public static int l = 2130969433;
        
        public static int m = 2130969434;
        
        public static int n = 2130969470;
        
        public static int o = 2130969471;
        
        public static int p = 2130969488;
        
        public static int q = 2130969489;
        
        public static int r = 2130969568;
        
        public static int s = 2130969569;
        
        public static int t = 2130969745;
        
        public static int u = 2130969848;
        
        public static int v = 2130969871;
        
        public static int w = 2130969939;
        
        public static int x = 2130970085;
        public static int swipeRefreshLayoutColorSchemeColor = 2130968587;
        public static int tabDefaultDividerTint = 2130968588;
        public static int tabLayoutDefaultColor = 2130968589;
        
        private attr() {
        }
    }
    
    public static final class color {
        
        public static int a = 2131100479;
        
        private color() {
        }
    }
    
    public static final class dimen {
        
        public static int a = 2131166021;
        
        private dimen() {
        }
    }
    
    public static final class id {
        
        public static int A = 2131362829;
        
        public static int B = 2131362857;
        
        public static int C = 2131362907;
        
        public static int D = 2131362908;
        
        public static int E = 2131362910;
        
        public static int F = 2131362936;
        
        public static int G = 2131362937;
        
        public static int H = 2131362958;
        
        public static int I = 2131362971;
        
        public static int J = 2131363062;
        
        public static int K = 2131363088;
        
        public static int L = 2131363089;
        
        public static int M = 2131363090;
        
        public static int N = 2131363154;
        
        public static int O = 2131363173;
        
        public static int P = 2131363203;
        
        public static int Q = 2131363208;
        
        public static int R = 2131363216;
        
        public static int S = 2131363217;
        
        public static int T = 2131363218;
        
        public static int U = 2131363220;
        
        public static int V = 2131363302;
        
        public static int a = 2131361981;
        
        public static int b = 2131361992;
        
        public static int c = 2131361995;
        
        public static int d = 2131361996;
        
        public static int e = 2131361997;
        
        public static int f = 2131361998;
        
        public static int g = 2131362057;
        
        public static int h = 2131362058;
        
        public static int i = 2131362117;
        
        public static int j = 2131362191;
        
        public static int k = 2131362397;
        
        public static int l = 2131362404;
        
        public static int m = 2131362405;
        
        public static int n = 2131362406;
        
        public static int o = 2131362407;
        
        public static int p = 2131362507;
        
        public static int q = 2131362523;
        
        public static int r = 2131362524;
        
        public static int s = 2131362652;
        
        public static int t = 2131362664;
        
        public static int u = 2131362665;
        
        public static int v = 2131362673;
        
        public static int w = 2131362725;
        
        public static int x = 2131362726;
        
        public static int y = 2131362727;
        
        public static int z = 2131362728;
        
        private id() {
        }
    }
    
    public static final class layout {
        
        public static int a = 2131558743;
        
        public static int b = 2131558744;
        
        public static int c = 2131558754;
        
        public static int d = 2131558755;
        
        public static int e = 2131558757;
        
        public static int f = 2131558761;
        
        public static int g = 2131558762;
        
        public static int h = 2131558763;
        
        public static int i = 2131558764;
        
        public static int j = 2131558765;
        
        public static int k = 2131558769;
        
        public static int l = 2131558770;
        
        public static int m = 2131558775;
        
        public static int n = 2131558776;
        
        private layout() {
        }
    }
    
    public static final class style {
        
        public static int A = 2132017477;
        
        public static int B = 2132017478;
        
        public static int C = 2132017479;
        
        public static int a = 2132017480;
        
        public static int b = 2132017452;
        
        public static int c = 2132017453;
        
        public static int d = 2132017454;
        
        public static int e = 2132017455;
        
        public static int f = 2132017456;
        
        public static int g = 2132017457;
        
        public static int h = 2132017458;
        
        public static int i = 2132017459;
        
        public static int j = 2132017460;
        
        public static int k = 2132017461;
        
        public static int l = 2132017462;
        
        public static int m = 2132017463;
        
        public static int n = 2132017464;
        
        public static int o = 2132017465;
        
        public static int p = 2132017466;
        
        public static int q = 2132017467;
        
        public static int r = 2132017468;
        
        public static int s = 2132017469;
        
        public static int t = 2132017470;
        
        public static int u = 2132017471;
        
        public static int v = 2132017472;
        
        public static int w = 2132017473;
        
        public static int x = 2132017474;
        
        public static int y = 2132017475;
        
        public static int z = 2132017476;
        
        private style() {
        }
    }
    
    public static final class styleable {
        
        public static int[] a = { 2130968661, 2130968662 };
        
        public static int b = 0;
        
        public static int c = 1;
        
        public static int[] d = { 2130968685 };
        
        public static int e = 0;
        
        public static int[] f = { 2130969488, 2130969489 };
        
        public static int g = 0;
        
        public static int h = 1;
        
        public static int[] i = {
                2130969858,
                2130969859,
                2130969860,
                2130969861,
                2130969862,
                2130969863,
                2130969864,
                2130969865,
                2130969866,
                2130969867,
                2130969868,
                2130969869,
                2130969870,
                2130969871,
                2130969872,
                2130969873,
                2130969874,
                2130969875,
                2130969876,
                2130969877,
                2130969878,
                2130969879,
                2130969880,
                2130969882,
                2130969883,
                2130969885,
                2130969886,
                2130969887
        };
        
        public static int j = 0;
        
        public static int k = 1;
        
        public static int l = 2;
        
        public static int m = 3;
        
        public static int n = 4;
        
        public static int o = 5;
        
        public static int p = 6;
        
        public static int q = 7;
        
        public static int r = 8;
        
        public static int s = 9;
        
        public static int t = 10;
        
        public static int u = 11;
        
        public static int v = 12;
        
        public static int w = 13;
        
        public static int x = 14;
        
        public static int y = 15;
        
        public static int z = 16;
        
        public static int A = 17;
        
        public static int B = 18;
        
        public static int C = 19;
        
        public static int D = 20;
        
        public static int E = 21;
        
        public static int F = 22;
        
        public static int G = 23;
        
        public static int H = 24;
        
        public static int I = 25;
        
        public static int J = 26;
        
        public static int K = 27;
        
        private styleable() {
        }
    }
}
