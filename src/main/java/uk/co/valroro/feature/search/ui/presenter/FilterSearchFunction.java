/*
 * Adapts two FilterSearchPresenter callbacks to the single Kotlin Function1 type, so one class
 * serves as either listener.
 */
package uk.co.valroro.feature.search.ui.presenter;

import androidx.paging.CombinedLoadStates;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.pageelement.ViewHolders;

public final class FilterSearchFunction implements Function1 {
    /**
     * Fixed at construction. 0 passes the argument to handleViewHolders as ViewHolders. Any other
     * value passes it to handleLoadStates as CombinedLoadStates. An argument of the wrong type
     * throws ClassCastException at the cast.
     */
    public final int kind;
    public final FilterSearchPresenter presenter;

    public FilterSearchFunction(FilterSearchPresenter filterSearchPresenter, int i) {
        this.kind = i;
        this.presenter = filterSearchPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        FilterSearchPresenter presenter = this.presenter;
        switch (i) {
            case 0:
                return FilterSearchPresenter.handleViewHolders(presenter, (ViewHolders) obj);
            default:
                return FilterSearchPresenter.handleLoadStates(presenter, (CombinedLoadStates) obj);
        }
    }
}
