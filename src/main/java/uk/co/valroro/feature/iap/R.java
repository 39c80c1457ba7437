package uk.co.valroro.feature.iap;

public final class R {
  private R() {
  }

  public static final class id {
    public static int buttonContainer = 2131362073;
    public static int contentGroup = 2131362581;
    public static int imageView = 2131362036;
    public static int messageText = 2131362495;
    public static int overlayFrame = 2131362961;
    public static int progressBar = 2131362957;
    public static int purchaseButton = 2131362493;
    public static int secondaryButton = 2131362992;
    public static int titleText = 2131362494;
    public static int a = 2131361848;
    public static int c = 2131361849;
    public static int d = 2131361798;
    public static int e = 2131361802;
    public static int f = 2131361804;
    public static int g = 2131361805;
    public static int h = 2131361808;
    public static int i = 2131361850;

    private id() {
    }
  }

  public static final class layout {
    public static int purchaseIapDialog = 2131558726;
    public static int a = 2131558415;

    private layout() {
    }
  }
}
