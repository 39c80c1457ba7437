/*
 * Each call is handed on to NavigationHandler with the same arguments, but only while
 * DeepLinkHandler reports the activity as neither finishing nor destroyed; otherwise it is dropped
 * without a log or an error.
 */
package uk.co.valroro.feature.deeplink

/** Navigates through the activity's NavigationHandler while the handler's activity is active. */
class DeepLinkNavigationImpl(
    private val deepLinkHandler: DeepLinkHandler,
    private val navigationHandler: NavigationHandler,
) : DeepLinkNavigation {

    override fun navigateToPostDetails(postId: String) = ifActive { navigationHandler.navigateToPostDetails(postId) }

    override fun navigateToGroup(groupKey: String) = ifActive { navigationHandler.navigateToGroup(groupKey) }

    override fun navigateToEvent(id: String) = ifActive { navigationHandler.navigateToEvent(id) }

    override fun navigateToProfile() = ifActive { navigationHandler.navigateToProfile() }

    /**
     * following keeps its default of false, so title is passed by name to skip over it.
     */
    override fun navigateToFriendFeed(userId: String, title: String?) =
        ifActive { navigationHandler.navigateToFriendFeed(userId, title = title) }

    override fun navigateToAppLink(link: String) = ifActive { navigationHandler.navigateToAppLink(link) }

    /**
     * The check runs when navigation is called, not when this object is built, so a lookup that
     * answers after the activity has closed opens nothing.
     */
    private inline fun ifActive(block: () -> Unit) {
        if (deepLinkHandler.isActive()) block()
    }
}
