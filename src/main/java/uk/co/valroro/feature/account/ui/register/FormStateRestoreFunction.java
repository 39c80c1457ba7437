/*
 * Implements Function2 for two call sites that share one class. Kind 0 saves a FormState through
 * the Compose Saver held as receiver; any other kind submits a registration to the
 * RegisterViewModel receiver with two strings.
 */
package uk.co.valroro.feature.account.ui.register;

import androidx.compose.runtime.saveable.SaverKt$Saver$1;
import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function2;

// Shared holder for two-argument lambdas; kind selects which body runs.
public final class FormStateRestoreFunction implements Function2 {

    /**
     * kind is fixed at construction, and every value other than 0 takes the default branch, so a
     * receiver paired with the wrong kind fails with a ClassCastException inside invoke.
     */
    public final int kind;
    public final Object receiver;

    public FormStateRestoreFunction(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                return FormState.saveFormState((SaverKt$Saver$1) receiver, (SaverScope) obj, (FormState) obj2);
            default:
                return RegisterScreenKt.register((RegisterViewModel) receiver, (String) obj, (String) obj2);
        }
    }
}
