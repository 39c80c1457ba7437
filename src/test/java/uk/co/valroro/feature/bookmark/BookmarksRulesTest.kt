package uk.co.valroro.feature.bookmark

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import java.util.EnumSet
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendServer
import uk.co.valroro.feature.bookmark.data.BookmarkApi
import uk.co.valroro.feature.bookmark.data.NetworkIsBookmarked
import uk.co.valroro.feature.bookmark.data.NetworkToggleBookmark
import uk.co.valroro.feature.bookmark.domain.BookmarkGetParams
import uk.co.valroro.feature.bookmark.domain.BookmarkType
import uk.co.valroro.feature.bookmark.ui.BookmarkListViewModel
import uk.co.valroro.feature.folder.domain.Folder

/** P26/P27: saving flips the saved state on the server; the list asks for the chosen types from its first page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookmarksRulesTest {
    private val backend = BackendServer.start(0)

    @After
    fun stop() = backend.stop()

    private fun api(): BookmarkApi {
        val body = """{"email":"alice@example.com","password":"alice-pass-1"}""".toRequestBody("application/json".toMediaType())
        val json = OkHttpClient().newCall(Request.Builder().url(backend.url() + "api/v1/sessions").post(body).build())
            .execute().use { it.body!!.string() }
        val token = (Gson().fromJson(json, Map::class.java)["authentication"] as Map<*, *>)["accessToken"]
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
        return Retrofit.Builder().baseUrl(backend.url()).client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(BookmarkApi::class.java)
    }

    @Test
    fun toggleSavesThenUnsavesAFolder() {
        val api = api()
        val isBookmarked = NetworkIsBookmarked { api }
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
        viewModel.params.observeForever { }
        viewModel.onTypesChanged(EnumSet.of(BookmarkType.POST))
        assertEquals(BookmarkGetParams.Indexed(types = EnumSet.of(BookmarkType.POST)), viewModel.params.value)
    }
}
