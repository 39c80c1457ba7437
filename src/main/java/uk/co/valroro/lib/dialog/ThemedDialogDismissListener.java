/*
 * Routes a dialog dismissal to one of three handlers, using a single Object target that is cast
 * according to kind.
 */
package uk.co.valroro.lib.dialog;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

public final class ThemedDialogDismissListener implements DialogInterface.OnDismissListener {
    // Selects how the target is cast and which dismiss handler runs.
    public final int kind;
    public final Object target;

    public ThemedDialogDismissListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = this.kind;
        Object obj = this.target;
        // Kinds 0 and 1 treat the target as a FragmentActivity for the plain and choice dialogs;
        // every other kind casts it to ThemedDialog, so pairing a kind with the wrong target type
        // throws ClassCastException on dismiss.
        switch (i) {
            case 0:
                ThemedDialogExtKt.onDialogDismissed((FragmentActivity) obj, dialogInterface);
                return;
            case 1:
                ThemedDialogExtKt.onChoiceDialogDismissed((FragmentActivity) obj, dialogInterface);
                return;
            default:
                ThemedDialog.onDialogDismissed((ThemedDialog) obj, dialogInterface);
                return;
        }
    }
}
