package uk.co.valroro.lib.permission;

public final class R {
    private R() {
    }
}
