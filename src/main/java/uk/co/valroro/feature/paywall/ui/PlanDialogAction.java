/*
 * Wraps the two steps of the plan dialog in PaywallFragment. Kind 0 fills a MessageDialogBuilder
 * for the stored plan, and kind 1 handles the answer given through a DialogInterface. Both steps
 * use the same fragment and plan.
 */
package uk.co.valroro.feature.paywall.ui;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.paywall.domain.Paywall;
import uk.co.valroro.lib.dialog.MessageDialogBuilder;

public final class PlanDialogAction implements Function1 {
    public final int kind;
    public final PaywallFragment fragment;
    public final Paywall.Plan plan;

    /**
     * Only the argument order chooses the behaviour: fragment first sets kind 0, the
     * dialog-building step.
     */
    public PlanDialogAction(PaywallFragment fragment, Paywall.Plan plan) {
        this.kind = 0;
        this.fragment = fragment;
        this.plan = plan;
    }

    /**
     * Plan first sets kind 1, the confirmation step, whose argument must be a DialogInterface.
     */
    public PlanDialogAction(Paywall.Plan plan, PaywallFragment f) {
        this.kind = 1;
        this.plan = plan;
        this.fragment = f;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                Paywall.Plan plan = this.plan;
                MessageDialogBuilder builder = (MessageDialogBuilder) obj;
                return PaywallFragment.buildPlanDialog(this.fragment, plan, builder);
            default:
                PaywallFragment paywallFragment = this.fragment;
                DialogInterface dialogInterface = (DialogInterface) obj;
                return PaywallFragment.onPlanDialogConfirmed(this.plan, paywallFragment, dialogInterface);
        }
    }
}
