/*
 * Zero-argument callback holding three captured objects whose meaning depends on functionId. Id 0
 * treats them as a String and two Function0 values for
 * MagicLinkScreenKt$ProvideCodeScreen$1.invokeChosenAction, and any other id treats them as a
 * MagicLinkViewModel, a ProvideCode and a MutableState for MagicLinkScreenKt.onCodeFieldSubmit.
 */
package uk.co.valroro.feature.account.ui.magiclink;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class CodeSubmitLambda implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int functionId;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The id is the last parameter here, after the captured values, which are stored unchecked
     * until invoke casts them.
     */
    public CodeSubmitLambda(Object obj, Object obj2, Object obj3, int i) {
        this.functionId = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.functionId) {
            case 0:
                return MagicLinkScreenKt$ProvideCodeScreen$1.invokeChosenAction((String) this.first, (Function0) this.second, (Function0) this.third);
            default:
                return MagicLinkScreenKt.onCodeFieldSubmit((MagicLinkViewModel) this.first, (ProvideCode) this.second, (MutableState) this.third);
        }
    }
}
