/*
 * Forwards SingleTierPaywallContainer events and returns the container method's result: kind 0
 * passes a clicked PlanListItem to onPlanClicked, and any other kind passes a List to
 * onPlansLoaded.
 */
package uk.co.valroro.feature.paywall.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SingleTierPaywallFunction implements Function1 {
    public final int kind;
    public final SingleTierPaywallContainer container;

    public SingleTierPaywallFunction(SingleTierPaywallContainer f, int kind) {
        this.kind = kind;
        this.container = f;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return SingleTierPaywallContainer.onPlanClicked(this.container, (PlanListItem) obj);
            default:
                // The List is unchecked, so onPlansLoaded decides its element type.
                return SingleTierPaywallContainer.onPlansLoaded(this.container, (List) obj);
        }
    }
}
