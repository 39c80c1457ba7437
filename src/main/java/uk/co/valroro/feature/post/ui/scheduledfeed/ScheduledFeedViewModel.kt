package uk.co.valroro.feature.post.ui.scheduledfeed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.liveData
import androidx.paging.rxjava2.RxPagingSource
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.post.domain.GetPosts
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.ui.adapter.WallItem

/** The account's scheduled posts, page by page. */
@HiltViewModel
class ScheduledFeedViewModel @Inject constructor(
    private val getPosts: GetPosts,
    private val wallItemFactory: WallItem.Factory,
) : ViewModel() {

    val posts: LiveData<PagingData<Post>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false)) { Source() }
            .liveData
            .cachedIn(viewModelScope)

    private inner class Source : RxPagingSource<String, Post>() {
        override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, Post>> =
            getPosts(GetPosts.Source.Scheduled, params.key)
                .map<LoadResult<String, Post>> { page ->
                    LoadResult.Page(data = page.items, prevKey = null, nextKey = page.meta.nextKey)
                }
                .onErrorReturn { LoadResult.Error(it) }

        override fun getRefreshKey(state: PagingState<String, Post>): String? = null
    }

    private companion object {
        const val PAGE_SIZE = 10
    }
}
