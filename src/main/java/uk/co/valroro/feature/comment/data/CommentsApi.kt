/*
 * Retrofit endpoints for comments, returned as RxJava Single or Completable. Listing and creating
 * go through the parent entity's path, while editing, deleting, reporting and liking need only the
 * comment id. getPage fetches the address held in a CommentsResponseDto's next, so later pages
 * need no rebuilt path.
 */
package uk.co.valroro.feature.comment.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.comment.domain.CreateCommentRequest
import uk.co.valroro.feature.sticker.domain.StickerDto
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

/** The comments of an entity ([type] is "posts" or "articles") and actions on one comment. */
interface CommentsApi {

    /**
     * type and id fill the path: posts and 42 give /api/v1/posts/42/comments.
     */
    @GET("/api/v1/{type}/{id}/comments")
    fun getComments(@Path("type") type: String, @Path("id") id: String): Single<CommentsResponseDto>

    @GET
    fun getPage(@Url url: String): Single<CommentsResponseDto>

    /**
     * Answers with the created comment, wrapped in data.
     */
    @POST("/api/v1/{type}/{id}/comments")
    fun createComment(@Path("type") type: String, @Path("id") id: String, @Body body: CreateCommentRequest): Single<CommentResponseDto>

    /**
     * Takes the same body shape as creating a comment.
     */
    @PATCH("/api/v1/comments/{id}")
    fun updateComment(@Path("id") id: String, @Body body: CreateCommentRequest): Single<CommentResponseDto>

    @DELETE("/api/v1/comments/{id}")
    fun deleteComment(@Path("id") id: String): Completable

    @POST("/api/v1/comments/{id}/reports")
    fun reportComment(@Path("id") id: String, @Body body: ReportCommentDto): Completable

    /**
     * Liking and unliking share one path: POST adds the like and DELETE removes it.
     */
    @POST("/api/v1/comments/{id}/likes")
    fun like(@Path("id") id: String): Completable

    @DELETE("/api/v1/comments/{id}/likes")
    fun unlike(@Path("id") id: String): Completable
}

data class ReportCommentDto(
    @SerializedName("reason") val reason: String,
    @SerializedName("include_author") val includeAuthor: Boolean,
)

/**
 * next is nullable; a non-null value is what getPage takes.
 */
data class CommentsResponseDto(
    @SerializedName("data") val data: List<CommentDto>,
    @SerializedName("next") val next: String?,
)

data class CommentResponseDto(@SerializedName("data") val data: CommentDto)

/**
 * Only id is required; the other fields may be null, and CommentsConverter gives them defaults.
 */
data class CommentDto(
    @SerializedName("id") val id: String,
    @SerializedName("text") val text: String?,
    @SerializedName("author_id") val authorId: String?,
    @SerializedName("author_name") val authorName: String?,
    @SerializedName("author_avatar") val authorAvatar: String?,
    @SerializedName("created_at") val createdAt: Long?,
    @SerializedName("likes_count") val likesCount: Int?,
    @SerializedName("edited") val edited: Boolean?,
    @SerializedName("parent_id") val parentId: String?,
    @SerializedName("can_edit") val canEdit: Boolean?,
    @SerializedName("can_delete") val canDelete: Boolean?,
    @SerializedName("sticker") val sticker: StickerDto? = null,
    @SerializedName("gifs") val gifs: List<StickerDto?>? = null,
    @SerializedName("images") val images: List<StickerDto?>? = null,
    // A top-level comment's replies: how many, and the address of their first page.
    @SerializedName("replies_count") val repliesCount: Int? = null,
    @SerializedName("replies_next") val repliesNext: String? = null,
)
