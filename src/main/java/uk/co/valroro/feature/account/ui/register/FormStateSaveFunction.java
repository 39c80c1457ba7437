/*
 * Implements Function1 for two call sites. Kind 0 rebuilds a FormState from a saved Map through
 * the Saver receiver; any other kind passes a registered Account to the RegisterViewModel
 * receiver's completion handler.
 */
package uk.co.valroro.feature.account.ui.register;

import androidx.compose.runtime.saveable.SaverKt$Saver$1;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Account;

// Shared holder for one-argument lambdas; kind selects which body runs.
public final class FormStateSaveFunction implements Function1 {

    public final int kind;
    /**
     * The receiver's type depends on kind: a Saver for 0 and a RegisterViewModel otherwise. A
     * mismatch only surfaces as a ClassCastException when invoke runs.
     */
    public final Object receiver;

    public FormStateSaveFunction(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                return FormState.restoreFormState((SaverKt$Saver$1) receiver, (Map) obj);
            default:
                return RegisterViewModel$register$1.onRegistered((RegisterViewModel) receiver, (Account) obj);
        }
    }
}
