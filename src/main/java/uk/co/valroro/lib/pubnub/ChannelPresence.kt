package uk.co.valroro.lib.pubnub

/**
 * The user ids present on a channel; [isUserPresent] tells whether the signed-in member's PubNub
 * user id is one of them.
 */
data class ChannelPresence(
    val userIds: List<String>,
    val isUserPresent: Boolean,
) {
    val occupancy: Int get() = userIds.size
}
