package uk.co.valroro.feature.group.domain

import uk.co.valroro.feature.account.domain.Friend

/** One list of a group's members with the total the server counts (which may exceed the list). */
data class FriendsWithTotalCount(
    val totalCount: Int,
    val friends: List<Friend>,
) {
    companion object {
        fun empty() = FriendsWithTotalCount(0, emptyList())
    }
}

/** A group's pending membership requests: the members asking, and how many ask in all. */
data class GroupMembershipRequestsResponse(
    val totalCount: Int,
    val requests: List<Friend>,
)
