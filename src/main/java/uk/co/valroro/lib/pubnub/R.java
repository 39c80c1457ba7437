package uk.co.valroro.lib.pubnub;

public final class R {
    private R() {
    }
}
