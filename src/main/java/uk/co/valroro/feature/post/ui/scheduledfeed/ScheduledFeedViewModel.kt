package uk.co.valroro.feature.post.ui.scheduledfeed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.post.domain.GetPosts
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.wallfeed.WallPostPagingSource

/** The account's scheduled posts, page by page. */
@HiltViewModel
class ScheduledFeedViewModel @Inject constructor(
    private val getPosts: GetPosts,
    private val wallItemFactory: WallItem.Factory,
) : ViewModel() {

    val posts: LiveData<PagingData<Post>> =
        WallPostPagingSource.pages(getPosts, viewModelScope) { Single.just(GetPosts.Source.Scheduled) }
}
