package uk.co.valroro.feature.post.ui.groupfeed

import androidx.fragment.app.Fragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedPresenter
import uk.co.valroro.lib.error.ErrorMapper

/**
 * A group's wall inside a fragment: the group named by the fragment's arguments, else the one the
 * configuration's home navigation item names.
 */
class GroupFeedPresenter private constructor(
    private val fragment: Fragment,
    private val navigationHandler: INavigationHandler,
    private val errorMapper: ErrorMapper,
) {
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
     * refresh it. [standalone] false when the feed sits below other sections.
     */
    fun createAdapter(
        recyclerView: RecyclerView,
        standalone: Boolean,
        onPagingAdapter: (PagingDataAdapter<*, *>) -> Unit,
    ): RecyclerView.Adapter<*> {
        val wall = WallFeedPresenter.Factory(fragment, navigationHandler, errorMapper).create(recyclerView, null)
        val adapter = wall.createAdapter()
        onPagingAdapter(wall.pagingAdapter)
        return adapter
    }
}
