package uk.co.valroro.feature.bookmark;

public final class R {

  private R() {
  }

  public static final class id {

    private id() {
    }

    public static int bookmarkCard = 2131361951;

    public static int bookmarkContainer = 2131362001;

    public static int bookmarkCount = 2131362014;

    public static int bookmarkDivider = 2131362016;

    public static int bookmarkEmptyState = 2131362026;

    public static int bookmarkFolderName = 2131362051;

    public static int bookmarkFooter = 2131362165;

    public static int bookmarkHeader = 2131362371;

    public static int bookmarkList = 2131362375;

    public static int bookmarkRefresh = 2131362377;

    public static int bookmarkSearch = 2131362507;

    public static int bookmarkSpinner = 2131362696;

    public static int bookmarkSubtitle = 2131362796;

    public static int bookmarkTitle = 2131362797;

    public static int bookmarkToggle = 2131362886;

    public static int bookmarkToolbar = 2131363215;
  }

  public static final class layout {

    private layout() {
    }

    public static int bookmarkItemLayout = 2131558477;

    public static int bookmarkListLayout = 2131558502;
  }

  public static final class navigation {

    private navigation() {
    }

    public static int bookmarkNavigationMenu = 2131755009;
  }
}
