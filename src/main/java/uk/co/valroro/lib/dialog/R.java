package uk.co.valroro.lib.dialog;

public final class R {
    
    private R() {
    }
    
    public static final class id {
        
        public static int a = 2131361846;
        
        public static int b = 2131362011;
        
        public static int c = 2131362078;
        
        public static int d = 2131362156;
        
        public static int e = 2131362227;
        
        public static int f = 2131362238;
        
        public static int g = 2131362261;
        
        public static int h = 2131362447;
        
        public static int i = 2131362696;
        
        public static int j = 2131362697;
        
        public static int k = 2131362871;
        
        public static int l = 2131362955;
        
        public static int m = 2131363129;
        
        public static int n = 2131363208;
        public static int button_positive = 2131361905;
        
        private id() {
        }
    }
    
    public static final class layout {
        
        public static int a = 2131558471;
        
        public static int b = 2131558472;
        
        public static int c = 2131558473;
        
        public static int d = 2131558475;
        
        public static int e = 2131558584;
        
        public static int f = 2131558585;
        
        public static int g = 2131558724;
        
        private layout() {
        }
    }
}
