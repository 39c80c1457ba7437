/*
 * Binds the pid string to PaywallFragment confirm-dialog callbacks: kind 0 handles a click and
 * receives a DialogInterface, while any other kind handles the dialog being shown and receives a
 * Dialog.
 */
package uk.co.valroro.feature.paywall.ui;

import android.app.Dialog;
import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

public final class ConfirmDialogAction implements Function1 {
    public final int kind;
    public final PaywallFragment fragment;
    public final String pid;

    public ConfirmDialogAction(PaywallFragment f, String pid, int kind) {
        this.kind = kind;
        this.fragment = f;
        this.pid = pid;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                DialogInterface dialogInterface = (DialogInterface) obj;
                return PaywallFragment.onConfirmDialogClicked(this.fragment, this.pid, dialogInterface);
            default:
                Dialog dialog = (Dialog) obj;
                // The argument must be a full Dialog here, not only a DialogInterface, or the cast
                // throws ClassCastException.
                return PaywallFragment.onConfirmDialogShown(this.fragment, this.pid, dialog);
        }
    }
}
