package uk.co.valroro.feature.post.ui.accountfeed

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.member.data.FiltersDataSource
import uk.co.valroro.feature.post.databinding.FragmentAccountFeedBinding
import uk.co.valroro.feature.post.ui.adapter.PagingAdapterExt
import uk.co.valroro.feature.post.ui.home.adapter.HeaderAdapter
import uk.co.valroro.feature.post.ui.wallfeed.FeedLoadStateFactories
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedPresenter

/**
 * Another member's profile: their name over the posts they wrote. Abstract so that only the Hilt
 * entry point at the end takes injection.
 */
abstract class FriendFeedFragment : Fragment(R.layout.fragment_account_feed) {

    @Inject
    lateinit var analyticsClient: AnalyticsClient

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var filtersDataSource: FiltersDataSource

    @Inject
    lateinit var feedLoadStateFactories: FeedLoadStateFactories

    private val binding by viewBinding(FragmentAccountFeedBinding::bind)
    private val viewModel by viewModels<FriendFeedViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        val adapters = ArrayList<androidx.recyclerview.widget.RecyclerView.Adapter<*>>()
        val title = arguments.getString(ARG_TITLE)?.takeIf(String::isNotBlank)
        title?.let { adapters += HeaderAdapter(HeaderAdapter.Data(title = it)).apply { setVisible(true) } }
        val presenter = WallFeedPresenter.Factory(this, navigationHandler, feedLoadStateFactories.errorMapper)
            .create(binding.recycler, { viewModel.posts }) { viewModel.message }
        adapters += presenter.createAdapter(feedLoadStateFactories)
        PagingAdapterExt.bindSwipeRefresh(presenter.pagingAdapter, binding.swipeRefresh)
        binding.swipeRefresh.setOnRefreshListener { presenter.pagingAdapter.refresh() }
        val concat = ConcatAdapter(adapters)
        binding.recycler.adapter = concat
        // Without a title in the arguments the member's name heads the list once loaded.
        if (title == null) viewModel.header.observe(viewLifecycleOwner) { result ->
            result.onSuccess { concat.addAdapter(0, HeaderAdapter(HeaderAdapter.Data(it.friend.getNameForDisplay())).apply { setVisible(true) }) }
        }
    }

    override fun onDestroyView() {
        binding.recycler.adapter = null
        super.onDestroyView()
    }

    /** The concrete class the app instantiates; Hilt injects the fields declared above into it. */
    class FriendFeedEntryPoint : Hilt_FriendFeedFragment_FriendFeedEntryPoint()

    companion object {
        const val ARG_USER_ID = "userId"
        const val ARG_FOLLOWING = "following"
        const val ARG_TITLE = "title"

        /** [following] opens the member as one the account follows. */
        fun buildArguments(userId: String, following: Boolean, title: String?): Bundle =
            bundleOf(ARG_USER_ID to userId, ARG_FOLLOWING to following, ARG_TITLE to title)
    }
}
