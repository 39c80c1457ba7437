/*
 * Serves two jobs for DeletePageDialogs, and the job is chosen by which constructor overload is
 * called rather than by an int argument. Both jobs use the same fragment and LogOutAction.
 */
package uk.co.valroro.feature.account.ui.deleteaccount;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.dialog.MessageDialogBuilder;

public final class DeletePageDialogHandler implements Function1 {
    // 0 handles the dialog button, 1 configures the dialog builder.
    public final int variant;
    public final Fragment fragment;
    public final LogOutAction logOutAction;

    /**
     * Fragment-first order sets variant 1. In that case invoke expects a MessageDialogBuilder and
     * passes it, with fragment and action, to buildLogOutDialog.
     */
    public DeletePageDialogHandler(Fragment fragment, LogOutAction logOutAction) {
        this.variant = 1;
        this.fragment = fragment;
        this.logOutAction = logOutAction;
    }

    /**
     * LogOutAction-first order sets variant 0. In that case invoke expects a DialogInterface and
     * calls onLogOutConfirmed.
     */
    public DeletePageDialogHandler(LogOutAction logOutAction, Fragment fragment) {
        this.variant = 0;
        this.logOutAction = logOutAction;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Swapping the two constructor arguments changes the variant and so the expected argument
        // type. A mismatch fails with ClassCastException.
        switch (this.variant) {
            case 0:
                DialogInterface dialogInterface = (DialogInterface) obj;
                return DeletePageDialogs.onLogOutConfirmed(this.logOutAction, this.fragment, dialogInterface);
            default:
                return DeletePageDialogs.buildLogOutDialog(this.fragment, this.logOutAction, (MessageDialogBuilder) obj);
        }
    }
}
