/*
 * Captures every argument of a password form field call, so that FormFields can be called again
 * with them and a Composer. The constructor copies fifteen values unchanged. Invoke unboxes its
 * Integer second argument and forwards the captured values, the Composer and that int to
 * FormFields.invokePasswordField$lambda$15. The instance has no mutable state, so repeated invokes
 * pass identical captured inputs each time.
 */
package uk.co.valroro.feature.account.ui.common;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormFieldComposable implements Function2 {
    public final FormFields formFields;
    public final Modifier modifier;
    public final String label;
    public final TextFieldValue value;
    public final boolean enabled;
    public final String placeholder;
    public final String helperText;
    public final String errorText;
    public final Function1 onValueChange;
    public final Function1 onFocusChange;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    /**
     * These three ints are never read or altered here. They are handed back in the same order as
     * given.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public FormFieldComposable(FormFields formFields, Modifier modifier, String str, TextFieldValue textFieldValue, boolean z, String str2, String str3, String str4, Function1 function1, Function1 function12, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, int i, int i2, int i3) {
        this.formFields = formFields;
        this.modifier = modifier;
        this.label = str;
        this.value = textFieldValue;
        this.enabled = z;
        this.placeholder = str2;
        this.helperText = str3;
        this.errorText = str4;
        this.onValueChange = function1;
        this.onFocusChange = function12;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.changed = i;
        this.changed1 = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FormFields formFields = this.formFields;
        String label = this.label;
        TextFieldValue value = this.value;
        Function1 onValueChange = this.onValueChange;
        int changed1 = this.changed1;
        int defaults = this.defaults;
        // obj must be a Composer and obj2 a non-null Integer, and a null obj2 throws
        // NullPointerException at intValue. The argument order must match the target method
        // exactly, because several neighbours share a type: three Strings, two Function1s and
        // three ints. Swapping any of them would compile and silently pass the wrong value.
        return FormFields.invokePasswordField$lambda$15(formFields, this.modifier, label, value, this.enabled, this.placeholder, this.helperText, this.errorText, onValueChange, this.onFocusChange, this.keyboardOptions, this.keyboardActions, this.changed, changed1, defaults, (Composer) obj, ((Integer) obj2).intValue());
    }
}
