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
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.wallfeed.WallPostPagingSource
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

/** The account's scheduled posts, page by page. */
@HiltViewModel
class ScheduledFeedViewModel @Inject constructor(
    private val getPosts: GetPosts,
    private val wallItemFactory: WallItem.Factory,
) : ViewModel() {

    /** The failures of the cards' steps. */
    val message = MutableLiveData<SingleUseEvent<Throwable>>()

    val posts: LiveData<PagingData<WallItem>> =
        WallPostPagingSource.pages(getPosts, viewModelScope, { wallItemFactory.card(it, message) }) { Single.just(GetPosts.Source.Scheduled) }
}
