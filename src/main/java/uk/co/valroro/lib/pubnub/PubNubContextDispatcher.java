/*
 * Adapts PubNubContext.Factory's static handlers to a Kotlin one-argument function, so one class
 * can stand in for either handler depending on the id fixed at construction.
 */
package uk.co.valroro.lib.pubnub;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.configuration.domain.Configuration;

/**
 * Function that forwards its argument to one of PubNubContext.Factory's handlers,
 * chosen by {@code functionId}.
 */
public final class PubNubContextDispatcher implements Function1 {
    public final int functionId;
    public final PubNubContext.Factory contextFactory;

    public PubNubContextDispatcher(PubNubContext.Factory factory, int i) {
        this.functionId = i;
        this.contextFactory = factory;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Id 0 casts the argument to String, and every other id, including negatives, casts it to
        // Configuration, so an argument of the wrong type throws ClassCastException.
        switch (this.functionId) {
            case 0:
                return PubNubContext.Factory.handleString(this.contextFactory, (String) obj);
            default:
                return PubNubContext.Factory.handleConfiguration(this.contextFactory, (Configuration) obj);
        }
    }
}
