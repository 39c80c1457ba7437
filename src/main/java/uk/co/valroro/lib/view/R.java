package uk.co.valroro.lib.view;

public final class R {
    private R() {
    }
}
