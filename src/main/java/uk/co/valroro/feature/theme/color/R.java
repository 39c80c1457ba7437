package uk.co.valroro.feature.theme.color;

public final class R {
  private R() {
  }

  public static final class attr {
    private attr() {
    }

    public static int colorAccessoryBackground = 2130969643;

    public static int colorAligner = 2130969644;

    public static int colorBackground = 2130969645;

    public static int colorBackgroundVariant = 2130969646;

    public static int colorCameraButton = 2130970014;

    public static int colorContentBackground = 2130970015;

    public static int colorDefaultPlaceholder = 2130970016;

    public static int colorInteractionBackground = 2130970068;

    public static int colorOverBackground = 2130970069;

    public static int colorOverish = 2130970070;

    public static int colorPrimary2 = 2130970071;
    public static int postBackground = 2130968576;
    public static int postDetail = 2130968577;
    public static int postText = 2130968578;
    public static int postTint = 2130968579;
    public static int topBarBackground = 2130968580;
    public static int topBarText = 2130968581;
    public static int topBarTint = 2130968582;
    public static int wallBackground = 2130968583;
    public static int wallDetail = 2130968584;
    public static int wallText = 2130968585;
    public static int wallTint = 2130968586;
  }

  public static final class color {
    private color() {
    }

    public static int attributeColorAccessoryBackground = 2131100436;

    public static int attributeColorAligner = 2131100437;

    public static int attributeColorBackground = 2131100438;

    public static int attributeColorBackgroundVariant = 2131100439;

    public static int attributeColorCameraButton = 2131100463;

    public static int attributeColorContentBackground = 2131100464;

    public static int attributeColorDefaultPlaceholder = 2131100465;

    public static int attributeColorInteractionBackground = 2131100480;

    public static int attributeColorOverBackground = 2131100481;

    public static int attributeColorOverish = 2131100482;

    public static int attributeColorPrimary2 = 2131100483;
    public static int post_background = 2131099649;
    public static int post_detail = 2131099650;
    public static int post_text = 2131099651;
    public static int post_tint = 2131099652;
    public static int top_bar_background = 2131099653;
    public static int top_bar_text = 2131099654;
    public static int top_bar_tint = 2131099655;
    public static int wall_background = 2131099656;
    public static int wall_detail = 2131099657;
    public static int wall_text = 2131099658;
    public static int wall_tint = 2131099659;
  }

  public static final class style {
    private style() {
    }

    public static int Theme_App = 2132017445;
  }
}
