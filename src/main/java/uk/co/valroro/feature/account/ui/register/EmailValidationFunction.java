/*
 * Implements Function1 for eleven small functions chosen by kind, with no receiver. Kind 0
 * validates an email string. Kinds 1 to 10 each take a RegisterScreenState and return the result
 * of one step of login, prepareScreen, register or updateSession, such as marking loading,
 * flagging an email or password error, or showing and hiding the session update.
 */
package uk.co.valroro.feature.account.ui.register;

import kotlin.jvm.functions.Function1;

// Shared holder for state update lambdas; kind selects which body runs.
public final class EmailValidationFunction implements Function1 {

    /**
     * With no receiver, one instance per kind can serve every call site; any kind above 9 runs
     * hideSessionUpdate.
     */
    public final int kind;

    public EmailValidationFunction(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Only kind 0 takes a String; every other kind casts its argument to
                // RegisterScreenState.
                return FormState.isEmailValid((String) obj);
            case 1:
                return RegisterViewModel$login$1.resetState((RegisterScreenState) obj);
            case 2:
                return RegisterViewModel$prepareScreen$1.resetState((RegisterScreenState) obj);
            case 3:
                return RegisterViewModel$register$1.markLoading((RegisterScreenState) obj);
            case 4:
                return RegisterViewModel$register$1.markEmailError((RegisterScreenState) obj);
            case 5:
                return RegisterViewModel$register$1.markPasswordError((RegisterScreenState) obj);
            case 6:
                return RegisterViewModel$register$1.resetState((RegisterScreenState) obj);
            case 7:
                return RegisterViewModel$register$1.clearFlagsPublic((RegisterScreenState) obj);
            case 8:
                return RegisterViewModel$register$1.resetFlagsState((RegisterScreenState) obj);
            case 9:
                return RegisterViewModel$updateSession$1.showSessionUpdate((RegisterScreenState) obj);
            default:
                return RegisterViewModel$updateSession$1.hideSessionUpdate((RegisterScreenState) obj);
        }
    }
}
