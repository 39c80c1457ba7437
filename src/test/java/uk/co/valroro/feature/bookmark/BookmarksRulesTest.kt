package uk.co.valroro.feature.bookmark

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import java.util.EnumSet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import uk.co.valroro.feature.bookmark.data.BookmarkApi
import uk.co.valroro.feature.bookmark.data.NetworkIsBookmarked
import uk.co.valroro.feature.bookmark.data.NetworkToggleBookmark
import uk.co.valroro.feature.bookmark.domain.BookmarkGetParams
import uk.co.valroro.feature.bookmark.domain.BookmarkType
import uk.co.valroro.feature.bookmark.ui.BookmarkListViewModel
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.start.signedInRetrofit

/** P26/P27: saving flips the saved state on the server; the list asks for the chosen types from its first page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookmarksRulesTest {
    private val backend = BackendServer.start(0)

    @After
    fun stop() = backend.stop()

    private fun api(): BookmarkApi = signedInRetrofit(backend.url()).create(BookmarkApi::class.java)

    @Test
    fun toggleSavesThenUnsavesAFolder() {
        val api = api()
        val isBookmarked = NetworkIsBookmarked { api }
        // Both network classes take a lambda supplying the API rather than the API itself, so one
        // signed-in Retrofit instance serves them.
        val toggle = NetworkToggleBookmark(isBookmarked) { api }
        val folder = Folder("f1")

        assertEquals(true, toggle(folder).blockingGet())
        assertEquals(listOf("Folder"), api.getBookmarks(1, 20, null).blockingGet().bookmarks!!.map { it.type })
        assertEquals(false, toggle(folder).blockingGet())
        assertEquals(false, isBookmarked(folder).blockingGet())
    }

    @Test
    fun chosenTypesAskTheListFromItsFirstPage() {
        val viewModel = BookmarkListViewModel(SavedStateHandle())
        // An empty observer keeps params active, so its value is computed when the types change.
        viewModel.params.observeForever { }
        viewModel.onTypesChanged(EnumSet.of(BookmarkType.POST))
        assertEquals(BookmarkGetParams.Indexed(types = EnumSet.of(BookmarkType.POST)), viewModel.params.value)
    }
}
