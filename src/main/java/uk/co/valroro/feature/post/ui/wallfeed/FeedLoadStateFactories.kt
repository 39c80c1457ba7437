package uk.co.valroro.feature.post.ui.wallfeed

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.pagination.LayoutFactories
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory
import uk.co.valroro.lib.pagination.buildOnTop

/**
 * The load-state rows of a feed: an error row with retry above and below the cards, a loading row
 * while the first page or a refresh loads. Errors are shown as [errorMapper] words them; the feeds
 * word their cards' failed actions with it too.
 */
class FeedLoadStateFactories @Inject constructor(
    val errorMapper: ErrorMapper,
) {
    /** [pagingAdapter]'s cards between their load-state rows, tinted with [colors]. */
    fun buildOnTop(pagingAdapter: PagingDataAdapter<*, *>, colors: ColorFamily): RecyclerView.Adapter<*> =
        pagingAdapter.buildOnTop { rows(this, colors) }

    /** The cards of [factory]'s paging adapter between the rows [factory] makes. */
    fun rows(factory: LoadStateAdapterFactory, colors: ColorFamily): ConcatAdapter = with(factory) {
        val layouts = LayoutFactories()
        val error = layouts.retryOnErrorLayout(pagingDataAdapter, LOAD_ROW_HEIGHT, colors, errorMapper::map)
        val loading = layouts.loadingLayout(LOAD_ROW_HEIGHT, colors)
        ConcatAdapter(
            createPrependLoadStateAdapter(error),
            createSourceLoadStateAdapter(loading),
            pagingDataAdapter,
            createRefreshLoadStateAdapter(loading),
            createStateAdapter(error),
        )
    }

    private companion object {
        const val LOAD_ROW_HEIGHT = -2
    }
}
