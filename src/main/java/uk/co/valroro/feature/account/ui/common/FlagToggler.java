/*
 * Bound to one MutableState. Invoke passes that state to a helper chosen by variant: 0 to the
 * password field's toggle, 1 to IntroComponents.markShown, and any other value to markHidden.
 */
package uk.co.valroro.feature.account.ui.common;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class FlagToggler implements Function0 {
    // Selects which lambda body this instance runs.
    public final int variant;
    public final MutableState state;

    public FlagToggler(MutableState mutableState, int i2) {
        this.variant = i2;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int i2 = this.variant;
        MutableState mutableState = this.state;
        // Every call hands the same captured state object to the chosen helper. No new state is
        // created here.
        switch (i2) {
            case 0:
                return FormFields$PasswordField$2$1$2.toggle(mutableState);
            case 1:
                return IntroComponents.markShown(mutableState);
            default:
                return IntroComponents.markHidden(mutableState);
        }
    }
}
