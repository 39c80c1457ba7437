/*
 * Keeps an app-wide Boolean for whether any paywall plan is subscribed, refetching the paywall on
 * each refresh request. Requests go through a PublishSubject, are switch-mapped on the IO
 * scheduler into a paywall fetch, and results are pushed on the main thread into a BehaviorSubject
 * holding the latest value. The constructor wires this pipeline and then fires the first refresh;
 * getSubscriptionState and isSubscribed both read that subject.
 */
package uk.co.valroro.feature.account.data.onboarding

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.fetchPaywall

/**
 * This repository provides the [Observable] representing the current subscription state, and
 * allows to refresh it by the application request
 */
@Singleton
class SubscriptionRepository @Inject constructor(
    private val accountRepository: AccountRepository,
    private val getPaywall: GetPaywall
) {
    private val refreshRequests: PublishSubject<Unit> = PublishSubject.create()
    private val subscribedSubject = BehaviorSubject.create<Boolean>()
    private val disposables = CompositeDisposable()
    private val subscriptionState = subscribedSubject.share()

    init {
        // Must come before requestRefresh: a PublishSubject drops items emitted with no
        // subscriber, so the initial refresh would be lost.
        subscribeRefreshRequests()
        requestRefresh()
    }

    private fun subscribeRefreshRequests() {
        disposables += refreshRequests
            .subscribeOn(Schedulers.io())
            .switchMapMaybe {
                if (accountRepository.getCachedAccount() == null) {
                    Timber.d("The user is not logged in, thus skipping paywall refresh")
                    // Emitting nothing while logged out leaves the previous subscription value
                    // unchanged.
                    return@switchMapMaybe Maybe.empty<Boolean>()
                }

                Timber.d("Starting paywall refresh")
                fetchPaywallMaybe()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { subscribedSubject.onNext(it) }
            )
    }

    // Emits whether any paywall plan is subscribed; failures are logged and swallowed
    private fun fetchPaywallMaybe(): Maybe<Boolean> =
        getPaywall
            .fetchPaywall()
            .doOnError { Timber.e(it, "Failed to acquire fresh paywall") }
            .toMaybe()
            .onErrorComplete()
            .map { paywall -> paywall.plans.any { it.isSubscribed } }

    fun getSubscriptionState(): Observable<Boolean> = subscriptionState

    /**
     * Returns false until a fetch has succeeded, for example while logged out or after every fetch
     * failed.
     */
    fun isSubscribed() = subscribedSubject.value ?: false

    /**
     * Signals that a refresh request should be emitted
     */
    fun requestRefresh() = refreshRequests.onNext(Unit)
}
