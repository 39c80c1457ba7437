package uk.co.valroro.feature.post.ui.accountfeed

import android.os.Bundle
import android.view.View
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
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.ui.adapter.PagingAdapterExt
import uk.co.valroro.feature.post.ui.adapter.PostListDataAdapter
import uk.co.valroro.feature.post.ui.adapter.PostPagingDataAdapter
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation
import uk.co.valroro.feature.post.ui.home.adapter.HeaderAdapter
import uk.co.valroro.feature.post.ui.wallfeed.FeedLoadStateFactories
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedPresenter
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.ui.Snackbars

/**
 * The profile tab: the signed-in account's name over the posts it wrote. Pull to refresh reloads
 * the posts. Abstract so that only the Hilt entry point at the end takes injection.
 */
abstract class AccountFeedFragment : Fragment(R.layout.fragment_account_feed) {

    @Inject
    lateinit var analyticsClient: AnalyticsClient

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var filtersDataSource: FiltersDataSource

    @Inject
    lateinit var errorMapper: ErrorMapper

    @Inject
    lateinit var postOnWallNavigation: PostOnWallNavigation

    @Inject
    lateinit var feedLoadStateFactories: FeedLoadStateFactories

    private val binding by viewBinding(FragmentAccountFeedBinding::bind)
    private val viewModel by viewModels<AccountFeedViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val snackbars = Snackbars(view)
        var shownFor: String? = null
        viewModel.account.observe(viewLifecycleOwner) { result ->
            result.onSuccess { account ->
                // The list is built once per view and account; later account updates keep it.
                if (shownFor == account.id) return@onSuccess
                shownFor = account.id
                val header = HeaderAdapter(HeaderAdapter.Data(title = account.displayName ?: account.username ?: account.email))
                header.setVisible(true)
                val presenter = WallFeedPresenter.Factory(this, navigationHandler, errorMapper)
                    .create(binding.recycler, { viewModel.posts }) { viewModel.message }
                val posts = presenter.createAdapter(feedLoadStateFactories)
                PagingAdapterExt.bindSwipeRefresh(presenter.pagingAdapter, binding.swipeRefresh)
                binding.swipeRefresh.setOnRefreshListener { presenter.pagingAdapter.refresh() }
                binding.recycler.adapter = ConcatAdapter(header, posts)
            }.onFailure {
                snackbars.showError(errorMapper.map(it))
            }
        }
    }

    override fun onDestroyView() {
        binding.recycler.adapter = null
        super.onDestroyView()
    }

    /** The concrete class the app instantiates; Hilt injects the fields declared above into it. */
    class AccountFeedEntryPoint : Hilt_AccountFeedFragment_AccountFeedEntryPoint()

    companion object {
        /**
         * [posts] go to [listAdapter] above the pages of [pagingAdapter], less those the pages
         * already hold, so no post shows twice. Nothing is done once [fragment]'s view is gone.
         */
        @JvmStatic
        fun submitPosts(listAdapter: PostListDataAdapter, fragment: AccountFeedFragment, pagingAdapter: PostPagingDataAdapter, posts: List<*>) {
            if (fragment.view == null) return
            val paged = pagingAdapter.postIds().filterNotNull().toSet()
            listAdapter.submitList(posts.filterIsInstance<Post>().filter { it.id !in paged })
        }
    }
}
