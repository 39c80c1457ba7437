/*
 * Binds a FormState into a single-argument function chosen by kind. Kinds 0 and 1 take a
 * TextFieldValue and forward it to static members of ChangePasswordScreenKt$ChangePasswordForm$1.
 * Kind 2 calls FormState.isPasswordAcceptable on a String, and any other kind calls
 * FormState.isPasswordConfirmed on a String.
 */
package uk.co.valroro.feature.account.ui.changepassword;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

public final class FormStateCallback implements Function1 {
    public final int kind;
    public final FormState state;

    public FormStateCallback(FormState formState, int kind) {
        this.kind = kind;
        this.state = formState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        int kind = this.kind;
        FormState formState = this.state;
        // The expected argument type depends on kind, so passing a String to kind 0 throws
        // ClassCastException.
        switch (kind) {
            case 0:
                return ChangePasswordScreenKt$ChangePasswordForm$1.e(formState, (TextFieldValue) argument);
            case 1:
                return ChangePasswordScreenKt$ChangePasswordForm$1.c(formState, (TextFieldValue) argument);
            case 2:
                return FormState.isPasswordAcceptable(formState, (String) argument);
            default:
                return FormState.isPasswordConfirmed(formState, (String) argument);
        }
    }
}
