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
import retrofit2.http.Query
import retrofit2.http.Url
import uk.co.valroro.feature.folder.data.FolderDto
import uk.co.valroro.feature.post.data.PostDto
import uk.co.valroro.lib.pagination.data.MetaDto

/** The account's saved items (paths chosen: the code does not show them). */
interface BookmarkApi {
    @POST("/api/v1/bookmarks")
    fun addBookmark(@Body bookmark: Bookmark): Completable

    /** [type] is the lower-case type name ("post", "folder"). */
    @DELETE("/api/v1/bookmarks/{type}/{id}")
    fun deleteBookmark(@Path("type") type: String, @Path("id") id: String): Completable

    @GET("/api/v1/bookmarks/{type}/{id}")
    fun isBookmarked(@Path("type") type: String, @Path("id") id: String): Single<Bookmarked>

    /** The account's saved items; [types] the raw type names, comma-separated (none: all). */
    @GET("/api/v1/bookmarks")
    fun getBookmarks(@Query("page") page: Int?, @Query("per_page") perPage: Int, @Query("types") types: String?): Single<BookmarkListDto>

    /** The page a previous page's meta.next names. */
    @GET
    fun getBookmarks(@Url url: String): Single<BookmarkListDto>

    data class BookmarkListDto(
        @SerializedName("bookmarks") val bookmarks: List<SavedItemDto>? = null,
        @SerializedName("meta") val meta: MetaDto? = null
    )

    /** One saved item: its type, and the post or folder itself. */
    data class SavedItemDto(
        @SerializedName("bookmarkableType") val type: String? = null,
        @SerializedName("post") val post: PostDto? = null,
        @SerializedName("folder") val folder: FolderDto? = null
    )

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
