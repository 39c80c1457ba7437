/*
 * Loads articles and turns them into ArticleAsset values, combining each response with the current
 * paywall and with whether the account's likes include the article's file. Both getters go through
 * withMetadata: fetch the article, then zip the paywall with the like flag, then convert.
 * toggleLike calls like or unlike and, once that completes, flips the flag and adjusts the count
 * locally without fetching again.
 */
package uk.co.valroro.feature.article.domain

import io.reactivex.Single
import javax.inject.Provider
import retrofit2.Retrofit
import uk.co.valroro.feature.article.data.ArticleApi
import uk.co.valroro.feature.article.data.ArticleConverter
import uk.co.valroro.feature.article.data.ArticleResponseDto
import uk.co.valroro.feature.like.data.LikeApi
import uk.co.valroro.feature.like.data.LikesResponseDto
import uk.co.valroro.feature.paywall.domain.GetPaywall

class ArticleRepository(
    private val retrofitProvider: Provider<Retrofit>,
    private val getPaywall: GetPaywall,
    private val converter: ArticleConverter,
) {
    /**
     * Lazy, so the Retrofit instance is taken from the provider only when the first call is made.
     */
    private val api: ArticleApi by lazy { retrofitProvider.get().create(ArticleApi::class.java) }
    private val likeApi: LikeApi by lazy { retrofitProvider.get().create(LikeApi::class.java) }

    /** The article with the paywall's verdict and whether the signed-in account likes it. */
    fun getArticle(id: String): Single<ArticleAsset> = withMetadata(id, api.getArticle(id))

    /** The article of the file [fileId] (where its comments live). */
    fun getArticleOfFile(fileId: String): Single<ArticleAsset> = withMetadata(fileId, api.getArticleOfFile(fileId))

    private fun withMetadata(id: String, article: Single<ArticleResponseDto>): Single<ArticleAsset> =
        article.flatMap { dto ->
            val fileId = dto.data?.fileId ?: dto.data?.id
            // Only a numeric file id triggers a likes request, for example "123" becomes 123L; an
            // id like "abc", or no id at all, gives false without any request.
            val liked = fileId?.toLongOrNull()
                ?.let { likeApi.getAccountLikes(LIKEABLE_TYPE, it).map(::mapLikesResponse) }
                ?: Single.just(false)
            // zip waits for both the paywall and the like flag; a null from the converter throws,
            // so the Single errors instead of emitting null.
            Single.zip(getPaywall(), liked) { paywall, isLiked ->
                converter.map(dto, paywall, isLiked) ?: throw NoSuchElementException("article $id")
            }
        }

    /** Likes or unlikes the article's file; answers the asset as it stands after. */
    fun toggleLike(asset: ArticleAsset): Single<ArticleAsset> {
        // The current flag picks the call: a liked asset is unliked, otherwise it is liked with an
        // empty body.
        val call = if (asset.isLiked) api.unlike(asset.fileId) else api.like(asset.fileId, "")
        return call.toSingle {
            // The count changes locally: liked with 5 becomes 4 after unlike; coerceAtLeast keeps
            // an unlike at 0 from going to -1.
            asset.copy(
                isLiked = !asset.isLiked,
                likesCount = (asset.likesCount + if (asset.isLiked) -1 else 1).coerceAtLeast(0),
            )
        }
    }

    companion object {
        const val LIKEABLE_TYPE = "Asset"

        /**
         * The account likes the asset when the response lists any likes for it.
         */
        @JvmStatic
        fun mapLikesResponse(response: LikesResponseDto): Boolean = response.likesResponseData.isNotEmpty()
    }
}
