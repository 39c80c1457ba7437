/*
 * Bridges a Kotlin handler to an RxJava Consumer: accept forwards each emitted value, uncast,
 * together with the handler to one of two static StartupViewModel helpers selected by variant, and
 * returns nothing.
 */
package uk.co.valroro.feature.account.ui.startup;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class StartupViewModelConsumer implements Consumer {
    // Selects which of the wrapped lambda bodies runs
    public final int variant;
    public final Function1 handler;

    public StartupViewModelConsumer(Function1 function1, int i) {
        this.variant = i;
        this.handler = function1;
    }

    @Override
    public final void accept(Object obj) {
        // The cast precedes the switch, so both variants require the handler to be a
        // StartupViewModelHandler and fail with ClassCastException otherwise.
        StartupViewModelHandler startupViewModelHandler = (StartupViewModelHandler) this.handler;
        switch (this.variant) {
            case 0:
                StartupViewModel.onStartupStateChanged$lambda$10(startupViewModelHandler, obj);
                return;
            default:
                StartupViewModel.onStartupError$lambda$11(startupViewModelHandler, obj);
                return;
        }
    }
}
