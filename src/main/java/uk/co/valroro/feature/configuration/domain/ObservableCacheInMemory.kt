/*
 * Function object that serves the stored value when one is present and otherwise subscribes to the
 * wrapped observable.
 */
package uk.co.valroro.feature.configuration.domain

import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicReference

internal class ObservableCacheInMemory<T : Any> constructor(
    private val reference: AtomicReference<T?>,
    private val observable: Observable<T>
) : ObservableInMemoryCache<T> {

    /**
     * defer reads the reference at subscription time, so a value cached after invoke() but before
     * subscribe is still used.
     */
    override fun invoke(): Observable<T> = Observable.defer {
        reference.get()?.let { Observable.just(it) } ?: observable
    }

    /**
     * The next subscription then falls through to the upstream.
     */
    override fun invalidate() = reference.set(null)
}
