package uk.co.valroro.lib.compat;

public final class R {
  private R() {
  }
}
