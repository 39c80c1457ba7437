/*
 * A Function1 whose variant picks which static mapper receives its argument. Variants 0 to 5
 * forward to SearchViewModel methods, 6 to 7 forward to SubSearchFragment.Presenter methods, and
 * any other value goes to Presenter.onQuery.
 */
package uk.co.valroro.feature.search.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Friend;
import uk.co.valroro.lib.pageelement.PageElement;
import uk.co.valroro.lib.pagination.databinding.PaginationListEmptyBinding;
import uk.co.valroro.lib.pagination.domain.Page;

public final class SearchStateMapper implements Function1 {
    public final int variant;

    public SearchStateMapper(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast to the type the chosen method expects, for example a Throwable for
        // variant 5. A variant paired with the wrong argument type throws ClassCastException. Any
        // unlisted variant, such as 8 or -1, falls to the default and treats the argument as a
        // String query.
        switch (this.variant) {
            case 0:
                return SearchViewModel.fromList((List) obj);
            case 1:
                return SearchViewModel.fromFriendPage((Friend.Page) obj);
            case 2:
                return SearchViewModel.mapPage((Page) obj);
            case 3:
                return SearchViewModel.mapPageItems((Page) obj);
            case 4:
                return SearchViewModel.mapPageSummary((Page) obj);
            case 5:
                return SearchViewModel.mapError((Throwable) obj);
            case 6:
                return SubSearchFragment.Presenter.bindEmptyView((PaginationListEmptyBinding) obj);
            case 7:
                return SubSearchFragment.Presenter.onElementClicked((PageElement.Key) obj);
            default:
                return SubSearchFragment.Presenter.onQuery((String) obj);
        }
    }
}
