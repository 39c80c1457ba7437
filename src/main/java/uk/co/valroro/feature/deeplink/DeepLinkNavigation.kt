package uk.co.valroro.feature.deeplink

/** The destinations a deep link can open. */
interface DeepLinkNavigation {
    fun navigateToPostDetails(postId: String)
    fun navigateToGroup(groupKey: String)
    fun navigateToEvent(id: String)
    fun navigateToProfile()
    fun navigateToFriendFeed(userId: String, title: String?)

    /** The screen of an app link (deeplink://...) of the graph. */
    fun navigateToAppLink(link: String)
}
