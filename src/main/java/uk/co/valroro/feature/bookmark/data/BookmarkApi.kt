package uk.co.valroro.feature.bookmark.data

import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The account's saved items (paths chosen: the code does not show them). */
interface BookmarkApi {
    @POST("/api/v1/bookmarks")
    fun addBookmark(@Body bookmark: Bookmark): Completable

    /** [type] is the lower-case type name ("post", "folder"). */
    @DELETE("/api/v1/bookmarks/{type}/{id}")
    fun deleteBookmark(@Path("type") type: String, @Path("id") id: String): Completable

    @GET("/api/v1/bookmarks/{type}/{id}")
    fun isBookmarked(@Path("type") type: String, @Path("id") id: String): Single<Bookmarked>

    data class Bookmark(
        @SerializedName("bookmarkableType") val type: String,
        @SerializedName("bookmarkableId") val id: String
    )

    data class Bookmarked(
        @SerializedName("bookmarked") val bookmarked: Boolean = false
    )

    @dagger.Module
    object Module {
        @dagger.Provides
        fun bookmarkApi(retrofit: Retrofit): BookmarkApi = retrofit.create(BookmarkApi::class.java)
    }
}
