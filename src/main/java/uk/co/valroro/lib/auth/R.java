package uk.co.valroro.lib.auth;

public final class R {
  private R() {}
}
