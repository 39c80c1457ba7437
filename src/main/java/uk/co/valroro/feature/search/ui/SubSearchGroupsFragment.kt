/*
 * Shows the groups a search finds under one group filter, and opens a tapped one by its key. Above
 * the base list it places a single-choice chip group with one chip per GroupFilter. A chosen
 * chip's filter goes to the search screen's view model through selectTab, and each search passes
 * that screen's current filter along, so a change of filter alone loads again.
 * FilterSearchPresenter and FilterSearchFunction are given the chips, the list and the adapter's
 * load states. The view model pages even a blank query, and its GroupsSource uses ALL when no
 * filter is given.
 */
package uk.co.valroro.feature.search.ui

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.search.ui.presenter.FilterSearchFunction
import uk.co.valroro.feature.search.ui.presenter.FilterSearchPresenter
import uk.co.valroro.lib.pageelement.ViewHolders
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.search.data.GroupFilter
import uk.co.valroro.feature.search.data.NetworkSearchGroups
import uk.co.valroro.feature.search.ui.component.GroupPageElementFactory
import uk.co.valroro.lib.pageelement.PageElement

/**
 * The groups tab of the search screen: the groups found under the group filter its chips choose
 * (mine, suggested, all; the search screen holds it), all of the filter's groups for a blank
 * query, each opening its wall.
 */
internal class SubSearchGroupsFragment : Hilt_SubSearchGroupsFragment() {

    /**
     * Hilt fills this by member injection; it is lateinit, so reading it earlier throws.
     */
    @Inject
    lateinit var navigationHandler: INavigationHandler

    /**
     * Scoped to this fragment and created lazily on first access.
     */
    override val viewModel by viewModels<SubSearchGroupsViewModel>()

    override fun open(item: Any) {
        // Throws ClassCastException for anything but a Group.
        item as Group
        navigationHandler.navigateToGroup(item.key)
    }

    /**
     * TabViewModel.search compares the query and filter as a pair: ("yoga", ACCOUNT) after
     * ("yoga", ALL) loads afresh, but the same pair twice does not.
     */
    override fun search(query: String, searchViewModel: SearchViewModel) = viewModel.search(query, searchViewModel.groupFilter)

    /**
     * Wraps the base list in a vertical layout so the chips sit above it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            // Single selection with a required choice keeps exactly one chip checked, and the last
            // checked chip can't be unchecked.
            addView(ChipGroup(context).apply { isSingleSelection = true; isSelectionRequired = true })
            // A height of 0 with weight 1 lets the list fill the space under the chips. list() and
            // onViewCreated rely on this order, with the chips at index 0 and the list at index 1.
            addView(super.onCreateView(inflater, this, savedInstanceState), LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }

    private companion object {
        /**
         * getValue below throws NoSuchElementException for a GroupFilter with no entry here, so
         * each new filter needs a title.
         */
        val FILTER_TITLES = mapOf(
            GroupFilter.ACCOUNT to R.string.search_groups_mine,
            GroupFilter.SUGGESTED to R.string.search_groups_suggested,
            GroupFilter.ALL to R.string.search_groups_all,
        )
    }

    /**
     * Index 1 matches the order in which onCreateView adds the children.
     */
    override fun list(view: View): RecyclerView = (view as ViewGroup).getChildAt(1) as RecyclerView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must come first, because the base sets this.presenter, which the listener at the end
        // reads.
        super.onViewCreated(view, savedInstanceState)
        // Child 0, as onCreateView placed it.
        val chips = (view as ViewGroup).getChildAt(0) as ChipGroup
        // Adds one chip per filter, in the enum's order.
        GroupFilter.entries.forEach { filter ->
            chips.addView(Chip(view.context).apply {
                // A fresh id lets the presenter's lambda find the chip with findViewById.
                id = View.generateViewId()
                // The tag carries the filter back when a chip is chosen.
                tag = filter
                setText(FILTER_TITLES.getValue(filter))
                isCheckable = true
                // The chip of the screen's current filter starts checked.
                isChecked = filter == searchViewModel.groupFilter
            })
        }
        // A null id, an id with no chip, or a tag that is not a GroupFilter does nothing;
        // otherwise the groups tab is selected with that filter.
        val presenter = FilterSearchPresenter { id ->
            (id?.let { chips.findViewById<Chip>(it) }?.tag as? GroupFilter)?.let { searchViewModel.selectTab(SearchViewModel.Tab.GROUPS, it) }
        }
        // Tag 0 of FilterSearchFunction receives the chips and the list together.
        FilterSearchFunction(presenter, 0).invoke(ViewHolders(chips, list(view)))
        // Tag 1 is cast to a load-state listener; the cast is unchecked, so it must accept
        // CombinedLoadStates.
        @Suppress("UNCHECKED_CAST")
        val onLoadStates = FilterSearchFunction(presenter, 1) as (CombinedLoadStates) -> Unit
        // Listens on the same adapter that shows the rows.
        this.presenter.adapter.addLoadStateListener(onLoadStates)
    }

    /**
     * Hilt injects this view model; each new query or filter reaches a fresh GroupsSource through
     * TabViewModel.
     */
    @HiltViewModel
    class SubSearchGroupsViewModel @Inject constructor(
        savedStateHandle: SavedStateHandle,
        application: Application,
        factory: GroupPageElementFactory.Factory,
        private val search: NetworkSearchGroups,
    ) : SubSearchFragment.TabViewModel(application) {
        /**
         * Made once per view model and used by onGroupsLoaded for every row.
         */
        private val elements = factory.create()

        /**
         * Read only when a request arrives, after construction, so the base's switchMap sees true
         * and a blank query still pages all of the filter's groups.
         */
        override val listsWithoutQuery = true

        /**
         * A null filter means ALL. The rows come from SearchDispatchFunction with tag 7, this view
         * model and the query, cast to a function from list to rows.
         */
        @Suppress("UNCHECKED_CAST")
        override fun source(query: String, filter: GroupFilter?): PagingSource<String, PageElement> =
            GroupsSource(search, query, filter ?: GroupFilter.ALL, SearchDispatchFunction(7, this, query) as (List<*>) -> List<PageElement>)

        /** The groups found for [query] under [filter], one page, each a row of [rows]. */
        class GroupsSource(
            private val search: NetworkSearchGroups,
            private val query: String,
            private val filter: GroupFilter,
            private val rows: (List<*>) -> List<PageElement>,
        ) : RxPagingSource<String, PageElement>() {
            // The cast is unchecked, so whatever tag 3 of SearchApplyFunction and
            // SearchErrorFunction produces must be a LoadResult. onErrorReturn makes a failed
            // search emit a value.
            @Suppress("UNCHECKED_CAST")
            override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, PageElement>> =
                search.searchGroups(query, filter)
                    .map(SearchApplyFunction(PagedSourceMapper(rows), 3))
                    .onErrorReturn(SearchErrorFunction(3) as io.reactivex.functions.Function<Throwable, Any>) as Single<LoadResult<String, PageElement>>

            // Returns null, so a refresh loads again from the initial null key.
            override fun getRefreshKey(state: PagingState<String, PageElement>): String? = null

            companion object {
                /**
                 * The response must be a List, or the cast throws ClassCastException; the list
                 * then goes to the mapper.
                 */
                @JvmStatic
                fun mapResponse(mapper: PagedSourceMapper, response: Any?): Any? = mapper.invoke(response as List<*>)

                /**
                 * Wraps the failure so that Paging reports it in its load states.
                 */
                @JvmStatic
                fun toErrorResult(error: Throwable): LoadResult<String, PageElement> = LoadResult.Error(error)
            }
        }

        /**
         * onGroupsLoaded keeps the first LIMIT groups, so 45 found give 20 rows. Each item must be
         * a Group, or the cast throws.
         */
        companion object {
            /** The rows of the [groups] found for [query] (SearchDispatchFunction 7): the first page's worth. */
            @JvmStatic
            fun onGroupsLoaded(viewModel: SubSearchGroupsViewModel, query: String, groups: List<*>): List<PageElement> =
                groups.take(LIMIT).map { viewModel.elements.create(it as Group) }
        }
    }
}
