/*
 * Forwards a click on a ThemedDialog button to the matching static handler, passing the dialog,
 * its AlertDialog and the clicked view.
 */
package uk.co.valroro.lib.dialog;

import android.app.AlertDialog;
import android.view.View;

public final class ThemedDialogClickListener implements View.OnClickListener {
    // Selects which dialog button this listener handles.
    public final int kind;
    public final ThemedDialog themedDialog;
    public final AlertDialog alertDialog;

    public ThemedDialogClickListener(ThemedDialog themedDialog, AlertDialog alertDialog, int i) {
        this.kind = i;
        this.themedDialog = themedDialog;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 means the positive button; any other value, not just 1, runs the negative
        // handler.
        switch (this.kind) {
            case 0:
                ThemedDialog.onPositiveButtonClick(this.themedDialog, this.alertDialog, view);
                return;
            default:
                ThemedDialog.onNegativeButtonClick(this.themedDialog, this.alertDialog, view);
                return;
        }
    }
}
