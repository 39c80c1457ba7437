package uk.co.valroro.lib.color;

public final class R {
  private R() {
  }
}
