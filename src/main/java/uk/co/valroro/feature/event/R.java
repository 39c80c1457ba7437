package uk.co.valroro.feature.event;

public final class R {
  private R() {
  }

  public static final class id {
    public static int a = 0x7f0a009f;

    public static int b = 0x7f0a00b4;

    public static int c = 0x7f0a00d1;

    public static int d = 0x7f0a00ea;

    public static int e = 0x7f0a00ff;

    public static int f = 0x7f0a013a;

    public static int g = 0x7f0a016b;

    public static int h = 0x7f0a018d;

    public static int i = 0x7f0a019a;

    public static int j = 0x7f0a019b;

    public static int k = 0x7f0a01b0;

    public static int l = 0x7f0a01be;

    public static int m = 0x7f0a01bf;

    public static int n = 0x7f0a01c0;

    public static int o = 0x7f0a01c1;

    public static int p = 0x7f0a01f8;

    public static int q = 0x7f0a01f9;

    public static int r = 0x7f0a01fa;

    public static int s = 0x7f0a01fb;

    public static int t = 0x7f0a01fc;

    public static int u = 0x7f0a01fd;

    public static int v = 0x7f0a01fe;

    public static int w = 0x7f0a01ff;

    public static int x = 0x7f0a0200;

    public static int y = 0x7f0a0201;

    public static int z = 0x7f0a0202;

    public static int A = 0x7f0a0203;

    public static int B = 0x7f0a0204;

    public static int C = 0x7f0a0249;

    public static int D = 0x7f0a0274;

    public static int E = 0x7f0a0276;

    public static int F = 0x7f0a027e;

    public static int G = 0x7f0a027f;

    public static int H = 0x7f0a0280;

    public static int I = 0x7f0a0281;

    public static int J = 0x7f0a0282;

    public static int K = 0x7f0a0283;

    public static int L = 0x7f0a0284;

    public static int M = 0x7f0a0285;

    public static int N = 0x7f0a0286;

    public static int O = 0x7f0a02c7;

    public static int P = 0x7f0a02cb;

    public static int Q = 0x7f0a02fd;

    public static int R = 0x7f0a02fe;

    public static int S = 0x7f0a0333;

    public static int T = 0x7f0a0393;

    public static int U = 0x7f0a0394;

    public static int V = 0x7f0a0395;

    public static int W = 0x7f0a0396;

    public static int X = 0x7f0a0397;

    public static int Y = 0x7f0a0398;

    public static int Z = 0x7f0a0399;

    public static int a0 = 0x7f0a039a;

    public static int b0 = 0x7f0a039b;

    public static int c0 = 0x7f0a039c;

    public static int d0 = 0x7f0a039d;

    public static int e0 = 0x7f0a039e;

    public static int f0 = 0x7f0a03d8;

    public static int g0 = 0x7f0a03ec;

    public static int h0 = 0x7f0a03ed;

    public static int i0 = 0x7f0a043d;

    public static int j0 = 0x7f0a048d;

    public static int k0 = 0x7f0a049a;

    public static int l0 = 0x7f0a049d;

    public static int m0 = 0x7f0a049e;

    public static int n0 = 0x7f0a049f;

    public static int o0 = 0x7f0a04a0;

    public static int p0 = 0x7f0a04a1;

    public static int q0 = 0x7f0a04a2;

    public static int r0 = 0x7f0a04aa;

    public static int s0 = 0x7f0a04ab;

    public static int t0 = 0x7f0a04c0;

    public static int u0 = 0x7f0a04c1;

    public static int v0 = 0x7f0a04c2;

    public static int w0 = 0x7f0a04c3;

    public static int x0 = 0x7f0a04c4;

    public static int y0 = 0x7f0a04c5;

    public static int z0 = 0x7f0a054e;

    public static int A0 = 0x7f0a0575;

    public static int B0 = 0x7f0a0580;

    public static int C0 = 0x7f0a058f;

    private id() {
    }
  }

  public static final class layout {
    public static int a = 0x7f0d0052;

    public static int b = 0x7f0d0054;

    public static int c = 0x7f0d006b;

    public static int d = 0x7f0d006c;

    public static int e = 0x7f0d009b;

    public static int f = 0x7f0d009c;

    public static int g = 0x7f0d00a0;

    public static int h = 0x7f0d00a1;

    private layout() {
    }
  }

  public static final class navigation {
    public static int a = 0x7f100002;

    private navigation() {
    }
  }
}
