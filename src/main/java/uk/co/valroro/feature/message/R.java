package uk.co.valroro.feature.message;

public final class R {
  private R() {}

  public static final class anim {
    public static int anim7f010031=0x7f010031;

    private anim() {}
  }

  public static final class dimen {
    public static int size7f0700ba=0x7f0700ba;

    public static int size7f070346=0x7f070346;

    public static int size7f070348=0x7f070348;

    public static int size7f070351=0x7f070351;

    public static int size7f070352=0x7f070352;

    public static int size7f070353=0x7f070353;

    private dimen() {}
  }

  public static final class id {
    public static int buttonOne=0x7f0a0146;

    public static int view7f0a016b=0x7f0a016b;

    public static int view7f0a0173=0x7f0a0173;

    public static int view7f0a01be=0x7f0a01be;

    public static int view7f0a01e7=0x7f0a01e7;

    public static int fab=0x7f0a0258;

    public static int view7f0a0259=0x7f0a0259;

    public static int view7f0a025a=0x7f0a025a;

    public static int view7f0a025b=0x7f0a025b;

    public static int view7f0a025c=0x7f0a025c;

    public static int view7f0a025e=0x7f0a025e;

    public static int emptyText=0x7f0a025f;

    public static int view7f0a0260=0x7f0a0260;

    public static int view7f0a0273=0x7f0a0273;

    public static int view7f0a02a0=0x7f0a02a0;

    public static int view7f0a02a1=0x7f0a02a1;

    public static int view7f0a02c1=0x7f0a02c1;

    public static int view7f0a0308=0x7f0a0308;

    public static int buttonTwo=0x7f0a0310;

    public static int view7f0a0313=0x7f0a0313;

    public static int view7f0a0348=0x7f0a0348;

    public static int view7f0a037e=0x7f0a037e;

    public static int view7f0a0385=0x7f0a0385;

    public static int view7f0a038b=0x7f0a038b;

    public static int view7f0a038e=0x7f0a038e;

    public static int view7f0a038f=0x7f0a038f;

    public static int view7f0a0033=0x7f0a0033;

    public static int view7f0a0390=0x7f0a0390;

    public static int view7f0a0050=0x7f0a0050;

    public static int view7f0a03d8=0x7f0a03d8;

    public static int view7f0a0068=0x7f0a0068;

    public static int view7f0a03ed=0x7f0a03ed;

    public static int view7f0a007e=0x7f0a007e;

    public static int view7f0a03f3=0x7f0a03f3;

    public static int view7f0a007f=0x7f0a007f;

    public static int view7f0a03f4=0x7f0a03f4;

    public static int appBar=0x7f0a009f;

    public static int view7f0a03f6=0x7f0a03f6;

    public static int view7f0a00a3=0x7f0a00a3;

    public static int footerLayout=0x7f0a03fd;

    public static int view7f0a00bd=0x7f0a00bd;

    public static int view7f0a043a=0x7f0a043a;

    public static int view7f0a00be=0x7f0a00be;

    public static int view7f0a043b=0x7f0a043b;

    public static int view7f0a00bf=0x7f0a00bf;

    public static int view7f0a046b=0x7f0a046b;

    public static int view7f0a00c0=0x7f0a00c0;

    public static int view7f0a048a=0x7f0a048a;

    public static int view7f0a00c3=0x7f0a00c3;

    public static int view7f0a048b=0x7f0a048b;

    public static int view7f0a00c4=0x7f0a00c4;

    public static int view7f0a048c=0x7f0a048c;

    public static int tutorialImageOne=0x7f0a00c5;

    public static int recyclerView=0x7f0a049a;

    public static int view7f0a00c7=0x7f0a00c7;

    public static int view7f0a04bb=0x7f0a04bb;

    public static int appBannerAnchor=0x7f0a00d1;

    public static int view7f0a04fb=0x7f0a04fb;

    public static int bottomBannerAnchor=0x7f0a00ea;

    public static int view7f0a0500=0x7f0a0500;

    public static int view7f0a00eb=0x7f0a00eb;

    public static int swipeRefresh=0x7f0a054e;

    public static int view7f0a00fd=0x7f0a00fd;

    public static int view7f0a0587=0x7f0a0587;

    public static int view7f0a0100=0x7f0a0100;

    public static int toolbar=0x7f0a058f;

    public static int view7f0a0106=0x7f0a0106;

    public static int view7f0a0597=0x7f0a0597;

    public static int view7f0a0117=0x7f0a0117;

    public static int tutorialImageTwo=0x7f0a05cb;

    public static int view7f0a0135=0x7f0a0135;

    public static int view7f0a05eb=0x7f0a05eb;

    public static int view7f0a0139=0x7f0a0139;

    public static int view7f0a013b=0x7f0a013b;

    public static int view7f0a0145=0x7f0a0145;
    public static int menu_next = 2131361853;

    private id() {}
  }

  public static final class layout {
    public static int dialogMessagesTutorial=0x7f0d004c;

    public static int emptyListElementBlank=0x7f0d0051;

    public static int fragmentChatMembers=0x7f0d0067;

    public static int fragmentFmConversations=0x7f0d006d;

    public static int layout7f0d006e=0x7f0d006e;

    public static int layout7f0d0079=0x7f0d0079;

    public static int layout7f0d008b=0x7f0d008b;

    public static int layout7f0d0096=0x7f0d0096;

    public static int layout7f0d0097=0x7f0d0097;

    public static int layout7f0d0098=0x7f0d0098;

    public static int layout7f0d0099=0x7f0d0099;

    public static int layout7f0d009a=0x7f0d009a;

    public static int layout7f0d009e=0x7f0d009e;

    public static int layout7f0d014b=0x7f0d014b;

    public static int layout7f0d014d=0x7f0d014d;

    public static int layout7f0d015d=0x7f0d015d;
    public static int fragment_fm_new_conversation = 2131558417;

    private layout() {}
  }

  public static final class navigation {
    public static int graph7f100005=0x7f100005;

    private navigation() {}
  }
}
