package uk.co.valroro.lib.appevents;

public final class R {
  private R() {}
}
