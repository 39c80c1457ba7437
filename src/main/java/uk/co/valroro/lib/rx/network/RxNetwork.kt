package uk.co.valroro.lib.rx.network

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The network as Rx streams.
 */
interface RxNetwork {
    /** Completes as soon as the device is online (at once when it already is). */
    fun awaitNetwork(): Completable

    /** Whether the device is online: the current state first, then each change. */
    fun connectivity(): Observable<Boolean>

    fun schedulers(): Schedulers

    interface Schedulers {
        /** Runs [single] on the IO scheduler once online; a network failure waits for the network and retries. */
        fun <T : Any> wrap(single: Single<T>): Single<T>
    }
}
