/*
 * Implements Function1 over one FormState for nine form callbacks chosen by kind. Kinds 0 and 3
 * check a password string and its confirmation. Kinds 1, 2 and 4 apply text field changes directly
 * on FormState. Kinds 5 to 7 route the same three fields through the register screen's handlers,
 * and any kind above 7 updates the terms flag.
 */
package uk.co.valroro.feature.account.ui.register;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

// Shared holder for form field lambdas; kind selects which body runs.
public final class FormStateFieldCallback implements Function1 {

    public final int kind;
    public final FormState receiver;

    public FormStateFieldCallback(FormState formState, int kind) {
        this.kind = kind;
        this.receiver = formState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        FormState formState = this.receiver;
        switch (kind) {
            case 0:
                // The validation kinds take a plain String, while the change kinds take a
                // TextFieldValue; passing the other type fails the cast.
                return FormState.isPasswordValid(formState, (String) obj);
            case 1:
                return FormState.onEmailChanged(formState, (TextFieldValue) obj);
            case 2:
                return FormState.onPasswordChanged(formState, (TextFieldValue) obj);
            case 3:
                return FormState.confirmPasswordMatches(formState, (String) obj);
            case 4:
                return FormState.onConfirmPasswordChanged(formState, (TextFieldValue) obj);
            case 5:
                return RegisterScreenKt$RegisterScreen$6.emailChanged(formState, (TextFieldValue) obj);
            case 6:
                return RegisterScreenKt$RegisterScreen$6.passwordChanged(formState, (TextFieldValue) obj);
            case 7:
                return RegisterScreenKt$RegisterScreen$6.confirmPasswordChanged(formState, (TextFieldValue) obj);
            default:
                // Unboxes with booleanValue, so a null argument throws a NullPointerException
                // instead of being treated as false.
                return RegisterScreenKt$RegisterScreen$6.termsChanged(formState, ((Boolean) obj).booleanValue());
        }
    }
}
