/*
 * Defines the analytics event named "post-feed-view", carrying a post id plus the string value of
 * its feed type and feed key.
 */
package uk.co.valroro.feature.feed.analytics

import kotlin.collections.mapOf
import uk.co.valroro.feature.analytics.Event

data class PostFeedView(
    val postId: String,
    val feedType: FeedType,
    val feedKey: FeedKey
) : Event() {
    /**
     * This is a body property, not a constructor one, so the data class's equals, hashCode and
     * toString leave it out.
     */
    private val eventName = "post-feed-view"
    override val name: String get() = eventName
    override val attributes: Map<String, String>
        get() = mapOf(
            "post_id" to postId,
            "feed_type" to feedType.value,
            "feed_key" to feedKey.value
        )
}
