package uk.co.valroro.feature.search.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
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
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget
import uk.co.valroro.feature.search.data.GroupFilter
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.ui.Snackbars

/**
 * Search (`deeplink://search?query=`, `deeplink://search/groups?query=&suggested=true`): a query
 * box over tabs (all, posts, members, groups, events, hashtags, articles, folders). A tap on a
 * result opens it: a member's profile, a post's details, a group's or a hashtag's wall, an event,
 * an article, a folder of the archive. The query of the
 * deep link is searched at once, in the tab it names.
 */
abstract class SearchFragment : Fragment(R.layout.fragment_search) {

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var errorMapper: ErrorMapper

    private val viewModel by viewModels<SearchViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val input = view.findViewById<EditText>(R.id.search_query_input)
        val results = view.findViewById<RecyclerView>(R.id.search_results_recycler)
        val tabs = view.findViewById<LinearLayout>(R.id.search_tabs)
        val filters = view.findViewById<LinearLayout>(R.id.search_group_filters)
        val snackbars = Snackbars(view)
        val members = TextAdapter<Friend>({ it.id }, { it.getNameForDisplay() }) { friend ->
            navigationHandler.navigateToFriendFeed(friend.id, false, friend.getNameForDisplay())
        }
        val posts = PostsAdapter { post -> navigationHandler.navigateToPostDetails(post.id) }
        val groups = TextAdapter<Group>({ it.key }, { it.name.orEmpty() }) { navigationHandler.navigateToGroup(it.key) }
        val events = TextAdapter<Event>({ it.id }, { it.name }) { navigationHandler.navigateToEvent(it.id) }
        val hashtags = TextAdapter<HashtagItem>({ it.tag }, { "#" + it.tag }) { navigationHandler.navigateToGroup("#" + it.tag) }
        val articles = TextAdapter<Asset.Article>({ it.id }, { it.title ?: it.name.orEmpty() }) {
            navigationHandler.navigateToArticle(it.articleId, it.name ?: it.title.orEmpty(), it.displayUrl)
        }
        val folders = TextAdapter<Folder>({ it.id }, { it.name.orEmpty() }) { navigationHandler.navigateToArchiveFolder(it.id, it.name) }
        results.adapter = ConcatAdapter(members, posts, groups, events, hashtags, articles, folders)

        val tabButtons = SearchViewModel.Tab.entries.associateWith { tab ->
            addButton(tabs, TAB_TITLES.getValue(tab)) { viewModel.selectTab(tab) }
        }
        val filterButtons = GroupFilter.entries.associateWith { filter ->
            addButton(filters, FILTER_TITLES.getValue(filter)) { viewModel.selectTab(SearchViewModel.Tab.GROUPS, filter) }
        }
        viewModel.results.observe(viewLifecycleOwner) { result ->
            tabButtons.forEach { (tab, button) -> button.isSelected = tab == viewModel.tab }
            filterButtons.forEach { (filter, button) -> button.isSelected = filter == viewModel.groupFilter }
            filters.visibility = if (viewModel.tab == SearchViewModel.Tab.GROUPS) View.VISIBLE else View.GONE
            result.onSuccess {
                members.submitList(it.members)
                posts.submitList(it.posts)
                groups.submitList(it.groups)
                events.submitList(it.events)
                hashtags.submitList(it.hashtags)
                articles.submitList(it.articles)
                folders.submitList(it.folders)
            }.onFailure { snackbars.showError(errorMapper.map(it)) }
        }
        if (savedInstanceState == null) {
            arguments?.getString(ARG_QUERY)?.takeIf(String::isNotBlank)?.let(input::setText)
            if (arguments?.getString(ARG_TAB) == TAB_GROUPS) {
                val filter = if (arguments?.getString(ARG_SUGGESTED) == "true") GroupFilter.SUGGESTED else GroupFilter.ALL
                viewModel.selectTab(SearchViewModel.Tab.GROUPS, filter)
            }
        }
        input.doAfterTextChanged { viewModel.search(it?.toString().orEmpty()) }
        viewModel.search(input.text.toString())
    }

    private fun addButton(row: LinearLayout, title: Int, onClick: () -> Unit): Button =
        Button(row.context).apply {
            setText(title)
            isAllCaps = false
            setOnClickListener { onClick() }
            row.addView(this)
        }

    private class TextAdapter<T : Any>(
        id: (T) -> String,
        private val text: (T) -> String,
        private val onClick: (T) -> Unit,
    ) : ListAdapter<T, TextAdapter.Holder>(diff(id)) {
        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            return Holder(TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(padding, padding / 2, padding, padding / 2)
                setTextColor(ThemeColor.WALL_TEXT.colorInt(parent.context))
            })
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = getItem(position)
            holder.text.text = text(item)
            holder.text.setOnClickListener { onClick(item) }
        }
    }

    private class PostsAdapter(private val onClick: (Post) -> Unit) :
        ListAdapter<Post, PostsAdapter.Holder>(diff { it.id }) {
        class Holder(val widget: WallWidget) : RecyclerView.ViewHolder(widget)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(WallWidget(parent.context).apply { onPostClicked = onClick })

        override fun onBindViewHolder(holder: Holder, position: Int) = holder.widget.bind(getItem(position))
    }

    /** The concrete class the app instantiates; Hilt injects the fields declared above into it. */
    class SearchEntryPoint : Hilt_SearchFragment_SearchEntryPoint()

    companion object {
        const val ARG_QUERY = "query"
        const val ARG_TAB = "tab"
        const val ARG_SUGGESTED = "suggested"
        private const val TAB_GROUPS = "groups"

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
        private val FILTER_TITLES = mapOf(
            GroupFilter.ACCOUNT to R.string.search_groups_mine,
            GroupFilter.SUGGESTED to R.string.search_groups_suggested,
            GroupFilter.ALL to R.string.search_groups_all,
        )

        private fun <T : Any> diff(id: (T) -> String) = object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T, newItem: T) = id(oldItem) == id(newItem)
            override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
        }
    }
}
