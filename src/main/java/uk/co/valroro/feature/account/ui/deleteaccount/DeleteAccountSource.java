/*
 * Casts the incoming value and forwards it, with the captured view model, to one of five static
 * DeleteAccountViewModel handlers. Variants 0 and 3 take a Throwable, 1 takes a
 * DeleteAccountResult, 2 takes a Paywall, and the default takes a DeleteAccountPage. Each instance
 * is fixed to one handler for its whole life.
 */
package uk.co.valroro.feature.account.ui.deleteaccount;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.deleteaccount.DeleteAccountResult;
import uk.co.valroro.feature.paywall.domain.Paywall;

public final class DeleteAccountSource implements Function1 {
    // Selects which lambda body this instance runs.
    public final int variant;
    public final DeleteAccountViewModel viewModel;

    public DeleteAccountSource(DeleteAccountViewModel deleteAccountViewModel, int i2) {
        this.variant = i2;
        this.viewModel = deleteAccountViewModel;
    }

    @Override
    public final Object invoke(Object it) {
        int i2 = this.variant;
        DeleteAccountViewModel deleteAccountViewModel = this.viewModel;
        // Variants 0 and 3 both accept a Throwable, so picking the wrong one of these still passes
        // the cast and reaches the other error handler. Any other mismatch between variant and
        // value throws ClassCastException.
        switch (i2) {
            case 0:
                return DeleteAccountViewModel.onDeleteError(deleteAccountViewModel, (Throwable) it);
            case 1:
                return DeleteAccountViewModel.onDeleteResult(deleteAccountViewModel, (DeleteAccountResult) it);
            case 2:
                return DeleteAccountViewModel.onPaywallLoaded(deleteAccountViewModel, (Paywall) it);
            case 3:
                return DeleteAccountViewModel.onPaywallError(deleteAccountViewModel, (Throwable) it);
            default:
                return DeleteAccountViewModel.onPageLoaded(deleteAccountViewModel, (DeleteAccountPage) it);
        }
    }
}
