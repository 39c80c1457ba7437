/*
 * Acts on a weakly held reference when an Rx action completes, with the integer kind choosing the
 * step. Kind 0 clears the reference itself, kinds 1 and 2 hand it to the in-app product and
 * paywall view models, and other values pass it to the billing client.
 */
package weakref;

import io.reactivex.functions.Action;

import java.lang.ref.WeakReference;

import uk.co.valroro.feature.iap.ui.BuyInAppProductViewModel;
import uk.co.valroro.feature.paywall.ui.PaywallViewModel;
import uk.co.valroro.lib.billingclient.BillingClientRxImpl;

public final /* synthetic */ class ClearingAction implements Action {
    public final /* synthetic */ int kind;
    public final /* synthetic */ WeakReference reference;

    public /* synthetic */ ClearingAction(WeakReference reference, int n) {
        this.kind = n;
        this.reference = reference;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                BillingClientRxImpl.releaseActivityReference(this.reference);
                return;
            }
            case 0: {
                // Clearing the reference drops the referent for every other holder of this same
                // WeakReference object.
                this.reference.clear();
                return;
            }
            case 1: {
                BuyInAppProductViewModel.onActionCompleted(this.reference);
                return;
            }
            case 2:
        }
        PaywallViewModel.onActionCompleted(this.reference);
    }
}
