/*
 * Function0 bound to a view model: $arity 0 calls onRetry with a SamlViewModel, and any other
 * value calls SamlWebViewAuthModel.onCancel.
 */
package uk.co.valroro.feature.account.ui.saml;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;

public final class SamlViewModelFunction0 implements Function0 {
    public final int $arity;
    public final ViewModel $viewModel;

    public SamlViewModelFunction0(ViewModel viewModel, int n) {
        this.$arity = n;
        this.$viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        int n = this.$arity;
        if (n == 0) return SamlScreenKt$SamlScreen$2.onRetry((SamlViewModel) this.$viewModel);
        // The cast must match $arity: pairing it with the other view model type throws
        // ClassCastException.
        return SamlWebViewAuthModel.onCancel((SamlWebViewAuthModel) this.$viewModel);
    }
}
