/*
 * Puts six ThemedDialogExtKt callbacks behind one Kotlin Function1, each receiving the stored
 * activity and action plus the Dialog or DialogInterface that invoke is given. Kinds 0 to 2 cover
 * the plain dialog's shown, positive and negative events, and 3 to 5 the choice dialog's same
 * three events.
 */
package uk.co.valroro.lib.dialog;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;

public final class ThemedDialogActionFunction implements Function1 {
    // Selects which dialog callback this function forwards to.
    public final int kind;
    public final FragmentActivity activity;
    public final Function1 action;

    public ThemedDialogActionFunction(FragmentActivity fragmentActivity, Function1 function1, int i) {
        this.kind = i;
        this.activity = fragmentActivity;
        this.action = function1;
    }

    /**
     * Sets the same fields as the first constructor with the argument order swapped; which one is
     * used makes no difference to behaviour.
     */
    public ThemedDialogActionFunction(Function1 function1, FragmentActivity fragmentActivity, int i) {
        this.kind = i;
        this.action = function1;
        this.activity = fragmentActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any kind above 4, not only 5, falls to the choice-negative handler; kinds 0 and 3 cast
        // the argument to Dialog, the rest cast it to DialogInterface.
        switch (this.kind) {
            case 0:
                return ThemedDialogExtKt.onDialogShown(this.action, this.activity, (Dialog) obj);
            case 1:
                return ThemedDialogExtKt.onPositiveClicked(this.activity, this.action, (DialogInterface) obj);
            case 2:
                return ThemedDialogExtKt.onNegativeClicked(this.activity, this.action, (DialogInterface) obj);
            case 3:
                return ThemedDialogExtKt.onChoiceDialogShown(this.action, this.activity, (Dialog) obj);
            case 4:
                return ThemedDialogExtKt.onChoicePositiveClicked(this.activity, this.action, (DialogInterface) obj);
            default:
                return ThemedDialogExtKt.onChoiceNegativeClicked(this.activity, this.action, (DialogInterface) obj);
        }
    }
}
