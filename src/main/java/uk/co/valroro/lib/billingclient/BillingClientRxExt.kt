/*
 * Ties a billing client's lifetime to one Rx stream, so a caller can chain a call on a client and
 * have close run on success, completion, error or disposal without tracking it by hand.
 */
package uk.co.valroro.lib.billingclient

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

// Closes the client once the stream terminates or is disposed
object BillingClientRxExt {
    /**
     * doOnSuccess runs before the value is passed on, so the client is already closed when the
     * subscriber receives the result.
     */
    fun <T> Single<T>.ensureClosed(client: BillingClientRx) : Single<T> =
        this
            .doOnDispose { client.close() }
            .doOnSuccess { client.close() }
            .doOnError { client.close() }

    /**
     * Closes on completion, error or disposal, not per item, so the client stays open while items
     * keep arriving.
     */
    fun <T> Observable<T>.ensureClosed(client: BillingClientRx) : Observable<T> =
        this
            .doOnDispose { client.close() }
            .doOnComplete { client.close() }
            .doOnError { client.close() }

    fun Completable.ensureClosed(client: BillingClientRx) : Completable =
        this
            .doOnDispose { client.close() }
            .doOnComplete { client.close() }
            .doOnError { client.close() }
}
