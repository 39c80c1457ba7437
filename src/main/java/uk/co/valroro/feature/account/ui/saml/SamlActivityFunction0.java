/*
 * Function0 bound to a SamlWebViewAuthFlowActivity: $arity 0 calls onPrimaryAction and any other
 * value calls onSecondaryAction.
 */
package uk.co.valroro.feature.account.ui.saml;

import kotlin.jvm.functions.Function0;

public final class SamlActivityFunction0 implements Function0 {
    public final int $arity;
    public final SamlWebViewAuthFlowActivity $hostActivity;

    public SamlActivityFunction0(SamlWebViewAuthFlowActivity activity, int n) {
        this.$arity = n;
        this.$hostActivity = activity;
    }

    @Override
    public final Object invoke() {
        // Creating two instances for the same activity, one with 0 and one with 1, gives its
        // primary and secondary callbacks.
        int n = this.$arity;
        if (n == 0) return SamlWebViewAuthFlowActivity.onPrimaryAction(this.$hostActivity);
        return SamlWebViewAuthFlowActivity.onSecondaryAction(this.$hostActivity);
    }
}
