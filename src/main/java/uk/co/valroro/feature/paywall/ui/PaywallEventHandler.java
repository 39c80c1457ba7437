/*
 * Forwards PaywallFragment events through one Function1 type: kind 0 passes a selected
 * Paywall.Plan to onPlanSelected, and any other kind passes a Boolean to onLoadingChanged.
 */
package uk.co.valroro.feature.paywall.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.paywall.domain.Paywall;

public final class PaywallEventHandler implements Function1 {
    public final int kind;
    public final PaywallFragment fragment;

    public PaywallEventHandler(PaywallFragment paywallFragment, int kind) {
        this.kind = kind;
        this.fragment = paywallFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                // This handler takes the plan first and the fragment second, the reverse of the
                // other branch.
                return PaywallFragment.onPlanSelected((Paywall.Plan) obj, this.fragment);
            default:
                return PaywallFragment.onLoadingChanged(this.fragment, (Boolean) obj);
        }
    }
}
