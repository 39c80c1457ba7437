/*
 * Loads the account from AccountApi on each subscription and keeps the last mapped result. After
 * cacheInMemory, subscribers get the kept account instead. clearInMemoryCache empties it, so the
 * next subscriber fetches a fresh one and keeps it.
 */
package uk.co.valroro.feature.account.data

import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount

class NetworkObserveAccount @Inject constructor(
    private val api: Provider<AccountApi>,
    private val mapper: AccountMapper,
) : ObserveAccount {

    private val cached = AtomicReference<Account?>()
    @Volatile
    private var serveFromMemory = false

    override fun invoke(): Observable<Account> = Observable.defer {
        val account = cached.get()
        // Both conditions are read at subscription time through defer, e.g. cacheInMemory called
        // before any fetch still goes to the network.
        if (serveFromMemory && account != null) Observable.just(account)
        else fetch().toObservable()
    }

    private fun fetch(): Single<Account> =
        Single.defer { api.get().account() }
            .map(mapper::map)
            .doOnSuccess(cached::set)

    override fun cacheInMemory() {
        serveFromMemory = true
    }

    override fun clearInMemoryCache() {
        cached.set(null)
    }
}
