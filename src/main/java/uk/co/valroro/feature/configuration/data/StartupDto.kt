/*
 * Holds the startup answer as Gson reads it. Every field and nested field is nullable, and the
 * entries of both owned-subscription lists may be null too, whereas the domain Startup has
 * non-null fields with defaults.
 */
package uk.co.valroro.feature.configuration.data

/**
 * Answer of GET /api/v1/startup. Every field may be missing.
 */
data class StartupDto(
    val user: User? = null,
    val isGifEnabled: Boolean? = null,
    val lastWalkthroughStep: LastWalkthroughStep? = null,
    val unseenPostsCount: Int? = null,
    val unreadNotificationsCount: Int? = null,
    val unreadMessagesAndRequestCount: Int? = null,
    val updatesChannel: String? = null,
    val allowPostRetention: Int? = null,
    val tags: List<String>? = null,
    val tabletView: Boolean? = null,
    val ownedSubscriptions: List<OwnedSubscription?>? = null,
    val ownedWebSubscriptions: List<OwnedWebSubscription?>? = null,
) {
    data class User(val isPinSet: Boolean? = null, val isLoggedIn: Boolean? = null)

    /**
     * Reuses ConfigDto.Walkthrough.Step, so WalkthroughStepMapper can map this step as well.
     */
    data class LastWalkthroughStep(
        val step: ConfigDto.Walkthrough.Step? = null,
        val completed: Boolean? = null,
    )

    data class OwnedSubscription(
        val productId: String? = null,
        val source: String? = null,
        val type: String? = null,
    )

    data class OwnedWebSubscription(
        val webSubscription: WebSubscription? = null,
        val cancelAt: String? = null,
        val cancelAtPeriodEnd: Boolean? = null,
    ) {
        /**
         * packageId sits one level down here, whereas the domain OwnedWebSubscription holds it
         * directly.
         */
        data class WebSubscription(val packageId: String? = null)
    }
}
