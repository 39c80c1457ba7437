/*
 * Declares the backend's search endpoints for posts, members, articles and folders, each answering
 * with a single response. Module provides the implementation that Retrofit builds from this
 * interface.
 */
package uk.co.valroro.feature.search.data

import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query
import uk.co.valroro.feature.folder.data.AssetsDtoResponse
import uk.co.valroro.feature.post.data.PostsResponseDto

/** The backend's search (paths chosen: the code does not show them). */
interface SearchApi {
    /** [filter] is the server's filter expression, e.g. `{ query: cats }`. */
    @GET("/api/v1/search/posts")
    fun searchPosts(@Query("filter") filter: String, @Query("limit") limit: Int): Single<PostsResponseDto>

    /**
     * The search term goes out as the q query parameter, as it does for articles and folders.
     */
    @GET("/api/v1/search/members")
    fun searchPeopleByName(@Query("q") searchTerm: String, @Query("limit") limit: Int): Single<SearchMembersDto>

    @GET("/api/v1/search/articles")
    fun searchArticles(@Query("q") query: String, @Query("limit") limit: Int): Single<AssetsDtoResponse>

    @GET("/api/v1/search/folders")
    fun searchFolders(@Query("q") query: String, @Query("limit") limit: Int): Single<SearchFoldersDto>

    /**
     * The provider carries no scope annotation, so each injection calls retrofit.create and gets a
     * new proxy.
     */
    @dagger.Module
    object Module {
        @dagger.Provides
        fun searchApi(retrofit: Retrofit): SearchApi = retrofit.create(SearchApi::class.java)
    }
}
