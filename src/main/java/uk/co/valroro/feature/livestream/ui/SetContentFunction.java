/*
 * Handles the paywall flow for one LivestreamActivity. Kind 0 takes a list and calls
 * launchPaywallForPlans. Any other kind takes a PaywallNavigation.Result and calls
 * onPaywallResult. Both calls go through access helpers on LivestreamActivity$setContent$1.
 */
package uk.co.valroro.feature.livestream.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.paywall.ui.PaywallNavigation;

public final class SetContentFunction implements Function1 {
    public final int kind;
    public final LivestreamActivity livestreamActivity;

    public SetContentFunction(LivestreamActivity livestreamActivity, int kind) {
        this.kind = kind;
        this.livestreamActivity = livestreamActivity;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0:
                // The list is raw, so its element type is not checked here.
                return LivestreamActivity$setContent$1.access$launchPaywallForPlans(this.livestreamActivity, (List) object);
            default:
                // Every non-zero kind casts the argument to PaywallNavigation.Result.
                return LivestreamActivity$setContent$1.access$onPaywallResult(this.livestreamActivity, (PaywallNavigation.Result) object);
        }
    }
}
