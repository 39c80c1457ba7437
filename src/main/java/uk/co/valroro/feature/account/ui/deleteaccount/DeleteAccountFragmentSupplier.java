/*
 * Supplies a value from a captured DeleteAccountFragment. Variant 0 calls ownerProducer, 1 calls
 * factoryProducer, and any other value calls extrasProducer, each with that fragment.
 */
package uk.co.valroro.feature.account.ui.deleteaccount;

import kotlin.jvm.functions.Function0;

public final class DeleteAccountFragmentSupplier implements Function0 {
    // Selects which lambda body this instance runs.
    public final int variant;
    public final DeleteAccountFragment fragment;

    public DeleteAccountFragmentSupplier(DeleteAccountFragment deleteAccountFragment, int i2) {
        this.variant = i2;
        this.fragment = deleteAccountFragment;
    }

    @Override
    public final Object invoke() {
        int i2 = this.variant;
        DeleteAccountFragment deleteAccountFragment = this.fragment;
        // Nothing is stored, so each invoke calls the static method again and reflects the
        // fragment as it is at call time.
        switch (i2) {
            case 0:
                return DeleteAccountFragment.ownerProducer(deleteAccountFragment);
            case 1:
                return DeleteAccountFragment.factoryProducer(deleteAccountFragment);
            default:
                return DeleteAccountFragment.extrasProducer(deleteAccountFragment);
        }
    }
}
