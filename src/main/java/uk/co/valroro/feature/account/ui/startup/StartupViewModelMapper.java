/*
 * Adapts a stored handler into an RxJava Function: apply forwards the emitted value, uncast,
 * together with the handler to one of six static StartupViewModel mapping helpers, and returns
 * that helper's result to the stream.
 */
package uk.co.valroro.feature.account.ui.startup;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class StartupViewModelMapper implements Function {
    // Selects which of the wrapped lambda bodies runs
    public final int variant;
    public final Function1 handler;

    public StartupViewModelMapper(Function1 function1, int i) {
        this.variant = i;
        this.handler = function1;
    }

    @Override
    public final Object apply(Object obj) {
        // The handler's required type depends on variant: 1 and 3 cast it to OpenDeepLinkAction,
        // while 0, 2, 4 and all other values cast it to StartupViewModelHandler, so a handler of
        // the wrong kind fails with ClassCastException on the first apply.
        switch (this.variant) {
            case 0:
                return StartupViewModel.mapSessionContext$lambda$0((StartupViewModelHandler) this.handler, obj);
            case 1:
                return StartupViewModel.resolveDeepLink$lambda$8((OpenDeepLinkAction) this.handler, obj);
            case 2:
                return StartupViewModel.mapPaywall$lambda$7((StartupViewModelHandler) this.handler, obj);
            case 3:
                return StartupViewModel.handleDeepLinkResult$lambda$12((OpenDeepLinkAction) this.handler, obj);
            case 4:
                return StartupViewModel.mapAuthToken$lambda$14((StartupViewModelHandler) this.handler, obj);
            default:
                return StartupViewModel.mapPaymentLock$lambda$4((StartupViewModelHandler) this.handler, obj);
        }
    }
}
