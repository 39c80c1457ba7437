package uk.co.valroro.lib.navigationui;

public final class R {

  private R() {
  }
}
