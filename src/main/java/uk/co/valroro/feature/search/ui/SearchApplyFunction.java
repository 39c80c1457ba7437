/*
 * Adapts the search paging sources and SearchViewModel mapping steps to RxJava's Function
 * interface, choosing among fourteen static targets by an integer type fixed at construction.
 * apply passes the captured mapper and the incoming value to the chosen target and returns that
 * target's result unchanged. Before the call, the mapper is cast to the class that target takes.
 * Type codes 0 to 11 follow the same order as SearchErrorFunction's, while SearchDispatchFunction
 * numbers its cases on its own.
 */
package uk.co.valroro.feature.search.ui;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Shared Rx mapping function whose behaviour is selected by type; each case applies the captured mapper.
public final class SearchApplyFunction implements Function {
    /**
     * Values 0 to 12 pick a named case; any other value, such as 13 or -1, runs the default
     * mapPageResponse branch.
     */
    public final int type;
    /**
     * Typed loosely as Function1, with the matching cast made only inside apply, so a mapper of
     * the wrong class for its type fails with ClassCastException on the first item, not at
     * construction.
     */
    public final Function1 mapper;

    /**
     * The arguments come mapper first, then type, unlike SearchDispatchFunction, which takes the
     * type first.
     */
    public SearchApplyFunction(Function1 mapper, int type) {
        this.type = type;
        this.mapper = mapper;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        Function1 function1 = this.mapper;
        switch (this.type) {
            case 0:
                return SubSearchArticlesFragment.SubSearchArticlesViewModel.ArticlesSource.mapResponse((SearchDispatchFunction) function1, obj);
            // Cases 1 and 3 expect a PagedSourceMapper and case 4 a HashtagPageMapper, while cases
            // 0, 2, 5, 6 and 8 expect a SearchDispatchFunction.
            case 1:
                return SubSearchEventsFragment.SubSearchGroupsViewModel.EventsSource.mapResponse((PagedSourceMapper) function1, obj);
            case 2:
                return SubSearchFoldersFragment.SubSearchFoldersViewModel.FoldersSource.mapResponse((SearchDispatchFunction) function1, obj);
            case 3:
                return SubSearchGroupsFragment.SubSearchGroupsViewModel.GroupsSource.mapResponse((PagedSourceMapper) function1, obj);
            case 4:
                return SubSearchHashtagsFragment.SubSearchHashtagsViewModel.HashtagsSource.mapResponse((HashtagPageMapper) function1, obj);
            case 5:
                return SubSearchMembersFragment.SubSearchMembersViewModel.MembersSource.mapResponse((SearchDispatchFunction) function1, obj);
            case 6:
                return SubSearchPostsFragment.SubSearchPostsViewModel.PostsSource.mapResponse((SearchDispatchFunction) function1, obj);
            case 7:
                // Cases 7, 9, 11, 12 and the default all take a SearchStateMapper; only case 10
                // takes a SearchUpdateMapper.
                return SearchViewModel.mapSearchResponse((SearchStateMapper) function1, obj);
            case 8:
                return SearchViewModel.mapDispatchResponse((SearchDispatchFunction) function1, obj);
            case 9:
                return SearchViewModel.mapSectionResponse((SearchStateMapper) function1, obj);
            case 10:
                return SearchViewModel.mapUpdateResponse((SearchUpdateMapper) function1, obj);
            case 11:
                return SearchViewModel.mapResultsResponse((SearchStateMapper) function1, obj);
            case 12:
                return SearchViewModel.mapItemsResponse((SearchStateMapper) function1, obj);
            default:
                return SearchViewModel.mapPageResponse((SearchStateMapper) function1, obj);
        }
    }
}
