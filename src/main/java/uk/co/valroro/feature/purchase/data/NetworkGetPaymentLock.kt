/*
 * Fetches the current payment lock as a Maybe, using the first configuration emitted. With the
 * paywall lock enabled it calls the API and emits the ticket's lock; otherwise it completes empty
 * without making a request.
 */
package uk.co.valroro.feature.purchase.data

import io.reactivex.functions.Function
import uk.co.valroro.feature.paywall.ui.PendingPurchasesFactory
import io.reactivex.Maybe
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.HttpException
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.purchase.domain.GetPaymentLock
import uk.co.valroro.feature.purchase.domain.PaymentLock

class NetworkGetPaymentLock @Inject constructor(
    private val getConfiguration: GetConfiguration,
    private val apiProvider: Provider<PaywallLockApi>
) : GetPaymentLock {

    private val api
        get() = apiProvider.get()

    @Suppress("UNCHECKED_CAST")
    private fun fetchLock(): Maybe<PaymentLock> {
        // Errors from the request or the mapping are handed to the resume function given here,
        // which decides what the caller receives.
        return api.getPaymentLock()
            .flatMapMaybe { mapPaymentTicket(it) }
            .onErrorResumeNext(PendingPurchasesFactory(6) as Function<Throwable, Maybe<PaymentLock>>)
    }

    private fun Configuration.chooseMaybe(): Maybe<PaymentLock> {
        return when {
            paywallLockEnabled -> fetchLock()
            else -> Maybe.empty()
        }
    }

    /**
     * Reads one configuration, then defers to chooseLock, which enters this instance's scope to
     * call the private extension.
     */
    override fun invoke() = getConfiguration()
            .take(1)
            .firstOrError()
            .flatMapMaybe { config: Configuration -> chooseLock(this, config) }

    companion object {
        @JvmStatic
        fun mapPaymentTicket(dto: PaymentTicketResponseDto): Maybe<PaymentLock> = Maybe.just(dto.data)

        /** No lock is a 404; any other error reaches the caller. */
        @JvmStatic
        fun toErrorResult(error: Throwable): Maybe<PaymentLock> = when {
            error is HttpException && error.code() == 404 -> Maybe.empty()
            else -> Maybe.error(error)
        }

        /**
         * Exposes the private Configuration extension through the instance passed in. With the
         * lock disabled the result completes empty.
         */
        @JvmStatic
        fun chooseLock(lock: NetworkGetPaymentLock, config: Configuration): Maybe<PaymentLock> =
            with(lock) { config.chooseMaybe() }
    }
}
