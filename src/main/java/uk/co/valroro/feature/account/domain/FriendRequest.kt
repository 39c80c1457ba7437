/*
 * Holds a friend request's id, its mutable state string, and an optional sender and receiver.
 */
package uk.co.valroro.feature.account.domain

internal data class FriendRequest(
    val id: Long,
    var state: String,
    val sender: Friend?,
    val receiver: Friend?
)
