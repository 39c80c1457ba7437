/*
 * Combines the session refresh steps into one Completable. Billing errors from the restore are
 * dropped by ignoreBillingErrors, and registration errors become completion, so most failures come
 * from the account refresh. The companion's static helpers take the session as an argument to
 * reach its injected cache, URL storage and URL provider.
 */
package uk.co.valroro.feature.account.domain.onboarding

import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.AvatarUploadTarget
import uk.co.valroro.feature.account.ui.gcm.GcmManager
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.clearInMemoryCache
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions
import uk.co.valroro.lib.billingclient.RxBillingErrorExt
import uk.co.valroro.lib.network.OnDiskServerUrlStorage
import uk.co.valroro.lib.network.ServerUrl

/**
 * Runs the account refresh before restoring owned subscriptions, then registers for FCM
 * (ignoring its failures) and finally stores the current server URL on disk.
 */
class RefreshUserSession @Inject constructor(
    private val accountRepository: AccountRepository,
    private val getConfiguration: GetConfiguration,
    private val restoreOwnedSubscriptions: RestoreOwnedSubscriptions,
    private val gcmManager: GcmManager,
    private val onDiskServerUrlStorage: OnDiskServerUrlStorage,
    @ServerUrl
    private val severUrl: Provider<String>
) {

    @Suppress("UNCHECKED_CAST")
    fun refreshUserSession(): Completable {
        // The restore Completable is built when the chain is assembled but subscribed only after
        // refreshAccount completes; a refreshAccount error skips both restore and device
        // registration.
        val restoreSubscriptions = accountRepository.refreshAccount().andThen(
            with(RxBillingErrorExt) { restoreOwnedSubscriptions().ignoreBillingErrors() }
                .doOnComplete(RefreshUserSessionAction(this, 1))
        )

        // Registration errors reach the doOnError handler first, then onErrorComplete turns them
        // into normal completion so they do not fail the session refresh.
        val registerFcm = gcmManager.registerDevice()
            .doOnError(AvatarUploadTarget(5) as (Throwable) -> Unit)
            .onErrorComplete()

        // doAfterTerminate runs after completion or error, so this action also runs when an
        // earlier step failed, but not on disposal.
        return restoreSubscriptions
            .andThen(registerFcm)
            .doAfterTerminate(RefreshUserSessionAction(this, 0))
    }

    companion object {
        @JvmStatic
        fun clearConfigurationCache(session: RefreshUserSession) {
            session.getConfiguration.clearInMemoryCache()
        }

        @JvmStatic
        fun persistServerUrl(session: RefreshUserSession) {
            // The Provider is read at call time, so the URL saved is the current one rather than
            // one captured at construction.
            session.onDiskServerUrlStorage.save(session.severUrl.get())
        }

        @JvmStatic
        fun logRegistrationFailure(throwable: Throwable): Any {
            Timber.e(throwable, "Failed to register FCM")
            return Unit
        }
    }
}
