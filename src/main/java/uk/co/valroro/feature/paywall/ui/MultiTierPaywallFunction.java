/*
 * Routes selection callbacks back to a MultiTierPaywallContainer and returns that container
 * method's result: kind 0 forwards a String to onTierSelected, and any other kind forwards a
 * Paywall.Plan to onPlanSelected.
 */
package uk.co.valroro.feature.paywall.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.paywall.domain.Paywall;

public final class MultiTierPaywallFunction implements Function1 {
    public final int kind;
    public final MultiTierPaywallContainer container;

    public MultiTierPaywallFunction(MultiTierPaywallContainer f, int kind) {
        this.kind = kind;
        this.container = f;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                // The cast throws ClassCastException if the argument is not a String.
                return MultiTierPaywallContainer.onTierSelected(this.container, (String) obj);
            default:
                return MultiTierPaywallContainer.onPlanSelected(this.container, (Paywall.Plan) obj);
        }
    }
}
