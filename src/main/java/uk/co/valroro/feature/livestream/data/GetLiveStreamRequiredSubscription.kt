package uk.co.valroro.feature.livestream.data

import io.reactivex.Single
import io.reactivex.functions.Function
import javax.inject.Inject
import uk.co.valroro.feature.bookmark.ui.BookmarkCallbackDispatcher
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

/**
 * The plans a viewer needs before watching streams: those of the configuration's livestream scope
 * when the backend's paywall holds none of them for the user; empty when watching is open.
 */
@Suppress("UNCHECKED_CAST")
class GetLiveStreamRequiredSubscription @Inject constructor(
    private val configuration: GetConfiguration,
    private val paywall: GetPaywall,
    private val getRequiredSubscription: GetRequiredSubscription,
) {
    operator fun invoke(): Single<List<SubscriptionPlan>> =
        configuration().firstOrError()
            .flatMap(ApiFunctionRouter(LiveStreamMapper(this), 0) as Function<Configuration, Single<List<SubscriptionPlan>>>)

    fun requiredSubscription(config: Configuration, paywall: Paywall): List<SubscriptionPlan> =
        getRequiredSubscription(config.livestream.subscriptionScope, paywall)

    // ApiFunctionRouter runs these steps of the chain above through LiveStreamMapper and BookmarkCallbackDispatcher.
    companion object {
        @JvmStatic
        fun plansForConfiguration(useCase: GetLiveStreamRequiredSubscription, config: Configuration): Single<List<SubscriptionPlan>> =
            useCase.paywall().map(ApiFunctionRouter(BookmarkCallbackDispatcher(25, useCase, config), 1) as Function<Paywall, List<SubscriptionPlan>>)

        @JvmStatic
        fun applyLiveStreamMapper(mapper: LiveStreamMapper, value: Any?): Any? = mapper.invoke(value)

        @JvmStatic
        fun applyBookmarkCallback(callback: (Any?) -> Any?, value: Any?): Any? = callback(value)
    }
}
