/*
 * A chat message, identified through WithEntityId by its string id, with its author attached.
 */
package uk.co.valroro.feature.livestream.domain

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

data class ChatMessage(
    override val id: String,
    val message: String,
    val timeToken: Long,
    val author: Author
) : WithEntityId {

    /**
     * Author details shown beside a message.
     */
    data class Author(
        val id: String,
        val displayName: String,
        val verified: Boolean = false,
        val avatarUrl: String? = null
    )
}
