/*
 * Adapts one of two captured calls to Kotlin's one-argument function interface: invoke casts the
 * stored receiver and the incoming argument and forwards them to a static handler chosen by
 * variant, returning that handler's result.
 */
package uk.co.valroro.feature.account.ui.startup;

import kotlin.jvm.functions.Function1;

public final class StartupCallbackFunction implements Function1 {
    // Selects which of the wrapped lambda bodies runs
    public final int variant;
    /**
     * Its type depends on variant: a StartupActivity when variant is 0, a StartupScreenState for
     * any other value, and a mismatch fails with ClassCastException at invoke.
     */
    public final Object receiver;

    public StartupCallbackFunction(Object obj, int i) {
        this.variant = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return StartupActivity$onCreate$1.handleStringEvent((StartupActivity) this.receiver, (String) obj);
            default:
                return StartupViewModel.replaceScreenState((StartupScreenState) this.receiver, (StartupScreenState) obj);
        }
    }
}
