/*
 * Refreshes account-related data each time an observed lifecycle owner resumes while login data
 * exists. Every ON_RESUME first clears earlier subscriptions, then stops if no login is stored.
 * Otherwise it refreshes the account, requests a subscription refresh, sets the Sentry user from
 * the cached account id, and reschedules event alarms. All other events are ignored, and the
 * Dependencies entry point lets code that is not injected obtain the singleton.
 */
package uk.co.valroro.feature.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.sentry.Sentry
import io.sentry.protocol.User

import javax.inject.Inject
import javax.inject.Singleton

import uk.co.valroro.feature.account.data.onboarding.SubscriptionRepository
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.ui.startup.DefaultSupplier
import uk.co.valroro.feature.event.domain.RescheduleEventAlarms
import uk.co.valroro.feature.folder.data.ErrorConsumer
import uk.co.valroro.lib.auth.LoginDataVault

@Singleton
class RefreshStartupInfo @Inject constructor(
    private val loginDataVault: LoginDataVault,
    private val accountRepository: AccountRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val rescheduleEventAlarms: RescheduleEventAlarms
) : LifecycleEventObserver {

    /**
     * As a singleton, one set of subscriptions is shared by every owner this observes, so a resume
     * of any owner disposes work that another one started.
     */
    private val disposables = CompositeDisposable()

    companion object

    @InstallIn(SingletonComponent::class)
    @EntryPoint
    interface Dependencies {
        fun refreshStartupInfo(): RefreshStartupInfo
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Clearing runs before the login check, so a resume after logout still cancels
                // refreshes still in flight.
                disposables.clear()
                if (loginDataVault.load() == null) {
                    return
                }
                // Only errors are handled; a successful account refresh is not acted on here.
                disposables += accountRepository.refreshAccount()
                    .subscribeBy(onError = { ErrorConsumer(25)(it) })

                subscriptionRepository.requestRefresh()

                // When no account is cached, the Sentry user is left as it was.
                accountRepository.getCachedAccount()?.run {
                    val user = User()
                    user.id = this.id
                    Sentry.setUser(user)
                }

                disposables += rescheduleEventAlarms.reschedule()
                    .subscribeBy({ ErrorConsumer(24)(it) }, { DefaultSupplier(11).invoke() })
            }
            else -> {
            }
        }
    }
}
