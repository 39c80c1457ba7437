/*
 * Pairs a friend with whether friends messaging is enabled, and takes its entity id from that
 * friend.
 */
package uk.co.valroro.feature.account.domain

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

data class FriendContext(
    val friend: Friend,
    val friendsMessagingEnabled: Boolean
) : WithEntityId {
    override val id: String
        get() = friend.id
}
