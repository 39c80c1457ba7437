/*
 * Packs one of nine search callbacks into a single Kotlin Function1, selected by an integer type,
 * with a receiver object and one extra argument captured up front. invoke passes the receiver, the
 * argument and the value it is called with to the chosen static helper, casting each to that
 * helper's parameter types. It returns the helper's result. SearchApplyFunction casts its mapper
 * to this class in its cases 0, 2, 5, 6 and 8.
 */
package uk.co.valroro.feature.search.ui;

import androidx.paging.PagingSource;

import java.util.List;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Friend;
import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.lib.pageelement.PageElementPagingAdapter;
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory;
import uk.co.valroro.lib.pagination.domain.Page;
import uk.co.valroro.ui.Snackbars;

// Shared Function1 whose behaviour is selected by type; receiver and argument are captured values.
public final class SearchDispatchFunction implements Function1 {
    /**
     * Numbered on its own: folders is 1 here but 2 in SearchApplyFunction, so a code cannot be
     * copied between the two classes. Codes 0 to 7 pick named cases, and 8 or any other value goes
     * to the hashtags default.
     */
    public final int type;
    /**
     * Cast inside invoke to the owner of the chosen helper, for example an ArticlesSource for type
     * 0 or a SearchViewModel for type 5; a mismatch throws ClassCastException only when invoke
     * runs.
     */
    public final Object receiver;
    /**
     * Its expected class also follows type: PagingSource.LoadParams for 0 to 3, Snackbars for 4, a
     * String for 5, 7 and the default, and a PageElementPagingAdapter for 6.
     */
    public final Object argument;

    public SearchDispatchFunction(int type, Object receiver, Object argument) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            // For the four paged sources the invoke argument is the loaded page, and members alone
            // expects a Friend.Page rather than a Page.
            case 0:
                return SubSearchArticlesFragment.SubSearchArticlesViewModel.ArticlesSource.toLoadResult((SubSearchArticlesFragment.SubSearchArticlesViewModel.ArticlesSource) this.receiver, (PagingSource.LoadParams) this.argument, (Page) obj);
            case 1:
                return SubSearchFoldersFragment.SubSearchFoldersViewModel.FoldersSource.toLoadResult((SubSearchFoldersFragment.SubSearchFoldersViewModel.FoldersSource) this.receiver, (PagingSource.LoadParams) this.argument, (Page) obj);
            case 2:
                return SubSearchMembersFragment.SubSearchMembersViewModel.MembersSource.toLoadResult((SubSearchMembersFragment.SubSearchMembersViewModel.MembersSource) this.receiver, (PagingSource.LoadParams) this.argument, (Friend.Page) obj);
            case 3:
                return SubSearchPostsFragment.SubSearchPostsViewModel.PostsSource.toLoadResult((SubSearchPostsFragment.SubSearchPostsViewModel.PostsSource) this.receiver, (PagingSource.LoadParams) this.argument, (Page) obj);
            case 4:
                return SearchFragment.handleResult((SearchFragment) this.receiver, (Snackbars) this.argument, (Result) obj);
            case 5:
                return SearchViewModel.searchWithConfiguration((SearchViewModel) this.receiver, (String) this.argument, (Configuration) obj);
            // Here the invoke argument is a LoadStateAdapterFactory rather than loaded data.
            case 6:
                return SubSearchFragment.Presenter.setupLoadState((SubSearchFragment.Presenter) this.receiver, (PageElementPagingAdapter) this.argument, (LoadStateAdapterFactory) obj);
            case 7:
                return SubSearchGroupsFragment.SubSearchGroupsViewModel.onGroupsLoaded((SubSearchGroupsFragment.SubSearchGroupsViewModel) this.receiver, (String) this.argument, (List) obj);
            default:
                return SubSearchHashtagsFragment.SubSearchHashtagsViewModel.onHashtagsLoaded((SubSearchHashtagsFragment.SubSearchHashtagsViewModel) this.receiver, (String) this.argument, (List) obj);
        }
    }
}
