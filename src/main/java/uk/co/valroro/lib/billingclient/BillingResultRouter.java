/*
 * Wraps a BillingClientRxImpl as a Kotlin Function1 whose body is chosen by classId. Cases 0 and 1
 * take a BillingClient, case 2 takes a PurchasesUpdateListenerError event, and any other value
 * takes a SetupError. Each passes the argument with the held impl to a static handler and returns
 * that handler's result.
 */
package uk.co.valroro.lib.billingclient;

import com.android.billingclient.api.BillingClient;

import kotlin.jvm.functions.Function1;

// Routes the call to one of several function bodies, selected by classId.
public final class BillingResultRouter implements Function1 {
    public final int classId;
    public final BillingClientRxImpl impl;

    public BillingResultRouter(BillingClientRxImpl impl, int classId) {
        this.classId = classId;
        this.impl = impl;
    }

    @Override
    public final Object invoke(Object obj) {
        int classId = this.classId;
        BillingClientRxImpl impl = this.impl;
        // The argument is cast per case, so passing a SetupError when classId is 2 throws
        // ClassCastException.
        switch (classId) {
            case 0:
                return BillingClientRxFactory.forwardLogReceived(impl, (BillingClient) obj);
            case 1:
                return BillingClientRxImpl.logClientReceived(impl, (BillingClient) obj);
            case 2:
                return BillingClientRxImpl.toListenerErrorObservable(impl, (BillingEvent.PurchasesUpdateListenerError) obj);
            default:
                return BillingClientRxImpl.toSetupErrorObservable(impl, (BillingEvent.SetupError) obj);
        }
    }
}
