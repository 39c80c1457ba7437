package uk.co.valroro.feature.post.analytics

import uk.co.valroro.feature.analytics.Event

/** The action button of a post was tapped on its details screen. */
class PostDetailActionButtonClick(private val postId: String) : Event() {
    override val name: String = "post-detail-action-button-click"
    override val attributes: Map<String, String> get() = mapOf("post_id" to postId)
}
