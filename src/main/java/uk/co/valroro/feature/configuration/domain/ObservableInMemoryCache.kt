package uk.co.valroro.feature.configuration.domain

import io.reactivex.Observable

/**
 * A source that serves its last value from memory until [invalidate] is called.
 */
interface ObservableInMemoryCache<T : Any> : () -> Observable<T> {
    fun invalidate()
}
