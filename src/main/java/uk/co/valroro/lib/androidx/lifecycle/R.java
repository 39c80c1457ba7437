package uk.co.valroro.lib.androidx.lifecycle;

public final class R {
  private R() {}
}
