/*
 * Routes the two outcomes of a restore back into RestoreSubscriptionsAction.ViewModel: kind 0
 * passes a List to handlePurchaseList, and any other kind passes a Throwable to
 * handleRestoreError.
 */
package uk.co.valroro.feature.paywall.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class RestoreStepCallback implements Function1 {
    public final int kind;
    public final RestoreSubscriptionsAction.ViewModel viewModel;

    public RestoreStepCallback(RestoreSubscriptionsAction.ViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                // The List is raw and unchecked here, so handlePurchaseList decides its element
                // type.
                return RestoreSubscriptionsAction.ViewModel.handlePurchaseList(this.viewModel, (List) obj);
            default:
                return RestoreSubscriptionsAction.ViewModel.handleRestoreError(this.viewModel, (Throwable) obj);
        }
    }
}
