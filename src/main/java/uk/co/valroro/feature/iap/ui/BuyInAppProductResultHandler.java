/*
 * Adapts a BuyInAppProductViewModel into a one-argument Kotlin function, so one class serves both
 * outcomes of a product load. The outcome is chosen by the id fixed at construction.
 */
package uk.co.valroro.feature.iap.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.purchase.domain.InAppProduct;

public final class BuyInAppProductResultHandler implements Function1 {
    public final int id;
    public final BuyInAppProductViewModel viewModel;

    public BuyInAppProductResultHandler(BuyInAppProductViewModel viewModel, int id) {
        this.id = id;
        this.viewModel = viewModel;
    }

    // id 0 handles a failure; any other id handles a loaded product
    @Override
    public final Object invoke(Object o) {
        int id = this.id;
        BuyInAppProductViewModel viewModel = this.viewModel;
        switch (id) {
            case 0:
                // The argument is cast to the type the chosen branch expects, and a mismatched
                // argument throws ClassCastException. The result of the view model's static method
                // is returned unchanged.
                return BuyInAppProductViewModel.onLoadError(viewModel, (Throwable) o);
            default:
                return BuyInAppProductViewModel.onProductLoaded(viewModel, (InAppProduct) o);
        }
    }
}
