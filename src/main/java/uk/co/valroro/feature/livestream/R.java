package uk.co.valroro.feature.livestream;

public final class R {
    private R() {
    }
}
