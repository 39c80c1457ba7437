package uk.co.valroro.lib.design.shimmer;

public final class R {
    
    private R() {
    }
    
    public static final class attr {
        
        public static int a = 2130969042;
        
        public static int b = 2130969737;
        
        public static int c = 2130969738;
        
        public static int d = 2130969739;
        
        private attr() {
        }
    }
    
    public static final class id {
        
        public static int a = 2131362111;
        
        public static int b = 2131362856;
        
        public static int c = 2131363005;
        
        private id() {
        }
    }
    
    public static final class styleable {
        
        public static int[] a = { 2130969042, 2130969737, 2130969738, 2130969739 };
        
        public static int b = 0;
        
        public static int c = 1;
        
        public static int d = 2;
        
        public static int e = 3;
        
        private styleable() {
        }
    }
}
