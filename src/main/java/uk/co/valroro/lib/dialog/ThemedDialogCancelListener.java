/*
 * Passes a dialog cancellation, together with the stored activity, to the plain or choice dialog's
 * cancel handler in ThemedDialogExtKt.
 */
package uk.co.valroro.lib.dialog;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

public final class ThemedDialogCancelListener implements DialogInterface.OnCancelListener {
    // Selects which cancel handler runs.
    public final int kind;
    public final FragmentActivity activity;

    public ThemedDialogCancelListener(FragmentActivity fragmentActivity, int i) {
        this.kind = i;
        this.activity = fragmentActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Kind 0 selects the plain dialog; every other value selects the choice dialog handler, so
        // no kind is rejected.
        switch (this.kind) {
            case 0:
                ThemedDialogExtKt.onDialogCanceled(this.activity, dialogInterface);
                return;
            default:
                ThemedDialogExtKt.onChoiceDialogCanceled(this.activity, dialogInterface);
                return;
        }
    }
}
