/*
 * Gives RestoreSubscriptionsAction.ViewModel three no-argument callbacks in one Function0 type:
 * kind 0 calls handleRestoreSuccess, 1 calls handleClear and any other value calls handleReset.
 * Each returns that method's result.
 */
package uk.co.valroro.feature.paywall.ui;

import kotlin.jvm.functions.Function0;

public final class RestoreFailureCallback implements Function0 {
    public final int kind;
    public final RestoreSubscriptionsAction.ViewModel viewModel;

    public RestoreFailureCallback(RestoreSubscriptionsAction.ViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                return RestoreSubscriptionsAction.ViewModel.handleRestoreSuccess(this.viewModel);
            case 1:
                return RestoreSubscriptionsAction.ViewModel.handleClear(this.viewModel);
            // Kinds 2 and above, and all negative values, reach handleReset.
            default:
                return RestoreSubscriptionsAction.ViewModel.handleReset(this.viewModel);
        }
    }
}
