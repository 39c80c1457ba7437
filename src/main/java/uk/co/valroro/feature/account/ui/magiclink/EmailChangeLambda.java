/*
 * One-argument callback with one captured target whose role depends on functionId: id 0 pairs an
 * EmailFormState with an incoming TextFieldValue for onEmailChanged, and any other id pairs a
 * MagicLinkViewModel with an incoming String for MagicLinkScreenKt.onRequestMagicLink.
 */
package uk.co.valroro.feature.account.ui.magiclink;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.ui.common.EmailFormState;

public final class EmailChangeLambda implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int functionId;
    public final Object target;

    public EmailChangeLambda(Object obj, int i) {
        this.functionId = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.functionId;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                // Both the captured target and the argument are cast here, so either having the
                // wrong type throws ClassCastException.
                return MagicLinkScreenKt$ProvideEmailScreen$1.onEmailChanged((EmailFormState) obj2, (TextFieldValue) obj);
            default:
                return MagicLinkScreenKt.onRequestMagicLink((MagicLinkViewModel) obj2, (String) obj);
        }
    }
}
