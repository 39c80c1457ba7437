package uk.co.valroro.lib.viewpager;

public final class R {
    private R() {
    }
}
