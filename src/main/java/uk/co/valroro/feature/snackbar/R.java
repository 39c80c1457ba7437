package uk.co.valroro.feature.snackbar;

public final class R {
  private R() {}
}
