/*
 * Receives each new TextFieldValue and forwards it with the captured callback. Variant 0 uses the
 * email field's handler, and any other variant uses the password field's.
 */
package uk.co.valroro.feature.account.ui.common;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

public final class TextFieldValueChangeHandler implements Function1 {
    // Selects which lambda body this instance runs.
    public final int variant;
    public final Function1 callback;

    public TextFieldValueChangeHandler(Function1 function1, int i2) {
        this.variant = i2;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        int i2 = this.variant;
        Function1 function1 = this.callback;
        // The cast runs before the switch. A non-TextFieldValue argument therefore fails for every
        // variant before either handler is reached.
        TextFieldValue textFieldValue = (TextFieldValue) obj;
        switch (i2) {
            case 0:
                return FormFields$EmailField$2$1.onValueChange(function1, textFieldValue);
            default:
                return FormFields$PasswordField$2$1.onValueChange(function1, textFieldValue);
        }
    }
}
