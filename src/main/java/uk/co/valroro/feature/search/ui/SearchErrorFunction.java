/*
 * Turns a Throwable from an RxJava stream into the error value of one search source or
 * SearchViewModel step, choosing the target by an integer type. Nothing else is captured, so any
 * two instances with the same type behave the same way.
 */
package uk.co.valroro.feature.search.ui;

import io.reactivex.functions.Function;

// Shared Rx error-mapping function whose behaviour is selected by type.
public final class SearchErrorFunction implements Function {
    /**
     * Codes 0 to 11 follow the same order as SearchApplyFunction, from 0 for articles through 11
     * for results. Code 12 and any other value, such as 13 or -1, go to itemsErrorState.
     */
    public final int type;

    public SearchErrorFunction(int type) {
        this.type = type;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // Every case casts obj to Throwable, so a non-Throwable input throws ClassCastException
        // before any target runs.
        switch (this.type) {
            case 0:
                return SubSearchArticlesFragment.SubSearchArticlesViewModel.ArticlesSource.toErrorResult((Throwable) obj);
            case 1:
                return SubSearchEventsFragment.SubSearchGroupsViewModel.EventsSource.toErrorResult((Throwable) obj);
            case 2:
                return SubSearchFoldersFragment.SubSearchFoldersViewModel.FoldersSource.toErrorResult((Throwable) obj);
            case 3:
                return SubSearchGroupsFragment.SubSearchGroupsViewModel.GroupsSource.toErrorResult((Throwable) obj);
            case 4:
                return SubSearchHashtagsFragment.SubSearchHashtagsViewModel.HashtagsSource.toErrorResult((Throwable) obj);
            case 5:
                return SubSearchMembersFragment.SubSearchMembersViewModel.MembersSource.toErrorResult((Throwable) obj);
            case 6:
                return SubSearchPostsFragment.SubSearchPostsViewModel.PostsSource.toErrorResult((Throwable) obj);
            case 7:
                return SearchViewModel.searchErrorState((Throwable) obj);
            case 8:
                return SearchViewModel.dispatchErrorState((Throwable) obj);
            case 9:
                return SearchViewModel.sectionErrorState((Throwable) obj);
            case 10:
                return SearchViewModel.updateErrorState((Throwable) obj);
            case 11:
                return SearchViewModel.resultsErrorState((Throwable) obj);
            default:
                return SearchViewModel.itemsErrorState((Throwable) obj);
        }
    }
}
