package uk.co.valroro.feature.article.domain

import uk.co.valroro.feature.paywall.domain.PremiumStatus

/** An article: its page, likes and comments live on its file (asset) [fileId]. */
data class ArticleAsset(
    val id: String,
    val fileId: String,
    val title: String,
    val url: String?,
    val likesCount: Int,
    val isLiked: Boolean,
    val commentsCount: Int,
    val commentsEnabled: Boolean,
    val premiumStatus: PremiumStatus,
) {
    val isLocked: Boolean
        get() = premiumStatus != PremiumStatus.Free
}
