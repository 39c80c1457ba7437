/*
 * Pairs a MutableState with a follow-up action as a no-argument function; invoke passes the state
 * and the action to one of three static helpers selected by variant.
 */
package uk.co.valroro.feature.account.ui.startup;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class StartupScreenActionFunction implements Function0 {
    // Selects which of the wrapped lambda bodies runs
    public final int variant;
    public final Function0 action;
    public final MutableState state;

    public StartupScreenActionFunction(Function0 function0, MutableState mutableState, int i) {
        this.variant = i;
        this.action = function0;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Every helper receives the state before the action; values other than 0 and 1 all run the
        // third helper, so variant 2 and any unexpected value behave the same.
        switch (this.variant) {
            case 0:
                return StartupScreenKt.setFlagAndInvoke$lambda$1$0(this.state, this.action);
            case 1:
                return StartupScreenKt.setFlagAndInvoke$lambda$0(this.state, this.action);
            default:
                return StartupScreenKt.setFlagAndInvoke$lambda$1(this.state, this.action);
        }
    }
}
