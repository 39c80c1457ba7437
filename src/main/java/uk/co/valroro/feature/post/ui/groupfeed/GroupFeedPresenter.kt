package uk.co.valroro.feature.post.ui.groupfeed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.post.domain.SortType
import uk.co.valroro.feature.post.ui.adapter.HottestLatestButtonAdapter
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedPresenter
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedViewModel
import uk.co.valroro.lib.androidx.lifecycle.observeEvent
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.ui.Snackbars

/**
 * A group's wall inside a fragment: the group named by the fragment's arguments, else the one the
 * configuration's home navigation item names.
 */
class GroupFeedPresenter private constructor(
    private val fragment: Fragment,
    private val navigationHandler: INavigationHandler,
    private val errorMapper: ErrorMapper,
) {
    private var viewModel: GroupFeedViewModel? = null
    private var onNewPost: (Group) -> Unit = {}
    private var pagingAdapter: PagingDataAdapter<*, *>? = null

    class Factory(
        private val fragment: Fragment,
        private val analyticsClient: AnalyticsClient,
        private val navigationHandler: INavigationHandler,
        private val errorMapper: ErrorMapper,
    ) {
        fun create(): GroupFeedPresenter = GroupFeedPresenter(fragment, navigationHandler, errorMapper)
    }

    /**
     * The adapter to show; [onPagingAdapter] gets the paging adapter of the posts so the caller can
     * refresh it. [standalone] false when the feed sits below other sections; standalone, a group
     * named by the arguments gets its header (membership button, and [onNewPost] for members who
     * may post).
     */
    fun createAdapter(
        recyclerView: RecyclerView,
        standalone: Boolean,
        onNewPost: (Group) -> Unit = {},
        onPagingAdapter: (PagingDataAdapter<*, *>) -> Unit,
    ): RecyclerView.Adapter<*> {
        val wall = WallFeedPresenter.Factory(fragment, navigationHandler, errorMapper).create(recyclerView, null)
        val adapter = wall.createAdapter()
        pagingAdapter = wall.pagingAdapter
        onPagingAdapter(wall.pagingAdapter)
        val groupKey = fragment.arguments?.getString(WallFeedViewModel.ARG_WALL)
        if (!standalone || groupKey == null) return adapter

        val header = GroupFeedHeaderAdapter()
        val viewModel = ViewModelProvider(fragment)[GroupFeedViewModel::class.java]
        val owner = fragment.viewLifecycleOwner
        val snackbars = Snackbars(recyclerView)
        viewModel.header.observe(owner) { result ->
            result.onSuccess { header.data = it }.onFailure { snackbars.showError(errorMapper.map(it)) }
        }
        viewModel.errors.observeEvent(owner) { snackbars.showError(errorMapper.map(it)) }
        this.viewModel = viewModel
        this.onNewPost = onNewPost
        header.onPrimaryClicked = { AdapterPresenterSupplier(header, this, 0).invoke() }
        header.onSecondaryClicked = { AdapterPresenterSupplier(header, this, 1).invoke() }
        viewModel.load(groupKey)
        return ConcatAdapter(header, adapter)
    }

    companion object {
        /** The wall's page that failed to load is asked for again. */
        @JvmStatic
        fun onRetryRequested(presenter: GroupFeedPresenter): Any = presenter.pagingAdapter?.retry() ?: Unit

        /** The wall's posts load again from the first page: pull to refresh, or a post made from the header. */
        @JvmStatic
        fun onRefreshRequested(presenter: GroupFeedPresenter): Any = presenter.pagingAdapter?.refresh() ?: Unit

        /** The header's membership button: join, leave or cancel the request. */
        @JvmStatic
        fun onHeaderPrimaryAction(adapter: GroupFeedHeaderAdapter, presenter: GroupFeedPresenter): Any =
            presenter.viewModel?.toggleMembership() ?: Unit

        /** The header's "new post" button, for the shown group. */
        @JvmStatic
        fun onHeaderSecondaryAction(adapter: GroupFeedHeaderAdapter, presenter: GroupFeedPresenter): Any =
            adapter.data?.let { presenter.onNewPost(it.group) } ?: Unit

        /** The member chose [sortType] on the wall's HOTTEST / RECENT buttons. */
        @JvmStatic
        fun onSortSelected(adapter: HottestLatestButtonAdapter, sortType: SortType) {
            adapter.sortType = sortType
            adapter.onSortChanged(sortType)
        }
    }
}
