package uk.co.valroro.lib.connectivity;

public final class R {
  private R() {
  }
}
