package uk.co.valroro.feature.purchase;

public final class R {
    private R() {
    }
}
