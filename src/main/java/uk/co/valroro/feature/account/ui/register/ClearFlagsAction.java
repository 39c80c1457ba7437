/*
 * Implements Function0 for two actions. Kind 0 resets the flags of the FormState held as receiver;
 * any other kind runs the register screen's action-clicked handler with the receiver treated as a
 * Function0.
 */
package uk.co.valroro.feature.account.ui.register;

import kotlin.jvm.functions.Function0;

// Shared holder for no-argument lambdas; kind selects which body runs.
public final class ClearFlagsAction implements Function0 {

    public final int kind;
    /**
     * Typed as Object because the two kinds need different receivers; only the cast in invoke
     * enforces the pairing.
     */
    public final Object receiver;

    public ClearFlagsAction(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                return FormState.resetFlags((FormState) receiver);
            default:
                return RegisterScreenKt$RegisterScreen$6.onActionClicked((Function0) receiver);
        }
    }
}
