/*
 * Holds the domain form of startup. Counts default to 0, lists to empty and flags to false, while
 * tabletView and updatesChannel stay nullable. It satisfies StartupInfo through
 * unreadMessagesAndRequestCount.
 */
package uk.co.valroro.feature.configuration.domain

/**
 * Per-user state the server reports at startup (see StartupMapper).
 */
data class Startup(
    val isPinSet: Boolean = false,
    val isLoggedIn: Boolean = false,
    val isGifEnabled: Boolean = false,
    val currentWalkthroughStep: WalkthroughStep? = null,
    val isWalkthroughCompleted: Boolean = false,
    val unseenPostsCount: Int = 0,
    val unreadNotificationsCount: Int = 0,
    override val unreadMessagesAndRequestCount: Int = 0,
    val updatesChannel: String? = null,
    val allowPostRetention: Int = 0,
    val tags: List<String> = emptyList(),
    val tabletView: Boolean? = null,
    val ownedSubscriptions: List<OwnedSubscription> = emptyList(),
    val ownedWebSubscriptions: List<OwnedWebSubscription> = emptyList(),
) : StartupInfo {

    /**
     * All three fields are non-null here, unlike in StartupDto.OwnedSubscription.
     */
    data class OwnedSubscription(
        val productId: String,
        val source: String,
        val type: String,
    )

    /**
     * packageId is flattened out of the DTO's nested webSubscription.
     */
    data class OwnedWebSubscription(
        val packageId: String,
        val cancelAt: String? = null,
        val cancelAtPeriodEnd: Boolean? = null,
    )
}
