/*
 * Adapts four static callbacks of MulticastOperation to a Kotlin one-argument function. An index
 * fixed at construction picks the callback, and the stored operation is always passed as the
 * callback's first argument.
 */
package uk.co.valroro.feature.paywall.data;

import io.reactivex.disposables.Disposable;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

public final class MulticastOperationFunction implements Function1 {
    /**
     * The index must match the argument the caller will pass: 0 for Disposable, 1 for String, 2
     * for Throwable, anything else for Result. A mismatch throws ClassCastException.
     */
    public final int index;
    public final MulticastOperation operation;

    public MulticastOperationFunction(MulticastOperation multicastOperation, int i) {
        this.index = i;
        this.operation = multicastOperation;
    }

    @Override
    public final Object invoke(Object obj) {
        // Dispatches to the lambda body selected by index
        switch (this.index) {
            case 0:
                return MulticastOperation.onSubscribed(this.operation, (Disposable) obj);
            case 1:
                return MulticastOperation.onStringReceived(this.operation, (String) obj);
            case 2:
                return MulticastOperation.onError(this.operation, (Throwable) obj);
            default:
                // Any index other than 0, 1 or 2, including negative ones, ends up here and casts
                // its argument to Result.
                return MulticastOperation.onResult(this.operation, (Result) obj);
        }
    }
}
