/*
 * Wraps a single MutableState as a no-argument action that forwards it to one of two static
 * helpers, chosen by variant.
 */
package uk.co.valroro.feature.account.ui.startup;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class StartupStateActionFunction implements Function0 {
    // Selects which of the wrapped lambda bodies runs
    public final int variant;
    public final MutableState state;

    public StartupStateActionFunction(MutableState mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Variant 0 selects the first helper; any other value, not only 1, selects the second.
        switch (this.variant) {
            case 0:
                return StartupScreenKt.setStateTrueAction$lambda$0(this.state);
            default:
                return StartupScreenKt.setStateTrueEntry$lambda$0(this.state);
        }
    }
}
