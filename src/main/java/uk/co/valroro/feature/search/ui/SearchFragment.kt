package uk.co.valroro.feature.search.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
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
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.ui.Snackbars

/**
 * Search (`deeplink://search?query=`): members found open their profile, posts found open their
 * details. The query of the deep link is searched at once.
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
        val snackbars = Snackbars(view)
        val members = MembersAdapter { friend ->
            navigationHandler.navigateToFriendFeed(friend.id, false, friend.getNameForDisplay())
        }
        val posts = PostsAdapter { post -> navigationHandler.navigateToPostDetails(post.id) }
        results.adapter = ConcatAdapter(members, posts)

        viewModel.results.observe(viewLifecycleOwner) { result ->
            result.onSuccess {
                members.submitList(it.members)
                posts.submitList(it.posts)
            }.onFailure { snackbars.showError(errorMapper.map(it)) }
        }
        if (savedInstanceState == null) {
            arguments?.getString(ARG_QUERY)?.takeIf(String::isNotBlank)?.let(input::setText)
        }
        input.doAfterTextChanged { viewModel.search(it?.toString().orEmpty()) }
        viewModel.search(input.text.toString())
    }

    private class MembersAdapter(private val onClick: (Friend) -> Unit) :
        ListAdapter<Friend, MembersAdapter.Holder>(diff { it.id }) {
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
            val friend = getItem(position)
            holder.text.text = friend.getNameForDisplay()
            holder.text.setOnClickListener { onClick(friend) }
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

        private fun <T : Any> diff(id: (T) -> String) = object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T, newItem: T) = id(oldItem) == id(newItem)
            override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
        }
    }
}
