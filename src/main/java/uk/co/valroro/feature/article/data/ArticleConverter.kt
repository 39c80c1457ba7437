/*
 * Turns the article endpoint's response into an ArticleAsset. It fills in defaults for absent
 * fields and asks PremiumStatusMapper for the article's premium status against the given paywall.
 */
package uk.co.valroro.feature.article.data

import javax.inject.Inject
import uk.co.valroro.feature.article.domain.ArticleAsset
import uk.co.valroro.feature.paywall.data.PremiumStatusMapper
import uk.co.valroro.feature.paywall.domain.Paywall

class ArticleConverter @Inject constructor(
    private val premiumStatusMapper: PremiumStatusMapper,
) {
    /** Null when the answer holds no article. The article is locked while the paywall holds none of its plans. */
    fun map(dto: ArticleResponseDto, paywall: Paywall, liked: Boolean): ArticleAsset? {
        // A response without data or without an id maps to null; ArticleRepository turns that null
        // into NoSuchElementException.
        val article = dto.data ?: return null
        val id = article.id ?: return null
        // Fallbacks: fileId becomes the article id, counts become 0, and comments stay enabled
        // unless the server sends false.
        return ArticleAsset(
            id = id,
            fileId = article.fileId ?: id,
            title = article.title.orEmpty(),
            url = article.url,
            likesCount = article.likesCount ?: 0,
            isLiked = liked,
            commentsCount = article.commentsCount ?: 0,
            commentsEnabled = article.commentsEnabled ?: true,
            premiumStatus = premiumStatusMapper.fromPaywall(article, paywall),
        )
    }
}
