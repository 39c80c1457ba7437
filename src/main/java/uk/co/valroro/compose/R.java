package uk.co.valroro.compose;

public final class R {

    private R() {
    }
}
