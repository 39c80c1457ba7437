package uk.co.valroro.lib.legacy.theme;

public final class R {

  private R() {
  }

  public static final class attr {

    public static int themeAttributeOne = 2130969155;
    public static int styleAttribute = 2130969486;

    private attr() {
    }
  }

  public static final class color {

    public static int colorFirst = 2131099766;
    public static int colorSecond = 2131099767;
    public static int colorThird = 2131099768;
    public static int colorFourth = 2131099769;
    public static int colorFifth = 2131099770;
    public static int colorSixth = 2131099771;
    public static int colorSeventh = 2131099772;
    public static int colorEighth = 2131099773;
    public static int colorNinth = 2131099774;
    public static int color_video_overlay_background = 2131099660;

    private color() {
    }
  }

  public static final class layout {

    public static int screenLayout = 2131558742;

    private layout() {
    }
  }

  public static final class styleable {

    public static int[] styleableAttributes = {2130969486};
    public static int styleableAttributeIndex = 0;

    private styleable() {
    }
  }
}
