/*
 * Gson model of the article endpoint's JSON. Every field is nullable with a null default, so a
 * missing key reads as null instead of failing. ArticleConverter supplies the fallbacks.
 */
package uk.co.valroro.feature.article.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.paywall.data.SubscriptionScope

/** GET /api/v1/articles/{id}: one article and the file (asset) it lives in. */
class ArticleResponseDto(
    @SerializedName("data")
    val data: ArticleDto? = null,
) {
    /**
     * Implements SubscriptionScope through its plan restrictions, so ArticleConverter can pass the
     * article straight to PremiumStatusMapper.fromPaywall.
     */
    class ArticleDto(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("file_id")
        val fileId: String? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("url")
        val url: String? = null,
        @SerializedName("likes_count")
        val likesCount: Int? = null,
        @SerializedName("comments_count")
        val commentsCount: Int? = null,
        @SerializedName("comments_enabled")
        val commentsEnabled: Boolean? = null,
        @SerializedName("subscription_plan_restrictions")
        override val subscriptionPlanRestrictions: List<SubscriptionScope.PlanRestrictionDto>? = null,
    ) : SubscriptionScope
}
