/*
 * Keeps the main activity's premium state in step with its lifecycle. ON_CREATE subscribes to the
 * view model's premiumState events. ON_START builds the paywall navigation for the activity.
 * ON_RESUME, when session data exists, re-fetches the premium state through PremiumStateHandler
 * and posts the result back to premiumState, which wakes the subscription made on create.
 */
package uk.co.valroro.feature.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountDispatchFunction
import uk.co.valroro.feature.folder.data.ErrorConsumer
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.lib.androidx.lifecycle.observeEvent

class AppStateViewObserver(
    private val mainActivity: MainActivity,
    private val appStateViewModel: AppStateViewModel,
    private val paywallNavigationFactory: PaywallNavigation.Factory
) : LifecycleEventObserver {

    /**
     * Set on the first ON_START.
     */
    lateinit var paywallNavigation: PaywallNavigation

    /**
     * The lifecycle delivers one event per call, so at most one branch runs, and paywallNavigation
     * is reassigned on every ON_START, not only the first.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            paywallNavigation = paywallNavigationFactory.createForActivity(mainActivity)
        }

        if (event == Lifecycle.Event.ON_CREATE) {
            appStateViewModel.premiumState.observeEvent(source) { DeleteAccountDispatchFunction(this, 23)(it) }
        }

        // Re-check the premium state on every resume while a session exists
        if (event == Lifecycle.Event.ON_RESUME && appStateViewModel.sessionData.load() != null) {
            // Trace: a true result goes through mode 0, which fetches the paywall and maps it to a
            // Boolean; a false result becomes Single.just(false) with no fetch; mode 1 then posts
            // the value as a SingleUseEvent, and any error along the chain goes to the error
            // handler.
            appStateViewModel.getLatestPremiumState()
                .subscribeOn(Schedulers.io())
                .flatMap(
                    PremiumStateHandler<Single<Boolean>>(appStateViewModel, 0)
                )
                .subscribeBy(
                    { ErrorConsumer(22)(it) },
                    PremiumStateHandler<Unit>(appStateViewModel, 1)
                )
                .addTo(appStateViewModel.disposables)
        }
    }

    /**
     * The observer is built by hand rather than injected, so MainActivity pulls its factory from
     * the singleton component through this entry point.
     */
    @InstallIn(SingletonComponent::class)
    @EntryPoint
    interface Dependencies {
        fun getPaywallNavigationFactory(): PaywallNavigation.Factory
    }
}
