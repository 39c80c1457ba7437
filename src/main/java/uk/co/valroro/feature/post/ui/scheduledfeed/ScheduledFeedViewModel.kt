/*
 * Pages the scheduled posts into LiveData that is built on the first read of posts and runs in
 * viewModelScope, so it outlives configuration changes. fillLiveData passes getPosts to
 * WallPostPagingSource.pages with a Page<Post>-to-List<WallItem> function bound to wallItemFactory
 * and message.
 */
package uk.co.valroro.feature.post.ui.scheduledfeed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.post.domain.GetPosts
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.groupfeed.BoundLambda
import uk.co.valroro.feature.post.ui.wallfeed.WallPostPagingSource
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.pagination.domain.Page

/** The account's scheduled posts, page by page. */
@HiltViewModel
class ScheduledFeedViewModel @Inject constructor(
    private val getPosts: GetPosts,
    private val wallItemFactory: WallItem.Factory,
) : ViewModel() {

    /** The failures of the cards' steps. */
    val message = MutableLiveData<SingleUseEvent<Throwable>>()

    /**
     * The initializer is cast to a function that returns the LiveData. lazy runs it once, on the
     * first read, and every later read gets the same LiveData.
     */
    @Suppress("UNCHECKED_CAST")
    val posts: LiveData<PagingData<WallItem>> by lazy(ScheduledFeedShareAction(0, this, message) as () -> LiveData<PagingData<WallItem>>)

    /**
     * The source is supplied as Single.just, so every load asks for GetPosts.Source.Scheduled.
     */
    companion object {
        /** The pages of the account's scheduled posts, their cards' failures going to [message]. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fillLiveData(viewModel: ScheduledFeedViewModel, message: MutableLiveData<*>): LiveData<PagingData<WallItem>> =
            WallPostPagingSource.pages(
                viewModel.getPosts,
                viewModel.viewModelScope,
                BoundLambda(13, viewModel.wallItemFactory, message) as (Page<Post>) -> List<WallItem>,
            ) { Single.just(GetPosts.Source.Scheduled) }
    }
}
