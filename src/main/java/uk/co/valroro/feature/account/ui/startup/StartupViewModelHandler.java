/*
 * Binds a StartupViewModel into a one-argument function used across its loading pipeline. invoke
 * casts the incoming value to the type its branch expects, such as a session context, payment
 * lock, configuration, screen state, authentication token, throwable or disposable. It then passes
 * that value with the view model to one of twelve static helpers chosen by variant. The consumer
 * and mapper classes here cast their handler field to this type and forward to it.
 */
package uk.co.valroro.feature.account.ui.startup;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.purchase.domain.PaymentLock;
import uk.co.valroro.lib.auth.AuthenticationToken;

public final class StartupViewModelHandler implements Function1 {
    // Selects which of the wrapped lambda bodies runs
    public final int variant;
    public final StartupViewModel viewModel;

    public StartupViewModelHandler(StartupViewModel startupViewModel, int i) {
        this.variant = i;
        this.viewModel = startupViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Values 0 to 10 each map to one helper; 11 and any unmatched value fall to the last,
        // which expects a Throwable. Several variants share an argument type, for example 3, 4, 5
        // and 9 all take a StartupScreenState, so picking the wrong one of these runs a different
        // helper with no cast error.
        switch (this.variant) {
            case 0:
                return StartupViewModel.resolveSessionState$lambda$1(this.viewModel, (StartupViewModel.SessionContext) obj);
            case 1:
                return StartupViewModel.releasePaymentLockCompletable$lambda$3(this.viewModel, (PaymentLock) obj);
            case 2:
                return StartupViewModel.configurationUpgradeSingleOf$lambda$9(this.viewModel, (Configuration) obj);
            case 3:
                return StartupViewModel.showErrorState$lambda$16(this.viewModel, (StartupScreenState) obj);
            case 4:
                return StartupViewModel.showRestoreState$lambda$15(this.viewModel, (StartupScreenState) obj);
            case 5:
                return StartupViewModel.showSubscriptionState$lambda$17(this.viewModel, (StartupScreenState) obj);
            case 6:
                return StartupViewModel.onTokenLoaded$lambda$4(this.viewModel, (AuthenticationToken) obj);
            case 7:
                return StartupViewModel.restorePurchases$lambda$5(this.viewModel, (AuthenticationToken) obj);
            case 8:
                return StartupViewModel.handleLoadError$lambda$23(this.viewModel, (Throwable) obj);
            case 9:
                return StartupViewModel.publishState$lambda$9(this.viewModel, (StartupScreenState) obj);
            case 10:
                return StartupViewModel.showLoadingOnSubscribe$lambda$7(this.viewModel, (Disposable) obj);
            default:
                return StartupViewModel.onLoadUserError$lambda$22(this.viewModel, (Throwable) obj);
        }
    }
}
