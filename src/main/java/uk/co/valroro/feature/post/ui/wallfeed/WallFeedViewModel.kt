package uk.co.valroro.feature.post.ui.wallfeed

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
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
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.post.domain.GetPosts
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.SortType

/**
 * The posts of one wall, page by page: the wall named by the [ARG_WALL] argument, else the wall the
 * configuration's home navigation item names, else every wall the account sees (the one-feed wall).
 */
@HiltViewModel
class WallFeedViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getPosts: GetPosts,
    private val getConfiguration: GetConfiguration,
) : ViewModel() {

    private var wall: String? = savedStateHandle.get<String>(ARG_WALL)

    /** Chooses the wall when the screen's arguments did not; call before reading [posts]. */
    fun useWall(wall: String?) {
        if (this.wall == null) this.wall = wall
    }

    val posts: LiveData<PagingData<Post>> by lazy {
        Pager(PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false)) { Source() }
            .liveData
            .cachedIn(viewModelScope)
    }

    private fun wallKey(): Single<String> =
        wall?.let { Single.just(it) }
            ?: getConfiguration().firstOrError().map { configuration ->
                configuration.homeScreen.navigationItem.wallId?.takeIf(String::isNotBlank) ?: ONE_FEED_WALL
            }

    private inner class Source : RxPagingSource<String, Post>() {
        override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, Post>> =
            wallKey()
                .flatMap { key -> getPosts(GetPosts.Source.Wall(key, SortType.RECENT), params.key) }
                .map<LoadResult<String, Post>> { page ->
                    LoadResult.Page(data = page.items, prevKey = null, nextKey = page.meta.nextKey)
                }
                .onErrorReturn { LoadResult.Error(it) }

        override fun getRefreshKey(state: PagingState<String, Post>): String? = null
    }

    companion object {
        const val ARG_WALL = "wall"
        const val ONE_FEED_WALL = "all"
        private const val PAGE_SIZE = 10
    }
}
