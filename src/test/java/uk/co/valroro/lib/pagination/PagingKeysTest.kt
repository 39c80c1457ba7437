/*
 * Checks the page arithmetic of IndexedBasedPaging with a page size of 20 and the refresh key it
 * derives from an anchor position. Pages are numbered from 1, and a refresh with no key loads page
 * 1. It also checks how MetaDto.Mapper handles next links and totals. The last test checks that
 * ConcreteStateAdapter reports one row only while its predicate accepts the current load state.
 */
package uk.co.valroro.lib.pagination

import androidx.paging.LoadState
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.app.Application
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pagination.domain.Page

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PagingKeysTest {

    private val paging = IndexedBasedPaging<String>(pageSize = 20)

    private fun refresh(key: Int?) = PagingSource.LoadParams.Refresh(key, 20, false)
    private fun append(key: Int) = PagingSource.LoadParams.Append(key, 20, false)

    @Test
    fun pageKeysAndCountsFollowThePageNumberAndTheTotal() {
        // A null refresh key means page 1: no previous key, next key 2, 0 items before and 50 − 20
        // = 30 after.
        val first = paging.loadPage(refresh(null), List(20) { it }, total = 50)
        assertEquals(listOf(null, 2, 0, 30), listOf(first.prevKey, first.nextKey, first.itemsBefore, first.itemsAfter))

        // Page 3 of 50 items by 20 holds the last 10: no next key, nothing after it.
        val last = paging.loadPage(append(3), List(10) { it }, total = 50)
        // Page 3 starts after (3 − 1) × 20 = 40 items, and 40 + 10 = 50 reaches the total, so
        // there is no next key and nothing after; the previous key is 2.
        assertEquals(listOf(2, null, 40, 0), listOf(last.prevKey, last.nextKey, last.itemsBefore, last.itemsAfter))
    }

    @Test
    fun refreshKeyIsThePageOfTheAnchorAndAtLeastTheFirst() {
        // Only the anchor position matters here; the page list is empty and the config's page size
        // is 20.
        fun state(anchor: Int?) = PagingState<Int, String>(emptyList(), anchor, PagingConfig(20), 0)
        assertEquals(null, paging.getRefreshKey(state(null)))
        // Anchor 10 falls in items 0–19, page 1. Anchor 65 falls in items 60–79, page 4, that is
        // 65 / 20 + 1. A null anchor gives no key.
        assertEquals(1, paging.getRefreshKey(state(10)))
        assertEquals(4, paging.getRefreshKey(state(65)))
    }

    @Test
    fun metaMapsABlankOrMissingNextToTheLastPage() {
        val mapper = MetaDto.Mapper()
        assertEquals(Page.Meta("https://x/next", 7), mapper.map(MetaDto(next = "https://x/next", total = 7)))
        // A blank next counts as missing, and a total left at its default maps to 0.
        assertEquals(Page.Meta(null, 0), mapper.map(MetaDto(next = " ")))
        // A null DTO maps to the same last-page meta rather than failing.
        assertEquals(Page.Meta(null, 0), mapper.map(null))
    }

    @Test
    fun stateAdapterShowsItsRowOnlyWhileItsPredicateHolds() {
        val layout = object : ConcreteStateAdapter.LayoutFactory {
            // create throws because the test only counts items and never asks for a view holder.
            override fun create(parent: ViewGroup): RecyclerView.ViewHolder = throw UnsupportedOperationException()
            override fun bind(holder: RecyclerView.ViewHolder, loadState: LoadState) = Unit
        }
        // The predicate decides visibility; this adapter shows its row only for error states.
        val adapter = ConcreteStateAdapter({ it is LoadState.Error }, layout)
        assertEquals(0, adapter.itemCount)
        adapter.loadState = LoadState.Error(RuntimeException())
        assertEquals(1, adapter.itemCount)
        adapter.loadState = LoadState.NotLoading(endOfPaginationReached = false)
        assertEquals(0, adapter.itemCount)
    }
}
