/*
 * Defers work on a held WeakReference until call() runs. call passes the reference to one of three
 * static BillingClientRxImpl lookups chosen by classId. Cases 0 and 1 have their own lookups, and
 * every other value uses getRequiredActivity.
 */
package uk.co.valroro.lib.billingclient;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

// Routes the call to one of several callable bodies, selected by classId.
public final class WeakReferenceCallable implements Callable {
    /**
     * Only the weak reference is stored, so this object does not itself keep the referent
     * reachable.
     */
    public final WeakReference reference;
    public final int classId;

    public WeakReferenceCallable(WeakReference reference, int classId) {
        this.classId = classId;
        this.reference = reference;
    }

    @Override
    public final Object call() {
        int classId = this.classId;
        WeakReference weakReference = this.reference;
        switch (classId) {
            case 0:
                return BillingClientRxImpl.getActivityFromReference(weakReference);
            case 1:
                return BillingClientRxImpl.getActivityOrNull(weakReference);
            default:
                return BillingClientRxImpl.getRequiredActivity(weakReference);
        }
    }
}
