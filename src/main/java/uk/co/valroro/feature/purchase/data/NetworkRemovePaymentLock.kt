/*
 * Removes the payment lock using the first configuration emitted. When the paywall lock is enabled
 * it calls the API and clears the stored createdAt key once that call completes; otherwise it
 * completes at once.
 */
package uk.co.valroro.feature.purchase.data

import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.purchase.domain.RemovePaymentLock

class NetworkRemovePaymentLock @Inject constructor(
    private val paymentLockStorage: PaymentLockStorage,
    private val getConfiguration: GetConfiguration,
    private val apiProvider: Provider<PaywallLockApi>
) : RemovePaymentLock {

    private val api
        get() = apiProvider.get()

    private fun deleteStoredLock() {
        paymentLockStorage.clearLock()
    }

    private fun Configuration.selectCompletable(): Completable {
        return when {
            // Storage is cleared only after the server call completes, so a failed call leaves the
            // stored key in place.
            paywallLockEnabled -> api.removePaymentLock().doOnComplete(::deleteStoredLock)
            else -> Completable.complete()
        }
    }

    override fun invoke() = getConfiguration()
            .take(1)
            .firstOrError()
            .flatMapCompletable { config: Configuration -> removeIfEnabled(this, config) }

    companion object {
        @JvmStatic
        fun removeIfEnabled(lock: NetworkRemovePaymentLock, config: Configuration): Completable =
            with(lock) { config.selectCompletable() }
    }
}
