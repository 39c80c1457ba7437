/*
 * Shows the search screen: a query box, a row of tab buttons made from the view model's Tab
 * values, and either a list of overview rows or a container holding the chosen tab's child
 * fragment. Typing calls SearchViewModel.search and a tab button calls selectTab. The view model's
 * results LiveData drives show, which updates button selection, visibility and the child fragment,
 * then submits the overview rows or shows the mapped error. A tapped row reaches open through the
 * paging adapter and goes to navigationHandler according to the item type its key holds.
 */
package uk.co.valroro.feature.search.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.hashtag.domain.HashtagItem
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.search.ui.component.ItemKey
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pageelement.PageElementPagingAdapter
import uk.co.valroro.ui.Snackbars

/**
 * Search (`deeplink://search?query=`, `deeplink://search/groups?query=&suggested=true`): a query
 * box over tabs (all, posts, members, groups, events, hashtags, articles, folders); the overview's
 * rows are shown here, a typed tab is its own [SubSearchFragment]. A tap on a
 * result opens it: a member's profile, a post's details, a group's or a hashtag's wall, an event,
 * an article, a folder of the archive. The query of the
 * deep link is searched at once, in the tab it names.
 */
abstract class SearchFragment : Fragment(R.layout.fragment_search) {

    /**
     * lateinit, so reading it before injection throws; open is its only user.
     */
    @Inject
    lateinit var navigationHandler: INavigationHandler

    /**
     * Used only by show, to turn a failed overview into the snackbar's error.
     */
    @Inject
    lateinit var errorMapper: ErrorMapper

    /**
     * Scoped to the fragment rather than its view, so query, tab and group filter outlive view
     * recreation.
     */
    private val viewModel by viewModels<SearchViewModel>()
    private lateinit var results: RecyclerView
    private lateinit var tabContainer: View
    /**
     * Holds only the overview rows; typed tabs draw their results in their own fragments inside
     * tabContainer.
     */
    private lateinit var adapter: PageElementPagingAdapter<PageElement>
    /**
     * One button per Tab, filled in Tab.entries order; show marks the selected button from it.
     */
    private lateinit var tabButtons: Map<SearchViewModel.Tab, Button>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val input = view.findViewById<EditText>(R.id.search_query_input)
        results = view.findViewById(R.id.search_results_recycler)
        val tabs = view.findViewById<LinearLayout>(R.id.search_tabs)
        tabContainer = view.findViewById(R.id.search_tab_container)
        adapter = PageElementPagingAdapter(onClick = ::open)
        results.adapter = adapter

        // getValue throws if a Tab has no title, so adding a Tab requires an entry in TAB_TITLES.
        tabButtons = SearchViewModel.Tab.entries.associateWith { tab ->
            addButton(tabs, TAB_TITLES.getValue(tab)) { viewModel.selectTab(tab) }
        }
        // The observer is the dispatch function for case 4, holding this fragment and a Snackbars
        // for the view; handleResult is documented as that case and forwards to show. Binding it
        // to viewLifecycleOwner stops delivery once the view is destroyed.
        @Suppress("UNCHECKED_CAST")
        viewModel.results.observe(viewLifecycleOwner, Observer(SearchDispatchFunction(4, this, Snackbars(view)) as (Result<SearchViewModel.Results>) -> Unit))
        // The argument is applied only on a fresh start, so it is not reapplied after recreation;
        // a blank or missing query is skipped.
        if (savedInstanceState == null) {
            arguments?.getString(ARG_QUERY)?.takeIf(String::isNotBlank)?.let(input::setText)
        }
        // The listener is attached after the argument is set, so setText does not trigger a
        // search. For an argument "yoga", the call on the next line runs the single first search.
        input.doAfterTextChanged { viewModel.search(it?.toString().orEmpty()) }
        viewModel.search(input.text.toString())
    }

    /** The tab chosen shows: the overview's rows, or the typed tab's own fragment; a failed overview is told. */
    private fun show(snackbars: Snackbars, result: Result<SearchViewModel.Results>) {
        // Runs for every result, including the tab-only ones the view model emits for typed tabs
        // and blank queries, so a tab change reaches the screen only through here.
        tabButtons.forEach { (tab, button) -> button.isSelected = tab == viewModel.tab }
        // Exactly one area is visible: the list for ALL, the container for every typed tab.
        results.visibility = if (viewModel.tab == SearchViewModel.Tab.ALL) View.VISIBLE else View.GONE
        tabContainer.visibility = if (viewModel.tab == SearchViewModel.Tab.ALL) View.GONE else View.VISIBLE
        showTab(viewModel.tab)
        // A tab-only result carries the default empty elements, so the hidden list is emptied as
        // well.
        result.onSuccess { adapter.submitData(viewLifecycleOwner.lifecycle, PagingData.from(it.elements)) }.onFailure { snackbars.showError(errorMapper.map(it)) }
    }

    /** Shows the typed [tab]'s own fragment (none for the overview), unless it is shown already. */
    private fun showTab(tab: SearchViewModel.Tab) {
        val shown = childFragmentManager.findFragmentById(R.id.search_tab_container)
        // Returns early when the tab's fragment is already shown, or when ALL is chosen and the
        // container is empty. That guarantees shown is non-null in the ALL branch: for example,
        // going from POSTS to ALL finds the POSTS fragment and removes it.
        if (shown?.tag == tab.name || (shown == null && tab == SearchViewModel.Tab.ALL)) return
        val transaction = childFragmentManager.beginTransaction()
        when (tab) {
            SearchViewModel.Tab.ALL -> transaction.remove(shown!!)
            // Each switch makes a new fragment that replaces the previous one, so returning to a
            // tab starts it fresh.
            SearchViewModel.Tab.POSTS -> transaction.replace(R.id.search_tab_container, SubSearchPostsFragment(), tab.name)
            SearchViewModel.Tab.MEMBERS -> transaction.replace(R.id.search_tab_container, SubSearchMembersFragment(), tab.name)
            SearchViewModel.Tab.GROUPS -> transaction.replace(R.id.search_tab_container, SubSearchGroupsFragment(), tab.name)
            SearchViewModel.Tab.EVENTS -> transaction.replace(R.id.search_tab_container, SubSearchEventsFragment(), tab.name)
            SearchViewModel.Tab.HASHTAGS -> transaction.replace(R.id.search_tab_container, SubSearchHashtagsFragment(), tab.name)
            SearchViewModel.Tab.ARTICLES -> transaction.replace(R.id.search_tab_container, SubSearchArticlesFragment(), tab.name)
            SearchViewModel.Tab.FOLDERS -> transaction.replace(R.id.search_tab_container, SubSearchFoldersFragment(), tab.name)
        }
        transaction.commit()
    }

    /**
     * Adds the button to row and also returns it, which is how tabButtons gets its values.
     */
    private fun addButton(row: LinearLayout, title: Int, onClick: () -> Unit): Button =
        Button(row.context).apply {
            setText(title)
            isAllCaps = false
            setOnClickListener { onClick() }
            row.addView(this)
        }

    /** Opens the result of a tapped row. */
    private fun open(key: PageElement.Key) {
        // Every overview row key is expected to be an ItemKey, and any other key throws on the
        // cast; an item of an unlisted type does nothing. A hashtag opens as a group keyed by its
        // tag, so "yoga" becomes "#yoga", and an article is titled by its name, then its title,
        // then "".
        when (val item = (key as ItemKey).item) {
            is Friend -> navigationHandler.navigateToFriendFeed(item.id, false, item.getNameForDisplay())
            is Post -> navigationHandler.navigateToPostDetails(item.id)
            is Group -> navigationHandler.navigateToGroup(item.key)
            is Event -> navigationHandler.navigateToEvent(item.id)
            is HashtagItem -> navigationHandler.navigateToGroup("#" + item.tag)
            is Asset.Article -> navigationHandler.navigateToArticle(item.articleId, item.name ?: item.title.orEmpty(), item.displayUrl)
            is Folder -> navigationHandler.navigateToArchiveFolder(item.id, item.name)
        }
    }

    /** The concrete class the app instantiates; Hilt injects the fields declared above into it. */
    class SearchEntryPoint : Hilt_SearchFragment_SearchEntryPoint()

    companion object {
        const val ARG_QUERY = "query"

        /**
         * Needs an entry for every Tab, because onViewCreated reads each one with getValue.
         */
        private val TAB_TITLES = mapOf(
            SearchViewModel.Tab.ALL to R.string.search_tab_all,
            SearchViewModel.Tab.POSTS to R.string.search_tab_posts,
            SearchViewModel.Tab.MEMBERS to R.string.search_tab_members,
            SearchViewModel.Tab.GROUPS to R.string.search_tab_groups,
            SearchViewModel.Tab.EVENTS to R.string.search_tab_events,
            SearchViewModel.Tab.HASHTAGS to R.string.search_tab_hashtags,
            SearchViewModel.Tab.ARTICLES to R.string.search_tab_articles,
            SearchViewModel.Tab.FOLDERS to R.string.search_tab_folders,
        )

        /** The search's answer (SearchDispatchFunction 4). */
        @JvmStatic
        fun handleResult(fragment: SearchFragment, snackbars: Snackbars, result: Any?): Any {
            // The cast holds only for the Result<Results> the LiveData carries; Unit is returned
            // to fill the Any return type.
            @Suppress("UNCHECKED_CAST")
            fragment.show(snackbars, result as Result<SearchViewModel.Results>)
            return Unit
        }
    }
}
