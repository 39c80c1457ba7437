/*
 * Adapts a Kotlin Function1 into an RxJava Function. Each apply call hands the lambda and the
 * value to a LiveStreamBanner.ViewModel helper chosen by kind.
 */
package uk.co.valroro.feature.livestream.ui;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class MapFunction implements Function {
    public final int kind;
    public final Function1 lambda;

    public MapFunction(Function1 lambda, int kind) {
        this.kind = kind;
        this.lambda = lambda;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.kind) {
            case 0:
                // Kind 0 requires the lambda to be a GroupLookupLambda; anything else fails with
                // ClassCastException at apply time.
                return LiveStreamBanner.ViewModel.applyFindGroup((GroupLookupLambda) this.lambda, object);
            default:
                // Every kind other than 0 ends up here.
                return LiveStreamBanner.ViewModel.forwardMapper(object, this.lambda);
        }
    }
}
