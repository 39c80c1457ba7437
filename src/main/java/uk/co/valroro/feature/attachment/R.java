package uk.co.valroro.feature.attachment;

public final class R {

  private R() {
  }

  public static final class id {

    private id() {
    }

    public static int attachmentImageLeading = 2131362004;

    public static int attachmentActionIcon = 2131362083;

    public static int attachmentCard = 2131362085;

    public static int attachmentThumbnail = 2131362117;

    public static int attachmentCardBody = 2131362121;

    public static int attachmentFileName = 2131362365;

    public static int attachmentFileSize = 2131362366;

    public static int attachmentBadgeIcon = 2131362441;

    public static int attachmentFileCard = 2131362520;

    public static int attachmentCardTrailing = 2131362858;

    public static int attachmentPreviewIcon = 2131362945;

    public static int attachmentProgress = 2131362954;

    public static int attachmentStatusIcon = 2131362991;

    public static int attachmentTextBarrier = 2131363183;

    public static int attachmentTypeIcon = 2131363281;
  }

  public static final class layout {

    private layout() {
    }

    public static int attachmentFileLayout = 2131558601;

    public static int attachmentItemLayout = 2131558599;
  }
}
