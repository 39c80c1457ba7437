/*
 * Routes a view click to one of four static handlers chosen by the integer given at construction,
 * so one listener class can serve several views.
 */
package clicks;

import android.view.View;

import uk.co.valroro.feature.account.ui.onboarding.EditAccountFragment;
import uk.co.valroro.lib.navigationui.ToolbarViewInterceptor;
import uk.co.valroro.ui.Snackbars;

public final /* synthetic */ class ViewClickDispatcher implements View.OnClickListener {
    public final /* synthetic */ int kind;

    public /* synthetic */ ViewClickDispatcher(int n) {
        this.kind = n;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0, 1 and 2 return from their own cases; 3 and any other value drop out of the
        // switch to the toolbar handler below.
        switch (this.kind) {
            case 0: {
                Snackbars.onActionClick(view);
                return;
            }
            case 1: {
                Snackbars.onViewClick(view);
                return;
            }
            case 2: {
                EditAccountFragment.hideKeyboardRef(view);
                return;
            }
            case 3: 
        }
        ToolbarViewInterceptor.onToolbarClick(view);
    }
}
