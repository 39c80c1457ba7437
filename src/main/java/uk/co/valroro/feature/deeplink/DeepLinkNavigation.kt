package uk.co.valroro.feature.deeplink

/** The destinations a deep link can open. */
interface DeepLinkNavigation {
    fun navigateToPostDetails(postId: String)
    fun navigateToGroup(groupKey: String)
    fun navigateToEvent(id: String)
    fun navigateToProfile()
    fun navigateToFriendFeed(userId: String, title: String?)
}
