package uk.co.valroro.lib.okhttp3.interceptor;

public final class R {
    private R() {
    }
}
