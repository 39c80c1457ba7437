package uk.co.valroro.feature.feed.analytics

import uk.co.valroro.feature.analytics.Event

/** A post's action button tapped in a feed; feed type and key are sent as their value strings. */
data class PostFeedActionButtonClick(
    val postId: String,
    val feedType: FeedType,
    val feedKey: FeedKey
) : Event() {
    override val name: String get() = "post-feed-action-button-click"
    override val attributes: Map<String, String>
        get() = mapOf(
            "post_id" to postId,
            "feed_type" to feedType.value,
            "feed_key" to feedKey.value
        )
}
