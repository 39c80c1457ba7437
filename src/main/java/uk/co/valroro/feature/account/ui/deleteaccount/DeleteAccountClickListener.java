/*
 * Click listener bound to a DeleteAccountFragment. With variant 0 a click goes to the fragment's
 * primary button handler, and any other variant goes to the secondary one. Each handler receives
 * the fragment and the clicked view.
 */
package uk.co.valroro.feature.account.ui.deleteaccount;

import android.view.View;

public final class DeleteAccountClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs.
    public final int variant;
    public final DeleteAccountFragment fragment;

    public DeleteAccountClickListener(DeleteAccountFragment deleteAccountFragment, int i2) {
        this.variant = i2;
        this.fragment = deleteAccountFragment;
    }

    @Override
    public final void onClick(View it) {
        int i2 = this.variant;
        DeleteAccountFragment deleteAccountFragment = this.fragment;
        // The fragment is captured at construction, so it stays reachable for as long as this
        // listener is.
        switch (i2) {
            case 0:
                DeleteAccountFragment.onPrimaryButtonClick(deleteAccountFragment, it);
                return;
            default:
                DeleteAccountFragment.onSecondaryButtonClick(deleteAccountFragment, it);
                return;
        }
    }
}
