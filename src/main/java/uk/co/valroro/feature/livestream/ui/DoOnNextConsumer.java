/*
 * Adapts a Kotlin Function1 into an RxJava Consumer. kind decides whether each value goes to the
 * banner view model's handler or the navigation view model's handler.
 */
package uk.co.valroro.feature.livestream.ui;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class DoOnNextConsumer implements Consumer {
    public final int kind;
    public final Function1 lambda;

    public DoOnNextConsumer(Function1 lambda, int kind) {
        this.kind = kind;
        this.lambda = lambda;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0:
                // Kind 0 casts the lambda to BannerConsumerLambda, so any other Function1 type
                // fails here with ClassCastException.
                LiveStreamBanner.ViewModel.onBannerNext((BannerConsumerLambda) this.lambda, object);
                return;
            default:
                // Every non-zero kind, not only 1, casts the lambda to GroupLookupLambda and hands
                // the value to the navigation view model.
                LiveStreamNavigation.ViewModel.acceptSubscription((GroupLookupLambda) this.lambda, object);
                return;
        }
    }
}
