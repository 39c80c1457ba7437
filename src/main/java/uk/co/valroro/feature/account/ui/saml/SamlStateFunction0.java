/*
 * Function0 that acts on a captured MutableState. $arity 0 calls onDismissRequest and any other
 * value calls onConfirm, both on SamlScreenKt$SamlScreen$2.
 */
package uk.co.valroro.feature.account.ui.saml;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class SamlStateFunction0 implements Function0 {
    public final int $arity;
    /**
     * The same MutableState object the creator passed in, so changes made through it are visible
     * to every holder of that state.
     */
    public final MutableState $isVisible$delegate;

    public SamlStateFunction0(MutableState mutableState, int n) {
        this.$arity = n;
        this.$isVisible$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        int n = this.$arity;
        if (n == 0) return SamlScreenKt$SamlScreen$2.onDismissRequest(this.$isVisible$delegate);
        return SamlScreenKt$SamlScreen$2.onConfirm(this.$isVisible$delegate);
    }
}
