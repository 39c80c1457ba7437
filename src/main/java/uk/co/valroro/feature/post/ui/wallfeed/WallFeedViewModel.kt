package uk.co.valroro.feature.post.ui.wallfeed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.post.domain.GetPosts
import uk.co.valroro.feature.post.domain.SortType
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

/**
 * The posts of one feed, page by page: the source the screen chose ([useSource]), else the wall named
 * by the [ARG_WALL] argument, else the wall the configuration's home navigation item names, else
 * every wall the account sees (the one-feed wall).
 */
@HiltViewModel
class WallFeedViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getPosts: GetPosts,
    private val getConfiguration: GetConfiguration,
    private val wallItemFactory: WallItem.Factory,
) : ViewModel() {

    private var source: GetPosts.Source? =
        savedStateHandle.get<String>(ARG_WALL)?.let { GetPosts.Source.Wall(it, SortType.RECENT) }

    /** Chooses the feed when the screen's arguments did not; call before reading [posts]. */
    fun useSource(source: GetPosts.Source?) {
        if (this.source == null) this.source = source
    }

    /** The failures of the cards' steps. */
    val message = MutableLiveData<SingleUseEvent<Throwable>>()

    val posts: LiveData<PagingData<WallItem>> by lazy {
        WallPostPagingSource.pages(getPosts, viewModelScope, { wallItemFactory.card(it, message) }) { source() }
    }

    private fun source(): Single<GetPosts.Source> =
        source?.let { Single.just(it) }
            ?: getConfiguration().firstOrError().map { configuration ->
                val wall = configuration.homeScreen.navigationItem.wallId?.takeIf(String::isNotBlank) ?: ONE_FEED_WALL
                GetPosts.Source.Wall(wall, SortType.RECENT)
            }

    companion object {
        const val ARG_WALL = "wall"
        const val ONE_FEED_WALL = "all"
    }
}
