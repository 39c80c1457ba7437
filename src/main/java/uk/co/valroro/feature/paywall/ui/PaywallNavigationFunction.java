/*
 * Carries a FragmentActivity and a PaywallActivity.Contract into PaywallNavigationImpl.Factory
 * calls and returns their results: kind 0 registers a result callback, and any other kind launches
 * the paywall with the given arguments.
 */
package uk.co.valroro.feature.paywall.ui;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;

public final class PaywallNavigationFunction implements Function1 {
    public final int kind;
    public final PaywallActivity.Contract contract;
    public final FragmentActivity activity;

    public PaywallNavigationFunction(FragmentActivity fragmentActivity, PaywallActivity.Contract contract, int kind) {
        this.kind = kind;
        this.activity = fragmentActivity;
        this.contract = contract;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                PaywallActivity.Contract contract = this.contract;
                Function1 function = (Function1) obj;
                // The incoming Function1 is the result callback, and it goes to registerForResult
                // together with the stored activity and contract.
                return PaywallNavigationImpl.Factory.registerForResult(this.activity, contract, function);
            default:
                PaywallActivity.Contract contract2 = this.contract;
                PaywallNavigation.Args args = (PaywallNavigation.Args) obj;
                // The incoming PaywallNavigation.Args go straight to launchPaywall, together with
                // the same stored activity and contract.
                return PaywallNavigationImpl.Factory.launchPaywall(this.activity, contract2, args);
        }
    }
}
