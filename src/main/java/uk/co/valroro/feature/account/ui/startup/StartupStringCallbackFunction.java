/*
 * Adapts a stored one-argument callback into a String callback: invoke passes the incoming value
 * and the stored callback to one of two static helpers picked by variant.
 */
package uk.co.valroro.feature.account.ui.startup;

import kotlin.jvm.functions.Function1;

public final class StartupStringCallbackFunction implements Function1 {
    // Selects which of the wrapped lambda bodies runs
    public final int variant;
    public final Function1 callback;

    public StartupStringCallbackFunction(Function1 function1, int i) {
        this.variant = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast runs before the switch, so a non-String argument fails in either variant, while
        // a null passes through to the helper.
        String value = (String) obj;
        switch (this.variant) {
            case 0:
                return StartupScreenKt.invokeStringCallbackEntryB$lambda$13(value, this.callback);
            default:
                return StartupScreenKt.invokeStringCallbackEntry$lambda$12(value, this.callback);
        }
    }
}
