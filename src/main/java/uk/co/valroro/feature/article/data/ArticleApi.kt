/*
 * Retrofit interface for the article endpoints: fetch an article by its own id or by the file
 * (asset) it lives in, and add or remove a like on that file.
 */
package uk.co.valroro.feature.article.data

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ArticleApi {
    @GET("/api/v1/articles/{id}")
    fun getArticle(@Path("id") id: String): Single<ArticleResponseDto>

    /** The article that lives in the file (asset) [fileId]. */
    @GET("/api/v1/assets/{id}/article")
    fun getArticleOfFile(@Path("id") fileId: String): Single<ArticleResponseDto>

    /**
     * Likes target the asset, not the article; ArticleRepository posts an empty string body.
     */
    @POST("/api/v1/assets/{id}/likes")
    fun like(@Path("id") fileId: String, @Body body: String): Completable

    @DELETE("/api/v1/assets/{id}/likes")
    fun unlike(@Path("id") fileId: String): Completable
}
