package uk.co.valroro.feature.member.ui.follower

/** The two lists of a member's followers pager; the name is the deep link's path segment. */
enum class FriendsListType {
    FOLLOWERS,
    FOLLOWING,
}
