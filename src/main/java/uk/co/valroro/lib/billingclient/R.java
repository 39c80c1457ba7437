package uk.co.valroro.lib.billingclient;

public final class R {
  private R() {
  }
}
