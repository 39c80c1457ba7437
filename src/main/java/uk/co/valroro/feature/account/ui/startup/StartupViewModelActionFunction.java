/*
 * Binds a StartupViewModel into a no-argument action; invoke passes the bound view model to one of
 * four static helpers chosen by variant, two on screen classes and two on StartupViewModel itself.
 */
package uk.co.valroro.feature.account.ui.startup;

import kotlin.jvm.functions.Function0;

public final class StartupViewModelActionFunction implements Function0 {
    // Selects which of the wrapped lambda bodies runs
    public final int variant;
    public final StartupViewModel viewModel;

    public StartupViewModelActionFunction(StartupViewModel startupViewModel, int i) {
        this.variant = i;
        this.viewModel = startupViewModel;
    }

    @Override
    public final Object invoke() {
        // Only 0, 1 and 2 are matched explicitly; 3 and every other value run the last helper.
        switch (this.variant) {
            case 0:
                return StartupScreenKt$StartupScreen$2.invoke$lambda$4$lambda$1(this.viewModel);
            case 1:
                return StartupScreenKt$StartupScreen$2$1$4.invoke$lambda$3$lambda$1(this.viewModel);
            case 2:
                return StartupViewModel.requestReload$lambda$5(this.viewModel);
            default:
                return StartupViewModel.reloadOnResumeAction$lambda$1(this.viewModel);
        }
    }
}
