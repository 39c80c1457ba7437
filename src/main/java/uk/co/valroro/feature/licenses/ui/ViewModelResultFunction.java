/*
 * Adapts one of two LicensesListFragment.ViewModel callbacks to a Kotlin Function1. The callback
 * is chosen by resultKind on each invoke, not at construction.
 */
package uk.co.valroro.feature.licenses.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Forwards a load result to the view model: kind 0 handles a failure, any other kind the loaded list. */
public final class ViewModelResultFunction implements Function1 {
    public final int resultKind;
    public final LicensesListFragment.ViewModel viewModel;

    public ViewModelResultFunction(LicensesListFragment.ViewModel viewModel, int resultKind) {
        this.resultKind = resultKind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object result) {
        int i = this.resultKind;
        LicensesListFragment.ViewModel viewModel = this.viewModel;
        switch (i) {
            case 0:
                // Kind 0 casts the argument to Throwable, and a non-Throwable fails with
                // ClassCastException. Any other kind, for example 1 or -5, takes the List branch,
                // with the same failure for a non-List.
                return LicensesListFragment.ViewModel.onLoadError(viewModel, (Throwable) result);
            default:
                return LicensesListFragment.ViewModel.onLoaded(viewModel, (List) result);
        }
    }
}
