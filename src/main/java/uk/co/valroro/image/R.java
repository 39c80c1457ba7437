package uk.co.valroro.image;

public final class R {
  private R() {}
}
