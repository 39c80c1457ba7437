package uk.co.valroro.lib.error;

public final class R {

  private R() {
  }
}
