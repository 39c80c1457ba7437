package androidx.navigation.common;

public final class R {
  public static final class attr {
  }

  public static final class styleable {
    public static final int[] a = new int[] {16842960, 2130969003, 2130969067, 2130969080, 2130969294, 2130969633, 2130969634, 2130969635, 2130969636, 2130969637, 2130969692};

    public static final int[] b = new int[] {16842755, 16843245, 2130968645, 2130969581};

    public static final int[] c = new int[] {16844014, 2130968578, 2130969494, 2130970050};

    public static final int[] d = new int[] {2130969802};

    public static final int[] e = new int[] {16842753, 16842960, 2130969699};
  }
}
