/*
 * Adapts four AccountFeedFragment paging callbacks to a one-argument Kotlin function, each of
 * which needs both the fragment and the PageElementPagingAdapter. Kind, fragment and adapter are
 * fixed at construction, and invoke casts its single argument to the type that kind expects.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.paging.CombinedLoadStates;
import androidx.paging.PagingData;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.bookmark.ui.BookmarkViewModel;
import uk.co.valroro.lib.pageelement.PageElementPagingAdapter;
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory;

/** Routes each call to the fragment handler chosen by {@code kind}. */
public final class AccountFeedPagingHandler implements Function1 {
    public final int kind;

    public final PageElementPagingAdapter adapter;

    public final AccountFeedFragment fragment;

    public AccountFeedPagingHandler(AccountFeedFragment fragment, PageElementPagingAdapter adapter, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.adapter = adapter;
    }

    /**
     * Differs from the first constructor only in parameter order; both set the same three fields.
     */
    public AccountFeedPagingHandler(PageElementPagingAdapter adapter, AccountFeedFragment fragment, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg0) {
        // Kinds 0 to 2 go to load-state adapter setup, bookmark loading and load-state changes;
        // any other value, such as 3, receives PagingData. The adapter is passed first for kind 1
        // and the default, and the fragment first for kinds 0 and 2, to match each handler's
        // parameter order.
        switch (kind) {
            case 0:
                return AccountFeedFragment.setupLoadStateAdapter(this.fragment, this.adapter, (LoadStateAdapterFactory) arg0);
            case 1:
                return AccountFeedFragment.onBookmarkLoaded(this.adapter, this.fragment, (BookmarkViewModel.OnBookmarkLoaded) arg0);
            case 2:
                return AccountFeedFragment.onLoadStatesChanged(this.fragment, this.adapter, (CombinedLoadStates) arg0);
            default:
                return AccountFeedFragment.onPagingDataLoaded(this.adapter, this.fragment, (PagingData) arg0);
        }
    }
}
