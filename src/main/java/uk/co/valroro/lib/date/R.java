package uk.co.valroro.lib.date;

public final class R {
  private R() {
  }
}
