/*
 * Retrofit declarations of the posts backend as RxJava types: calls that answer data come as
 * Single of the envelopes in PostDto.kt, calls with no answer body as Completable. The nested
 * module builds the implementation from the injected Retrofit.
 */
package uk.co.valroro.feature.post.data

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/** The backend's posts, feeds, likes and polls (paths chosen: the code does not show them). */
interface PostsServiceRetrofit {
    /**
     * sort is sent as a query parameter exactly as given.
     */
    @GET("/api/v1/walls/{wall}/posts")
    fun getWallPosts(@Path("wall") wall: String, @Query("sort") sort: String): Single<PostsResponseDto>

    /** The next page of a list: the URL its meta gave. */
    @GET
    fun nextPage(@Url cursor: String): Single<PostsResponseDto>

    /** The signed-in account's posts waiting for their publication time, soonest first. */
    @GET("/api/v1/posts/scheduled")
    fun getScheduledPosts(): Single<PostsResponseDto>

    @GET("/api/v1/posts/{id}")
    fun getPost(@Path("id") id: String): Single<PostResponseDto>

    @GET("/api/v1/hashtags/{tag}/posts")
    fun getPostsWithHashtag(@Path("tag") tag: String): Single<PostsResponseDto>

    @GET("/api/v1/accounts/{id}/posts")
    fun getAccountPosts(@Path("id") accountId: String): Single<PostsResponseDto>

    @GET("/api/v1/posts/{id}/share_link")
    fun getShareLink(@Path("id") id: String, @Query("channel") channel: String): Single<PostShareLinkResponseDto>

    /**
     * Each id becomes its own question_ids[] parameter: ids q1 and q2 give
     * question_ids[]=q1&question_ids[]=q2; an empty list sends none.
     */
    @GET("/api/v1/polls/votes")
    fun getPollVotes(@Query("question_ids[]") ids: List<String>): Single<VotesResponseDto>

    @POST("/api/v1/polls/questions/{questionId}/votes")
    fun vote(@Path("questionId") questionId: String, @Body vote: VoteDto): Completable

    /**
     * type and id both fill the path, so one call likes any kind of item the backend accepts; the
     * body is the string given.
     */
    @POST("/api/v1/{type}/{id}/likes")
    fun createLike(@Path("type") type: String, @Path("id") id: String, @Body body: String): Completable

    /**
     * Same path as createLike, with no body.
     */
    @DELETE("/api/v1/{type}/{id}/likes")
    fun deleteLike(@Path("type") type: String, @Path("id") id: String): Completable

    /** The badges of the authors of the posts [ids]. */
    @GET("/api/v1/badges/posts")
    fun getPostBadges(@Query("ids[]") ids: List<String>): Single<PostBadgeDto.Collection>

    @GET("/api/v1/bookmarks/posts")
    fun getBookmarked(@Query("ids[]") ids: List<String>): Single<PostBookmarkedDto>

    @DELETE("/api/v1/posts/{id}")
    fun deletePost(@Path("id") id: String): Completable

    @POST("/api/v1/posts/{id}/reports")
    fun reportPost(@Path("id") id: String, @Body body: ReportResponseDto.ReportDto): Single<ReportResponseDto>

    @PUT("/api/v1/posts/{id}/notification_block")
    fun setNotificationBlock(
        @Path("id") id: String,
        @Body body: NotificationBlockResponseDto.NotificationBlockDto
    ): Single<NotificationBlockResponseDto>

    /**
     * Answers a single post envelope, as getPost does.
     */
    @POST("/api/v1/posts/{id}/unlock")
    fun unlockPost(@Path("id") id: String): Single<PostResponseDto>

    @dagger.Module
    object Module {
        @dagger.Provides
        fun postsServiceRetrofit(retrofit: Retrofit): PostsServiceRetrofit =
            retrofit.create(PostsServiceRetrofit::class.java)
    }
}
