/*
 * Converts a startup response DTO into the domain Startup model. Missing flags become false and
 * missing counters become zero. Walkthrough steps go to the injected WalkthroughStepMapper. Owned
 * store and web subscriptions go through private helpers that drop incomplete entries instead of
 * failing.
 */
package uk.co.valroro.feature.configuration.data

import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.Startup

class StartupMapper @Inject constructor(
    private val walkthroughStepMapper: WalkthroughStepMapper
) {

    fun toStartup(startup: StartupDto): Startup = Startup(
        isPinSet = startup.user?.isPinSet ?: false,
        isLoggedIn = startup.user?.isLoggedIn ?: false,
        isGifEnabled = startup.isGifEnabled ?: false,
        currentWalkthroughStep = startup.lastWalkthroughStep?.step?.run(walkthroughStepMapper::map),
        isWalkthroughCompleted = startup.lastWalkthroughStep?.completed ?: false,
        unseenPostsCount = startup.unseenPostsCount ?: 0,
        unreadNotificationsCount = startup.unreadNotificationsCount ?: 0,
        unreadMessagesAndRequestCount = startup.unreadMessagesAndRequestCount ?: 0,
        updatesChannel = startup.updatesChannel,
        allowPostRetention = startup.allowPostRetention ?: 0,
        tags = startup.tags.orEmpty(),
        tabletView = startup.tabletView,
        ownedSubscriptions = mapOwnedSubscriptions(startup.ownedSubscriptions.orEmpty().filterNotNull()),
        ownedWebSubscriptions = mapOwnedWebSubscriptions(startup.ownedWebSubscriptions.orEmpty().filterNotNull())
    )

    private fun mapOwnedSubscriptions(dtos: List<StartupDto.OwnedSubscription>): List<Startup.OwnedSubscription> {
        return dtos.mapNotNull { ownedSubscription ->
            val productId = ownedSubscription.productId
            val source = ownedSubscription.source
            val type = ownedSubscription.type
            // An entry missing productId, source or type is skipped, so two entries where one
            // lacks a source yield one subscription.
            if (productId != null && source != null && type != null) {
                Startup.OwnedSubscription(
                    productId = productId,
                    source = source,
                    type = type
                )
            } else null
        }
    }

    private fun mapOwnedWebSubscriptions(dtos: List<StartupDto.OwnedWebSubscription>): List<Startup.OwnedWebSubscription> {
        return dtos.mapNotNull { ownedWebSubscription ->
            val packageId = ownedWebSubscription.webSubscription?.packageId?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            Startup.OwnedWebSubscription(
                packageId = packageId,
                cancelAt = ownedWebSubscription.cancelAt,
                cancelAtPeriodEnd = ownedWebSubscription.cancelAtPeriodEnd
            )
        }
    }
}
