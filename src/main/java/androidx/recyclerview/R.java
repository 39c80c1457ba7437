package androidx.recyclerview;

public final class R {
  public static final class attr {
  }

  public static final class dimen {
  }

  public static final class id {
  }

  public static final class styleable {
    public static final int[] a = new int[] {16842948, 16842987, 16842993, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969298, 2130969693, 2130969782, 2130969800};
  }
}
