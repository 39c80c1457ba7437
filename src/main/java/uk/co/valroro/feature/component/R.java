package uk.co.valroro.feature.component;

public final class R {
    private R() {}
}
