package uk.co.valroro.feature.deeplink;

public final class R {
  private R() {
  }
}
