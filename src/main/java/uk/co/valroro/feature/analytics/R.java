package uk.co.valroro.feature.analytics;

public final class R {

    private R() {
    }
}
