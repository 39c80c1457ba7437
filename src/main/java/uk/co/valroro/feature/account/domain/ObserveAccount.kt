package uk.co.valroro.feature.account.domain

import io.reactivex.Observable

interface ObserveAccount {
    /** The account held in memory if there is one, else the backend's. */
    operator fun invoke(): Observable<Account>

    /** Serve later calls from memory once an account has been loaded. */
    fun cacheInMemory()

    /** Forget the held account, so the next call asks the backend. */
    fun clearInMemoryCache()
}
