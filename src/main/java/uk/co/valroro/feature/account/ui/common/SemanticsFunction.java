/*
 * Routes one argument to one of eight static handlers from the form and intro screens, chosen by
 * the variant fixed at construction. Each case casts the argument to the type its handler takes,
 * so whoever builds an instance must pair the variant with a matching argument. A mismatch throws
 * ClassCastException.
 */
package uk.co.valroro.feature.account.ui.common;

import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

public final class SemanticsFunction implements Function1 {
    // Selects which lambda body this instance runs.
    public final int variant;

    public SemanticsFunction(int i2) {
        this.variant = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variants 0 to 6 match exactly. Any other value, such as 7 or -1, falls to the default
        // branch and is cast as a SemanticsPropertyReceiver for IntroComponents.
        switch (this.variant) {
            case 0:
                return ComposableSingletons$FormFieldsKt$1.applySemantics((SemanticsPropertyReceiver) obj);
            case 1:
                return ComposableSingletons$FormFieldsKt$3.applySemantics((SemanticsPropertyReceiver) obj);
            case 2:
                return EmailFormState.onTextInput((String) obj);
            case 3:
                return EmailFormState.onValueInput((TextFieldValue) obj);
            case 4:
                return FormField.handleValueChange((TextFieldValue) obj);
            case 5:
                return FormFields.onFieldFocusChanged((FocusState) obj);
            case 6:
                return FormFields.onFocusStateChanged((FocusState) obj);
            default:
                return IntroComponents.applyIntroSemantics((SemanticsPropertyReceiver) obj);
        }
    }
}
